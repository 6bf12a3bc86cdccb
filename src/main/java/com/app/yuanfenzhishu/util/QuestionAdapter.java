/*
 * Binds paged questions to list rows, where each answer is shown by the radio button at the same
 * index in the row's RadioGroup. Taps keep the shared SetQuestionState.selectedAnswers map
 * (question id to answer id) up to date. Each bind rebuilds a row from that map and from the
 * question's own expand flag, so recycled rows show the right state. Paging goes through
 * QuestionPresenter: refresh start and end trigger loads, and refreshQuestions copies the
 * presenter's latest page in. onClick tells radio buttons, the title bar and the check area apart
 * by view class.
 */
package com.app.yuanfenzhishu.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.model.protocol.bean.YfAnswersB;
import com.app.model.protocol.bean.YfQuestionsB;
import com.app.ui.PagedListAdapter;
import com.app.yuanfenzhishu.R;
import com.app.yuanfenzhishu.YFSetQuestionMainWidget;
import com.app.yuanfenzhishu.presenter.QuestionPresenter;

public class QuestionAdapter extends PagedListAdapter<YfQuestionsB> implements View.OnClickListener{

    private YFSetQuestionMainWidget mainWidget;
    private LayoutInflater inflater;
    private QuestionPresenter presenter;
    public QuestionAdapter(ListView listView,QuestionPresenter presenter, YFSetQuestionMainWidget mainWidget) {
        super(listView);
        this.presenter = presenter;
        this.inflater = LayoutInflater.from(mainWidget.getContext());
        this.mainWidget = mainWidget;
    }

    /**
     * One holder per row view; it is set as the tag of the row and of each clickable child, so any
     * tap can find the question behind it.
     */
    private class QuestionHolder {
        YfQuestionsB question;
        TextView titleView;
        CheckBox checkBox;
        RelativeLayout titleLayout;
        View clickView;
        View contentView;
        RadioGroup answerGroup;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionHolder holder;
        if(convertView == null){
            holder = new QuestionHolder();
            // Only this branch looks up the check box, title, title layout, click area and content
            // view; recycled rows reuse the values from the holder.
            convertView = inflater.inflate(R.layout.layout_yuanfen_zhishu_question_item,null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.imgView_check_state);
            holder.titleView = (TextView)convertView.findViewById(R.id.textView_question_title);
            holder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.layout_question_title);
            holder.clickView = convertView.findViewById(R.id.view_for_img_click);
            holder.contentView = convertView.findViewById(R.id.yfzs_main);
        } else {
            holder = (QuestionHolder)convertView.getTag();
        }

        YfQuestionsB yfQuestionsB = getItemAt(position);
        // The layout's RadioGroup must have at least this many child buttons, because answer i is
        // shown in child i.
        int answerCount = yfQuestionsB.getAnswers().size();
        // Looked up on every bind, and it must be set before resetHolder, which uses it.
        holder.answerGroup = (RadioGroup) convertView.findViewById(R.id.rdogroup_third);

        // Clears checks and hides the group and every button first, so a row recycled from a
        // question with more answers, or with a selection, shows nothing left over.
        resetHolder(holder);

        holder.question = yfQuestionsB;
        holder.titleView.setText(yfQuestionsB.getContent());
        if (holder.answerGroup != null) {
            // Check if the answer has been selected
            if (SetQuestionState.selectedAnswers.containsKey(yfQuestionsB.getId())) {
                // The stored answer id is turned into a child index. For example, answer ids [31,
                // 32, 33] with a stored 32 check child 1 and mark the check box.
                for (int i = 0; i < yfQuestionsB.getAnswers().size(); ++i) {
                    if (yfQuestionsB.getAnswers().get(i).getId() == SetQuestionState.selectedAnswers.get(yfQuestionsB.getId())) {
                        RadioButton selectedRb = (RadioButton)holder.answerGroup.getChildAt(i);

                        selectedRb.setChecked(true);
                        holder.checkBox.setBackgroundResource(R.drawable.yfzs_checkbox_select);
                        holder.checkBox.setChecked(true);
                    }
                }
            }

            // Display the answers
            for (int i = 0; i < answerCount; ++i) {
                RadioButton rbThird = (RadioButton) holder.answerGroup.getChildAt(i);

                rbThird.setText(yfQuestionsB.getAnswers().get(i).getContent());
                rbThird.setVisibility(View.VISIBLE);
                rbThird.setTag(holder);
                rbThird.setOnClickListener(this);
            }

            // Check if have answered, if it's answered, expend it
            if (holder.question.isIs_expends() || SetQuestionState.selectedAnswers.containsKey(yfQuestionsB.getId())) {
                holder.answerGroup.setVisibility(View.VISIBLE);
                holder.question.setIs_expends(true);
                holder.contentView.setBackgroundColor(mainWidget.getResources().getColor(R.color.yfzs_selected));
            } else {
                holder.answerGroup.setVisibility(View.GONE);
                holder.question.setIs_expends(false);
                holder.contentView.setBackgroundColor(mainWidget.getResources().getColor(R.color.yfzs_no_selected));
            }
        }

        holder.titleLayout.setOnClickListener(this);
        holder.clickView.setOnClickListener(this);
        holder.titleLayout.setTag(holder);
        holder.answerGroup.setTag(holder);
        holder.clickView.setTag(holder);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Set for every tap, including taps that are rejected or only toggle expansion.
        mainWidget.hasChanges = true;
        QuestionHolder holder = (QuestionHolder)view.getTag();
        if(view instanceof RadioButton){
            // Reached once the map holds at least requiredQuestionCount entries. For example, with
            // a count of 3 and 3 answers stored, a tap on an unanswered question clears the check,
            // shows the limit message and stores nothing. A tap on a question that is already
            // answered can still change its answer. With a count of 0, every new question is
            // refused.
            boolean isReachMax = SetQuestionState.requiredQuestionCount <= SetQuestionState.selectedAnswers.size();
            if (isReachMax && !SetQuestionState.selectedAnswers.containsKey(holder.question.getId())) {
                // Clear it's selection if reach maximum
                holder.answerGroup.clearCheck();
                mainWidget.showMessage2("已达到问题上限");
                return;
            } else {
                holder.checkBox.setBackgroundResource(R.drawable.yfzs_checkbox_select);
                holder.checkBox.setChecked(true);
            }

            // Save the answer after selection
            if (!SetQuestionState.selectedAnswers.containsKey(holder.question.getId()) ||
                SetQuestionState.selectedAnswers.get(holder.question.getId()) != holder.question.getAnswers().get(holder.answerGroup.indexOfChild(view)).getId()) {
                // The answer id comes from the tapped button's index in the group. It is written,
                // and showEmpty6 is called, only when the entry is new or different, so tapping
                // the same answer again changes nothing.
                SetQuestionState.selectedAnswers.put(holder.question.getId(), holder.question.getAnswers().get(holder.answerGroup.indexOfChild(view)).getId());
                mainWidget.showEmpty6();
            }

        } else if(view instanceof RelativeLayout){
            // The title bar is the only RelativeLayout registered for clicks; if the click area
            // were a RelativeLayout, it would take this branch instead of the removal branch.
            toggleExpand(holder);
        } else{
            // When the check area is ticked, a tap removes the stored answer and unchecks the row,
            // leaving it expanded; when it is not ticked, the tap only toggles expansion.
            if(holder.checkBox.isChecked()){
                holder.answerGroup.clearCheck();
                holder.checkBox.setBackgroundResource(R.drawable.yfzs_checkbox_unselect);
                holder.checkBox.setChecked(false);
                SetQuestionState.selectedAnswers.remove(holder.question.getId());
                mainWidget.showEmpty6();
            }else{
                toggleExpand(holder);
            }

        }

    }

    /**
     * Flips the flag on the question object rather than on the holder, so the state travels with
     * the data when views are recycled.
     */
    private void toggleExpand(QuestionHolder holder){
        if (holder.question.isIs_expends()) {
            holder.answerGroup.setVisibility(View.GONE);
            holder.question.setIs_expends(false);
            holder.contentView.setBackgroundColor(mainWidget.getResources().getColor(R.color.yfzs_no_selected));
        } else {
            holder.answerGroup.setVisibility(View.VISIBLE);
            holder.question.setIs_expends(true);
            holder.contentView.setBackgroundColor(mainWidget.getResources().getColor(R.color.yfzs_selected));
        }
    }

    @Override
    protected void onRefreshStart() {
        // A refresh at the start passes false as isNext; the one at the end passes true.
        presenter.loadQuestions(false);
    }

    @Override
    protected void onRefreshEnd() {
        presenter.loadQuestions(true);
    }

    @Override
    public void clearItems() {
        super.clearItems();
    }

    /**
     * Call this only after a successful load, because getQuestion is null before then. The page
     * size passed is per_page times two: with per_page 10, updateData receives 20. An empty page
     * only triggers a redraw.
     */
    public void refreshQuestions() {
        if (presenter.getQuestion().getQuestions().size() > 0) {
            updateData(presenter.getQuestion().getQuestions(), presenter.getQuestion().getPer_page()*2);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Leaves the group's children in place and only hides them; getView makes the first
     * answerCount of them visible again.
     */
    private void resetHolder(QuestionHolder holder) {
        holder.checkBox.setBackgroundResource(R.drawable.yfzs_checkbox_unselect);
        holder.checkBox.setChecked(false);
        holder.answerGroup.setVisibility(View.GONE);
        holder.answerGroup.clearCheck();
        // Hide the radio button first
        for (int i = 0; i < holder.answerGroup.getChildCount(); ++i) {
            holder.answerGroup.getChildAt(i).setVisibility(View.GONE);
        }
    }
}
