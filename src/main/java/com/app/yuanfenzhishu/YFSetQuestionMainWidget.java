/*
 * Hosts the question-picking list: a pull-to-refresh list backed by QuestionAdapter and a category
 * grid backed by CategoryAdapter, with a lazily created QuestionPresenter driving the loads.
 * Picking a category or receiving a result first sets the presenter's question id and then
 * refreshes the adapter, while pulling up from the end asks the adapter for more. View-state
 * callbacks are forwarded to the QuestionView host attached through setWidgetView, and most of
 * them first end the list's refresh animation. The back key is intercepted so that pending
 * changes, tracked in hasChanges, get a confirm-or-abandon dialog before the host is finished.
 */
package com.app.yuanfenzhishu;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.yuanfenzhishu.presenter.QuestionPresenter;
import com.app.yuanfenzhishu.util.CategoryAdapter;
import com.app.yuanfenzhishu.util.NoScrollGridView;
import com.app.yuanfenzhishu.util.QuestionAdapter;
import com.app.yuanfenzhishu.view.MatchQuestionView;
import com.app.yuanfenzhishu.view.QuestionView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 缘分指数问题大厅
 */
public class YFSetQuestionMainWidget extends BaseWidget implements MatchQuestionView {

    /**
     * Only pull-up from the end is enabled on this list (see initView), so it never refreshes by
     * pulling down.
     */
    private PullToRefreshListView listView;
    private QuestionPresenter presenter;
    private QuestionView questionView;
    private QuestionAdapter questionAdapter;
    private NoScrollGridView categoryGrid;
    private View viewForPop;
    private CategoryAdapter categoryAdapter;
    /**
     * Passed to the presenter by sendInvite; it stays null until setInviteTitle is called.
     */
    private String inviteTitle;//邀请标题
    /**
     * Public flag read by onKeyDown: when true, back shows the abandon dialog instead of
     * finishing, and both exit paths reset it to false.
     */
    public boolean hasChanges = false;//是否有改变的操作

    public YFSetQuestionMainWidget(Context context) {
        super(context);
    }

    public YFSetQuestionMainWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YFSetQuestionMainWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showLoading() {
        // Ends any running pull-up refresh indicator before handing the state to the host, so the
        // load-more spinner does not stay visible.
        listView.onRefreshComplete();
        questionView.showLoading();
    }

    public void setInviteTitle(String inviteTitle) {
        this.inviteTitle = inviteTitle;
    }

    @Override
    public void showContent() {
        listView.onRefreshComplete();
        questionView.showContent();
    }

    @Override
    public void showEmpty() {
        // Unlike most other state callbacks, this one does not call onRefreshComplete.
        questionView.showEmpty();
    }

    @Override
    public void hideLoading() {
        listView.onRefreshComplete();
        questionView.hideLoading();
    }

    @Override
    public void showMessage2(String msg) {
        listView.onRefreshComplete();
        questionView.showMessage2(msg);
    }

    @Override
    protected void initView() {
        setLayoutByResourceId(R.layout.layout_yuanfen_zhishu_question_selector);
        listView = (PullToRefreshListView) findViewById(R.id.prl_set_question);
        // PULL_FROM_END allows only pull-up gestures, which the listener in addListeners turns
        // into loadMore calls.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setShowIndicator(false);
        questionAdapter = new QuestionAdapter(listView.getRefreshableView(), presenter, this);
        categoryGrid = (NoScrollGridView) findViewById(R.id.yf_category_choose);
        viewForPop = findViewById(R.id.view_for_pop);
        listView.setAdapter(questionAdapter);
    }

    @Override
    public void setWidgetView(BaseView view) {
        questionView = (QuestionView) view;
    }

    @Override
    protected void initData() {
        categoryAdapter = new CategoryAdapter(this);
        categoryAdapter.loadCategories();
        categoryGrid.setAdapter(categoryAdapter);
    }

    /**
     * Stores the chosen category id in the presenter and then refreshes the adapter, the same two
     * steps that showResult takes.
     */
    public void setCategoryId(int id) {//设置问题的种类
        presenter.setQuestionId(id);
        questionAdapter.refresh();
    }

    @Override
    protected void addListeners() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up is the only active gesture, so this is the sole path for paging in
                // further questions.
                questionAdapter.loadMore();
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        // Created on the first request and reused afterwards, with this widget passed as its
        // MatchQuestionView.
        if (presenter == null)
            presenter = new QuestionPresenter(this);
        return presenter;
    }

    @Override
    public void getDataSuccess() {
        questionAdapter.refreshQuestions();
    }

    @Override
    public void showResult(int id, String title) {
        // Forwards the result to the host first, then switches the presenter to the given id and
        // refreshes the list for it.
        questionView.showResult(id, title);
        presenter.setQuestionId(id);
        questionAdapter.refresh();
    }

    @Override
    public void showEmpty6() {
        questionView.showEmpty6();
    }

    public void sendInvite() {
        presenter.sendInvite(inviteTitle);
    }

    @Override
    public void finish() {
        questionView.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is always consumed, because both branches fall through to return true; any other
        // key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasChanges) {//有改变操作时,关页面需要弹框提示
                final Dialog dialog = new Dialog(getContext(), R.style.dialog);
                View view = View.inflate(getContext(), R.layout.purchase_delete_dialog_tip, null);
                dialog.setContentView(view);
                TextView tip = (TextView) view.findViewById(R.id.txt_vipserver_power);
                tip.setText("您尚未完成问题设置，是否放弃操作");
                TextView ok = (TextView) view.findViewById(R.id.btn_pay_ok);
                TextView cancle = (TextView) view.findViewById(R.id.btn_pay_cancel);
                ok.setText("放弃");
                cancle.setText("继续");
                ok.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finishes through the host before clearing the flag and closing the
                        // dialog.
                        finish();
                        hasChanges = false;
                        dialog.cancel();
                    }
                });
                cancle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Continue only closes the dialog; hasChanges stays true, so the next back
                        // press asks again.
                        dialog.cancel();
                    }
                });
                dialog.show();
            } else {
                hasChanges = false;
                finish();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

}
