/*
 * Feeds an ExpandableListView from one answer-data object: each group is a question from its
 * question list, and each child is one of that question's answers. Every accessor walks the same
 * path, answerData.getYuanFensB().getQuestions(), on each call, so the adapter always reflects the
 * held object as it is now. Child rows can show two avatars that mark which answer each side
 * picked. The avatar URL is the held user's when that side's uid matches the user, and otherwise
 * comes from the current user in the API service.
 */
package com.app.checkanswers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.app.activity.base.ImageDisplayer;
import com.app.model.ViewUtils;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.YfAnswersB;
import com.app.model.protocol.bean.YfQuestionsB;
import com.app.model.protocol.bean.Yf_AnswerData;
import com.app.model.protocol.bean.Yf_YuanFensB;
import com.app.net.ServiceFactory;
import com.app.widget.CircleImageView;
import com.app.yfscore.YfScoreResources;

public class AnswerExpandableAdapter extends BaseExpandableListAdapter {


    private Context context;

    /**
     * Held by reference and re-read by every count and row lookup, so notifyDataSetChanged shows
     * any change made to this same object.
     */
    private Yf_AnswerData answerData;

    private ImageDisplayer imageLoader;

    /**
     * Kept so that getGroupView can expand each group as its header is bound.
     */
    private ExpandableListView listView;

    public AnswerExpandableAdapter(Context ctx, Yf_AnswerData yfQuestionP,ExpandableListView listView) {
        this.context = ctx;
        this.answerData = yfQuestionP;
        this.listView = listView;
        // Built with the default avatar drawable resource, and shared by both avatar views in
        // every child row.
        imageLoader =  new ImageDisplayer(YfScoreResources.DrawableRes.avatar_default);
    }

    @Override
    public int getGroupCount() {
        return answerData.getYuanFensB().getQuestions().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return answerData.getYuanFensB().getQuestions().get(groupPosition).getAnswers().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return answerData.getYuanFensB().getQuestions().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return answerData.getYuanFensB().getQuestions().get(groupPosition).getAnswers().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they shift when the question list changes; hasStableIds
        // reports false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is returned, so children in different groups share ids; ids are
        // unique only within one group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = View.inflate(context, YfScoreResources.LayoutRes.item_answer_group_view,null);
        }
        TextView tv = ViewUtils.findView(convertView,YfScoreResources.IdRes.tv_gruop);
        tv.setText(answerData.getYuanFensB().getQuestions().get(groupPosition).getContent());
        // Each group opens itself whenever its header is bound, so answers show without a tap, and
        // a collapsed group opens again the next time its header is redrawn.
        listView.expandGroup(groupPosition);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled convertView is reused when one is given, so every view below is set again on
        // each bind.
        if (convertView == null){
            convertView = View.inflate(context, YfScoreResources.LayoutRes.item_answer_child_view,null);
        }
        TextView tv_quesiton = ViewUtils.findView(convertView,YfScoreResources.IdRes.tv_child_answer);
        CircleImageView avatar1 = ViewUtils.findView(convertView,YfScoreResources.IdRes.iv_child_avatar1);
        CircleImageView avatar2 = ViewUtils.findView(convertView,YfScoreResources.IdRes.iv_child_avatar2);
        YfAnswersB answersB = answerData.getYuanFensB().getQuestions().get(groupPosition).getAnswers().get(childPosition);
        Yf_YuanFensB yuanFensB = answerData.getYuanFensB();
        YfQuestionsB questionsB = yuanFensB.getQuestions().get(groupPosition);
        // Both values are answer ids, not positions, and are compared with each answer's getId();
        // e.g. question_selected 7 shows avatar1 only on the child whose id is 7 and hides it on
        // the others.
        int questionId = questionsB.getQuestion_selected();
        int answerId = questionsB.getAnswer_selected();
        if (questionId == answersB.getId()){
            // If the question side's uid equals the held user's uid, that user's avatar_url is
            // used; otherwise getAvatarUrl supplies the current user's avatar, which may be an
            // empty string.
            String s = answerData.getYuanFensB().getQuestion_uid().equals(answerData.getUser().getUid()) ?
                    answerData.getUser().getAvatar_url() : getAvatarUrl();
            imageLoader.displayImageNoCache(s, avatar1);
            avatar1.setVisibility(View.VISIBLE);
        }else {
            avatar1.setVisibility(View.GONE);
        }
        // The same rule applies to the answer side, with answer_uid choosing the URL for avatar2.
        if (answerId == answersB.getId()){
            String s = answerData.getYuanFensB().getAnswer_uid().equals(answerData.getUser().getUid()) ?
                    answerData.getUser().getAvatar_url() : getAvatarUrl();
            imageLoader.displayImageNoCache(s, avatar2);
            avatar2.setVisibility(View.VISIBLE);
        }else {
            avatar2.setVisibility(View.GONE);
        }
        tv_quesiton.setText(answersB.getContent());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Returns an empty string when there is no current user or that user has no avatar, so the
     * result is never null.
     */
    public String getAvatarUrl(){
        UserDetailP user = ServiceFactory.api().getCurrentUser();
        if (user != null) {
            if (user.getAvatar() != null) {
                return user.getAvatar();
            }
        }
        return "";
    }
}
