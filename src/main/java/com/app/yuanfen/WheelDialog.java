/*
 * Builds and shows modal dialogs with two wheels filled from string arrays, and passes the two
 * picked strings to an OnWheelSelectedListener when the OK area is tapped. Both dialog builders
 * inflate the same layout, set a minimum width, center the window, and show it before returning
 * it. In the linked dialog, setupWheels and updateSecondWheel make the second wheel's list follow
 * the first wheel's position through a change listener and a scroll listener that share the
 * scrolling flag. The independent dialog gives each wheel its own fixed list. WheelAdapter
 * supplies each wheel's item text from an array.
 */
package com.app.yuanfen;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.res.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelDialog {

    /**
     * Created on the first getInstance call and reused after that, so every dialog built through
     * getInstance shares this one object and its scrolling field.
     */
    private static WheelDialog instance = null;

    /**
     * True while the first wheel of a linked dialog is being dragged; the change listener skips
     * rebuilding the second wheel during that time, and the scroll-finished listener rebuilds it
     * once at the end.
     */
    private boolean scrolling;

    public static WheelDialog getInstance() {
        if (instance == null) {
            instance = new WheelDialog();
        }
        return instance;
    }

    /**
     * 省市（双列）
     */
    public Dialog createDoubleWheelDialog(final Context context,
                                          final OnWheelSelectedListener actionwheelSelected, String title, final String[] first_res, final String[][] second_res) {

        final Dialog dlg = new Dialog(context, R.style.dialog);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_wheel, null);

        // The minimum width is the screen width less 60 px; for example, a 1080 px wide screen
        // gives 1020 px.
        final int cFullFillWidth = context.getResources().getDisplayMetrics().widthPixels - 60;

        layout.setMinimumWidth(cFullFillWidth);
        LinearLayout linear_ok = (LinearLayout) layout.findViewById(R.id.linear_actionsheet_dialog_ok);
        TextView title_ms = (TextView) layout.findViewById(R.id.wheelview_title);

        title_ms.setText(title);
        final WheelView firstwheel = (WheelView) layout
                .findViewById(R.id.wheelview_first);

        final WheelView secondwheel = (WheelView) layout
                .findViewById(R.id.wheelview_second);

        // setupWheels fills the first wheel and, through its change listener, the second wheel;
        // second_res needs one row for each entry of first_res.
        setupWheels(context, firstwheel, secondwheel,first_res,second_res);
        linear_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int wheel1 = firstwheel.getCurrentItem();
                int wheel2 = secondwheel.getCurrentItem();

                String provinces = first_res[wheel1];
                // The second wheel's position indexes the row chosen by the first wheel, and
                // updateSecondWheel keeps that same row loaded in the second wheel.
                String city = second_res[wheel1][wheel2];

                actionwheelSelected.onSelected(provinces,city);

                // Closes the dialog only after the listener has received both values.
                dlg.cancel();
            }
        });

        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Centers the window; onWindowAttributesChanged applies the edited attributes to it.
        lp.gravity = Gravity.CENTER;
        dlg.onWindowAttributesChanged(lp);
        // Touches outside the dialog don't close it, so the OK area is the way out that is set up
        // here.
        dlg.setCanceledOnTouchOutside(false);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

    /**
     * 双列范围选择 XX-XX
     */
    public Dialog createSingleWheelDialog(final Context context,
                                          final OnWheelSelectedListener actionwheelSelected, String title, final String[] first_res, final String[] second_res) {

        final Dialog dlg = new Dialog(context, R.style.dialog);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_wheel, null);

        final int cFullFillWidth = context.getResources().getDisplayMetrics().widthPixels - 60;

        layout.setMinimumWidth(cFullFillWidth);
        LinearLayout linear_ok = (LinearLayout) layout.findViewById(R.id.linear_actionsheet_dialog_ok);
        TextView title_ms = (TextView) layout.findViewById(R.id.wheelview_title);

        title_ms.setText(title);
        final WheelView firstwheel = (WheelView) layout
                .findViewById(R.id.wheelview_first);

        final WheelView secondwheel = (WheelView) layout
                .findViewById(R.id.wheelview_second);

        // Each wheel gets its own fixed list and no listener ties them together, so any pair of
        // positions can be picked.
        firstwheel.setViewAdapter(new WheelAdapter(context,first_res));
        secondwheel.setViewAdapter(new WheelAdapter(context,second_res));

        firstwheel.setVisibility(View.VISIBLE);
        secondwheel.setVisibility(View.VISIBLE);

        linear_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int wheel1 = firstwheel.getCurrentItem();
                int wheel2 = secondwheel.getCurrentItem();

                String provinces = first_res[wheel1];
                // Unlike the linked dialog, second_res is indexed by the second wheel's position
                // alone.
                String city = second_res[wheel2];

                actionwheelSelected.onSelected(provinces,city);

                dlg.cancel();
            }
        });

        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.CENTER;
        dlg.onWindowAttributesChanged(lp);
        dlg.setCanceledOnTouchOutside(false);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

    /**
     * 接口
     */
    public interface OnWheelSelectedListener{
        /**
         * Receives the first wheel's string first and the second wheel's string second.
         */
        public void onSelected(String fs,String ss);
    }



    /**
     * 根据选择的第一个wheel设置所有值并显示
     */
    private void setupWheels(final Context context, final WheelView wheelFirst, final WheelView wheelSecond,final String[] wheelfirstvalues,final String[][] wheelsocondvalues) {
        if(wheelFirst != null && wheelSecond != null){
            // The first wheel shows 3 rows at a time and the second wheel shows 5.
            wheelFirst.setVisibleItems(3);
            wheelFirst.setViewAdapter(new WheelAdapter(context,wheelfirstvalues));
            wheelSecond.setVisibleItems(5);
            wheelFirst.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    // During a drag this skips rebuilding the second wheel for every item that
                    // passes; onScrollingFinished rebuilds it once with the final position.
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
                    updateSecondWheel(context,wheelSecond,wheelsocondvalues,wheelFirst.getCurrentItem());
                }
            });

            // Set after the listeners are attached, so the change from the starting position
            // reaches the change listener, which loads the matching row into the second wheel.
            wheelFirst.setCurrentItem(1);
        }
    }

    /**
     * 根据选择的第一个wheel更新第二个wheel数据
     */
    private void updateSecondWheel(Context context, WheelView wheelsocond,String[][] wheelsocondvalues,int index) {
        // Loads row index of the 2D array and resets the second wheel to its first item, so a
        // position left over from a longer row can't point past the end of a shorter one; index
        // must lie within the array's outer length.
        wheelsocond.setViewAdapter(new WheelAdapter(context,wheelsocondvalues[index]) );
        wheelsocond.setCurrentItem(0);
    }

    /**
     * wheelview适配器
     */
    private class WheelAdapter extends AbstractWheelTextAdapter {

        /**
         * Must not be null, because getItemsCount reads its length.
         */
        String[] items;

        protected WheelAdapter(Context context,String[] items) {
            // Each row inflates user_center_wheelitem; the 0 passed as the text view id is
            // replaced right after by setItemTextResource, which names the TextView that shows
            // getItemText.
            super(context, R.layout.user_center_wheelitem, 0);
            setItemTextResource(R.id.wheelview_itemname);
            this.items = items;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Delegates to the base class, which inflates or reuses cachedView and fills its text
            // from getItemText.
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return items.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items[index];
        }
    }
}
