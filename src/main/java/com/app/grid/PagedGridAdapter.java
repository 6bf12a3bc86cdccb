/*
 * Keeps a growing in-memory list for a GridView and merges each incoming page into it, either
 * appended at the end or inserted at a top offset. Once the list has reached a cache limit, old
 * items are trimmed from the opposite side, and the grid is moved to a saved position so the
 * visible content does not jump. A refresh flag set by startRefresh makes the next non-empty merge
 * replace everything. Subclasses supply the actual refresh and load-more requests.
 */
package com.app.grid;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedGridAdapter<T> extends BaseAdapter{
	private List<T> items=null;
	private GridView gridView=null;
	private int scrollPosition=0;
	private int scrollOffset=0;
	
	private boolean refreshing=false;
	/**
	 * 0 appends pages at the end. Any other value inserts them at topReserveNumber. Nothing in
	 * this class changes it from 0.
	 */
	private int prependMode=0;
	public PagedGridAdapter(GridView listView) {
		super();
		this.items=new ArrayList<T>();
		this.gridView=listView;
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
	 * Returns null past the end, where getItem would throw.
	 */
	public T getItemAt(int position) {
		return position<items.size() ? items.get(position) : null;
	}
	
	public void addItems(List<T> data, int itemCacheNumbers) {
		// Uses the page size as clearNumber, so once the limit is reached, as many old items are
		// dropped as new ones arrive.
		mergeItems(data, itemCacheNumbers, data.size(),0);
	}
	
	public void mergeItems(List<T> data, int itemCacheNumbers, int clearNumber, int topReserveNumber) {
		boolean dataRemove=false;
		if (data!=null && data.size()>0) {
			
			if (refreshing) {
				this.items.clear();
				dataRemove=true;
				scrollPosition=0;
				scrollOffset=0;
			}
			
			if (prependMode==0) {
				// Example with 20 items, limit 20, clearNumber 10 and reserve 0: indexes 0 to 9
				// are removed and the page is appended. A first visible position of 15 then
				// becomes 5.
				if (clearNumber>0 && this.items.size()>=itemCacheNumbers) {
					scrollPosition=this.gridView.getFirstVisiblePosition();
					scrollOffset=getScrollOffset(this.gridView);
					
					// the list shifts after each removal, so always remove at the same index
					for (int i=topReserveNumber; i<clearNumber; i++) {
						this.items.remove(topReserveNumber);
					}
					
					scrollPosition=scrollPosition-clearNumber;
					dataRemove=true;
				}
				
				this.items.addAll(data);
			} else {
				// Trims the tail instead. With 20 items and clearNumber 10, the loop removes
				// indexes 19 down to 11, and the saved position moves down by the size of the
				// incoming page.
				if (clearNumber>0 && this.items.size()>=itemCacheNumbers) {
					int index=this.items.size()-clearNumber;
					for (int i=this.items.size()-1; i>index; i--) {
						this.items.remove(i);
					}
					
					scrollPosition=this.gridView.getFirstVisiblePosition();
					scrollOffset=getScrollOffset(this.gridView);
					scrollPosition=scrollPosition+data.size();
					dataRemove=true;	
				}
				
				this.items.addAll(topReserveNumber, data);
			}
			notifyDataSetChanged();
			
			// The grid is moved to the saved position only when items were dropped or replaced.
			if (dataRemove) {
				gridView.setSelection(scrollPosition);
			}
		}
		// Cleared even for a null or empty page, so a refresh that returns nothing keeps the old
		// items.
		refreshing=false;
	}
	
	public void clearItems(){
		this.items.clear();
	}
	
	public void startRefresh(){
		refreshing=true;
		onRefresh();
	}
	
	/**
	 * Clears the refresh flag and asks the subclass for the next page.
	 */
	public void endRefresh(){
		refreshing=false;
		onLoadMore();
	}
		
	/**
	 * Top of the first visible child relative to the grid, or 0 when no child is laid out.
	 */
	private int getScrollOffset(GridView v){
		View view = v.getChildAt(0);
		return view!=null?view.getTop():0;
	}
	
	protected abstract  void onRefresh();
	
	protected abstract void onLoadMore();
}
