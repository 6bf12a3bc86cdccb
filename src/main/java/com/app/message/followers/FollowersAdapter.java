/*
 * Adapts the presenter's follower list into a ListView with two row layouts. One is a header row
 * (flagged isGroup, uid "group") that shows the follower count. The other is one row per follower
 * with an avatar and an HTML info block. Each row keeps a FollowerViewHolder whose position is
 * rewritten on every bind, so click and long-click handlers can map a view back to its current
 * item and route it through onItemAction or the presenter. Pull-down and end-of-list hooks call
 * the presenter, and refreshList copies the loaded data in.
 */
package com.app.message.followers;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.ImageDisplayer;
import com.app.model.protocol.bean.FollowerB;
import com.app.resources.Resources2;
import com.app.ui.PagedListAdapter;
import com.app.widget.CircleImageView;

/**
 * 关注我的用户列表适配器
 * 
 */
public class FollowersAdapter extends PagedListAdapter<FollowerB> implements
        View.OnClickListener, View.OnLongClickListener, FollowersAdapterCallback {
    private FollowersPresenter presenter = null;
    private ImageDisplayer imageLoader = null;
    private LayoutInflater inflater = null;
    private Context context = null;
    /** 重复使用，避免重复构建对象 */
    private StringBuffer textBuffer = null;
    private boolean swipeMode = false;

    public FollowersAdapter(Context ctx, FollowersPresenter presenter,
            ListView listView) {
        super(listView);
        this.presenter = presenter;

        imageLoader = new ImageDisplayer(Resources2.Drawable2.avatar_default);
        imageLoader.attachScrollListener(listView);
        inflater = LayoutInflater.from(ctx);
        textBuffer = new StringBuffer();
        context = ctx;
    }

    @Override
    public void refreshList() {
        // Does nothing until the presenter holds a response with at least one row. First the row
        // at position 0 (the header after a refresh) gets the latest follower count in its age
        // field. Then the list is replaced, passing the page size both doubled and plain: per_page
        // 20 gives 40 and 20.
        if (presenter.getFollowersData() != null
                && presenter.getFollowersData().getList().size() > 0) {
            if(getCount() > 0)
            getItemAt(0).setAge(presenter.getFollowersData().getFollowers_num());
            updateData(presenter.getFollowersData().getList(), presenter
                            .getFollowersData().getPer_page() * 2, presenter.getFollowersData()
                            .getPer_page(), 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        FollowerB follower = getItemAt(position);
        // Group rows are type 0 and follower rows type 1, so the ListView only hands a recycled
        // view to the method that inflated that layout. Both values must stay below
        // getViewTypeCount.
        return follower.isGroup() ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FollowerB follower = getItemAt(position);
        return follower.isGroup() ? getGroupView(follower, convertView, parent, position)
                : getFollowerView(follower, convertView, parent, position);
    }

    /**
     * 加载群发消息列表项
     */
    private View getGroupView(FollowerB follower, View convertView,
            ViewGroup parent, int position) {
        FollowerViewHolder holder;
        // Listeners are attached only when a view is first inflated, so swipeMode matters only for
        // views created after it was set.
        if (convertView == null) {
            holder = new FollowerViewHolder();
            convertView = inflater.inflate(
                    Resources2.Layout.message_item_group_greet, parent, false);
            holder.avatar = (CircleImageView) convertView
                    .findViewById(Resources2.Id.img_widget_message_group);
            holder.avatar.setBorderSize(5, 5);
            holder.avatar.setImageResource(Resources2.Drawable2.follow_group);
            holder.infoText = (TextView) convertView
                    .findViewById(Resources2.Id.txt_widget_message_group_info);
            convertView.setTag(holder);
            if (!swipeMode)
                convertView.setOnClickListener(this);
        } else {
            holder = (FollowerViewHolder) convertView.getTag();
        }
        // Recycled views move between rows, so the position is rewritten on every bind; onClick
        // reads it to find the item.
        holder.position = position;
        // The header row's age field holds the follower count, which is formatted into the
        // widget_message_followed_me string.
        holder.infoText.setText(context
                .getResources()
                .getString(Resources2.Strings.widget_message_followed_me,
                        follower.getAge()));
        return convertView;
        
    }

    /**
     * 加载关注我的用户对象的View
     */
    private View getFollowerView(FollowerB follower, View convertView,
            ViewGroup parent, int position) {
        FollowerViewHolder holder;
        if (convertView == null) {
            holder = new FollowerViewHolder();
            convertView = inflater.inflate(
                    Resources2.Layout.message_fllower_item, parent, false);
            holder = new FollowerViewHolder();
            holder.infoText = (TextView) convertView
                    .findViewById(Resources2.Id.txt_widget_message_follow_info);
            holder.avatar = (CircleImageView) convertView
                    .findViewById(Resources2.Id.img_widget_message_follow_avatar);
            holder.avatar.setBorderSize(5, 5);
            convertView.setTag(holder);
            if (!swipeMode) {
                convertView.setOnClickListener(this);
                convertView.setOnLongClickListener(this);
            }
        } else {
            holder = (FollowerViewHolder) convertView.getTag();
        }
        holder.position = position;
        // Resets to the default avatar before requesting this follower's image, so a recycled row
        // does not keep the previous picture.
        holder.avatar.setImageResource(Resources2.Drawable2.avatar_default);
        imageLoader.displayImage(follower.getSmall_avatar(),
                holder.avatar);
        // One buffer is reused for every row and cleared first. For age 25, height 170 and
        // province P it yields the nickname in big black text, then "25" plus the age suffix and
        // "/170cm/P", then the personalities on a third line.
        textBuffer.setLength(0);
        textBuffer.append("<big><font color='black'>");
        textBuffer.append(follower.getNickname());
        textBuffer.append("</font></big><br/>");
        textBuffer.append(follower.getAge());
        textBuffer.append(context
                .getString(Resources2.Strings.widget_message_age));
        textBuffer.append("/");
        textBuffer.append(follower.getHeight());
        textBuffer.append("cm/");
        textBuffer.append(follower.getProvince());
        textBuffer.append("<br/>");
        textBuffer.append(follower.getPersonalities());
        holder.infoText.setText(Html.fromHtml(textBuffer.toString()));
        return convertView;
    }

    /**
     * 为每项关注我的用户设置不同的viewHolder特有属性
     */
    public class FollowerViewHolder {
        TextView infoText;
        CircleImageView avatar;
        int position;
    }

    /**
     * Only follower rows forward the long press; the header row is ignored. Returning true
     * consumes the long press in every case, so it does not also fire onClick.
     */
    public boolean onLongClick(View view) {
    	Object obj = view.getTag();
    	if(obj != null && obj instanceof FollowerViewHolder)
    	{
    		FollowerViewHolder holder = (FollowerViewHolder)obj;
    		 if(isUserItem(holder.position))
    			 presenter.onItemLongClick(view, holder.position);
    	}
        return true;
    }

    @Override
    public void onClick(View v) {
    	Object obj = v.getTag();
    	if(obj != null && obj instanceof FollowerViewHolder)
    	{
    		FollowerViewHolder holder = (FollowerViewHolder)obj;
    		// Action -1 marks a plain tap, which onItemAction resolves by row type.
    		onItemAction(v, holder.position, -1);  		
    	}
    }

    @Override
    protected void onRefreshStart() {
    	presenter.refreshFollowers();
    }

    @Override
    protected void onRefreshEnd() {
    	presenter.loadMoreFollowers();
    }

	@Override
	public boolean isUserItem(int pos) {
		// Negative positions are not items. Otherwise the header is recognised by the uid "group"
		// that the presenter assigns to it.
		if(pos > -1)
		{
			FollowerB f = getItemAt(pos);
			return !f.getUid().equals("group");
		}
		return false;
	}

	@Override
	public void onItemAction(View view, int position, int action) {
		// The item is read before any removal, so its uid is still available for the unfollow
		// request.
		FollowerB follower = getItemAt(position);
		// -1 (tap) opens the group screen for the header row and the profile for any other row. 0
		// opens the profile. 1 removes the row, redraws the list and then sends the unfollow
		// request for that uid without waiting for a result. Any other action does nothing.
		if(action == -1)
		{
    	  if(follower.getUid().equals("group"))
    		  presenter.getFollowersView().openGroup();
    	  else
    		  presenter.openProfile(follower.getUid());
		}
		else
		{
			if(action == 0)
			{
				presenter.openProfile(follower.getUid());
			}
			else if(action == 1)
			{
				removeItem(position);
				notifyDataSetChanged();
				presenter.deleteUser(follower.getUid());
			}
		}
	}
	
	@Override
	public void onReset() {

	}
	
	/**
	 * In swipe mode, rows inflated afterwards get no click or long-click listener from this
	 * adapter.
	 */
	public void setSwipeMode (boolean isSwipeMode)
	{
		this.swipeMode = isSwipeMode;
	}
}
