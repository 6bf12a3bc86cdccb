/*
 * Builds two-wheel picker dialogs and reports the chosen pair of strings to an
 * OnWheelSelectedListener when OK is tapped. The linked form fills the second wheel from a per-row
 * table that follows the first wheel, redrawing it when the first wheel stops scrolling or changes
 * without a drag. The plain form shows the same list on both wheels. A shared instance is
 * available through getInstance, and the scrolling flag lives on whichever instance built the
 * dialog.
 */
package com.app.userconditionwidget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.condition.res.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelDialogs {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static WheelDialogs instance = null;

    public static WheelDialogs getInstance(){
            if(instance == null){
                    instance = new WheelDialogs();
            }
            return instance;
    }

    /**
     * second_res must have a row for every entry of first_res, and the OK handler reads city from
     * the row chosen on the first wheel.
     */
    public Dialog showLinkedWheelDialog(Context context,OnWheelSelectedListener actionwheelSelected,String title,final String[] first_res,final String[][] second_res){
    	
    	final Dialog dlg = new Dialog(context, R.style.dialog);
    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.dialog_wheel, null);
		// The minimum width leaves 60 pixels of the screen width unused: a 1080-pixel screen gives
		// 1020.
		int cFullFillWidth = context.getResources().getDisplayMetrics().widthPixels - 60;
		layout.setMinimumWidth(cFullFillWidth);
		final LinearLayout linear_ok = (LinearLayout)layout.findViewById(R.id.linear_actionsheet_dialog_ok);
		TextView title_ms= (TextView)layout.findViewById(R.id.wheelview_title);
		title_ms.setText(title);    

		final WheelView firstwheel=(WheelView) layout.findViewById(R.id.wheelview_first);
		final WheelView secondwheel=(WheelView) layout.findViewById(R.id.wheelview_second);

		// Wheels are configured before the OK handler is wired; the second wheel only gets items
		// from updateSecondWheel.
		setupWheels(context, firstwheel,secondwheel,first_res,second_res);
	        linear_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int wheel1=firstwheel.getCurrentItem();
					int wheel2=secondwheel.getCurrentItem();
					String provinces=first_res[wheel1];
					String city=second_res[wheel1][wheel2];
					actionwheelSelected.onSelected(provinces,city);
					// The dialog is cancelled only after the listener has run, so the listener
					// still sees it open.
					dlg.cancel();
				}
			});
		 
		Window w = dlg.getWindow();
		android.view.WindowManager.LayoutParams lp = w.getAttributes();
		lp.gravity=Gravity.CENTER;
		dlg.onWindowAttributesChanged(lp);
		// A touch outside the dialog does not dismiss it.
		dlg.setCanceledOnTouchOutside(false);
		dlg.setContentView(layout);
		dlg.show();
		return dlg;
    }
    
    /**
     * 两个滚轮互不联动，都使用 first_res 显示
     */
    public Dialog showWheelDialog(Context context,OnWheelSelectedListener actionwheelSelected,String title,final  String[] first_res,final String[] second_res){
    	final Dialog dlg = new Dialog(context, R.style.dialog);
    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.dialog_wheel, null);
    	int cFullFillWidth = context.getResources().getDisplayMetrics().widthPixels - 60;
    	layout.setMinimumWidth(cFullFillWidth);
    	final LinearLayout linear_ok = (LinearLayout)layout.findViewById(R.id.linear_actionsheet_dialog_ok);
    
    	TextView title_ms= (TextView)layout.findViewById(R.id.wheelview_title);
    	title_ms.setText(title);    

    	final WheelView firstwheel=(WheelView) layout.findViewById(R.id.wheelview_first);
    	final WheelView secondwheel=(WheelView) layout.findViewById(R.id.wheelview_second);
    	firstwheel.setViewAdapter(new WheelAdapter(context,first_res));
    	secondwheel.setViewAdapter(new WheelAdapter(context,first_res));
    	// 1 不在可见性掩码内，滚轮仍为可见
    	firstwheel.setVisibility(1);
    	secondwheel.setVisibility(1);
    	linear_ok.setOnClickListener(new View.OnClickListener() {
    	@Override
    	public void onClick(View v) {
				int wheel1=firstwheel.getCurrentItem();
				int wheel2=secondwheel.getCurrentItem();
				String provinces=first_res[wheel1];
				// The second wheel shows first_res but its index reads second_res, so the two
				// arrays need matching entries; the callers pass the same array twice.
				String city=second_res[wheel2];
				actionwheelSelected.onSelected(provinces,city);
				dlg.cancel();
			}
		});
		Window w = dlg.getWindow();
		android.view.WindowManager.LayoutParams lp = w.getAttributes();
		lp.gravity=Gravity.CENTER;
		dlg.onWindowAttributesChanged(lp);
		dlg.setCanceledOnTouchOutside(false);
		dlg.setContentView(layout);
		dlg.show();
		return dlg;
    }
       
    
    
	/**
	 * True while the first wheel is being dragged, so intermediate changes do not rebuild the
	 * second wheel on every step; it is rebuilt once when scrolling finishes.
	 */
	private boolean scrolling =false;
	private void setupWheels(final Context context,final WheelView wheelFirst,final WheelView wheelSecond,final String[] wheelfirstvalues,final String[][] wheelsocondvalues) {
			if(wheelFirst!=null && wheelSecond!=null){
			//第一个滚轮的配置
			wheelFirst.setVisibleItems(3);
			wheelFirst.setViewAdapter(new  WheelAdapter(context, wheelfirstvalues));
			
			//第二个滚轮的配置
			wheelSecond.setVisibleItems(5);
			// Changes made without a drag, such as setting the current item in code, rebuild the
			// second wheel at once.
			wheelFirst.addChangingListener(new OnWheelChangedListener() {
				@Override
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					if (!scrolling) {
						updateSecondWheel(context,wheelSecond,wheelsocondvalues,newValue);
					}
				}
			});
			wheelFirst.addScrollingListener(new OnWheelScrollListener() {
				@Override
				public void onScrollingStarted(WheelView wheel) {
					scrolling = true;
				}
				@Override
				public void onScrollingFinished(WheelView wheel) {
					scrolling = false;
					// Rebuilds from the wheel's final item, which covers the changes skipped while
					// scrolling was true.
					updateSecondWheel(context,wheelSecond,wheelsocondvalues,wheelFirst.getCurrentItem());
				}
			});
			//默认方式
			wheelFirst.setCurrentItem(1);
		}
	}
	
	/**
	 * Text adapter over a string array: the count is the array length and the text at index i is
	 * items[i].
	 */
	private class WheelAdapter extends AbstractWheelTextAdapter{
		String[] items;
		protected  WheelAdapter(Context context,String[] items) {
			super(context, R.layout.user_center_wheelitem, 0);
			//设置文字ID
			setItemTextResource(R.id.wheelview_itemname);
			this.items=items;
		}
		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view=super.getItem(index, cachedView, parent);
			return view;
		}
		@Override
		public int getItemsCount() {
			return this.items.length;
		}
		
		@Override
		protected CharSequence getItemText(int index) {
			return items[index];
	
		}
	
	}
	
	/**
	 * Swaps in the row chosen by index and resets to the first item, so an old position such as 7
	 * cannot point past the end of a three-item row.
	 */
	private void updateSecondWheel(Context context,WheelView wheelsocond,String[][] wheelsocondvalues,int index) {
		wheelsocond.setViewAdapter(new WheelAdapter(context, wheelsocondvalues[index]));
		wheelsocond.setCurrentItem(0);
	}  

	/**
	 * 滚轮选中后的回调
	 */
    public interface OnWheelSelectedListener{  
        public void onSelected(String provinces,String city);  
    }  
    


}
