/*
 * Widget that lists answered questions in an ExpandableListView and gets its data from a
 * CheckAnswerPresenter, which it creates lazily. Loading starts in bindListeners, so getPresenter
 * must already have run by then. The presenter then calls showAnswers, which builds the adapter on
 * the first call and only notifies it on later calls. The loading, empty and message callbacks do
 * nothing here.
 */
package com.app.checkanswers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.bean.Yf_AnswerData;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.yfscore.YfScoreResources;

public class YfcheckAnsswerWidget extends BaseWidget implements CheckAnswerView {

    private ExpandableListView answerListView;

    private CheckAnswerPresenter presenter;

    private AnswerExpandableAdapter answerAdapter;


    @Override
    protected void initViews() {
        setContentLayout(YfScoreResources.LayoutRes.yf_check_answer_widget);
        answerListView = (ExpandableListView) findViewById(YfScoreResources.IdRes.listview_check_answer);
        // Passing null removes the default expand and collapse arrow from group headers.
        answerListView.setGroupIndicator(null);
    }

    public YfcheckAnsswerWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YfcheckAnsswerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YfcheckAnsswerWidget(Context context) {
        super(context);
    }

    @Override
    public void setWidgetView(BaseView iview) {

    }

    @Override
    protected void onLoadData() {

    }

    @Override
    protected void bindListeners() {
        // presenter is assigned only inside getPresenter, so this needs getPresenter to have been
        // called first.
        presenter.loadAnswers();
    }

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new CheckAnswerPresenter(this);
        }
        return presenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage2(String msg) {

    }

    @Override
    public void showAnswers(Yf_AnswerData answerData) {
        // The adapter keeps the first answerData it receives; a later call with a different object
        // only triggers notifyDataSetChanged, and the list goes on reading the first object.
        if (answerAdapter == null) {
            answerAdapter = new AnswerExpandableAdapter(getContext(), answerData,answerListView);
            answerListView.setAdapter(answerAdapter);
        }else {
            answerAdapter.notifyDataSetChanged();
        }
    }
}
