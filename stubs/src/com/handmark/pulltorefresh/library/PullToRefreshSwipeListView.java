// Stand-in for PullToRefreshSwipeListView (not part of the pull-to-refresh library): its PullToRefreshListView around a SwipeMenuListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.lang.reflect.Field;

public class PullToRefreshSwipeListView extends PullToRefreshListView {

    public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createListView(Context context, AttributeSet attrs) {
        return new SwipeMenuListView(context, attrs);
    }

    /** The SwipeMenuListView inside. */
    public ListView getListView() {
        return getRefreshableView();
    }

    /**
     * Shows the refreshing view and asks the OnRefreshListener2 for that end's data
     * (PULL_FROM_END: onPullUpToRefresh, else onPullDownToRefresh), as a pull by hand would.
     */
    public void setRefreshing(Mode mode) {
        if (isRefreshing()) {
            return;
        }
        setRefreshing(true);
        OnRefreshListener2<ListView> listener = refreshListener();
        if (listener != null) {
            if (mode == Mode.PULL_FROM_END) {
                listener.onPullUpToRefresh(this);
            } else {
                listener.onPullDownToRefresh(this);
            }
        }
    }

    /** The library keeps the listener private and calls it only at the end of a touch pull. */
    @SuppressWarnings("unchecked")
    private OnRefreshListener2<ListView> refreshListener() {
        try {
            Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            field.setAccessible(true);
            return (OnRefreshListener2<ListView>) field.get(this);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
