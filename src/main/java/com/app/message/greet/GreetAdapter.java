/*
 * Binds GreetPresenter's message users into a ListView with two layouts. A group row shows an
 * unread badge. User rows show an avatar, a badge, the last-message time, a read status icon, the
 * nickname and an info line. Each user row's clickable layout carries the bound MessageUserB as
 * its tag, and onClick hands that item to presenter.onUserClick. Pull-down and end-of-list hooks
 * call presenter.refresh and loadMore, and updateData copies in the presenter's latest page.
 */
package com.app.message.greet;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.ImageDisplayer;
import com.app.model.protocol.bean.MessageUserB;
import com.app.resources.Resources2;
import com.app.ui.PagedListAdapter;
import com.app.widget.BadgeNumberView;
import com.app.widget.CircleImageView;

/**
 * greet消息列表适配器
 * 
 */
public class GreetAdapter extends PagedListAdapter<MessageUserB> implements
        View.OnClickListener {
    private ImageDisplayer imageLoader = null;

    private GreetPresenter presenter = null;
    private Context context = null;
    private LayoutInflater inflater = null;

    /** 重复使用，避免重复构建对象 */
    private StringBuffer textBuffer = null;

    public GreetAdapter(Context ctx, GreetPresenter presenter, ListView listView) {
        super(listView);
        this.presenter = presenter;

        imageLoader = new ImageDisplayer(Resources2.Drawable2.avatar_default);
        imageLoader.attachScrollListener(listView);
        inflater = LayoutInflater.from(ctx);
        textBuffer = new StringBuffer();
        context = ctx;
    }

    public void updateData() {
        // Calls getUsers() without a null check, so it must only run after the presenter has
        // stored a response. An empty list leaves the current rows untouched. The page size is
        // passed doubled and plain: 20 gives 40 and 20.
        if (presenter.getUsers().getList().size() > 0)
            updateData(presenter.getUsers().getList(), presenter.getUsers()
                            .getPer_page() * 2, presenter.getUsers().getPer_page(), 1);
    }

    @Override
    public int getItemViewType(int position) {
        MessageUserB msgUser = getItemAt(position);
        // Type 0 for group rows and 1 for user rows, so a recycled view always comes back with the
        // matching layout and holder.
        return msgUser.isGroup() ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageUserB msgUser = getItemAt(position);
        return msgUser.isGroup() ? getGroupView(msgUser, convertView, parent)
                : getUserView(msgUser, convertView, parent);
    }

    /**
     * 加载群发消息列表项
     */
    private View getGroupView(MessageUserB msgUser, View convertView,
            ViewGroup parent) {
        GreetViewHolder holder;
        if (convertView == null) {
            holder = new GreetViewHolder();
            convertView = inflater.inflate(
                    Resources2.Layout.message_item_group_greet, parent, false);
            View viewGreetGroup = convertView
                    .findViewById(Resources2.Id.layout_widget_message_group);
            // The badge is created in code over the group layout and kept in the holder, so a
            // rebind only updates its number.
            BadgeNumberView badgeView = new BadgeNumberView(context,
                    viewGreetGroup);
            badgeView.setBadgePosition(1);
            viewGreetGroup.setOnClickListener(this);
            holder.badge = badgeView;
            holder.badge.setTextSize(12.0F);
            convertView.setTag(holder);
        } else {
            holder = (GreetViewHolder) convertView.getTag();
        }
        // The badge shows the row's unaccepted count.
        holder.badge.setNumber(msgUser.getUnaccepted_num());

        return convertView;
    }

    /**
     * 加载群发消息中每一个消息对象的View
     */
    private View getUserView(MessageUserB msgUser, View convertView,
            ViewGroup parent) {
        GreetViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(
                    Resources2.Layout.greet_message_user_item, parent, false);
            holder = new GreetViewHolder();
            holder.nicknameText = (TextView) convertView
                    .findViewById(Resources2.Id.txt_widget_message_users_nickname);
            holder.timeText = (TextView) convertView
                    .findViewById(Resources2.Id.txt_widget_message_last_time);
            holder.infoText = (TextView) convertView
                    .findViewById(Resources2.Id.txt_widget_message_users_info);
            holder.avatar = (CircleImageView) convertView
                    .findViewById(Resources2.Id.img_widget_message_users_avatar);
            holder.avatar.setBorderSize(5, 5);
            holder.statusImage = (ImageView) convertView
                    .findViewById(Resources2.Id.img_widget_message_user_status);
            holder.userLayout = convertView
                    .findViewById(Resources2.Id.layout_widget_message_user);
            // As with the group row, the badge is built in code on the user layout rather than
            // found in the inflated layout.
            holder.badge = new BadgeNumberView(context, holder.userLayout);
            holder.badge.setBadgePosition(1);
            holder.badge.setTextSize(12.0F);
            holder.userLayout.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (GreetViewHolder) convertView.getTag();
        }
        // The item goes on the clickable layout, not on the holder, and is replaced on each bind
        // so a recycled row reports its current user.
        holder.userLayout.setTag(msgUser);
        // The default avatar is set before requesting this user's image, so a recycled row never
        // shows the previous picture.
        holder.avatar.setImageResource(Resources2.Drawable2.avatar_default);
        imageLoader.displayImage(msgUser.getAvatar(), holder.avatar);
        holder.badge.setNumber(msgUser.getUnaccepted_num());
        holder.timeText.setText(msgUser.strFormatedTime);
        // Zero unaccepted messages shows the read icon; any other count shows the unread icon.
        if (msgUser.getUnaccepted_num() == 0)
            holder.statusImage.setImageResource(Resources2.Drawable2.msg_read);
        else
            holder.statusImage.setImageResource(Resources2.Drawable2.msg_unread);
        textBuffer.setLength(0);
        textBuffer.append("<big><font color='black'>");
        textBuffer.append(msgUser.getNickname());
        textBuffer.append("</font></big>");
        holder.nicknameText.setText(Html.fromHtml(textBuffer.toString()));
        textBuffer.setLength(0);
        // Uids longer than five characters are treated as regular users and show age, height,
        // province and marriage, e.g. "25" plus the age suffix and "/170cm/P/M". Shorter uids show
        // the widget_message_system string instead.
        if (msgUser.getUid().length() > 5) {
            textBuffer.append(msgUser.getAge());
            textBuffer.append(context
                    .getString(Resources2.Strings.widget_message_age));
            textBuffer.append("/");
            textBuffer.append(msgUser.getHeight());
            textBuffer.append("cm/");
            textBuffer.append(msgUser.getProvince());
            textBuffer.append("/");
            textBuffer.append(msgUser.getMarriage());
        } else
            textBuffer.append(context
                    .getString(Resources2.Strings.widget_message_system));
        holder.infoText.setText(Html.fromHtml(textBuffer.toString()));
        // The buffer is cleared after use as well as before, so it holds no row text between
        // binds.
        textBuffer.setLength(0);
        return convertView;
    }

    /**
     * One holder per inflated row, stored as that row's tag; group rows use only the badge.
     */
    private class GreetViewHolder {
        TextView nicknameText, timeText, infoText;
        CircleImageView avatar;
        ImageView statusImage;
        BadgeNumberView badge;
        View userLayout;
    }

    public void onClick(View v) {
        Object obj = v.getTag();
        // Only the user layout carries a MessageUserB tag, so the id check guards the cast.
        if (v.getId() == Resources2.Id.layout_widget_message_user
                && obj != null) {
            MessageUserB msgUser = (MessageUserB) obj;
            presenter.onUserClick(msgUser);
        }
    }

    @Override
    protected void onRefreshStart() {
        presenter.refresh();
    }

    @Override
    protected void onRefreshEnd() {
        presenter.loadMore();
    }
}
