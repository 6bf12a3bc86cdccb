/*
 * Keeps a list of notification items, newest first, and shows them in a ListView that is inflated
 * the first time an item arrives. setRollItem skips items whose notify number is already listed,
 * inserts new ones at the top, drops the oldest beyond the cap and calls onFinish. Taps and long
 * presses in the list index straight into the same items list, which the inner adapter also reads,
 * and report to the BaseActionListener as a URL or as a UserStatus built by toForm.
 */
package com.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.activity.base.ImageDisplayer;
import com.app.model.entity.UserStatus;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.model.protocol.bean.NotifiesItemB.NotifyType;
import com.dalvenia.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页的提醒列表（铃铛）：新提醒排在最前。
 * 点击：有链接的打开链接（onError），否则打开该用户（onSelected）；长按移除（onRemoved）。
 * 每收到一条新提醒回调onFinish()。
 */
public class RollWidget extends RelativeLayout {

    /**
     * Cap on listed items; the oldest, at the end of the list, are removed first.
     */
    private static final int MAX_ITEMS = 20;

    private BaseActionListener actionListener = null;
    /**
     * Shared by the adapter and both list listeners. Index 0 is the newest item, and list
     * positions map one-to-one onto indices here.
     */
    private final List<NotifiesItemB> items = new ArrayList<NotifiesItemB>();
    private RollAdapter adapter = null;
    private ImageDisplayer avatarLoader = null;

    public RollWidget(Context context) {
        super(context);
    }

    public RollWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RollWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setActionListener(BaseActionListener listener) {
        actionListener = listener;
    }

    public void setRollItem(NotifiesItemB item) {
        if (item == null) {
            return;
        }
        // The view tree, adapter and avatar loader only exist after the first non-null item, so
        // the widget is empty until then.
        ensureList();
        // 轮播会反复送来队列里的同一条提醒：已列出的不再加入，也不再响铃
        for (NotifiesItemB listed : items) {
            // TextUtils.equals also treats two null numbers as equal, so while one item with no
            // number is listed, any other item without a number is skipped.
            if (TextUtils.equals(listed.getNotify_no(), item.getNotify_no())) {
                return;
            }
        }
        items.add(0, item);
        // Adding a 21st item removes the last one, so the list never holds more than 20.
        while (items.size() > MAX_ITEMS) {
            items.remove(items.size() - 1);
        }
        adapter.notifyDataSetChanged();
        // Reached only when an item was actually added; skipped duplicates and null items do not
        // trigger onFinish.
        if (actionListener != null) {
            actionListener.onFinish();
        }
    }

    private void ensureList() {
        if (adapter != null) {
            return;
        }
        // attachToRoot true puts the layout directly inside this RelativeLayout, and findViewById
        // then searches it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ring_widget, this, true);
        ListView listView = (ListView) findViewById(R.id.prl_ring);
        avatarLoader = new ImageDisplayer(R.drawable.avatar_default);
        adapter = new RollAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NotifiesItemB item = items.get(position);
                if (actionListener == null) {
                    return;
                }
                // A non-empty URL takes priority over the user: the URL goes to onError, and only
                // items without a URL reach onSelected.
                if (!TextUtils.isEmpty(item.getUrl())) {
                    actionListener.onError(item.getUrl());
                } else {
                    actionListener.onSelected(toForm(item));
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is removed even when no listener is set. Returning true consumes the
                // long press, so no item click follows it.
                NotifiesItemB item = items.remove(position);
                adapter.notifyDataSetChanged();
                if (actionListener != null) {
                    actionListener.onRemoved(toForm(item));
                }
                return true;
            }
        });
    }

    // 新消息打开聊天，其余打开资料页
    private UserStatus toForm(NotifiesItemB item) {
        UserStatus form = new UserStatus();
        form.setUid(item.getUid());
        // Status is false only for NotifyNewSender items and true for every other type, compared
        // by the enum's int value.
        form.setStatus(item.getType() != NotifyType.NotifyNewSender.getValue());
        return form;
    }

    private static int signIcon(int type) {
        if (type == NotifyType.NotifyGuest.getValue()) {
            return R.drawable.ring_see;
        } else if (type == NotifyType.NotifyFollowers.getValue()) {
            return R.drawable.ring_love;
        } else if (type == NotifyType.NotifyNewSender.getValue()) {
            return R.drawable.ring_new_chat;
        } else if (type == NotifyType.NotifyQuestion.getValue()) {
            return R.drawable.ring_hi;
        }
        // Any type not matched above, including unknown values, gets the feed-likes icon.
        return R.drawable.ring_feedlikes;
    }

    private class RollAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are reused: convertView is inflated only when no recycled row is offered,
                // and every field is reset below, so no stale data remains from another item.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.notify_item, parent, false);
            }
            NotifiesItemB item = items.get(position);
            ImageView avatar = (ImageView) convertView.findViewById(R.id.imgView_notify_avatar);
            ImageView sign = (ImageView) convertView.findViewById(R.id.imgView_notify_sign);
            TextView name = (TextView) convertView.findViewById(R.id.txtView_notify_name);
            TextView tip = (TextView) convertView.findViewById(R.id.txtView_notify_tip);
            avatarLoader.displayImage(item.getAvatar(), avatar);
            sign.setImageResource(signIcon(item.getType()));
            // Falls back to the title when the nickname is null or empty.
            name.setText(TextUtils.isEmpty(item.getNickname()) ? item.getTitle() : item.getNickname());
            tip.setText(item.getDesc());
            return convertView;
        }
    }
}
