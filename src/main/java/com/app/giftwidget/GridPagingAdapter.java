/*
 * Keeps an in-memory item list for a GridView and merges new pages into it. After a header refresh
 * it replaces the whole list; otherwise it appends and trims old rows. When rows are trimmed, it
 * recomputes the first visible position and scrolls there so the same rows stay in view.
 * Subclasses issue the loads in onHeaderRefresh and onFooterRefresh.
 */
package com.app.giftwidget;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public abstract class GridPagingAdapter<T> extends BaseAdapter {

	private List<T> items = null;
	private GridView gridView = null;
	private int savedPosition = 0;
	private int savedOffset = 0;
	/**
	 * startRefresh sets this so the next non-empty updateData clears the list first; every
	 * updateData call resets it.
	 */
	private boolean refreshing = false;
	/**
	 * Zero appends at the end, and any other value inserts at the top. Nothing shown assigns it.
	 */
	private int loadMode = 0;

	public GridPagingAdapter(GridView listView) {
		items = new ArrayList<T>();
		this.gridView = listView;
	}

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

	/**
	 * Returns null past the end instead of throwing as getItem does.
	 */
	public T getItemAt(int position) {
		if (position < items.size()) {
			return items.get(position);
		}

		return null;
	}

	public void setData(List<T> data, int itemCacheNumbers) {
		updateData(data, itemCacheNumbers, data.size(), 0);
	}

	public void updateData(List<T> data, int itemCacheNumbers,
			int clearNumber, int topReserveNumber) {
		boolean dataRemove = false;

		// Empty or null data changes nothing, but it still ends a pending refresh.
		if (data == null || data.size() <= 0) {
			refreshing = false;
			return;
		}

		if (refreshing) {
			items.clear();
			dataRemove = true;
			savedPosition = 0;
			savedOffset = 0;
		}

		if (this.loadMode == 0) {
			// Trimming starts once the list holds itemCacheNumbers rows. For example, with 20 rows
			// held, 10 new ones and the first visible row at 15, the first 10 rows are removed and
			// the saved position becomes 5. After appending, 20 rows remain.
			if (clearNumber > 0 && items.size() >= itemCacheNumbers) {
				savedPosition = gridView.getFirstVisiblePosition();
				savedOffset = getFirstItemOffset(gridView);

				// drop the oldest cached items, keeping the reserved top ones
				for (int i = topReserveNumber; i < clearNumber
						&& topReserveNumber < items.size(); i++) {
					items.remove(topReserveNumber);
				}

				savedPosition -= clearNumber - topReserveNumber;
				dataRemove = true;
			}

			items.addAll(data);
		} else {
			if (clearNumber > 0 && items.size() >= itemCacheNumbers) {
				int index = items.size() - clearNumber;

				for (int i = items.size() - 1; i > index; i--) {
					items.remove(i);
				}

				savedPosition = gridView.getFirstVisiblePosition();
				savedOffset = getFirstItemOffset(gridView);
				savedPosition += data.size();
				dataRemove = true;
			}

			items.addAll(topReserveNumber, data);
		}

		notifyDataSetChanged();

		if (dataRemove) {
			gridView.setSelection(savedPosition);
		}

		refreshing = false;
	}

	public void clearItems() {
		items.clear();
	}

	public void startRefresh() {
		refreshing = true;
		onHeaderRefresh();
	}

	public void finishRefresh() {
		refreshing = false;
		onFooterRefresh();
	}

	private int getFirstItemOffset(GridView v) {
		View view = v.getChildAt(0);
		return (view != null) ? view.getTop() : 0;
	}

	protected abstract void onHeaderRefresh();

	protected abstract void onFooterRefresh();
}
