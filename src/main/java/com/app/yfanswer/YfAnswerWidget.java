/*
 * Shows the other person's questions one at a time with their answers in a list, and moves through
 * them with one button. Choices are written to the presenter, which is also where the adapter
 * reads the checked answer from. The button shows a hint while the current question has no answer,
 * advances while questions remain, and submits on the last one. Every BaseView and listener
 * callback is forwarded to the host set through setWidgetView.
 */
package com.app.yfanswer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.bean.YfAnswersB;
import com.app.model.protocol.bean.YfQuestionsB;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.yfscore.YfScoreResources;

import java.util.List;

/**
 * 回答对方的缘分问题：一次显示一题，每题选一个答案，答完最后一题后提交
 */
public class YfAnswerWidget extends BaseWidget implements YfAnswerListener {

    private YfAnswerPresenter presenter;
    private YfAnswerListener listener;
    private TextView stepText, questionText, hintText;
    private ListView answerList;
    private Button submitButton;
    private AnswerAdapter adapter = new AnswerAdapter();
    private List<YfQuestionsB> questions;
    /**
     * Index into questions of the question on screen. The adapter, the click handlers and
     * showQuestion all read it.
     */
    private int current = 0;

    public YfAnswerWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YfAnswerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YfAnswerWidget(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        setContentView(YfScoreResources.LayoutRes.yf_answer_widget);
        stepText = (TextView) findViewById(YfScoreResources.IdRes.tv_step);
        questionText = (TextView) findViewById(YfScoreResources.IdRes.tv_question);
        hintText = (TextView) findViewById(YfScoreResources.IdRes.tv_hint);
        answerList = (ListView) findViewById(YfScoreResources.IdRes.listview);
        submitButton = (Button) findViewById(YfScoreResources.IdRes.btn_submit);
        answerList.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Relies on getPresenter() having run first, since presenter is only assigned there. A
        // null or empty question list leaves the screen without a question.
        questions = presenter.loadQuestions();
        if (questions != null && questions.size() > 0) {
            showQuestion(0);
        }
    }

    @Override
    protected void bindListeners() {
        answerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                YfQuestionsB question = questions.get(current);
                // The list position indexes the current question's answers, the same list the
                // adapter shows, so the answer id saved matches the tapped row.
                presenter.setAnswer(question.getId(), question.getAnswers().get(position).getId());
                hintText.setVisibility(View.GONE);
                // Redraws the rows so the radio marks move to the new choice.
                adapter.notifyDataSetChanged();
            }
        });
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 3 questions, presses on indices 0 and 1 advance and a press on index 2
                // submits, and each press first requires an answer for the current question.
                if (questions == null || presenter.getAnswer(questions.get(current).getId()) == null) {
                    hintText.setVisibility(View.VISIBLE);
                } else if (current < questions.size() - 1) {
                    showQuestion(current + 1);
                } else {
                    presenter.submitAnswers();
                }
            }
        });
    }

    private void showQuestion(int index) {
        current = index;
        // Index 1 of 3 gives "(2/3)", which is shown here and passed to the host.
        String step = "(" + (index + 1) + "/" + questions.size() + ")";
        stepText.setText(step);
        questionText.setText(questions.get(index).getContent());
        // The last question's button reads "提交"; every earlier one reads "下一题".
        submitButton.setText(index < questions.size() - 1 ? "下一题" : "提交");
        hintText.setVisibility(View.GONE);
        // The adapter reads current, so this refresh swaps the list to the new question's answers.
        adapter.notifyDataSetChanged();
        setpNext(step);
    }

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new YfAnswerPresenter(this);
        }
        return presenter;
    }

    @Override
    public void setWidgetView(BaseView view) {
        // The host must implement YfAnswerListener, or the cast throws. The forwarding methods
        // below need it to be set before they are called.
        listener = (YfAnswerListener) view;
    }

    @Override
    public void onAnswerFinished() {
        listener.onAnswerFinished();
    }

    @Override
    public void setpNext(String step) {
        listener.setpNext(step);
    }

    @Override
    public void displayMessage(String message) {
        listener.displayMessage(message);
    }

    @Override
    public void showLoading() {
        listener.showLoading();
    }

    @Override
    public void showContent() {
        listener.showContent();
    }

    @Override
    public void hideLoading() {
        listener.hideLoading();
    }

    @Override
    public void showEmpty() {
        listener.showEmpty();
    }

    @Override
    public void showMessage2(String msg) {
        listener.showMessage2(msg);
    }

    /** 当前题目的答案，选中的答案打勾 */
    private class AnswerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows while questions are null or empty, so the list can be drawn before
            // loadData.
            return questions == null || questions.isEmpty() ? 0 : questions.get(current).getAnswers().size();
        }

        @Override
        public Object getItem(int position) {
            return questions.get(current).getAnswers().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getContext(), YfScoreResources.LayoutRes.yf_answer_item, null);
            }
            YfAnswersB answer = (YfAnswersB) getItem(position);
            // The != null check must come first: comparing the Integer to an int unboxes it, so
            // the comparison is numeric rather than by reference.
            Integer chosen = presenter.getAnswer(questions.get(current).getId());
            ((TextView) convertView.findViewById(YfScoreResources.IdRes.tv_answer_content)).setText(answer.getContent());
            ((RadioButton) convertView.findViewById(YfScoreResources.IdRes.rb_answer))
                    .setChecked(chosen != null && chosen == answer.getId());
            return convertView;
        }
    }
}
