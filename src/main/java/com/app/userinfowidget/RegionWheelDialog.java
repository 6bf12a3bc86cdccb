/*
 * Shows a two-level picker dialog. The first wheel lists `first_res`. The second wheel lists the
 * row of `second_res` at the first wheel's position. The second wheel's adapter is rebuilt
 * whenever the first wheel settles on a new item. It is not rebuilt mid-scroll, because the
 * `isScrolling` flag is toggled by the first wheel's scroll listener. Pressing OK reads both
 * positions, reports the chosen pair to the listener and cancels the dialog.
 */
package com.app.userinfowidget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvinor.ids.ResourceIds;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class RegionWheelDialog  {

	private static RegionWheelDialog instance = null;
	/**
	 * True from the first wheel's scroll start until its scroll end. It is one field for this
	 * object, so every dialog shown through the same object shares it.
	 */
	private boolean isScrolling;

	public interface OnRegionSelectedListener{
		void onRegionSelected(String region1,String region2);
	}

	/**
	 * `second_res` needs a row for every index of `first_res`, because OK indexes
	 * `second_res[wheel1]`. The dialog is returned after it is already showing.
	 */
	public Dialog showRegionDialog(Context context, final OnRegionSelectedListener actionwheelSelected, String title, final String[] first_res, final String[][] second_res ){

		final Dialog dlg = new Dialog(context, ResourceIds.StyleIds.dialog);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(
					  Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout)inflater.inflate(
				  ResourceIds.LayoutIds.dialog_wheel, null);

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		 // Raw pixels, not dp: on a screen 1080 pixels wide the layout gets a minimum width of
		 // 1020.
		 int cFullFillWidth = dm.widthPixels - 60;
		 layout.setMinimumWidth(cFullFillWidth);
		  LinearLayout linear_ok = (LinearLayout)layout.findViewById(ResourceIds.ViewStringIds.linear_actionsheet_dialog_ok);
		  TextView title_ms =(TextView)layout.findViewById(ResourceIds.ViewStringIds.wheelview_title);
		  title_ms.setText(title);
		  final WheelView firstwheel =(WheelView)layout.findViewById(ResourceIds.ViewStringIds.wheelview_first);

		  final WheelView secondwheel =(WheelView)layout.findViewById(ResourceIds.ViewStringIds.wheelview_second);

		  bindWheels(context, firstwheel, secondwheel, first_res, second_res);

		  linear_ok.setOnClickListener(new View.OnClickListener() {
			  @Override
			public void onClick(View v) {
				int wheel1 = firstwheel.getCurrentItem();
				int wheel2 = secondwheel.getCurrentItem();

				String provinces = first_res[wheel1];
				// `wheel2` is valid for row `wheel1` because `updateSecondWheel` rebuilds the
				// second wheel from that row and resets it to 0 whenever the first wheel settles.
				String city = second_res[wheel1][wheel2];
				actionwheelSelected.onRegionSelected(provinces, city);
				dlg.cancel();
			}
		});

		// 获得dialog的window窗口
		Window w = dlg.getWindow();
		// 获得窗口的属性
		WindowManager.LayoutParams lp = w.getAttributes();
		// 设置窗口的对齐方式
		lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;

		dlg.onWindowAttributesChanged(lp);

		// A tap outside the dialog does not close it.
		dlg.setCanceledOnTouchOutside(false);

		dlg.setContentView(layout);
		dlg.show();

		return dlg;
	}

	/**
	 * Does nothing if either wheel view is missing from the layout. Otherwise the first wheel
	 * shows 3 rows and the second shows 5.
	 */
	private void bindWheels(final Context context, final WheelView wheelFirst, final WheelView wheelSecond, final String[] wheelfirstvalues, final String[][] wheelsocondvalues){
		if (wheelFirst == null || wheelSecond == null){
			return;
		}

		wheelFirst.setVisibleItems(3);
		wheelFirst.setViewAdapter(new StringWheelAdapter(context, wheelfirstvalues));

		wheelSecond.setVisibleItems(5);

		// While the first wheel is scrolling the second one is refreshed only when scrolling ends
		wheelFirst.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if(!isScrolling){
					// Only changes made outside a drag, such as the `setCurrentItem` call below,
					// refresh the second wheel here.
					updateSecondWheel(context,wheelSecond, wheelsocondvalues, newValue);
				}
			}
		});

		wheelFirst.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
				isScrolling = true;
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				isScrolling = false;
				// After a drag, the second wheel is rebuilt once, for the position the first wheel
				// ended on.
				updateSecondWheel(context, wheelSecond, wheelsocondvalues,
						wheelFirst.getCurrentItem());
			}
		});
		// Moving from the default item 0 to item 1 fires the changing listener, which fills the
		// second wheel with `second_res[1]`. Before that, the second wheel has no adapter.
		wheelFirst.setCurrentItem(1);

	}

	/**
	 * A new adapter is built on each call. The position is reset to 0 so that an index from a
	 * longer row stays in range. For example, position 7 of a 10-item row would be past the end of
	 * a 3-item row.
	 */
	private void updateSecondWheel(Context context, WheelView wheelsocond, String[][] wheelsocondvalues,int index){

		wheelsocond.setViewAdapter(new StringWheelAdapter(context, wheelsocondvalues[index]));
		wheelsocond.setCurrentItem(0);
	}

	private class StringWheelAdapter extends AbstractWheelTextAdapter{

		String[] items;
		protected StringWheelAdapter(Context context,String[] items){
			// Each item inflates the wheel item layout. `getItemText` puts `items[index]` into the
			// text view whose id is set on the next line.
			super(context, ResourceIds.LayoutIds.user_center_wheelitem, 0);
			setItemTextResource(ResourceIds.ViewStringIds.wheelview_itemname);
			this.items = items;
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			View view=super.getItem(index, convertView, parent);
			return view;
		}
		@Override
		protected CharSequence getItemText(int index) {
			return items[index];
		}

		@Override
		public int getItemsCount() {
			return items.length;
		}

	}

}
