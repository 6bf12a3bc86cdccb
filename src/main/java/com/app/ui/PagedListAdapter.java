/*
 * List adapter that keeps a bounded window of paged items for a ListView. refresh and loadMore set
 * the refresh flag and call the subclass hooks, and each fetched page is then passed to
 * updateData. updateData replaces the list on refresh, or else adds the page below or above
 * according to the load direction. It trims old entries once maxCount is reached and restores the
 * scroll position so the same rows stay visible.
 */
package com.app.ui;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来显示列表的适配器
 *
 */

public abstract class PagedListAdapter<T> extends BaseAdapter {

	private List<T> items = null; // 数据源

	private ListView listView = null; // 列表控件

	private int savedFirstPosition = 0; // 保存刷新后第一个显示的位置
	private int savedTopOffset = 0; // 保存刷新后第一个显示的顶部偏移

	private boolean refreshing = false; // 是否是刷新操作

	private int loadDirection = 0; // 加载更多的方向

	public PagedListAdapter(ListView listView) {
		items = new ArrayList<T>();
		this.listView = listView;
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

	/** 获取对应下标的条目对象 */
	public T getItemAt(int position) {
		T item = null;
		// Only the upper bound is checked: a position past the end gives null.
		if (position < items.size()) {
			item = items.get(position);
		}
		return item;
	}

	/**
	 * 加载新分页数据
	 *
	 * @param largePage         分页数据
	 * @param maxCount          缓存数量上限
     */
	public void updateData(List<T> largePage, int maxCount) {
		// This trims as many items as the new page holds; largePage must be non-null here because
		// its size is read first.
		updateData(largePage, maxCount, largePage.size(), 0);
	}

	public void updateData(List<T> largePage, int maxCount, int removeCount) {
		updateData(largePage, maxCount, removeCount, 0);
	}

    /**
     * @param largePage  分页数据
     * @param maxCount  缓存数量上限
     * @param removeCount 达到上限时清理的数量
     * @param reserveHeaderCount 顶部保留的条目数
     */
	public void updateData(List<T> largePage, int maxCount, int removeCount, int reserveHeaderCount) {
		boolean resetOffset = false;
		if (largePage != null && largePage.size() > 0) {

			if (refreshing) { // 刷新
				items.clear();

				// 要恢复到第一页
				resetOffset = true;
				savedFirstPosition = 0;
				savedTopOffset = 0;
			}

			if (loadDirection == 0) { // 下方加载
				if (removeCount > 0 && items.size() >= maxCount) { // 清理旧分页，到达缓存数量时
					savedFirstPosition = listView.getFirstVisiblePosition();
					savedTopOffset = getTopOffset(listView);

					for (int i = reserveHeaderCount; i < removeCount; i++) {
						items.remove(reserveHeaderCount);
					}

					// Example: with reserveHeaderCount 2 and removeCount 10, the 8 items at index
					// 2 are removed, so a first visible position of 25 becomes 17 and the same row
					// stays on screen.
					savedFirstPosition -= removeCount - reserveHeaderCount;
					resetOffset = true;
				}

				items.addAll(largePage);

			} else { // 上方加载
				// 清理旧分页，到达缓存数量时
				if (removeCount > 0 && items.size() >= maxCount) {
					int maxPosition = items.size() - removeCount;

					// This trims from the end: 30 items with removeCount 10 give maxPosition 20,
					// and indices 29 down to 21 are removed.
					for (int i = items.size() - 1; i > maxPosition; i--) {
						items.remove(i);
					}

					savedFirstPosition = listView.getFirstVisiblePosition();
					savedTopOffset = getTopOffset(listView);

					// The new page is inserted above the visible rows, so the saved position moves
					// down by the page's size.
					savedFirstPosition += largePage.size();
					resetOffset = true;
				}

				items.addAll(reserveHeaderCount, largePage);
			}

			notifyDataSetChanged();

			if (resetOffset) {
				listView.setSelectionFromTop(savedFirstPosition, savedTopOffset);
			}
		}
		
		// The flag is cleared even for an empty or null page, so the next load does not wipe the
		// list.
		refreshing = false;
	}

	public void clearItems() {
		items.clear();
	}

	public void addItem(T data) {
		items.add(data);
	}

	/**
	 * 刷新
	 */
	public void refresh() {
		refreshing = true;

		onRefreshStart();
	}

	/** 加载更多 */
	public void loadMore() {
		refreshing = false;

		onRefreshEnd();
	}

	private int getTopOffset(ListView v) {
		int offset = 0;
		View child = v.getChildAt(0);
		if (child != null) {
			offset = child.getTop();
		}
		return offset;
	}

	/**
	 * 设置加载更多的方向
	 *
	 * @param dir 0 - 下方加载；1 - 上方加载
     */
	public void setLoadDirection(int dir) {
		loadDirection = dir;
	}

	/**
	 * 开始刷新
	 */
	protected abstract void onRefreshStart();

	/** 结束刷新 */
	protected abstract void onRefreshEnd();

	/**
	 * 删除指定项
	 *
	 * @param position 条目下标
     */
	public void removeItem(int position) {
		items.remove(position);
	}
}
