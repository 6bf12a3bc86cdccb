/*
 * Edits a user's profile on one screen: initViews binds a row per profile field, and bindListeners
 * routes every row or button click through presenter.showUserDetail, which hands control back to
 * showUserDetail with the view id and the current UserDetailP. Single-choice rows open a list
 * dialog whose ChoiceListener maps a numeric type code to a presenter update call and echoes the
 * chosen text into the row. Two multi-choice dialogs share boolean arrays that are index-parallel
 * to pointArray and hobbyArray; setCurrUserData seeds them from the stored strings. Loading,
 * message and finish calls are forwarded to the host set in setWidgetView, so host and presenter
 * must both exist before any callback runs.
 */
package com.app.userinfowidget;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.melvinor.ids.R;

public class UserInfoWidget extends BaseWidget implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, UserInfoView {

	private RelativeLayout monologueLayout;
	private TextView monologueView;

	private RelativeLayout nicknameLayout;
	private TextView idView;
	private TextView nicknameView;
	private RelativeLayout birthdayLayout;
	private TextView birthdayView;
	private RelativeLayout placeLayout;
	private TextView placeView;
	private RelativeLayout heightLayout;
	private TextView heightView;
	private RelativeLayout bloodLayout;
	private TextView bloodView;
	private RelativeLayout weightLayout;
	private TextView weightView;
	private RelativeLayout educationLayout;
	private TextView educationView;
	private RelativeLayout jobLayout;
	private TextView jobView;
	private RelativeLayout incomeLayout;
	private TextView incomeView;
	private RelativeLayout carLayout;
	private TextView carView;
	private RelativeLayout houseLayout;
	private TextView houseView;
	private RelativeLayout weddingLayout;
	private TextView weddingView;
	private RelativeLayout kidsLayout;
	private TextView kidsView;
	private RelativeLayout otherSideLayout;
	private TextView otherSideView;
	private RelativeLayout typeLayout;
	private TextView typeView;
	private RelativeLayout sexLayout;
	private TextView sexView;
	private RelativeLayout parentsLayout;
	private TextView parentsView;
	private RelativeLayout charmLayout;
	private TextView charmView;
	private Button bindPhoneButton;
	private Button pointButton;
	private TextView pointView;
	private Button hobbyButton;
	private TextView hobbyView;
	private EditText phoneEdit;
	private EditText qqEdit;
	private CheckBox publicCheckBox;

	/**
	 * Set only by setWidgetView; every state callback below dereferences it without a null check.
	 */
	private UserInfoActionView host = null;
	/**
	 * Created lazily by getPresenter; onResume, onClick and the listeners use this field directly,
	 * so they assume getPresenter has already run.
	 */
	private UserInfoPresenter presenter = null;

	/**
	 * Index i is the checked state of pointArray[i] (hobbyChecked likewise for hobbyArray); the
	 * multi-choice dialogs read and write these arrays directly, so selections persist between
	 * openings.
	 */
	private boolean[] pointChecked;
	private boolean[] hobbyChecked;
	private Resources resources = null;

	/**
	 * Loaded once when the widget is constructed; ChoiceListener and setCurrUserData rely on these
	 * staying the same arrays the dialogs display so indexes line up.
	 */
	private String[] pointArray = getResources().getStringArray(R.array.array_user_info_point);
	private String[] hobbyArray = getResources().getStringArray(R.array.array_user_info_hobby);

	public UserInfoWidget(Context context) {
		super(context);
	}

	public UserInfoWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UserInfoWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void showLoading() {
		host.showLoading();
	}

	@Override
	public void showContent() {
		host.showContent();
	}

	@Override
	public void showMessage2(String message) {
		host.showMessage2(message);
	}

	/**
	 * Ending a load also calls finish, which delegates to host.finish, so the host screen is asked
	 * to close whenever loading is hidden.
	 */
	@Override
	public void hideLoading() {
		host.hideLoading();
		finish();
	}

	@Override
	public void showEmpty() {
		host.showEmpty();
	}

	@Override
	protected void initViews() {
		// Each view is looked up from this layout; the ids are also the selectors that
		// showUserDetail compares against.
		setContentView(R.layout.user_info_layout);
		monologueView = (TextView) findViewById(R.id.txt_user_info_monologue);
		idView = (TextView) findViewById(R.id.txt_user_info_id);
		nicknameView = (TextView) findViewById(R.id.txt_user_info_nickname);
		birthdayView = (TextView) findViewById(R.id.txt_user_info_birthday);
		placeView = (TextView) findViewById(R.id.txt_user_info_place);
		heightView = (TextView) findViewById(R.id.txt_user_info_high);
		bloodView = (TextView) findViewById(R.id.txt_user_info_blood);
		weightView = (TextView) findViewById(R.id.txt_user_info_weight);
		educationView = (TextView) findViewById(R.id.txt_user_info_xueli);
		jobView = (TextView) findViewById(R.id.txt_user_info_job);
		incomeView = (TextView) findViewById(R.id.txt_user_info_income);
		carView = (TextView) findViewById(R.id.txt_user_info_car);
		houseView = (TextView) findViewById(R.id.txt_user_info_house);
		weddingView = (TextView) findViewById(R.id.txt_user_info_wedding);
		kidsView = (TextView) findViewById(R.id.txt_user_info_kids);
		otherSideView = (TextView) findViewById(R.id.txt_user_info_other_side);
		typeView = (TextView) findViewById(R.id.txt_user_info_type);
		sexView = (TextView) findViewById(R.id.txt_user_info_sex);
		parentsView = (TextView) findViewById(R.id.txt_user_info_with_parents);
		charmView = (TextView) findViewById(R.id.txt_user_info_charm);
		pointView = (TextView) findViewById(R.id.txt_user_info_point);
		hobbyView = (TextView) findViewById(R.id.txt_user_info_hobby);
		monologueLayout = (RelativeLayout) findViewById(R.id.click_user_info_monologue);
		nicknameLayout = (RelativeLayout) findViewById(R.id.click_user_info_nickname);
		birthdayLayout = (RelativeLayout) findViewById(R.id.click_user_info_birthday);
		placeLayout = (RelativeLayout) findViewById(R.id.click_user_info_place);
		heightLayout = (RelativeLayout) findViewById(R.id.click_user_info_high);
		bloodLayout = (RelativeLayout) findViewById(R.id.click_user_info_blood);
		weightLayout = (RelativeLayout) findViewById(R.id.click_user_info_weight);
		educationLayout = (RelativeLayout) findViewById(R.id.click_user_info_xueli);
		jobLayout = (RelativeLayout) findViewById(R.id.click_user_info_job);
		incomeLayout = (RelativeLayout) findViewById(R.id.click_user_info_income);
		carLayout = (RelativeLayout) findViewById(R.id.click_user_info_car);
		houseLayout = (RelativeLayout) findViewById(R.id.click_user_info_house);
		weddingLayout = (RelativeLayout) findViewById(R.id.click_user_info_weeding);
		kidsLayout = (RelativeLayout) findViewById(R.id.click_user_info_kid);
		otherSideLayout = (RelativeLayout) findViewById(R.id.click_user_info_other_side);
		typeLayout = (RelativeLayout) findViewById(R.id.click_user_info_type);
		sexLayout = (RelativeLayout) findViewById(R.id.click_user_info_sex);
		parentsLayout = (RelativeLayout) findViewById(R.id.click_user_info_parents);
		charmLayout = (RelativeLayout) findViewById(R.id.click_user_info_charm);
		bindPhoneButton = (Button) findViewById(R.id.btn_user_info_bind_phone);
		pointButton = (Button) findViewById(R.id.btn_user_info_point);
		hobbyButton = (Button) findViewById(R.id.btn_user_info_hobby);
		phoneEdit = (EditText) findViewById(R.id.edttxt_user_info_phone);
		qqEdit = (EditText) findViewById(R.id.edttxt_user_info_qq);
		publicCheckBox = (CheckBox) findViewById(R.id.chk_user_info_is_public);
		// Sized from the option arrays so index i of each flag array matches option i; all entries
		// start false.
		pointChecked = new boolean[pointArray.length];
		hobbyChecked = new boolean[hobbyArray.length];
		// Cached for ChoiceListener and showUserDetail, which load option arrays from it on every
		// use.
		resources = getResources();
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Asks the presenter to refresh the user data each time the widget resumes, not only on
		// first display.
		presenter.pushUserData();

	}

	@Override
	protected void bindListeners() {
		monologueLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		placeLayout.setOnClickListener(this);
		heightLayout.setOnClickListener(this);
		bloodLayout.setOnClickListener(this);
		weightLayout.setOnClickListener(this);
		educationLayout.setOnClickListener(this);
		jobLayout.setOnClickListener(this);
		incomeLayout.setOnClickListener(this);
		carLayout.setOnClickListener(this);
		houseLayout.setOnClickListener(this);
		weddingLayout.setOnClickListener(this);
		kidsLayout.setOnClickListener(this);
		otherSideLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		parentsLayout.setOnClickListener(this);
		charmLayout.setOnClickListener(this);
		bindPhoneButton.setOnClickListener(this);
		pointButton.setOnClickListener(this);
		hobbyButton.setOnClickListener(this);
		publicCheckBox.setOnCheckedChangeListener(this);
		phoneEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only marks the profile changed when the resulting text has at least two
				// characters, e.g. typing the first digit into an empty field or clearing the
				// field does not count; setText in setCurrUserData also fires this watcher.
				if (s.length() > 1) {
					presenter.setChanged(true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		qqEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Same rule as the phone field: a length of 1 or 0 after the edit leaves the
				// changed flag alone.
				if (s.length() > 1) {
					presenter.setChanged(true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public BasePresenter getPresenter() {
		// The same presenter instance is returned on later calls, so the fields above all see one
		// presenter.
		if (presenter == null) {
			presenter = new UserInfoPresenter(this);
		}
		return presenter;
	}

	@Override
	public void setWidgetView(BaseView iview) {
		// The cast throws ClassCastException if the supplied view does not implement
		// UserInfoActionView.
		host = (UserInfoActionView) iview;
	}

	@Override
	public void onClick(View v) {
		// The clicked view's id, not a position, is passed on and later matched in showUserDetail.
		final int index = v.getId();
		// The changed flag is raised on any click, before the dialog opens, so opening a picker
		// and cancelling it still counts as a change.
		presenter.setChanged(true);

		presenter.showUserDetail(index);

	}

	@Override
	public void showUserDetail(final int index, final UserDetailP currUser) {

		if (index == R.id.btn_user_info_bind_phone) {
			openBindPhone();
		} else if (index == R.id.click_user_info_monologue) {
			openMonologueEditor();
		} else if (index == R.id.click_user_info_nickname) {
			openNicknameEditor();
		} else if (index == R.id.click_user_info_high) {
			showChoices(resources.getStringArray(R.array.array_user_info_height), 5);
		} else if (index == R.id.click_user_info_job) {
			showChoices(resources.getStringArray(R.array.array_user_info_job), 9);
		} else if (index == R.id.click_user_info_blood) {
			showChoices(resources.getStringArray(R.array.array_user_info_blood), 6);
		} else if (index == R.id.click_user_info_weight) {
			showChoices(resources.getStringArray(R.array.array_user_info_weight), 7);
		} else if (index == R.id.click_user_info_xueli) {
			showChoices(resources.getStringArray(R.array.array_user_info_edu), 8);
		} else if (index == R.id.click_user_info_income) {
			showChoices(resources.getStringArray(R.array.array_user_info_income), 10);
		} else if (index == R.id.click_user_info_car) {
			showChoices(resources.getStringArray(R.array.array_user_info_car), 11);
		} else if (index == R.id.click_user_info_house) {
			showChoices(resources.getStringArray(R.array.array_user_info_house), 12);
		} else if (index == R.id.click_user_info_weeding) {
			showChoices(resources.getStringArray(R.array.array_user_info_weeding_state), 13);
		} else if (index == R.id.click_user_info_kid) {
			showChoices(resources.getStringArray(R.array.array_user_info_kid), 14);
		} else if (index == R.id.click_user_info_other_side) {
			showChoices(resources.getStringArray(R.array.array_user_info_other_side), 15);
		} else if (index == R.id.click_user_info_type) {
			// The sex check decides which love-type list is shown; ChoiceListener repeats the same
			// check for type 16, so both must see the same answer.
			if (presenter.isMale()) {
				showChoices(resources.getStringArray(R.array.array_user_info_love_type_man), 16);
			} else {
				showChoices(resources.getStringArray(R.array.array_user_info_love_type_woman), 16);
			}
		} else if (index == R.id.click_user_info_sex) {
			showChoices(resources.getStringArray(R.array.array_user_info_sex), 17);
		} else if (index == R.id.click_user_info_parents) {
			showChoices(resources.getStringArray(R.array.array_user_info_live_with_parents), 18);
		} else if (index == R.id.click_user_info_charm) {
			showChoices(resources.getStringArray(R.array.array_user_info_charm), 19);
		} else if (index == R.id.click_user_info_birthday) {
			// The picker opens at year 1993, month index 1 and day 1; months are zero-based, which
			// is why one is added below, e.g. picking the third month of 2000 on day 5 stores
			// "2000-3-5" with no zero padding.
			new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					if (presenter.isYearValid(year)) {
						// The birthday goes straight into currUser rather than through a presenter
						// update call.
						currUser.setBirthday(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
						birthdayView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
					} else {
						// A rejected year only shows a message; the stored birthday and its row
						// text are left unchanged.
						showMessage2(getResources().getString(R.string.string_user_info_not_old_enough));
					}
				}
			}, 1993, 1, 1).show();

		} else if (index == R.id.btn_user_info_point) {
			// pointChecked is passed as the dialog's checked state, so reopening shows earlier
			// picks; toggles are written into the array immediately, and only the positive button
			// (type 20) joins them and sends them to the presenter.
			new AlertDialog.Builder(getContext()).setMultiChoiceItems(R.array.array_user_info_point, pointChecked, new DialogInterface.OnMultiChoiceClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which, boolean isChecked) {
					pointChecked[which] = isChecked;
				}
			}).setPositiveButton(R.string.string_btn_user_center_info_nickname_center, new ChoiceListener(20)).create().show();
		} else if (index == R.id.btn_user_info_hobby) {
			// Same flow as the point dialog, using hobbyChecked and type 21 for interests.
			new AlertDialog.Builder(getContext()).setMultiChoiceItems(R.array.array_user_info_hobby, hobbyChecked, new DialogInterface.OnMultiChoiceClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which, boolean isChecked) {
					hobbyChecked[which] = isChecked;
				}
			}).setPositiveButton(R.string.string_btn_user_center_info_nickname_center, new ChoiceListener(21)).create().show();
		} else if (index == R.id.click_user_info_place) {
			// The region picker writes province and city into currUser and shows them joined as
			// "province-city".
			new RegionWheelDialog().showRegionDialog(getContext(), new RegionWheelDialog.OnRegionSelectedListener() {
				@Override
				public void onRegionSelected(String provinces, String city) {
					placeView.setText(provinces + "-" + city);
					currUser.setProvince(provinces);
					currUser.setCity(city);
				}
			}, getResources().getString(R.string.string_user_info_city), RegionConstants.province, RegionConstants.city).show();
		}
	}

	// Applies a dialog choice; type tells which profile field the choice belongs to.
	private class ChoiceListener implements DialogInterface.OnClickListener {

		/**
		 * Codes 5 to 19 are single-choice lists opened by showChoices; 20 is the point dialog's
		 * positive button and 21 the hobby dialog's.
		 */
		int type = 0;
		/**
		 * Reloaded on each click for the branch taken; it has no meaning between clicks.
		 */
		String[] choices = null;

		public ChoiceListener(int type) {
			this.type = type;
		}

		/**
		 * For list dialogs which is the tapped item's index into the reloaded array; for types 20
		 * and 21 it is the positive-button constant, which those branches never use.
		 */
		@Override
		public void onClick(DialogInterface dialog, int which) {

			if (type == 5) {
				choices = resources.getStringArray(R.array.array_user_info_height);
				presenter.updateHeight(choices[which]);
				heightView.setText(choices[which]);
			} else if (type == 6) {
				choices = resources.getStringArray(R.array.array_user_info_blood);
				presenter.updateBloodType(choices[which]);
				bloodView.setText(choices[which]);
			} else if (type == 7) {
				choices = resources.getStringArray(R.array.array_user_info_weight);
				presenter.updateWeight(choices[which]);
				weightView.setText(choices[which]);
			} else if (type == 8) {
				choices = resources.getStringArray(R.array.array_user_info_edu);
				presenter.updateEducation(choices[which]);
				educationView.setText(choices[which]);
			} else if (type == 9) {
				choices = resources.getStringArray(R.array.array_user_info_job);
				presenter.updateOccupation(choices[which]);
				jobView.setText(choices[which]);
			} else if (type == 10) {
				choices = resources.getStringArray(R.array.array_user_info_income);
				presenter.updateIncome(choices[which]);
				incomeView.setText(choices[which]);
			} else if (type == 11) {
				choices = resources.getStringArray(R.array.array_user_info_car);
				presenter.updateCar(choices[which]);
				carView.setText(choices[which]);
			} else if (type == 12) {
				choices = resources.getStringArray(R.array.array_user_info_house);
				presenter.updateHouse(choices[which]);
				houseView.setText(choices[which]);
			} else if (type == 13) {
				choices = resources.getStringArray(R.array.array_user_info_weeding_state);
				presenter.updateMarriage(choices[which]);
				weddingView.setText(choices[which]);
			} else if (type == 14) {
				choices = resources.getStringArray(R.array.array_user_info_kid);
				presenter.updateWillChild(choices[which]);
				kidsView.setText(choices[which]);
			} else if (type == 15) {
				choices = resources.getStringArray(R.array.array_user_info_other_side);
				presenter.updateWillLongDistance(choices[which]);
				otherSideView.setText(choices[which]);
			} else if (type == 16) {
				if (presenter.isMale()) {
					choices = resources.getStringArray(R.array.array_user_info_love_type_man);
				} else {
					choices = resources.getStringArray(R.array.array_user_info_love_type_woman);
				}
				presenter.updateLoveType(choices[which]);
				typeView.setText(choices[which]);
			} else if (type == 17) {
				choices = resources.getStringArray(R.array.array_user_info_sex);
				presenter.updateWillPremaritalSex(choices[which]);
				sexView.setText(choices[which]);
			} else if (type == 18) {
				choices = resources.getStringArray(R.array.array_user_info_live_with_parents);
				presenter.updateWillParent(choices[which]);
				parentsView.setText(choices[which]);
			} else if (type == 19) {
				choices = resources.getStringArray(R.array.array_user_info_charm);
				presenter.updateCharmPosition(choices[which]);
				charmView.setText(choices[which]);
			} else if (type == 21) {
				// Joins the hobby options whose flags are set, e.g. flags {true,false,true} give
				// "first,third," including the trailing comma.
				String temData = joinSelected(hobbyChecked, hobbyArray);
				presenter.updateInterests(temData);
				hobbyView.setText(temData);
			} else if (type == 20) {
				String temData = joinSelected(pointChecked, pointArray);
				presenter.updatePersonalities(temData);
				pointView.setText(temData);
			}
		}
	}

	/**
	 * A plain item list: tapping an item closes the dialog and calls ChoiceListener with that
	 * item's index.
	 */
	private void showChoices(String[] array, int type) {
		new AlertDialog.Builder(getContext()).setItems(array, new ChoiceListener(type)).create().show();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Every toggle goes straight to the presenter; setChecked in setCurrUserData also fires
		// this when the loaded value differs from the current state.
		presenter.updateAllowMobileShow(isChecked);
	}

	@Override
	public void setCurrUserData(UserDetailP curruser) {
		// A null profile leaves every view as it was.
		if (curruser != null) {
			// The button text only changes for an authenticated mobile; otherwise whatever text it
			// already shows is kept.
			if (curruser.getMobile_auth_status()) {
				bindPhoneButton.setText(R.string.user_info_binded_phone);
			}
			monologueView.setText(monologueOrDefault(curruser.getMonologue()));
			idView.setText(curruser.getUid());
			nicknameView.setText(curruser.getNickname());
			birthdayView.setText(orDefault(curruser.getBirthday()));
			// The placeholder appears only when both province and city are empty; otherwise both
			// are joined with "-".
			placeView.setText((TextUtils.isEmpty(curruser.getProvince()) && TextUtils.isEmpty(curruser.getCity())) ? orDefault(null) : curruser.getProvince() + "-" + curruser.getCity());
			heightView.setText(orDefault(curruser.getHeight()));
			bloodView.setText(orDefault(curruser.getBlood_type()));
			weightView.setText(orDefault(curruser.getWeight()));
			educationView.setText(orDefault(curruser.getEducation()));
			jobView.setText(orDefault(curruser.getOccupation()));
			incomeView.setText(orDefault(curruser.getIncome()));
			carView.setText(orDefault(curruser.getCar()));
			houseView.setText(orDefault(curruser.getHouse()));
			weddingView.setText(orDefault(curruser.getMarriage()));
			kidsView.setText(orDefault(curruser.getWill_child()));
			otherSideView.setText(orDefault(curruser.getWill_long_distance()));
			typeView.setText(orDefault(curruser.getLove_type()));
			sexView.setText(orDefault(curruser.getWill_premarital_sex()));
			parentsView.setText(orDefault(curruser.getWill_parent()));
			charmView.setText(orDefault(curruser.getCharm_position()));
			// Personalities and interests are shown as stored, with no placeholder when empty.
			pointView.setText(curruser.getPersonalities());
			hobbyView.setText(curruser.getInterests());
			String personalities = curruser.getPersonalities();
			// An option is checked when its text occurs anywhere in the stored string, e.g. a
			// stored "A,C," checks options A and C; flags are only set to true here, never
			// cleared.
			for (int i = 0; i < pointArray.length; i++) {
				if (!TextUtils.isEmpty(personalities) && personalities.contains(pointArray[i])) {
					pointChecked[i] = true;
				}
			}
			String interests = curruser.getInterests();
			for (int i = 0; i < hobbyArray.length; i++) {
				if (!TextUtils.isEmpty(interests) && interests.contains(hobbyArray[i])) {
					hobbyChecked[i] = true;
				}
			}
			// Filling the edit fields fires their TextWatchers, so a loaded value of two or more
			// characters marks the profile changed.
			phoneEdit.setText(curruser.getMobile());
			qqEdit.setText(curruser.getQq());
			publicCheckBox.setChecked(curruser.getAllow_mobile_show());
		}
	}

	/**
	 * Treats null and the empty string alike: both return the default placeholder text.
	 */
	private String orDefault(String string) {
		return (string == null || string.equals("")) ? resources.getString(R.string.string_user_info_default) : string;
	}

	private String monologueOrDefault(String monologue) {
		// An empty monologue, or one whose text equals the default placeholder, is replaced by the
		// monologue prompt string instead.
		return getString(R.string.string_user_info_default).equals(orDefault(monologue)) ? getString(R.string.string_user_info_monologue) : monologue;
	}

	/**
	 * Appends each option whose flag is true followed by a comma; no selection yields an empty
	 * string. The flag array must be at least as long as the option array.
	 */
	private String joinSelected(boolean[] stringPoints, String[] stringArray) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < stringArray.length; i++) {
			if (stringPoints[i]) {
				sb.append(stringArray[i] + ",");
			}
		}
		return sb.toString();
	}

	@Override
	public String getPhone() {
		// Reads the current field text on each call, so the presenter sees unsaved edits.
		return phoneEdit.getText().toString();
	}

	@Override
	public String getQQ() {
		return qqEdit.getText().toString();
	}

	@Override
	public void showToast2(String message) {
		// Wraps the message as the success text plus the message plus "%", e.g. a message of "80"
		// ends in "80%".
		host.showToast2(getResources().getString(R.string.string_user_info_update_success) + (message) + "%");
	}

	public void openBindPhone() {
		// Navigation to the phone-binding screen goes through the presenter's requester and its
		// function router.
		presenter.getRequester().getFunctionRouter().toBindPhone();
	}

	public void openMonologueEditor() {
		presenter.getRequester().getFunctionRouter().toMonologue();
	}

	public void openNicknameEditor() {
		presenter.getRequester().getFunctionRouter().toNickname();
	}

	@Override
	public void onDestroy() {
		// The requester is released before the base class tears down.
		presenter.getRequester().release();
		super.onDestroy();
	}

	@Override
	public void finish() {
		host.finish();
	}
}
