/*
 * Shows a registration profile form of tappable rows, each opening a single-choice list of strings
 * from resources. initView inflates the layout and finds each row and its value label.
 * bindListeners gives each row a dialog tagged with a numeric type code, and ChoiceClickListener
 * maps that code back to the same string array, stores the chosen string through the presenter and
 * shows it in the label. save submits the edited profile, onSkip skips the step, and finish is
 * forwarded to the host view given to setWidgetView. The loading, message, content and empty
 * callbacks are empty, so presenter feedback is not displayed here.
 */
package com.app.reganswerwidget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.model.UserManager;
import com.app.res2.AppResources;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;

/**
 * Acts as the RegAnswerView for its own presenter while passing finish on to a separate host view.
 */
public class RegAnswerWidget extends BaseWidget implements RegAnswerView {

    /**
     * Tappable rows, one per question; each opens the choice dialog bound in bindListeners.
     */
    private LinearLayout heightLayout;
    private LinearLayout weightLayout;
    private LinearLayout bloodLayout;
    private LinearLayout eduLayout;
    private LinearLayout jobLayout;
    private LinearLayout incomeLayout;
    private LinearLayout carLayout;
    private LinearLayout houseLayout;
    private LinearLayout marriageLayout;
    private LinearLayout distanceLayout;
    private LinearLayout sexLayout;
    /**
     * Labels showing the current choice for each row; in this class only ChoiceClickListener
     * writes them, not the stored profile.
     */
    private TextView heightText;
    private TextView weightText;
    private TextView bloodText;
    private TextView eduText;
    private TextView jobText;
    private TextView incomeText;
    private TextView carText;
    private TextView houseText;
    private TextView marriageText;
    private TextView distanceText;
    private TextView sexText;

    /**
     * Taken in initView; the dialogs and the listener both read their arrays from it, so they see
     * the same item order.
     */
    private Resources resources;

    /**
     * Created lazily by getPresenter; save and ChoiceClickListener use this field directly and
     * rely on it already existing.
     */
    private RegAnswerPresenter presenter;
    /**
     * Host that receives finish; set by setWidgetView.
     */
    private RegAnswerBaseView widgetView;

    public RegAnswerWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RegAnswerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegAnswerWidget(Context context) {
        super(context);
    }

    /**
     * Relies on initView having run, since the row fields and resources are assigned there. Each
     * row pairs an array with a type code that must match a branch in ChoiceClickListener.onClick,
     * or the choice is dropped.
     */
    @Override
    protected void bindListeners() {

        heightLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String[] items = resources
                        .getStringArray(AppResources.ArrayIds.array_user_info_height);
                // Example: tapping height shows array_user_info_height with code 500; picking
                // index 2 calls onClick with which 2, which reloads the same array, stores
                // items[2] through setHeight and shows it in heightText.
                showChoiceDialog(items, 500);
            }
        });
        weightLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String[] items = resources
                        .getStringArray(AppResources.ArrayIds.array_user_info_weight);
                showChoiceDialog(items, 700);
            }
        });
        bloodLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String[] items = resources
                        .getStringArray(AppResources.ArrayIds.array_user_info_blood);
                showChoiceDialog(items, 600);
            }
        });

        eduLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String[] items = resources
                        .getStringArray(AppResources.ArrayIds.array_user_info_edu);
                showChoiceDialog(items, 800);
            }
        });

        jobLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String[] items = resources
                        .getStringArray(AppResources.ArrayIds.array_user_info_job);
                showChoiceDialog(items, 900);
            }
        });

        incomeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String[] items = resources
                        .getStringArray(AppResources.ArrayIds.array_user_info_income);
                showChoiceDialog(items, 1000);
            }
        });

        // has_car
        carLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String[] items = resources
                        .getStringArray(AppResources.ArrayIds.array_user_info_car);
                showChoiceDialog(items, 1100);
            }
        });

        // has_house
        houseLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String[] items = resources
                        .getStringArray(AppResources.ArrayIds.array_user_info_house);
                showChoiceDialog(items, 1200);
            }
        });

        // long distance
        distanceLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String[] items = resources
                        .getStringArray(AppResources.ArrayIds.array_user_info_other_side);
                showChoiceDialog(items, 1500);
            }
        });

        marriageLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String[] items = resources
                        .getStringArray(AppResources.ArrayIds.array_user_info_weeding_state);
                showChoiceDialog(items, 1300);
            }
        });

        // sex
        sexLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String[] items = resources
                        .getStringArray(AppResources.ArrayIds.array_user_info_sex);
                // The sex row uses code 17 rather than a multiple of 100, and its choice is stored
                // through setPremaritalSex.
                showChoiceDialog(items, 17);
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        // Creates the presenter once and returns the same one afterwards; the presenter reads the
        // current user detail when it is constructed.
        if (presenter == null) {
            presenter = new RegAnswerPresenter(this);
        }
        return presenter;
    }

    /**
     * Does nothing; the profile data comes from the presenter constructor instead.
     */
    @Override
    protected void onPreload() {

    }

    @Override
    protected void initView() {

        // The layout must be set before the findViewById calls, otherwise they return null.
        setContentLayout(AppResources.LayoutIds.answer_widget);
        resources = getContext().getResources();
        heightLayout = (LinearLayout) findViewById(AppResources.ViewIds.linear_height);
        bloodLayout = (LinearLayout) findViewById(AppResources.ViewIds.linear_blood);
        weightLayout = (LinearLayout) findViewById(AppResources.ViewIds.linear_weight);
        eduLayout = (LinearLayout) findViewById(AppResources.ViewIds.linear_xueli);
        jobLayout = (LinearLayout) findViewById(AppResources.ViewIds.linear_jop);
        incomeLayout = (LinearLayout) findViewById(AppResources.ViewIds.linear_income);
        carLayout = (LinearLayout) findViewById(AppResources.ViewIds.linear_has_car);
        houseLayout = (LinearLayout) findViewById(AppResources.ViewIds.linear_has_hource);
        marriageLayout = (LinearLayout) findViewById(AppResources.ViewIds.linear_ismarry);
        sexLayout = (LinearLayout) findViewById(AppResources.ViewIds.linear_accepte_sex);
        distanceLayout = (LinearLayout) findViewById(AppResources.ViewIds.linear_distance_love);

        heightText = (TextView) findViewById(AppResources.ViewIds.tv_height);
        bloodText = (TextView) findViewById(AppResources.ViewIds.tv_blood);
        weightText = (TextView) findViewById(AppResources.ViewIds.tv_weight);
        eduText = (TextView) findViewById(AppResources.ViewIds.tv_xueli);
        jobText = (TextView) findViewById(AppResources.ViewIds.tv_jop);
        incomeText = (TextView) findViewById(AppResources.ViewIds.tv_income);
        marriageText = (TextView) findViewById(AppResources.ViewIds.tv_ismarry);
        distanceText = (TextView) findViewById(AppResources.ViewIds.tv_distance_love);
        sexText = (TextView) findViewById(AppResources.ViewIds.tv_accepte_sex);
        carText = (TextView) findViewById(AppResources.ViewIds.tv_has_car);
        houseText = (TextView) findViewById(AppResources.ViewIds.tv_has_hource);

        // Sets a shared flag on the UserManager singleton each time this view is built.
        UserManager.getInstance().answerWidgetShown = true;
    }

    @Override
    public void showLoading() {

    }

    /**
     * Maps a dialog's type code back to its array, its profile setter and its label.
     */
    private class ChoiceClickListener implements
            DialogInterface.OnClickListener {

        /**
         * Fixed for each dialog by the constructor; the default 0 matches no branch.
         */
        int type = 0;
        /**
         * Reloaded on each click from the array for type, so which indexes the same list the
         * dialog showed.
         */
        String[] items = null;

        public ChoiceClickListener(int type) {
            this.type = type;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // A type that matches no branch leaves the profile and labels unchanged.
            if (type == 500) {
                items = resources
                        .getStringArray(AppResources.ArrayIds.array_user_info_height);
                presenter.setHeight(items[which]);
                heightText.setText(items[which]);
            } else if (type == 600) {
                items = resources
                        .getStringArray(AppResources.ArrayIds.array_user_info_blood);
                presenter.setBloodType(items[which]);
                bloodText.setText(items[which]);
            } else if (type == 700) {
                items = resources
                        .getStringArray(AppResources.ArrayIds.array_user_info_weight);
                presenter.setWeight(items[which]);
                weightText.setText(items[which]);
            } else if (type == 800) {
                items = resources
                        .getStringArray(AppResources.ArrayIds.array_user_info_edu);
                presenter.setEducation(items[which]);
                eduText.setText(items[which]);
            } else if (type == 900) {
                items = resources
                        .getStringArray(AppResources.ArrayIds.array_user_info_job);
                presenter.setOccupation(items[which]);
                jobText.setText(items[which]);
            } else if (type == 1000) {
                items = resources
                        .getStringArray(AppResources.ArrayIds.array_user_info_income);
                presenter.setIncome(items[which]);
                incomeText.setText(items[which]);
            } else if (type == 1100) {
                items = resources
                        .getStringArray(AppResources.ArrayIds.array_user_info_car);
                presenter.setCar(items[which]);
                carText.setText(items[which]);
            } else if (type == 1200) {
                items = resources
                        .getStringArray(AppResources.ArrayIds.array_user_info_house);
                presenter.setHouse(items[which]);
                houseText.setText(items[which]);
            } else if (type == 1300) {
                items = resources
                        .getStringArray(AppResources.ArrayIds.array_user_info_weeding_state);
                presenter.setMarriage(items[which]);
                marriageText.setText(items[which]);
            } else if (type == 1500) {
                items = resources
                        .getStringArray(AppResources.ArrayIds.array_user_info_other_side);
                presenter.setLongDistance(items[which]);
                distanceText.setText(items[which]);
            } else if (type == 17) {
                items = resources
                        .getStringArray(AppResources.ArrayIds.array_user_info_sex);
                presenter.setPremaritalSex(items[which]);
                sexText.setText(items[which]);
            }

        }

    }

    @Override
    public void setWidgetView(BaseView widgetView) {
        // Throws ClassCastException if the given view is not a RegAnswerBaseView.
        this.widgetView = (RegAnswerBaseView) widgetView;
    }

    /**
     * Builds a fresh dialog on each call; a tap on an item closes the list and hands its index to
     * the listener.
     */
    private void showChoiceDialog(String items[], int type) {
        new AlertDialog.Builder(getContext())
                .setItems(items, new ChoiceClickListener(type)).create()
                .show();
    }

    /** 保存并进入下一步 */
    public void save() {
        // The presenter moves to the next step after both success and a server error, but not
        // after a reply that handleEmptyResult rejects.
        presenter.submitUserInfo();
    }

    @Override
    public void finish() {
        // Called by the presenter when no launch process is active; needs setWidgetView to have
        // run first.
        widgetView.finish();
    }

    @Override
    public void showMessage2(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * Before getPresenter has run there is no presenter, and the skip is ignored.
     */
    public void onSkip() {
        if (presenter != null) {
            presenter.skipStep();
        }

    }


}
