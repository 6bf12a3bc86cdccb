/*
 * Builds one standalone row view per question for YFSetQuestionWidget and records each question id
 * in selectedIds in build order. Answer taps write straight into SetQuestionState.selectedAnswers,
 * and title taps expand or collapse a row. Taps on the check area remove the row, or ask for
 * confirmation through a dialog when it is the only one left. removeSelection turns a question id
 * into its position in selectedIds to tell the widget which row to drop, so that list and the
 * widget's rows must stay in the same order.
 */
package com.app.yuanfenzhishu.util;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.model.protocol.bean.YfAnswersB;
import com.app.model.protocol.bean.YfQuestionsB;
import com.app.yuanfenzhishu.R;
import com.app.yuanfenzhishu.YFSetQuestionWidget;

import java.util.ArrayList;
import java.util.List;

public class QuestionViewBuilder implements View.OnClickListener {
    private LayoutInflater inflater;
    private YFSetQuestionWidget questionWidget;
    /**
     * Ordered question ids of the rows built so far; a position in this list is the index passed
     * to removeQuestionView.
     */
    private ArrayList<Integer> selectedIds;
    private class QuestionViewHolder
    {
        CheckBox checkBox;
        TextView titleView;
        RadioGroup answerGroup;
        boolean expanded = false;
        View rootView;
        View clickView;
    }
    public QuestionViewBuilder(YFSetQuestionWidget ctx){
        inflater=LayoutInflater.from(ctx.getContext());
        this.questionWidget= ctx;
        selectedIds=new ArrayList<>();
    }
    /**
     * Each call appends the question id and draws the check box as selected, so every built row
     * starts out as chosen. lsAnsb is indexed up to content.getAnswers().size(), so it needs at
     * least that many entries.
     */
    public View createView( int position,YfQuestionsB content, List<YfAnswersB> lsAnsb) {
        View v = inflater.inflate(R.layout.layout_yuanfen_zhishu_question_item, null);
        RelativeLayout title=(RelativeLayout)v.findViewById(R.id.layout_question_title);
        QuestionViewHolder view=new QuestionViewHolder();
        view.clickView = v.findViewById(R.id.view_for_img_click);
        // The tag is the bare question id, which onClick passes on to removal or to the dialog.
        view.clickView.setTag(content.getId());
        view.clickView.setOnClickListener(this);
        view.checkBox=(CheckBox)v.findViewById(R.id.imgView_check_state);
        view.checkBox.setBackgroundResource(R.drawable.yfzs_checkbox_select);
        selectedIds.add(content.getId());
        view.titleView=(TextView)v.findViewById(R.id.textView_question_title);
        view.titleView.setText(content.getContent());
        view.answerGroup=(RadioGroup)v.findViewById(R.id.rdogroup_third);
        view.rootView=v;
        for (int i = 0; i < content.getAnswers().size(); ++i) {
            RadioButton btn = (RadioButton) view.answerGroup.getChildAt(i);
            btn.setVisibility(View.VISIBLE);
            AnswerTag rbThird = new AnswerTag();
            rbThird.questionId = content.getId();
            rbThird.answerId = lsAnsb.get(i).getId();
            btn.setTag(rbThird);
            btn.setText(lsAnsb.get(i).getContent());
            btn.setOnClickListener(this);
            // Pre-checks the button whose answer id equals question_selected and unchecks the
            // others.
            if(content.getQuestion_selected()==lsAnsb.get(i).getId()) {
                btn.setChecked(true);
            }
            else {
                btn.setChecked(false);
            }
        }
        title.setTag(view);
        title.setOnClickListener(this);
        // Runs after the buttons are set, so the shared map agrees with the pre-checked button.
        syncSelection(content,lsAnsb);
        return v;
    }

    /**
     * Pairs the question id and answer id so a radio tap can be recorded without looking anything
     * up.
     */
    private class AnswerTag {
        int questionId;
        int answerId;
    }

    /**
     * Writes the answer matching question_selected into the map when the entry is missing or
     * different, and stops at the first match. For example, question 7 with selected 40 and
     * answers [39, 40] stores 7→40. If no answer matches, the map is left alone.
     */
    private void syncSelection(YfQuestionsB content, List<YfAnswersB> lsAnsb){
        for(int i = 0; i < lsAnsb.size(); ++i){
            if(content.getQuestion_selected()==lsAnsb.get(i).getId()) {
                if (SetQuestionState.selectedAnswers.get(content.getId()) == null || SetQuestionState.selectedAnswers.get(content.getId()) != lsAnsb.get(i).getId()) {
                    SetQuestionState.selectedAnswers.put(content.getId(), lsAnsb.get(i).getId());
                }
                break;
            }
        }
    }
    @Override
    public void onClick(View clicked) {
       if (clicked instanceof RadioButton) {
            AnswerTag rb = (AnswerTag) clicked.getTag();
            // Stores or overwrites the answer with no check against requiredQuestionCount.
            SetQuestionState.selectedAnswers.put(rb.questionId, rb.answerId);
        }else  if (clicked instanceof RelativeLayout) {
            QuestionViewHolder view = (QuestionViewHolder) clicked.getTag();
            // expanded starts false in each new holder, so the first title tap opens the row.
            if (view.expanded) {
                // 点击收起
                view.expanded = false;
                view.answerGroup.setVisibility(View.GONE);
                view.rootView.setBackgroundColor(questionWidget.getResources().getColor(R.color.yfzs_no_selected));
            } else {
                // 点击展开
                view.expanded = true;
                view.answerGroup.setVisibility(View.VISIBLE);
                view.rootView.setBackgroundColor(questionWidget.getResources().getColor(R.color.yfzs_selected));
            }
        } else{
           // When only one row is left, the id goes to the widget's dialog instead of being
           // removed straight away.
           if(selectedIds.size()==1){
               questionWidget.showRemoveDialog(clicked.getTag());
           }else{
               removeSelection(clicked.getTag());
           }
        }
    }
    /**
     * The index is taken before the id is removed, and it is -1 if the id is not in the list.
     * Because obj is an Object, both remove calls remove by value, not by position. showWarning
     * fires once no answers remain, even if rows with no answer still exist.
     */
    public void removeSelection(Object obj){
        questionWidget.removeQuestionView(selectedIds.indexOf(obj));
        selectedIds.remove(obj);
        SetQuestionState.selectedAnswers.remove(obj);
        if(SetQuestionState.selectedAnswers.size()<=0){
            questionWidget.showWarning();
        }
    }
    public void clearSelections(){
        // Clears only the id list; the shared answer map is left as it is.
        selectedIds.clear();
    }
}
