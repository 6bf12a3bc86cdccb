/*
 * Turns the presenter's greet list into list rows of three kinds: a grouped greet entry (items
 * where isGroup is true), an advertisement row (messageType ADV), and an ordinary user
 * conversation row. Group and user rows are recycled through a ViewHolder kept in the row's tag.
 * That holder stores the row's current position, so the shared click and long-click handlers can
 * map a view back to its item. Taps go through onItemAction, which zeroes the item's unread count
 * and clears its badge; for non-group items it also lowers the global unread total through the
 * presenter's requester. Paging hooks forward refresh and load-more to the presenter, and
 * refreshList pushes the presenter's current list back into the adapter.
 */
package com.app.message.followers;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.ImageDisplayer;
import com.app.model.ViewUtils;
import com.app.model.protocol.bean.MessageUserB;
import com.app.resources.Resources2;
import com.app.ui.PagedListAdapter;
import com.app.widget.BadgeNumberView;
import com.app.widget.CircleImageView;

public class MessageUserAdapter extends PagedListAdapter<MessageUserB> implements
		View.OnClickListener, View.OnLongClickListener, FollowersAdapterCallback {

	/**
	 * 图片加载器
	 */
	private ImageDisplayer imageLoader = null;

	/**
	 * 将field变量放入holder中
	 */
	private class ViewHolder {
		TextView nicknameView;
		CircleImageView avatarView;

		BadgeNumberView badgeView;
		TextView infoView, timeView;
		ImageView statusView;
		View layoutView;
		/**
		 * Rewritten on every bind, so a recycled row's click handlers resolve the item it shows
		 * now rather than the one it was created for.
		 */
		int position;
		ImageView sourceView;
	}

	/**
	 * greets 列表的presenter
	 */
	private FollowersPresenter presenter = null;
	/**
	 * Used for badge views, the density lookup and color resources.
	 */
	private Context context = null;
	/**
	 * 布局实例化工具
	 */
	private LayoutInflater inflater = null;
	private StringBuffer tempBuffer = null;

	public MessageUserAdapter(Context ctx, FollowersPresenter presenter,
			ListView listView) {
		super(listView);
		this.presenter = presenter;
		imageLoader = new ImageDisplayer(
				Resources2.Drawable2.avatar_default);
		imageLoader.attachScrollListener(listView);
		inflater = LayoutInflater.from(ctx);
		tempBuffer = new StringBuffer();
		context = ctx;
	}

	@Override
	public void refreshList() {
		// Data is pushed only when the presenter holds at least one item, so an empty fetch leaves
		// the current rows in place. The arguments are per_page doubled, then per_page, then 1;
		// with per_page 20 that gives 40, 20, 1.
		if (presenter.getGreetsData().getList().size() > 0) {
			updateData(presenter.getGreetsData().getList(), presenter
					.getGreetsData().getPer_page() * 2, presenter
					.getGreetsData().getPer_page(), 1);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// The tests must run in the same order as in getView (group first, then ADV, else user)
		// and stay below getViewTypeCount. Otherwise the list could hand a row back to a binder
		// that did not inflate that layout.
		MessageUserB msgUser = getItemAt(position);
		if (msgUser.isGroup())
			return 0;
		else if (msgUser.messageType.equals(MessageUserB.MessageType.ADV)) {
			return 1;
		} else
			return 2;
	}

	@Override
	public int getViewTypeCount() {
		// One type per layout: group greet, advertisement, user message.
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MessageUserB msgUser = getItemAt(position);
		if (msgUser.isGroup())
			return bindGroupGreetView(msgUser, convertView, parent, position);
		else if (msgUser.messageType.equals(MessageUserB.MessageType.ADV)) {
			return bindAdvView(msgUser, convertView, parent);
		} else
			return bindUserView(msgUser, convertView, parent, position);
	}

	/**
	 * Ad rows keep no holder and look up their views on every bind. A new click listener is set
	 * each time, so a recycled row reports the item it currently shows. The image is requested
	 * uncached and only when a URL is present.
	 */
	public View bindAdvView(MessageUserB msgUser, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					Resources2.Layout.message_user_item_adv, parent, false);
		}
		CircleImageView ad = (CircleImageView) ViewUtils.findView(convertView,
				Resources2.Id.img_ad);
		
		ad.setRadius(5, 5);
		TextView title = (TextView) ViewUtils.findView(convertView, Resources2.Id.tv_ad_title);
		TextView content = (TextView) ViewUtils.findView(convertView,
				Resources2.Id.tv_ad_content);
		if(!TextUtils.isEmpty(msgUser.getImage_url())){
			imageLoader.displayImageNoCache(msgUser.getImage_url(), ad);
		}
		title.setText(msgUser.getTitle());
		content.setText(msgUser.getContent());

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				presenter.onAdClick(msgUser);

			}
		});

		return convertView;
	}

	/**
	 * 绑定打招呼好友视图
	 */
	private View bindGroupGreetView(final MessageUserB msgUser,
			View convertView, ViewGroup parent, int position) {
		ViewHolder holder = null;
		// The avatar image and badge are set up only on first inflation; later binds refresh just
		// the position and the unread count.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					Resources2.Layout.message_item_group_greet, parent,
					false);
			holder.avatarView = (CircleImageView) convertView
					.findViewById(Resources2.Id.img_widget_message_group);
			holder.avatarView.setRadius(5, 5);
			holder.avatarView
					.setImageResource(Resources2.Drawable2.greet_group);
			holder.infoView = (TextView) convertView
					.findViewById(Resources2.Id.txt_widget_message_group_info);
			BadgeNumberView badgeView = new BadgeNumberView(context,
					holder.avatarView);
			badgeView.setBadgePosition(4);
			holder.badgeView = badgeView;
			holder.badgeView.setTextSize(12);
			
			convertView.setTag(holder);
			// Listeners are attached only if swipe mode is off at inflation time. Because
			// swipeMode is read only here and in bindUserView, changing it later does not affect
			// rows already inflated.
			if (!swipeMode)
				convertView.setOnClickListener(this);
		} else
			holder = (ViewHolder) convertView.getTag();
		holder.position = position;
		holder.badgeView.setNumber(msgUser.getUnaccepted_num());
		return convertView;
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating: 75 dp at density 2.0 gives
	 * 150.5, which becomes 150.
	 */
	private int dpToPx(float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 绑定普通用户消息视图
	 */
	private View bindUserView(final MessageUserB msgUser, View convertView,
			ViewGroup parent, final int position) {
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(Resources2.Layout.message_user_item, parent, false);
			holder = new ViewHolder();
			holder.nicknameView = (TextView) convertView.findViewById(Resources2.Id.txt_widget_message_users_nickname);
			holder.timeView = (TextView) convertView.findViewById(Resources2.Id.txt_widget_message_last_time);
			holder.infoView = (TextView) convertView
					.findViewById(Resources2.Id.txt_widget_message_users_info);
			holder.sourceView = (ImageView) convertView
					.findViewById(Resources2.Id.iv_message_users_src);
			holder.avatarView = (CircleImageView) convertView.findViewById(Resources2.Id.img_widget_message_users_avatar);
			holder.avatarView.setRadius(5, 5);
			holder.statusView = (ImageView) convertView.findViewById(Resources2.Id.img_widget_message_user_status);
			holder.layoutView = convertView.findViewById(Resources2.Id.layout_widget_message_user);
			BadgeNumberView badgeView = new BadgeNumberView(context, holder.layoutView);
			// Horizontal offset is 50; vertical offset is half of 75 dp in pixels, which is 150 /
			// 2 = 75 at density 2.0.
			badgeView.setBadgeOffset(50, dpToPx(75f) / 2);
			badgeView.setBadgePosition(2);
			holder.badgeView = badgeView;
			holder.badgeView.setTextSize(12);

			convertView.setTag(holder);

			if (!swipeMode) {
				convertView.setOnClickListener(this);
				convertView.setOnLongClickListener(this);
			}
		} else
			holder = (ViewHolder) convertView.getTag();

		// The source icon shows only when the item has a non-empty src.
		if (!TextUtils.isEmpty(msgUser.getSrc())) {
			holder.sourceView.setVisibility(View.VISIBLE);
		} else
			holder.sourceView.setVisibility(View.GONE);

		holder.position = position;
		// The drawable and text color are reset on every bind. The bottle branch below changes
		// both, and a recycled row would otherwise keep them.
		holder.infoView.setCompoundDrawablesWithIntrinsicBounds(null, null,
				null, null);
		holder.infoView.setTextColor(context.getResources().getColor(
				Resources2.Color2.normal_txt_color));
		// Set to the default first so a recycled row does not show the previous user's avatar
		// while the new one loads.
		holder.avatarView.setImageResource(Resources2.Drawable2.avatar_default);
		imageLoader.displayImage(msgUser.getAvatar(), holder.avatarView);
		holder.badgeView.setNumber(msgUser.getUnaccepted_num());
		holder.timeView.setText(msgUser.strFormatedTime);
		holder.nicknameView.setText(msgUser.getNickname());
		// The first matching test wins, so the three bottle types are handled before any other
		// content type. Any type not matched falls back to the last content text.
		if (msgUser.getContent_type().equals("text_bottle")
				|| msgUser.getContent_type().equals("sound_bottle")
				|| msgUser.getContent_type().equals("image_bottle")) {
			// Bottles with no unaccepted messages get the dark icon and muted color; unread ones
			// get the light icon and the main color.
			if (msgUser.getUnaccepted_num() == 0) {
				holder.infoView.setTextColor(context.getResources().getColor(
						Resources2.Color2.txt_person_info));
				holder.infoView
						.setCompoundDrawablesWithIntrinsicBounds(
								Resources2.Drawable2.bottle_dark,
								0, 0, 0);
			} else {
				holder.infoView.setCompoundDrawablesWithIntrinsicBounds(
						Resources2.Drawable2.bottle_light, 0,
						0, 0);
				holder.infoView.setTextColor(context.getResources().getColor(
						Resources2.Color2.mainColor));
			}
			holder.infoView.setText("来自漂流瓶");
		} else if(msgUser.getContent_type().equals("sound")){
			 holder.infoView.setText("[语音]");
		}else if (msgUser.getContent_type().equals("image")){
			holder.infoView.setText("[图片]");
		}else if(msgUser.getContent_type().contains("burn")){
			holder.infoView.setText("[阅后即焚]");
		}else if(msgUser.getContent_type().equals("gift")){
			holder.infoView.setText("[礼物]");
		}else if(msgUser.getContent_type().equals("sound_bottle")){
			holder.infoView.setText("[漂流瓶]");
		}else {
			holder.infoView.setText(msgUser.getLast_content());
		}
		tempBuffer.setLength(0);
		return convertView;
	}

	@Override
	public boolean onLongClick(View v) {
		Object tag = v.getTag();
		if (tag != null && tag instanceof ViewHolder) {
			ViewHolder holder = (ViewHolder) tag;
			if (isUserItem(holder.position)) {
				presenter.onItemClick(v, holder.position);
			}
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		// Only group and user rows carry a ViewHolder tag; ad rows use their own listener. Action
		// -1 marks a plain tap.
		if (tag != null && tag instanceof ViewHolder) {
			ViewHolder holder = (ViewHolder) tag;
			onItemAction(v, holder.position, -1);
		}
	}

	@Override
	public void onItemAction(View view, int position, int action) {
		MessageUserB msgUser = getItemAt(position);
		if (msgUser != null) {
			if (action == -1) {
				// The group entry is recognized by uid group. Its count is zeroed without touching
				// the global total, and the followers view is told the refresh is done.
				if (msgUser.getUid().equals("group")) {
					msgUser.setUnaccepted_num(0);
					presenter.getFollowersView().onRefreshDone();
				} else {
					// The total must be lowered before the count is zeroed, since the amount is
					// read from the item: 3 unread lowers the total by 3, then the count is set to
					// 0.
					decreaseUnreadTotal(msgUser.getUnaccepted_num());
					msgUser.setUnaccepted_num(0);
					presenter.onUserClick(msgUser);
				}
				clearBadge(view);
			} else if (action == 0) {
				presenter.openProfile(msgUser.getUid());
			} else if (action == 1) {
				decreaseUnreadTotal(msgUser.getUnaccepted_num());
				msgUser.setUnaccepted_num(0);
				clearBadge(view);
				// The row is removed locally right after the block request is issued, without
				// waiting for its result.
				presenter.blockUser(msgUser.getUid());
				removeItem(position);
				notifyDataSetChanged();
			}
		}
	}

	private void decreaseUnreadTotal(int num) {
		presenter.getRequester().decreaseUnreadCount(num);
	}

	private void clearBadge(View view) {
		// Only the badge in the view's holder is cleared. The item's own count must already be
		// zeroed, or the next bind shows the number again.
		if (view != null) {
			Object tag = view.getTag();
			if (tag != null) {
				ViewHolder holder = (ViewHolder) tag;
				holder.badgeView.setNumber(0);
			}
		}
	}

	@Override
	protected void onRefreshStart() {
		// Refresh start reloads greets from the beginning.
		presenter.refreshGreets();
	}

	@Override
	protected void onRefreshEnd() {
		// Reaching the end loads the next page.
		presenter.loadMoreGreets();
	}

	@Override
	public boolean isUserItem(int position) {
		boolean result = true;
		if (position > -1) {
			MessageUserB user = getItemAt(position);
			if (user != null && user.getUid() != null) {
				if (user.getUid().equals("group")
						|| user.getUid().equals("0")) {
					result = false;
				}
				if (MessageUserB.MessageType.ADV.equals(user.messageType)) {
					result = false;
				}
			}

		} else if (position == -2)
			result = false;
		return result;
	}

	@Override
	public void onReset() {
		int count = getCount();
		for (int i = 0; i < count; i++) {
			getItemAt(i).setUnaccepted_num(0);
		}
		notifyDataSetChanged();
		presenter.clearUnread();
	}

	/**
	 * Read only when a row is first inflated.
	 */
	private boolean swipeMode = false;

	public void setSwipeMode(boolean swipeMode) {
		this.swipeMode = swipeMode;
	}
}
