/*
 * Binds pages of UserSimpleB users, held by OnlinePresenter, to the rows of a ListView and sends
 * row taps back to the presenter. When the presenter's users callback succeeds, the widget calls
 * updateData, which copies the presenter's current page into the adapter. getView then builds each
 * row's HTML info text, avatar, VIP badge and greet button state. A greet button click calls
 * presenter.greet and shows the greeted look at once. The refresh hooks ask the presenter for the
 * first page or the next one.
 */
package com.app.onlinewidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.ImageDisplayer;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.ui.ImageUtils;
import com.app.ui.PagedListAdapter;
import com.app.widget.CircleImageView;

/**
 * 搜缘适配器
 * 
 */
public class OnlineAdapter extends PagedListAdapter<UserSimpleB> implements
		View.OnClickListener {

	/**
	 * Shared with the widget, and the source of page data, greet state and profile navigation.
	 */
	private OnlinePresenter presenter = null;
	/** 图片加载类 **/
	private ImageDisplayer imageLoader = null;

	private Context context = null;
	private LayoutInflater inflater = null;

	/**
	 * A single buffer is reused for every row: buildInfoText clears and refills it, so its
	 * contents are only valid until the next row is bound.
	 */
	private StringBuffer infoBuffer = new StringBuffer();

	public OnlineAdapter(Context ctx, OnlinePresenter presenter,
			ListView listView) {
		super(listView);
		this.context = ctx;
		inflater = LayoutInflater.from(ctx);
		// The default avatar drawable is what a row shows while its remote avatar loads.
		imageLoader = new ImageDisplayer(R2.drawable.avatar_default);
		imageLoader.attachScrollListener(listView);
		this.presenter = presenter;
	}

	public void updateData() {

		// A null or empty list clears all rows instead of keeping stale ones. Otherwise the list
		// is handed over with twice the page size, for example per_page 20 gives 40.
		if (presenter.getUsersPage().getList() != null
				&& presenter.getUsersPage().getList().size() > 0) {
			updateData(presenter.getUsersPage().getList(), presenter
					.getUsersPage().getPer_page() * 2);
		} else {
			clearItems();
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R2.layout.online_item, parent, false);

			holder = new ViewHolder();
			holder.infoText = (TextView) convertView
					.findViewById(R2.id.txt_online_info);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R2.id.img_online_avatar);
			holder.avatar.setBorder(5, 5);
			ImageUtils.applyDefaults(holder.avatar);
			holder.vipIcon = (ImageView) convertView
					.findViewById(R2.id.img_online_vip);
			holder.greetButton = (TextView) convertView
					.findViewById(R2.id.btn_online_greet);
			holder.greetLayout = (LinearLayout) convertView
					.findViewById(R2.id.linear_online_greet);
			holder.touchArea = convertView
					.findViewById(R2.id.layout_online_item_touch);
			// Only newly inflated rows register the touch listener, and recycled rows keep the one
			// set here.
			holder.touchArea.setOnClickListener(this);

			// 绑定数据
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UserSimpleB user = getItemAt(position);

		buildInfoText(user);
		Spanned sp = Html.fromHtml(infoBuffer.toString(), imageGetter, null);
		// 用户信息
		holder.infoText.setText(sp);
		// 头像
		holder.avatar.setImageResource(R2.drawable.avatar_default);
		// The default image is set first, so a recycled row does not show the previous user's
		// avatar until this load finishes.
		imageLoader.displayImage(user.getSmall_avatar(), holder.avatar);
		// 是否VIP
		if (user.isVip())
			holder.vipIcon.setVisibility(View.VISIBLE);
		else {
			holder.vipIcon.setVisibility(View.GONE);
		}
		// 顾眼
		setGreetState(presenter.isGreeted(user.getUid()), holder.greetButton);
		// onClick reads the uid stored on the greet button to know which user was tapped.
		holder.greetButton.setTag(user.getUid());

		return convertView;
	}

	/**
	 * 创建用户信息文案
	 * 
	 * @param user
	 */
	private void buildInfoText(UserSimpleB user) {
		// Clearing first keeps the previously bound row's text out of this one.
		infoBuffer.setLength(0);
		infoBuffer.append("<big><font color='");
		if (user.isVip())
			infoBuffer.append("red");
		else
			infoBuffer.append("black");
		infoBuffer.append("'>");
		// Nickname and personalities are HTML-escaped because the string is parsed by
		// Html.fromHtml, while the numeric fields are appended as they are. String.valueOf turns a
		// null into the text "null" instead of failing.
		infoBuffer.append(TextUtils.htmlEncode(String.valueOf(user.getNickname())));
		infoBuffer.append("</font></big><br/>");
		infoBuffer.append(user.getAge());
		infoBuffer.append("岁 | ");
		infoBuffer.append(user.getHeight());
		infoBuffer.append("cm | ");
		infoBuffer.append(user.getIncome());
		infoBuffer.append("<br/>");
		infoBuffer.append(TextUtils.htmlEncode(String.valueOf(user.getPersonalities())));
		infoBuffer.append("<br/>");
		infoBuffer.append(user.getTotal_albums());
		infoBuffer.append("张<img src='");
		// The drawable's resource id is written as the img source, so imageGetter can parse it
		// back into a resource.
		infoBuffer.append(R2.drawable.souyuan_photo_icon);
		infoBuffer.append("'/> ");

	}

	Html.ImageGetter imageGetter = new Html.ImageGetter() {
		public Drawable getDrawable(String source) {
			// The sources come from buildInfoText as decimal resource ids. Bounds are set to the
			// intrinsic size so the icon draws inline at its natural size.
			int rId = Integer.parseInt(source);
			Drawable drawable = context.getResources().getDrawable(rId);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			return drawable;
		}
	};

	@Override
	public void onClick(View v) {
		// Two click sources share this listener, and they are told apart by view id.
		if (v.getId() == R2.id.layout_online_item_touch) {
			ViewHolder holder = (ViewHolder) v.getTag();
			String uid = holder.greetButton.getTag().toString();
			presenter.openProfile(uid);

		} else if (v.getId() == R2.id.btn_online_greet) {
			String uid = v.getTag().toString();
			TextView btn = (TextView) v;
			// The button switches to the greeted look before the server answers. A failure is
			// reported later through the presenter's greet callback.
			presenter.greet(uid, v);
			setGreetState(true, btn);
		}
	}

	/**
	 * Styles the button's parent, not the button itself, and registers this adapter as the
	 * button's click listener again each time a row is bound.
	 */
	public void setGreetState(boolean isGreet, TextView btn) {
		if (isGreet) {
			btn.setText(R2.string.souyuan_greeted);
			((View) btn.getParent())
					.setBackgroundDrawable(context.getResources().getDrawable(
							R2.drawable.btn_selector_gray_rounded));

		} else {
			btn.setText(R2.string.souyuan_greet);
			((View) btn.getParent())
					.setBackgroundDrawable(context.getResources().getDrawable(
							R2.drawable.btn_souyuan_item_default));
		}
		btn.setOnClickListener(this);
	}


	/** 数据控件holder **/
	private class ViewHolder {
		TextView infoText;
		CircleImageView avatar;
		ImageView vipIcon;
		TextView greetButton;
		View touchArea;
		LinearLayout greetLayout;
	}

	@Override
	protected void onRefreshStart() {
		// A refresh starts again from the first page.
		presenter.loadFirst();

	}

	@Override
	protected void onRefreshEnd() {
		// Asks for the page after the one the presenter currently holds.
		presenter.loadMore();
	}

}
