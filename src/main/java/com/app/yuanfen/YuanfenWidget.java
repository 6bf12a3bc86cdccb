/*
 * Shows a pull-to-refresh list of users, with a full-screen condition-search popup, and passes
 * every display state on to a YuanfenView host. The presenter feeds the list through
 * YuanfenAdapter and calls back the show*, getDataSuccess and refresh methods here. Taps on the
 * popup's condition rows open wheel or list dialogs, which write filters into the presenter and
 * echo the choice into the row's label. The search button then clears the list and asks the
 * presenter for filtered results. Popup visibility and the pending-refresh request are shared with
 * other screens through UserManager's searchOpen and needRefresh flags.
 */
package com.app.yuanfen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.model.UserManager;
import com.app.model.protocol.UserDetailP;
import com.app.net.ApiService;
import com.app.net.ServiceFactory;
import com.app.res.R;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.util.AppUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Implements YuanfenListView for the presenter and handles all clicks on the popup's condition
 * rows and its search button through onClick.
 */
public class YuanfenWidget extends BaseWidget implements View.OnClickListener,YuanfenListView {

    /**
     * Stays null until setWidgetView runs, and nearly every state callback dereferences it, so the
     * host must be attached before the presenter reports anything.
     */
    private YuanfenView yuanfenView = null;
    /**
     * Created lazily by getPresenter; initWidget, initData and onResume all use it without a null
     * check.
     */
    private YuanfenPresenter presenter = null;
    private YuanfenAdapter adapter = null;
    private PullToRefreshListView listView = null;
    private ProgressBar progressBar = null;

    public YuanfenWidget(Context context) {
        super(context);
    }

    public YuanfenWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YuanfenWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 初始化控件
     */

    @Override
    public void initWidget() {
        // The list and the progress bar come from this layout, while every search control below
        // comes from the separately inflated popup layout.
        setContentView(R.layout.yuanfen_widget);
        listView = (PullToRefreshListView) findViewById(R.id.prl_widget_yuanfen);
        // BOTH enables pull-down and pull-up, which addListeners maps to adapter.refresh and
        // adapter.loadMore.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setShowIndicator(false);
        // The adapter keeps the presenter reference held at this moment, so getPresenter must
        // already have created it for the adapter and this widget to share one presenter.
        adapter = new YuanfenAdapter(getContext(),presenter,listView.getRefreshableView());
        listView.setAdapter(adapter);
        userManager = ServiceFactory.api();
        userDetail = userManager.getCurrentUser();
        // VIP status is read only here, so the VIP-gated rows in onClick reflect membership as of
        // initialisation.
        isVip = userDetail.isVip();
        progressBar = (ProgressBar) findViewById(R.id.pgb_wait);
        popupView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.pop_selection_view, null);
        WindowManager systemService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The popup spans the full screen width and the screen height minus 50, so a strip at the
        // top stays uncovered when it opens at the bottom.
        int height = AppUtil.getScreenHeight(getContext())- 50;
        int width = AppUtil.getScreenWidth(getContext());
        popupWindow = new PopupWindow(popupView,
                width, height);
        popupWindow.setAnimationStyle((R.style.PopAnimStyle));
        // A focusable popup takes input focus, so taps and keys go to its controls rather than to
        // the list behind it.
        popupWindow.setFocusable(true);
        searchBackButton = (ImageView)popupView.findViewById(R.id.btn_search_back);
        searchButton = (Button)popupView.findViewById(R.id.btn_condition_search);
        ageLayout = (RelativeLayout) popupView.findViewById(R.id.user_condition_age);
        placeLayout = (RelativeLayout) popupView.findViewById(R.id.user_condition_place);
        heightLayout = (RelativeLayout) popupView.findViewById(R.id.user_condition_heigh);
        educationLayout = (RelativeLayout) popupView.findViewById(R.id.user_condition_xueli);
        incomeLayout  = (RelativeLayout) popupView.findViewById(R.id.user_condition_income);
        purposeLayout  = (RelativeLayout) popupView.findViewById(R.id.user_condition_mudi);
        feelingLayout  = (RelativeLayout) popupView.findViewById(R.id.user_condition_qinggan);
        smokingLayout = (RelativeLayout) popupView.findViewById(R.id.user_condition_chouyan);
        drinkingLayout = (RelativeLayout) popupView.findViewById(R.id.user_condition_hejiu);
        houseLayout = (RelativeLayout) popupView.findViewById(R.id.user_condition_goufang);
        carLayout  = (RelativeLayout) popupView.findViewById(R.id.user_condition_gouche);
        ageText = (TextView)popupView.findViewById(R.id.user_condition_txt_age);
        placeText = (TextView)popupView.findViewById(R.id.user_condition_txt_place);
        heightText = (TextView)popupView.findViewById(R.id.user_condition_txt_heigh);
        educationText = (TextView)popupView.findViewById(R.id.user_condition_txt_xueli);
        incomeText= (TextView)popupView.findViewById(R.id.user_condition_txt_income);
        purposeText= (TextView)popupView.findViewById(R.id.user_condition_txt_mudi);
        feelingText= (TextView)popupView.findViewById(R.id.user_condition_txt_qinggan);
        smokingText= (TextView)popupView.findViewById(R.id.user_condition_txt_chouyan);
        drinkingText= (TextView)popupView.findViewById(R.id.user_condition_txt_hejiu);
        houseText= (TextView)popupView.findViewById(R.id.user_condition_txt_goufang);
        carText= (TextView)popupView.findViewById(R.id.user_condition_txt_gouche);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Starting data is driven by the presenter's gender check rather than a direct load.
        presenter.checkGender();
    }

    /**
     * 设置依赖关系
     */
    @Override
    protected void addListeners() {
        // OnRefreshListener2 gives separate callbacks per direction: pulling down reloads from the
        // start and pulling up appends the next page.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                adapter.refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                adapter.loadMore();
            }
        });
        searchBackButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Dismissing through dismissPopup instead of popupWindow.dismiss keeps
                // UserManager's searchOpen flag in step.
                dismissPopup();//back前页面
            }
        });
        // Every condition row and the search button share this widget's onClick, which tells them
        // apart by view id.
        ageLayout.setOnClickListener(this);
        placeLayout .setOnClickListener(this);
        heightLayout.setOnClickListener(this);
        educationLayout .setOnClickListener(this);
        incomeLayout .setOnClickListener(this);

        purposeLayout .setOnClickListener(this);
        feelingLayout .setOnClickListener(this);
        smokingLayout .setOnClickListener(this);
        drinkingLayout.setOnClickListener(this);
        houseLayout.setOnClickListener(this);
        carLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }


    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            // The widget passes itself as the presenter's view, so presenter callbacks land in the
            // overridden methods below.
            presenter = new YuanfenPresenter(this);
        }
        return presenter;
    }

    @Override
    public void showLoading() {
        // Ends any running pull animation before the host switches to its loading state.
        listView.onRefreshComplete();
        yuanfenView.showLoading();
    }

    @Override
    public void showContent() {
        listView.onRefreshComplete();
        yuanfenView.showContent();
        hideProgressBar();
    }

    @Override
    public void showEmpty() {
        // Unlike the other states, empty leaves the pull indicator and progress bar as they are.
        yuanfenView.showEmpty();
    }

    @Override
    public void showError(String msg) {
        listView.onRefreshComplete();
        yuanfenView.showError(msg);
        hideProgressBar();
    }

    @Override
    public void getDataSuccess() {
        listView.onRefreshComplete();
        // The adapter is refreshed from the presenter's current data before the host is told that
        // loading succeeded.
        adapter.refreshData();
        yuanfenView.getDataSuccess();
        // The province of the first returned user is shown as a header hint; an empty list leaves
        // the previous province on screen.
        if (!presenter.getUsersResponse().getList().isEmpty()) {
            String province = presenter.getUsersResponse().getList().get(0).getProvince();
            showProvince(province);
        }
        hideProgressBar();
    }

    @Override
    public void showWarning(String msg) {
        yuanfenView.showWarning(msg);
    }

    @Override
    public void showNotice(String msg) {
        yuanfenView.showNotice(msg);
    }

    @Override
    public void showImage(String msg, String uid, ImageView imgView) {
        yuanfenView.showImage(msg,uid,imgView);
    }

    @Override
    public void openProfile(String uid) {
        yuanfenView.openProfile(uid);
    }

    @Override
    public void setWidgetView(BaseView iview) {
        yuanfenView = (YuanfenView)iview;
    }

    /**
     * Called after content, error, data success and showMessage2, so every finished request hides
     * the spinner that showProgress started.
     */
    public void hideProgressBar(){
        progressBar.setVisibility(View.GONE);
    }
    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage2(String msg) {
        yuanfenView.showMessage2(msg);
        hideProgressBar();
        listView.onRefreshComplete();
    }

    @Override
    public void hideLoading() {
        yuanfenView.hideLoading();
    }

    @Override
    public void refreshView() {
        yuanfenView.refreshView();
    }

    /**
     * Puts the list into its refreshing state from code, as opposed to a user pull.
     */
    public void startRefresh() {
        listView.setRefreshing();
    }

    @Override
    public void stopRefresh() {
        listView.onRefreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another screen can set needRefresh; clearing it right after refreshing makes the reload
        // happen once rather than on every resume.
        if(UserManager.getInstance().isNeedRefresh()){
            presenter.refresh();//更新状态下重新获取数据
            UserManager.getInstance().setNeedRefresh(false);
        }
        // Also reloads when no response has been fetched yet, for example on the first resume.
        if(presenter.getUsersResponse()==null){
            presenter.refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private UserDetailP userDetail;
    private ApiService userManager;
    private boolean isVip;
    private PopupWindow popupWindow;
    /**
     * Each condition row has a matching TextView that shows the user's last choice for that
     * filter.
     */
    private TextView placeText, ageText, heightText,educationText,incomeText;
    private TextView purposeText,feelingText,smokingText,drinkingText,houseText,carText;
    private RelativeLayout ageLayout, placeLayout, heightLayout,educationLayout,incomeLayout;
    private RelativeLayout purposeLayout,feelingLayout,smokingLayout,drinkingLayout,houseLayout,carLayout;
    private View popupView;
    private ImageView searchBackButton;
    private  Button searchButton;
    //点击控件监听
    @Override
    public void onClick(View v) {
        int btnId = v.getId();
        // This is a plain if, not part of the chain below, so a search click still runs through
        // the id checks but matches none of them.
        if(btnId == R.id.btn_condition_search){
            // The old items are cleared before refreshSearch so the results replace the list
            // instead of being appended to it.
            adapter.clearItems();//搜索结果替换当前列表
            presenter.refreshSearch();
            dismissPopup();
        }
        if (R.id.user_condition_age == btnId){
            WheelDialog.getInstance().createSingleWheelDialog(getContext(), new WheelDialog.OnWheelSelectedListener() {
                @Override
                public void onSelected(String max,String min) {
                    StringBuffer sb = new StringBuffer();
                    // The label is written as "max-min" in the order the wheel returns its two
                    // values, and both values are then parsed as whole numbers.
                    sb.append(max).append("-").append(min);
                    ageText.setText(sb.toString());
                    // A non-numeric selection would throw NumberFormatException here, before
                    // either presenter bound is set.
                    int maxAge = Integer.parseInt(max);
                    int minAge = Integer.parseInt(min);
                    presenter.setMaxAge(maxAge);
                    presenter.setMinAge(minAge);

                }
            },getString(R.string.request_age_hint), AppConstant.ages, AppConstant.ages);
        }else if(R.id.user_condition_place == btnId){
                // Unlike the age and height wheels, the place picker uses a fresh WheelDialog
                // instance with province and city columns.
                new WheelDialog().createDoubleWheelDialog(this.getContext(),
                                new ProvinceListener(),
                                this.getResources().getString(R.string.txt_user_condition_place),
                        AppConstant.provinces,
                        AppConstant.cities);
        }else if(R.id.user_condition_heigh == btnId){
            WheelDialog.getInstance().createSingleWheelDialog(getContext(), new WheelDialog.OnWheelSelectedListener() {
                @Override
                public void onSelected(String max,String min) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(max).append("-").append(min);
                    // Only the first three characters of each choice are parsed, so a choice
                    // starting with "170" sets 170; a choice shorter than three characters would
                    // throw StringIndexOutOfBoundsException.
                    int maxheight = Integer.parseInt(max.substring(0,3));
                    int minheight = Integer.parseInt(min.substring(0,3));
                    heightText.setText(sb.toString());
                    presenter.setMaxHeight(maxheight);
                    presenter.setMinHeight(minheight);
                }
            }, getString(R.string.request_height_hint),
                    AppConstant.heights,
                    AppConstant.heights);
        }else if(R.id.user_condition_xueli == btnId){
            new  AlertDialog. Builder(this.getContext()).setItems(AppConstant.educations, new  DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,  int which) {
                    // The education string goes to the presenter as is, and the same string
                    // becomes the row label.
                    presenter.setMinEducation(AppConstant.educations[which]);
                    educationText.setText(AppConstant.educations[which]);
                }
            }).create().show();
        }else if(R.id.user_condition_income == btnId){
            new AlertDialog.Builder(this.getContext()).setItems(AppConstant.incomes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String str = AppConstant.incomes[which];
                    // Each index parses the minimum income from its own fixed character slice of
                    // the option text: index 0 sets 0, index 1 uses characters 1 to 4, indices 2
                    // to 4 use characters 0 to 3, and index 5 uses characters 0 to 4.
                    if(which == 0){
                        presenter.setMinIncome(0);
                    }else if(which == 1){
                        int icome = Integer.parseInt(str.substring(1,5));
                        presenter.setMinIncome(icome);
                    }else if(which == 2){
                        int icome = Integer.parseInt(str.substring(0,4));
                        presenter.setMinIncome(icome);
                    }else if(which == 3){
                        int icome = Integer.parseInt(str.substring(0,4));
                        presenter.setMinIncome(icome);
                    }else if(which == 4){
                        int icome = Integer.parseInt(str.substring(0,4));
                        presenter.setMinIncome(icome);
                    }else if(which == 5){
                        int icome = Integer.parseInt(str.substring(0,5));
                        presenter.setMinIncome(icome);
                    }
                    // The label is updated for any index, including ones past 5, which leave the
                    // presenter's minimum income unchanged.
                    incomeText.setText(AppConstant.incomes[which]);
                }
            }).create().show();
        }else if(R.id.user_condition_mudi == btnId){
            // For non-VIP users this row and the five rows after it do nothing when tapped, so no
            // dialog opens and no filter changes.
            if(isVip){
                new AlertDialog.Builder(this.getContext()).setItems(AppConstant.datingPurposes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // As with the other list dialogs, the chosen string itself is the filter
                        // value, with no index or code mapping.
                        presenter.setDatingGoal(AppConstant.datingPurposes[which]);
                        purposeText.setText(AppConstant.datingPurposes[which]);
                    }
                }).create().show();
            }
        }else if(R.id.user_condition_qinggan == btnId){
            if(isVip){
                new AlertDialog.Builder(this.getContext()).setItems(AppConstant.marriageStatuses, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.setMarriage(AppConstant.marriageStatuses[which]);
                        feelingText.setText(AppConstant.marriageStatuses[which]);
                    }
                }).create().show();
            }
        }else if(R.id.user_condition_chouyan == btnId){
            if(isVip){
                new AlertDialog.Builder(this.getContext()).setItems(AppConstant.smokingOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Smoking, drinking, house and car follow the same pattern: set the
                        // presenter filter from the chosen option, then copy it to the label.
                        presenter.setSmoke(AppConstant.smokingOptions[which]);
                        smokingText.setText(AppConstant.smokingOptions[which]);
                    }
                }).create().show();
            }
        }else if(R.id.user_condition_hejiu == btnId){
            if(isVip){
                new AlertDialog.Builder(this.getContext()).setItems(AppConstant.drinkingOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.setDrink(AppConstant.drinkingOptions[which]);
                        drinkingText.setText(AppConstant.drinkingOptions[which]);
                    }
                }).create().show();
            }
        }else if(R.id.user_condition_goufang == btnId){
            if(isVip){
                new AlertDialog.Builder(this.getContext()).setItems(AppConstant.houseOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.setHouse(AppConstant.houseOptions[which]);
                        houseText.setText(AppConstant.houseOptions[which]);
                    }
                }).create().show();
            }
        }else if(R.id.user_condition_gouche == btnId){
            if(isVip){
                new AlertDialog.Builder(this.getContext()).setItems(AppConstant.carOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.setCar(AppConstant.carOptions[which]);
                        carText.setText(AppConstant.carOptions[which]);
                    }
                }).create().show();
            }
        }
    }

    /** 条件搜索弹窗（点标题打开） */
    public void showPopup() {
        // Anchored to this widget at the bottom with no offset; searchOpen lets other screens see
        // that the search popup is open.
        popupWindow.showAtLocation(this, Gravity.BOTTOM, 0, 0);
        UserManager.getInstance().searchOpen = true;
    }

    public void dismissPopup(){
        popupWindow.dismiss();
        // Clears the shared flag set in showPopup, so all closing paths in this widget should go
        // through here.
        UserManager.getInstance().searchOpen = false;
    }

    /**
     * 显示省市
     */
    public void showProvince(String province){
        // Forwards to the host, which owns the view that displays the province.
        yuanfenView.showProvince(province);
    }
    /**
     * 省市选择处理
     */
    private class ProvinceListener implements WheelDialog.OnWheelSelectedListener{
        @Override
        public void onSelected(String provinces, String city) {
            // A selection whose city equals the wheel's warning text is ignored, leaving both the
            // presenter's province and the label unchanged.
            if(!city.equals(getResources().getString(R.string.action_whell_warn))){
                // Only the province reaches the presenter as a filter; the city appears just in
                // the "province-city" label.
                presenter.setProvince(provinces);
                placeText.setText(new StringBuilder(String.valueOf(provinces)).append("-").append(city).toString());
            }
        }
    }

}
