/*
 * Custom widget that shows and edits the user's partner conditions: age range, place, height
 * range, education and income. initData fills the five text rows from the presenter's user detail,
 * and each row opens a picker on click. Ranges and place use two-wheel dialogs and the rest use
 * list dialogs; every choice is sent to the presenter and written into the matching text row.
 * Display calls are forwarded to an outer ConditionView set through setWidgetView.
 */
package com.app.userconditionwidget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.condition.res.R;

public class UserConditionWidget extends BaseWidget implements View.OnClickListener ,ConditionWidgetView{
	private UserConditionPresenter presenter = null;
	/**
	 * Outer screen for the forwarded display calls; it must be set before any of them runs.
	 */
	private ConditionView 		   view      = null;

	/**
	 * Clickable rows; their view ids select the branch in onClick.
	 */
	private RelativeLayout ageLayout = null;
	private RelativeLayout placeLayout = null;
	private RelativeLayout heightLayout = null;
	private RelativeLayout educationLayout = null;
	private RelativeLayout incomeLayout = null;

	/**
	 * Show the current values, each written in the same form the pickers produce.
	 */
	private TextView ageText = null;
	private TextView placeText = null;
	private TextView heightText  = null;
	private	TextView educationText = null;
	private TextView incomeText = null;
	
	public UserConditionWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public UserConditionWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public UserConditionWidget(Context context) {
		super(context);
	}
	
	@Override
	public void showLoading() {
		this.view.showLoading();
	}

	@Override
	public void showContent() {
		this.view.showContent();
	}

	@Override
	public void showMessage2(String message) {
		this.view.showMessage2(message);
	}

	@Override
	public void hideLoading() {
		this.view.hideLoading();
	}

	@Override
	public void showEmpty() {
		this.view.showEmpty();
	}

	@Override
	protected void initView() {
		setLayoutById(R.layout.user_condition_layout);
		
		this.ageLayout=(RelativeLayout)findViewById(R.id.user_condition_age);
		this.placeLayout=(RelativeLayout)findViewById(R.id.user_condition_place);
		this.heightLayout=(RelativeLayout)findViewById(R.id.user_condition_heigh);
		this.educationLayout=(RelativeLayout)findViewById(R.id.user_condition_xueli);
		this.incomeLayout=(RelativeLayout)findViewById(R.id.user_condition_income);
		
		this.ageText = (TextView)findViewById(R.id.user_condition_txt_age);
		this.placeText = (TextView)findViewById(R.id.user_condition_txt_place);
		this.heightText = (TextView)findViewById(R.id.user_condition_txt_heigh);
		this.educationText= (TextView)findViewById(R.id.user_condition_txt_xueli);
		this.incomeText = (TextView)findViewById(R.id.user_condition_txt_income);
	}

	@Override
	protected void initData() {
		// Needs the presenter from getPresenter. Ranges are shown as min-max, so ages 20 and 30
		// read "20-30", and place as province-city. With no user detail only showContent runs, and
		// the texts keep their layout defaults.
		UserDetailP currUser=this.presenter.getUserDetail();
		if (currUser != null) {
			this.ageText.setText(currUser.getRe_min_age()+"-"+currUser.getRe_max_age());
			this.placeText.setText(currUser.getRe_province()+"-"+currUser.getRe_city());
			this.heightText.setText(currUser.getRe_min_height()+"-"+currUser.getRe_max_height());
			this.educationText.setText(currUser.getRe_education());
			this.incomeText.setText(currUser.getRe_income());
		} else {
			this.showContent();
		}	
	}

	@Override
	protected void addListeners() {
		this.ageLayout.setOnClickListener(this);
		this.placeLayout.setOnClickListener(this);
		this.heightLayout.setOnClickListener(this);
		this.educationLayout.setOnClickListener(this);
		this.incomeLayout.setOnClickListener(this);
		
	}

	// ////////////////////////////////////////////////////////////
	// implements BaseWidget
	// ////////////////////////////////////////////////////////////
	
	@Override
	public BasePresenter getPresenter() {
		if (this.presenter == null) {
			this.presenter = new UserConditionPresenter(this);
		}
		return this.presenter;
	}

	@Override
	public void setWidgetView(BaseView iview) {
		this.view = (ConditionView) iview;
	}

	// ////////////////////////////////////////////////////////////
	// implements OnClickListener
	// ////////////////////////////////////////////////////////////

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked row's id; an id outside the five rows does nothing.
		int index=v.getId();
		//年龄
		if(R.id.user_condition_age==index){
			// Both wheels list the same age options; the listener's two strings are the minimum
			// and maximum here, not a province and city. The text is updated before the presenter
			// is given each bound.
			WheelDialogs.getInstance().showWheelDialog(getContext(), new WheelDialogs.OnWheelSelectedListener() {
				@Override
				public void onSelected(String provinces,String city) {
					StringBuffer sb=new StringBuffer();
					sb.append(provinces).append("-").append(city);
					ageText.setText(sb.toString());
					presenter.setMinAge(provinces);
					presenter.setMaxAge(city);
				}
			}, getStringById(R.string.request_age_hint),
				ConditionOptions.ages,  ConditionOptions.ages);
		} else if(R.id.user_condition_place==index){
			
			// Uses linked wheels, where the city list follows the chosen province, and a fresh
			// WheelDialogs instance instead of the shared one. PlaceListener decides whether the
			// choice is saved.
			new WheelDialogs().showLinkedWheelDialog(getContext(),new PlaceListener(), 
					getResources().getString(R.string.txt_user_condition_place),
					ConditionOptions.provinces, ConditionOptions.cities);  

		} else if(R.id.user_condition_heigh==index){
			
			// Same two-wheel flow as age, using the height options for both the minimum and the
			// maximum.
			WheelDialogs.getInstance().showWheelDialog(getContext(), new WheelDialogs.OnWheelSelectedListener(){
						@Override
						public void onSelected(String provinces, String city) {
							StringBuffer sb=new StringBuffer();
							sb.append(provinces).append("-").append(city);
							heightText.setText(sb.toString());	
							presenter.setMinHeight(provinces);
							presenter.setMaxHeight(city);
					}
			}, getStringById(R.string.request_height_hint),
				ConditionOptions.heights,  ConditionOptions.heights);
		} else if(R.id.user_condition_xueli==index ){

			AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
			builder.setItems(ConditionOptions.educations, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which indexes the same array the dialog lists, so the saved value and the
					// shown text always match.
					presenter.saveEducation(ConditionOptions.educations[which]);
					educationText.setText(ConditionOptions.educations[which]);
				}
			});
			builder.create().show();
			
		} else if(R.id.user_condition_income==index){
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
			builder.setItems(ConditionOptions.incomes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Saved and shown the same way as education, from the income options.
					presenter.saveIncome(ConditionOptions.incomes[which]);
					incomeText.setText(ConditionOptions.incomes[which]);
				}
			});
			builder.create().show();

		}
		
	}
	@Override
	public void showMessage7(String message) {
		this.view.showMessage7(message);
	}
	@Override
	public void finish() {
		this.view.finish();
	}
	
	/**
	 * Ignores a pick whose city equals the warning string, leaving both the presenter and the text
	 * unchanged; otherwise it saves the area and shows it as province-city.
	 */
	private class PlaceListener implements WheelDialogs.OnWheelSelectedListener{

		@Override
		public void onSelected(String provinces, String city) {
			if(city.equals(getResources().getString(R.string.action_whell_warn))){
				
			}else{
				presenter.saveArea(provinces,city);
				placeText.setText(provinces+"-"+city);
			}
		}
	}
	
}
