/*
 * Paged list of followed users built on PagedListAdapter, from which getItemAt and updateData
 * come. Its onRefreshStart and onRefreshEnd overrides request the first and the next page from the
 * presenter. After a response, the widget calls updateFollowers to pass the latest list and total
 * count to the base class. Tapping a row hands that follower's uid to the presenter's
 * unfollowUser.
 */
package com.app.concernedwidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.ImageDisplayer;
import com.app.model.ViewUtils;
import com.app.model.protocol.bean.FollowerB;
import com.app.ui.ImageUtils;
import com.app.ui.PagedListAdapter;
import com.app.widget.CircleImageView;
import com.widgets.concerned.ConcernedResources;

/**
 * 我已关注完整列表界面
 */
public class FollowerListAdapter extends PagedListAdapter<FollowerB> {

    private Context context;

    private ConcernedPresenter presenter;

    private ImageDisplayer imageDisplayer;

    public FollowerListAdapter(ListView listView, Context context, ConcernedPresenter presenter) {
        super(listView);
        this.context = context;
        this.presenter = presenter;
        imageDisplayer = new ImageDisplayer(ConcernedResources.DrawableRes.avatar_default);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FollowerB modelFollowerB = getItemAt(position);
        if (convertView == null) {
            // Inflated only when no recycled row is given.
            convertView = View.inflate(context, ConcernedResources.LayoutRes.follow_list_item, null);
        }
        CircleImageView avtar = ViewUtils.findView(convertView, ConcernedResources.IdRes.imgview_follower);
        TextView nickname = ViewUtils.findView(convertView, ConcernedResources.IdRes.tv_nickname);
        TextView basicinfo = ViewUtils.findView(convertView, ConcernedResources.IdRes.tv_basic_info);
        avtar.setBorder(5, 5);
        ImageUtils.initImageView(avtar);
        imageDisplayer.displayImage(modelFollowerB.getSmall_avatar(), avtar);

        if (modelFollowerB != null) {
            if (nickname != null && !TextUtils.isEmpty(modelFollowerB.getNickname())) {
                nickname.setText(modelFollowerB.getNickname());
            }
            // Joins age, the age string resource, height with "cm" and province, separated by "|";
            // e.g. age 25, height 170 and province P give "25" plus the age text, then "|170cm|P".
            basicinfo.setText(new StringBuilder(String.valueOf(modelFollowerB
                    .getAge())).append(
                    context.getResources().getString(
                            ConcernedResources.StringRes.widget_message_age)).append(
                    "|").append(
                    modelFollowerB.getHeight()).append("cm")
                    .append("|")
                    .append(modelFollowerB.getProvince()).toString());
        }
        // A new listener is set on each bind, so it captures this row's follower.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uid = modelFollowerB.getUid();
                presenter.unfollowUser(uid);
            }
        });
        return convertView;
    }

    public void updateFollowers() {
        // An empty list leaves the adapter's data unchanged; otherwise the whole current list and
        // total_entries go to updateData.
        if (presenter.getFollowers().getList().size() > 0) {
            updateData(presenter.getFollowers().getList(), presenter.getFollowers().getTotal_entries());
        }
    }

    @Override
    protected void onRefreshStart() {
        presenter.loadFirstPage();
    }

    @Override
    protected void onRefreshEnd() {
        // Requests the next page, or on the last page leads to the end-of-data message.
        presenter.loadNextPage();
    }
}
