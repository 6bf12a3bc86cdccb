/*
 * Binds each compatibility entry to a list row, using the presenter for both the current user and
 * the other user. getView compares the entry's answer uid with the current user's uid. That choice
 * sets which avatar goes in which slot and the order of names in the title. Each bind then sets
 * the action button from the entry's action flags and wires three click handlers. Those handlers
 * call presenter methods and store data in the presenter's requester under string keys. Each bind
 * also starts a heart frame animation and keeps its drawable so stopHeartAnimation can stop it.
 */
package com.app.yfscore;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.base.ImageDisplayer;
import com.app.model.ViewUtils;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.MessageUserB;
import com.app.model.protocol.bean.YfActionsB;
import com.app.model.protocol.bean.Yf_AnswerData;
import com.app.model.protocol.bean.Yf_YuanFensB;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class YfScoreAdapter extends BaseAdapter {

	/**
	 * Backing list for every count, item and bind. setData only swaps this reference, so the list
	 * redraws only once notifyDataSetChanged is called.
	 */
	private List<Yf_YuanFensB> yfScoreList;
	private YfScorePresenter presenter;
	private ImageDisplayer avatarLoader;
	private Context context;
	/**
	 * Holds the animation of the most recently bound row only, because every getView call
	 * overwrites it.
	 */
	private AnimationDrawable heartAnimation;

	public YfScoreAdapter(Context c, YfScorePresenter p, List<Yf_YuanFensB> yfScoreP) {
		this.context = c;
		this.presenter = p;
		this.yfScoreList = yfScoreP;
		avatarLoader = new ImageDisplayer(R.drawable.avatar_default);
	}

	public void setData(List<Yf_YuanFensB> data) {
		yfScoreList = data;
	}

	@Override
	public int getCount() {
		return yfScoreList.size();
	}

	@Override
	public Object getItem(int position) {
		return yfScoreList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not follow an entry when setData reorders or
		// replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its old text, visibility and listeners, so every view below is set
		// again on each bind.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.yf_score_item, null);
		}
		TextView tv_title, tv_score, tv_content, tv_check_answer;
		Button btn_send_answer, btn_mail;
		ImageView answer_avatar, question_avatar;
		SpannableStringBuilder builder;

		tv_title = (TextView) ViewUtils.findView(convertView, R.id.tv_desc_title);
		tv_score = (TextView) ViewUtils.findView(convertView, R.id.tv_score_num);
		tv_content = (TextView) ViewUtils.findView(convertView, R.id.tv_yfscore_desc);
		tv_check_answer = (TextView) ViewUtils.findView(convertView, R.id.tv_check_answer);
		btn_send_answer = (Button) ViewUtils.findView(convertView, R.id.btn_yf_send_answer);
		btn_mail = (Button) ViewUtils.findView(convertView, R.id.btn_yf_mail);
		answer_avatar = (ImageView) ViewUtils.findView(convertView, R.id.iv_receicer_avatar);
		question_avatar = (ImageView) ViewUtils.findView(convertView, R.id.iv_send_avatar);
		
		final Yf_YuanFensB yuanFensB = (Yf_YuanFensB) getItem(position);
		// True when the current user is the one who answered, so the current user's avatar and
		// name go on the answer side.
		if (yuanFensB.getAnswer_uid().equals(presenter.getSelfUser().getUid())) {
			avatarLoader.displayImageNoCache(presenter.getSelfUser().getAvatar(),
					answer_avatar);
			avatarLoader.displayImageNoCache(presenter.getUser().getAvatar_url(),
					question_avatar);

			String title = presenter.getSelfUser().getNickname()+"回答了"+presenter.getUser().getNickname()+"的问题";
			builder =new SpannableStringBuilder(title);
	        // The title is the first name, then a three-character connector, then the second name,
	        // then the rest. With names "Amy" and "Bob", the spans cover 0–3, 3–6, 6–9 and 9 to
	        // the end.
	        builder.setSpan(new ForegroundColorSpan(0xff01becc), 0, presenter.getSelfUser().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        builder.setSpan(new StyleSpan(Typeface.NORMAL), presenter.getSelfUser().getNickname().length(), presenter.getSelfUser().getNickname().length()+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        builder.setSpan(new ForegroundColorSpan(0xffff9933), presenter.getSelfUser().getNickname().length()+3, presenter.getSelfUser().getNickname().length()+3+presenter.getUser().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        builder.setSpan(new StyleSpan(Typeface.NORMAL), presenter.getSelfUser().getNickname().length()+3+presenter.getUser().getNickname().length(), title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			String scores;
			// Sex 1 selects the female pronoun for the other person in the score line, and any
			// other value selects the male one.
			if (presenter.getSelfUser().getSex() == 1) {
				scores = "你和她的般配度达:"
						+ yuanFensB.getResult().getScore() +"%";
			}else {
				scores = "你和他的般配度达:"
						+ yuanFensB.getResult().getScore() +"%";
			}
			 SpannableStringBuilder buildercolor = new SpannableStringBuilder(scores); 
			// Index 9 is the length of the fixed nine-character prefix, so only the score and "%"
			// are styled. For a score of 85, "85%" becomes red and 1.5 times larger.
			buildercolor.setSpan(new ForegroundColorSpan(Color.RED), 9, scores.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			buildercolor.setSpan(new RelativeSizeSpan(1.5f), 9, scores.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_score.setText(buildercolor);
		} else {
			avatarLoader.displayImageNoCache(presenter.getSelfUser().getAvatar(),
					question_avatar);
			avatarLoader.displayImageNoCache(presenter.getUser().getAvatar_url(),
					answer_avatar);

			String title = presenter.getUser().getNickname()+"回答了"+presenter.getSelfUser().getNickname()+"的问题";
			builder =new SpannableStringBuilder(title);
	        builder.setSpan(new ForegroundColorSpan(0xff01becc), 0, presenter.getUser().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        builder.setSpan(new StyleSpan(Typeface.NORMAL), presenter.getUser().getNickname().length(), presenter.getUser().getNickname().length()+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        builder.setSpan(new ForegroundColorSpan(0xffff9933), presenter.getUser().getNickname().length()+3, presenter.getUser().getNickname().length()+3+presenter.getSelfUser().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        builder.setSpan(new StyleSpan(Typeface.NORMAL), presenter.getUser().getNickname().length()+3+presenter.getSelfUser().getNickname().length(), title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			String scores;
			if (presenter.getSelfUser().getSex() == 1) {
				scores = "她和你的匹配度达:"
						+ yuanFensB.getResult().getScore() +"%";
			}else {
				scores = "他和你的匹配度达:"
						+ yuanFensB.getResult().getScore() +"%";
			}
			SpannableStringBuilder buildercolor = new SpannableStringBuilder(scores); 
			buildercolor.setSpan(new ForegroundColorSpan(Color.RED), 9, scores.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			buildercolor.setSpan(new RelativeSizeSpan(1.5f), 9, scores.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_score.setText(buildercolor);
			tv_score.setText("TA符合我" + yuanFensB.getResult().getScore()+"%的要求");
		}
		
		tv_title.setText(builder);
		tv_content.setText(yuanFensB.getResult().getDesc());
		final YfActionsB actionsB = yuanFensB.getResult().getActions();
		// Hides the button when neither flag is set. When both flags are set, the answer branch
		// wins, matching the order in the click handler.
		if (!actionsB.isAnswer_question() && !actionsB.isSend_question()) {
			btn_send_answer.setVisibility(View.GONE);
		}else if (actionsB.isAnswer_question()) {
			btn_send_answer.setVisibility(View.VISIBLE);
			if (presenter.getSelfUser().getSex() == 1) {
				btn_send_answer.setText("回答她的问题");
			}else {
				btn_send_answer.setText("回答他的问题");
			}
		}else if (actionsB.isSend_question()) {
			btn_send_answer.setVisibility(View.VISIBLE);
			if (presenter.getSelfUser().getSex() == 1) {
				btn_send_answer.setText("请她回答我的问题");
			}else {
				btn_send_answer.setText("请他回答我的问题");
			}
		}
		final UserDetailP userself = presenter.getSelfUser();
		if (userself.getSex() == 1) {
			tv_check_answer.setText("查看她的答案");
		} else {
			tv_check_answer.setText("查看他的答案");
		}

		btn_send_answer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(actionsB.isAnswer_question()){
					// Passes the other user's uid and an empty question id.
					presenter.answerQuestion(presenter.getUser().getUid(), ""); // TA向我发出的邀请，不是本行的邀请
				}else if(actionsB.isSend_question()){
					presenter.inviteQuestion(presenter.getUser().getUid());
				}
			}
		});

		tv_check_answer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				//查看答案
				presenter.onCheckAnswer();
				// Bundles the other user and this row's entry under "yf_answer". onCheckAnswer has
				// already been called at this point.
				Yf_AnswerData data = new Yf_AnswerData();
				data.setUser(presenter.getUser());
				data.setYuanFensB(yuanFensB);

				presenter.getRequester().putData("yf_answer", data);
				// The same answerer test as in the bind picks which analytics event is logged.
				if(yuanFensB.getAnswer_uid().equals(presenter.getSelfUser().getUid())){ 
					MobclickAgent.onEvent(context, "110006");
				}else{
					MobclickAgent.onEvent(context, "110007");

				}
			}
		});

		btn_mail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				//发私信
				if (presenter.getUser() != null) {
					MessageUserB user = new MessageUserB();
					user.setUid(presenter.getUser().getUid());
					user.setNickname(presenter.getUser().getNickname());
					user.setAvatar(presenter.getUser().getAvatar_url());
					 presenter.getRequester().putData(user.getUid(), user);
					 presenter.onMailSent();
				}
			}
		});
		ImageView iv_heart = (ImageView) ViewUtils.findView(convertView, R.id.iv_heart);
		// The background must be an animation-list resource, or the cast to AnimationDrawable on
		// the next line fails.
		iv_heart.setBackgroundResource(R.anim.heart_jump_anim);
		heartAnimation = (AnimationDrawable) iv_heart.getBackground();
		heartAnimation.start();
		return convertView;
	}

	/**
	 * Stops only the animation held in heartAnimation; animations of other bound rows keep
	 * running.
	 */
	public void stopHeartAnimation() {
		if (heartAnimation != null) {
			heartAnimation.stop();
		}
	}
}
