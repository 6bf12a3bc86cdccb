/*
 * Shows the invite setup screen: an editable invite message, the rows of currently selected
 * questions and a category grid, all filled from a MatchQuestionsP result. MatchQuestionPresenter,
 * created lazily in getPresenter, loads the data and sends the invite, and calls back into setData
 * and the view-state methods, which are forwarded to the InviteView host set through
 * setWidgetView. QuestionViewBuilder builds one row per selected question and handles removal,
 * while selected answers and categories live in static fields of SetQuestionState, which
 * reloadQuestions clears before asking for fresh data. The invite title falls back to the field's
 * hint when nothing has been typed.
 */
package com.app.yuanfenzhishu;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.model.entity.BaseModel;
import com.app.model.protocol.MatchQuestionsP;
import com.app.model.protocol.bean.YfQuestionsB;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.yuanfenzhishu.presenter.MatchQuestionPresenter;
import com.app.yuanfenzhishu.util.CategoryAdapter;
import com.app.yuanfenzhishu.util.NoScrollGridView;
import com.app.yuanfenzhishu.util.QuestionViewBuilder;
import com.app.yuanfenzhishu.util.SetQuestionState;
import com.app.yuanfenzhishu.view.InviteView;
import com.app.yuanfenzhishu.view.MatchQuestionsView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 题库设题首页
 */
public class YFSetQuestionWidget extends BaseWidget implements MatchQuestionsView {

    /**
     * 生命周期所依附的view和Presenter
     */
    private InviteView inviteView;
    private MatchQuestionPresenter presenter;

    /**
     * questionContainer keeps its first child as a fixed view and question rows start at index 1,
     * which both setData and removeQuestionView rely on.
     */
    private LinearLayout scrollLayout, questionContainer;
    private NoScrollGridView categoryGrid;
    private EditText inviteEdit;
    private TextView warningText;
    /**
     * Creates the question rows added in setData and holds the selections that reloadQuestions
     * clears and showRemoveDialog removes.
     */
    private QuestionViewBuilder builder;
    private CategoryAdapter categoryAdapter;


    public YFSetQuestionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YFSetQuestionWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YFSetQuestionWidget(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        setLayoutByResourceId(R.layout.layout_yuanfen_zhishu_question_main);
        scrollLayout = (LinearLayout) findViewById(R.id.layout_scrollview_item);
        questionContainer = (LinearLayout) findViewById(R.id.linear_question_container);
        categoryGrid = (NoScrollGridView) findViewById(R.id.yf_category);
        inviteEdit = (EditText) findViewById(R.id.editText_pre_hint);
        warningText = (TextView) findViewById(R.id.txtView_warning_tip);
        builder = new QuestionViewBuilder(this);
        // The adapter is attached here while still empty; its categories are loaded later in
        // setData, once data arrives.
        categoryAdapter = new CategoryAdapter(this);
        categoryGrid.setAdapter(categoryAdapter);
    }

    @Override
    public void setWidgetView(BaseView view) {
        inviteView = (InviteView) view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListeners() {

    }

    @Override
    public void reloadQuestions() {//遍历问题显示
        // Clears the shared answer set and the builder's selections before the new load, so
        // earlier picks do not carry over into the fresh question list.
        SetQuestionState.selectedAnswers.clear();
        builder.clearSelections();
        presenter.loadMatchQuestions();
    }

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null)
            presenter = new MatchQuestionPresenter(this);
        return presenter;
    }

    @Override
    public void showLoading() {
        inviteView.showLoading();
    }

    @Override
    public void showContent() {
        inviteView.showContent();
    }

    @Override
    public void showEmpty() {
        inviteView.showEmpty();
    }

    @Override
    public void hideLoading() {
        inviteView.hideLoading();
    }

    @Override
    public void showMessage2(String msg) {
        inviteView.showMessage2(msg);
    }

    @Override
    public void setData(final MatchQuestionsP obj) {

        // A null invite message becomes an empty hint, so getHint() in onSendClick and
        // getInviteTitle does not return null.
        inviteEdit.setHint(obj.getInvite_message() == null ? "" : obj.getInvite_message());//发送消息设置

        // Only when editing is allowed are the icon removed and the field made focusable and
        // enabled; otherwise the layout's own settings stay in place.
        if (obj.isCan_edit_yf_message()) {
            inviteEdit.setCompoundDrawables(null, null, null, null);//去掉图标
            inviteEdit.setFocusable(true);
            inviteEdit.setEnabled(true);
        }

        inviteEdit.setOnTouchListener(new View.OnTouchListener() {//判断是否有编辑权限
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Checked on each press: without edit rights the VIP dialog opens and TYPE_NULL
                // blocks text input, and with them plain text input is restored.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!obj.isCan_edit_yf_message()) {
                        showOpenVipDialog("开通包月写信或购买红豆即可自定义留言!");
                        inviteEdit.setInputType(InputType.TYPE_NULL);
                    } else {
                        inviteEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                }
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // normally.
                return false;
            }
        });

        List<YfQuestionsB> lBs = obj.getQuestions();//问题传递
        warningText.setText(obj.getTip());//提示文字的显示
        // A null or empty list shows the tip and leaves any existing question rows in place.
        if (lBs == null || lBs.size() <= 0) {
            warningText.setVisibility(View.VISIBLE);
        } else {
            // Every row after the fixed first child is then removed before rebuilding, for example
            // 4 children leads to removeViews(1, 3).
            warningText.setVisibility(View.GONE);
            //清除子布局,首个子布局索引值是0
            questionContainer.removeViews(1, questionContainer.getChildCount() - 1);
            // Only questions whose question_selected is non-zero get a row, and the list index i,
            // not the row's position in the container, is passed to the builder.
            for (int i = 0; i < lBs.size(); i++) {
                if (lBs.get(i).getQuestion_selected() != 0)
                    questionContainer.addView(builder.createView(i, lBs.get(i), lBs.get(i).getAnswers()));
            }
        }

        // The categories go into the static SetQuestionState field before the adapter reloads and
        // redraws the grid.
        SetQuestionState.categories = obj.getCategories();//设置问题种类
        categoryAdapter.loadCategories();
        categoryAdapter.notifyDataSetChanged();

    }

    @Override
    public void setActResultListener(BaseModel form) {
        // An analytics event is logged before the result is passed on to the host.
        MobclickAgent.onEvent(getContext(), "10005");//友盟统计
        inviteView.setActResultListener(form);
    }

    /**
     * 发送邀请
     */
    public void onSendClick() {
        // Typed text wins; an empty field sends the hint instead, so an untouched field sends the
        // invite message set in setData.
        String title = inviteEdit.getText().length() == 0 ? inviteEdit.getHint().toString() : inviteEdit.getText().toString();
        presenter.sendInvite(title);//发送消息
    }

    public void removeQuestionView(int position) {
        // The offset of one skips the fixed first child, so position 0 removes the first question
        // row.
        questionContainer.removeViewAt(position + 1);//首个子布局保留
    }

    /**
     * Asks for confirmation: OK lets the builder drop the selection for obj, while cancel keeps
     * it.
     */
    public void showRemoveDialog(final Object obj) {
        final Dialog dialog = new Dialog(getContext(), R.style.dialog);
        View view = View.inflate(getContext(), R.layout.purchase_delete_dialog_tip, null);
        dialog.setContentView(view);
        TextView tip = (TextView) view.findViewById(R.id.txt_vipserver_power);
        tip.setText("\t\t少于1题将无法发起问答邀请，移除后请选择其他问题。\t\t");
        TextView ok = (TextView) view.findViewById(R.id.btn_pay_ok);
        TextView cancle = (TextView) view.findViewById(R.id.btn_pay_cancel);
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.removeSelection(obj);
                dialog.cancel();
            }
        });
        cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Same fallback as onSendClick: the hint is returned when nothing has been typed.
     */
    public String getInviteTitle() {
        return ((inviteEdit.getText().toString().length() <= 0) ?
                inviteEdit.getHint().toString() :
                inviteEdit.getText().toString());
    }

    public void showWarning() {
        warningText.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        inviteView.finish();
    }

    public void showOpenVipDialog(String tip) {
        final Dialog dialog = new Dialog(getContext(), R.style.dialog);
        View view = View.inflate(getContext(), R.layout.purchase_vip_dialog_tip, null);
        dialog.setContentView(view);
        TextView title = (TextView) view.findViewById(R.id.txt_yfzs_send_dialog_title);
        title.setText("开通服务");
        TextView message = (TextView) view.findViewById(R.id.txt_vipserver_power);
        message.setText("\t\t" + tip + "\t\t");
        TextView ok = (TextView) view.findViewById(R.id.btn_pay_ok);
        ok.setText("开通");
        TextView cancle = (TextView) view.findViewById(R.id.btn_pay_cancel);
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the presenter's function router opens the VIP
                // service.
                dialog.cancel();
                presenter.getRequester().getFunctionRouter().openVipService();
            }
        });
        cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }
}
