/*
 * Registration form that gathers nickname, sex, birthday, area and height into one RegisterB and
 * passes it to RegisterPresenter. onClick routes each tap to a date picker, a CityPicker, a height
 * list or a nickname dialog. Each of these writes its result to a text view, and area and height
 * also go straight into registerInfo. The show, hide and getStartProcess calls are forwarded to
 * the delegate given by setWidgetView, so it must be set first. initViews must run before
 * bindListeners, and getPresenter must run before any register or protocol tap, because those
 * fields start null.
 */
package com.app.register;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.model.LaunchProcess;
import com.app.model.bean.RegisterB;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.userconditionwidget.ConditionOptions;

public class RegisterWidget extends BaseWidget implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, RegisterView {

	private TextView nicknameText;
	private TextView protocolText;//协议
	private RadioGroup sexGroup;//性别
	private RadioButton manRadio, womanRadio;//性别
	private boolean isMale = true;//是否是男性
	private Button registerButton;//注册按钮
	private View birthdayLayout;//出生日期
	private View areaLayout;//区域
	private TextView birthdayText;//出生日期文本
	private TextView areaText;//区域文本
	private TextView heightText;//身高文本
	// 用户信息
	private RegisterB registerInfo;
	/**
	 * The host view, set by setWidgetView; it must be set before any forwarding method runs.
	 */
	private RegisterBaseView delegate;
	private RegisterPresenter presenter;
	/**
	 * Reloaded from the height array on each height tap and read by position in the list callback.
	 */
	private String[] heights;


	public RegisterWidget(Context context) {
		super(context);
	}

	public RegisterWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RegisterWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void showLoading() {
		delegate.showLoading();
	}

	@Override
	public void showContent() {
		delegate.showContent();
	}

	@Override
	public void showMessage2(String msg) {
		delegate.showMessage2(msg);
	}

	@Override
	public void hideLoading() {
		delegate.hideLoading();
	}

	@Override
	public void showEmpty() {
		delegate.showEmpty();
	}

	@Override
	protected void bindListeners() {
		birthdayLayout.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		sexGroup.setOnCheckedChangeListener(this);
		protocolText.setOnClickListener(this);
		nicknameText.setOnClickListener(this);
		findViewById(R.id.layout_register_height).setOnClickListener(this);
	}

	/**
	 * Created once, on the first call. onClick reads the field directly, so this must have run
	 * before the register or protocol taps.
	 */
	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			presenter = new RegisterPresenter(this);
		}
		return presenter;
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void initViews() {
		// The layout is inflated before the lookups; bindListeners relies on these fields being
		// set.
		inflateLayout(R.layout.register_layout);
		nicknameText=(TextView)findViewById(R.id.et_regist_nickname);
		protocolText=(TextView)findViewById(R.id.tv_protocol);
		sexGroup = (RadioGroup) findViewById(R.id.rdogroup_sex);
		manRadio = (RadioButton) findViewById(R.id.rdobtn_man);
		womanRadio = (RadioButton) findViewById(R.id.rdobtn_woman);
		registerButton = (Button) findViewById(R.id.btn_regist);
		birthdayLayout = findViewById(R.id.layout_register_birthday);
		areaLayout = findViewById(R.id.layout_register_area);
		birthdayText = (TextView) findViewById(R.id.txt_register_birthday);
		areaText = (TextView) findViewById(R.id.txt_register_area);
		heightText = (TextView) findViewById(R.id.txt_register_height);
		// One RegisterB per widget, which collects area and height as they are picked and the
		// remaining values on register.
		registerInfo = new RegisterB();
	}

	@Override
	public void setWidgetView(BaseView view) {
		this.delegate = (RegisterBaseView) view;
	}

	@Override
	public void showMessage3(String msg) {
		delegate.showMessage3(msg);
	}

	@Override
	public void showError(String msg) {
		delegate.showError(msg);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		int index = v.getId();
		// The dialog opens at year 1990, month index 1, day 1. onDateSet adds 1 to the zero-based
		// month, so picking 5 March 1990 shows "1990-3-5".
		if (index == R.id.layout_register_birthday) {// 出生日期
			// Any exception while building or showing the picker is ignored, and the birthday text
			// stays as it was.
			try{
			@SuppressWarnings("static-access")
			DatePickerDialog mDateSetDialog = new DatePickerDialog(
					getContext(), android.R.style.Theme_Holo_Light_Dialog,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							birthdayText.setText(year + "-" + (monthOfYear + 1)
									+ "-" + dayOfMonth);
						}

					}, 1990, 1, 1);
			// The transparent window background leaves only the themed picker visible.
			mDateSetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			mDateSetDialog.show();
			}catch(Exception e){
			
			}

		} else if (index == R.id.layout_register_area) {// 区域
			// Lists come from ConditionOptions.provinces and cities; the listener shows the pair
			// as "province-city" and stores both parts in registerInfo.
			new CityPicker()
					.show(getContext(),
							new CityPicker.OnCitySelectedListener() {
								@Override
								public void onCitySelected(String provinces,
										String city) {
									areaText.setText(provinces + "-" + city);
									registerInfo.setProvince(provinces);
									registerInfo.setCity(city);
								}
							},
							getResources().getString(
									R.string.string_user_info_city),
							ConditionOptions.provinces,
							ConditionOptions.cities)
					.show();
		} else if (index == R.id.layout_register_height) {// 身高
			heights = getResources().getStringArray(
					R.array.array_user_info_height);
			AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
			dialog.setItems(heights, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which is the tapped position in heights, so the displayed text and the
					// stored height are the same string.
					heightText.setText(heights[which]);
					registerInfo.setHeight(heights[which]);
				}
			});
			dialog.create().show();
		} else if (index == R.id.btn_regist) {// 注册
			// Birthday and nickname are copied from the form only at this point; area and height
			// were stored when they were picked.
			showMessage(getString(R.string.reg_being));
			// Sex comes from the radio button state; only the female branch sets sex to 1, and the
			// male branch leaves registerInfo's sex unchanged.
			if (manRadio.isChecked()) {
				registerInfo.setBirthday(birthdayText.getText().toString());
				// An empty nickname leaves any earlier nickname in registerInfo as it was.
				if(!TextUtils.isEmpty(nicknameText.getText().toString()))registerInfo.setNickName(nicknameText.getText().toString());
				presenter.registerMale(registerInfo);		
			} else {
				registerInfo.setSex(1);
				registerInfo.setBirthday(birthdayText.getText().toString());
				if(!TextUtils.isEmpty(nicknameText.getText().toString()))registerInfo.setNickName(nicknameText.getText().toString());
				presenter.registerFemale(registerInfo);
			}

		}else if (index == R.id.tv_protocol) {// 协议
			// Opening the protocol goes through the presenter's requester and navigator, so the
			// presenter must already exist.
			presenter.getRequester().getNavigator().openProtocol();
		}else if (index == R.id.et_regist_nickname) {// 昵称
			showNicknameDialog(nicknameText);
		}
	}



	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the two known radio ids change isMale; any other id keeps the last value.
		if (checkedId == manRadio.getId()) {
			isMale = true;
		} else if (checkedId == womanRadio.getId()) {
			isMale = false;
		}
	}

	@Override
	public void showMessage(String msg) {
		delegate.showMessage(msg);
	}

	@Override
	public LaunchProcess getStartProcess() {
		return delegate.getStartProcess();
	}
	
	/**
	 * Opens an input dialog whose OK button copies non-empty input to tv and then closes; empty
	 * input leaves tv's text unchanged.
	 */
	public void showNicknameDialog(final TextView tv){
		final Dialog dialog = new Dialog(this.getContext(),R.style.dialog);
		View view = View.inflate(this.getContext(), R.layout.nickname_dialog_input, null);
		final EditText et=(EditText)view.findViewById(R.id.et_dialog_input_nickname);
		Button btn=(Button)view.findViewById(R.id.btn_input_ok);
		//始终隐藏软键盘
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); 
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			if(!TextUtils.isEmpty(et.getText().toString()))tv.setText(et.getText().toString()); 
			 dialog.cancel();
			}
		});
		dialog.setContentView(view);
		// Back cannot dismiss the dialog, so the OK button is the only way to close it.
		dialog.setCancelable(false);
		dialog.show();
	}


}
