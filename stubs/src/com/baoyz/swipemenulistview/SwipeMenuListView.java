// Stand-in for the swipe-menu list view library's SwipeMenuListView: a ListView whose rows show a menu on a swipe to the left.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * Each row of the adapter is wrapped in a {@link Row}: the adapter's view, then the menu, hidden.
 * A swipe to the left opens the menu of the row under the finger (when the swipe listener allows that position),
 * a swipe to the right closes it. A menu button hands its index to the menu item click listener.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** @return true to keep the menu open */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);

        /** Whether the row at this list position may open its menu. */
        boolean c(int position);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeListener swipeListener;
    private Row openRow;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int touchPosition = INVALID_POSITION;
    private boolean swiping;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
        a();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        swipeListener = listener;
    }

    /** The adapter's view in the row whose menu is open. */
    public View getContentView() {
        return openRow == null ? null : openRow.content;
    }

    /** The adapter's view inside a row view of this list. */
    public View a(View rowView) {
        return rowView instanceof Row ? ((Row) rowView).content : rowView;
    }

    /** Closes the open menu. */
    public void a() {
        // The library slides the menu shut, but here it is hidden and its buttons removed at once,
        // so the next open builds them again.
        if (openRow != null) {
            openRow.menuView.setVisibility(GONE);
            openRow.menuView.removeAllViews();
            openRow = null;
        }
    }

    /** Opens the menu of the row last touched. */
    public void b() {
        View row = getChildAt(touchPosition - getFirstVisiblePosition());
        if (row instanceof Row) {
            open((Row) row, touchPosition);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        a();
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                touchPosition = pointToPosition((int) downX, (int) downY);
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // In the library the row follows the finger and settles open or shut on release.
                // Here the menu opens or closes at once when the horizontal move first passes the
                // touch slop, and the list gets a cancel so it drops its press or scroll.
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    if (dx < 0) {
                        b();
                    } else {
                        a();
                    }
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                break;
            default:
                break;
        }
        return swiping || super.dispatchTouchEvent(ev);
    }

    private void open(Row row, int listPosition) {
        if (menuCreator == null || row == openRow
                || (swipeListener != null && !swipeListener.c(listPosition))) {
            return;
        }
        a();
        if (swipeListener != null) {
            swipeListener.onSwipeStart(listPosition);
        }
        final SwipeMenu menu = new SwipeMenu();
        // The creator runs on every open, while the library runs it once when it builds each row
        // view.
        menuCreator.create(menu);
        final int position = row.position;
        for (int i = 0; i < menu.items.size(); i++) {
            final int index = i;
            View button = menu.items.get(i).createView();
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (menuItemClickListener == null
                            || !menuItemClickListener.onMenuItemClick(position, menu, index)) {
                        a();
                    }
                }
            });
            row.menuView.addView(button);
        }
        row.menuView.setVisibility(VISIBLE);
        openRow = row;
        if (swipeListener != null) {
            swipeListener.onSwipeEnd(listPosition);
        }
    }

    /** A row: the adapter's view, then the menu. */
    private static class Row extends LinearLayout {
        View content;
        final LinearLayout menuView;
        int position;

        Row(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            menuView.setVisibility(GONE);
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        void setContent(View view) {
            if (view != content) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                ViewGroup.LayoutParams params = view.getLayoutParams();
                int height = params == null ? LayoutParams.WRAP_CONTENT : params.height;
                // Content and menu share the row width, so an open menu narrows the content, where
                // the library slides the content aside.
                addView(view, 0, new LayoutParams(0, height, 1f));
            }
        }
    }

    /** Wraps each view of the app's adapter in a Row. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
            if (row == openRow && row.position != position) {
                a();
            }
            row.setContent(adapter.getView(position, row.content, row));
            row.position = position;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
