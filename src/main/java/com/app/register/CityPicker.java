/*
 * Shows a centred dialog with two linked wheels and reports the chosen pair of strings to a
 * listener. show builds the dialog and calls setupWheels. The callbacks set up there call
 * updateSecondWheel, which fills the second wheel from the row of second_res that matches the
 * first wheel's position. The scrolling field is shared by those callbacks, so the second list is
 * rebuilt once when movement ends rather than at every step. second_res needs one row for each
 * entry of first_res, in the same order.
 */
package com.app.register;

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

import kankan.wheel.widget.WheelView;

public class CityPicker
{
	private static CityPicker instance = null;

	/**
	 * Set by the second callback's a and cleared by its b; while it is true, the first callback
	 * does not refresh the second wheel.
	 */
	private boolean scrolling;

	/**
	 * Returns the dialog already shown. The listener is called only from the OK row, with
	 * first_res[i] and second_res[i][j] for the current wheel positions.
	 */
	public Dialog show(final Context context,
			final OnCitySelectedListener listener, String title,
			final String[] first_res, final String[][] second_res)
	{

		final Dialog dlg = new Dialog(context, R.style.dialog);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.dialog_wheel, null);
		// The minimum width leaves 60 pixels of margin: a screen 1080 pixels wide gives 1020.
		final int cFullFillWidth = context.getResources().getDisplayMetrics().widthPixels - 60;

		layout.setMinimumWidth(cFullFillWidth);

		LinearLayout linear_ok = (LinearLayout) layout
				.findViewById(R.id.linear_actionsheet_dialog_ok);
		TextView title_ms=(TextView)layout.findViewById(R.id.wheelview_title);
		title_ms.setText(title);
		final WheelView firstwheel = (WheelView) layout
				.findViewById(R.id.wheelview_first);
		final WheelView secondwheel = (WheelView) layout
				.findViewById(R.id.wheelview_second);
		setupWheels(context, firstwheel, secondwheel, first_res, second_res);

		linear_ok.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// wheel2 indexes the row second_res[wheel1], because updateSecondWheel loads
				// exactly that row; for example, wheel1 = 2 and wheel2 = 0 report first_res[2] and
				// second_res[2][0].
				int wheel1 = firstwheel.getCurrentItem();
				int wheel2 = secondwheel.getCurrentItem();
				String provinces = first_res[wheel1];
				String city = second_res[wheel1][wheel2];
				listener.onCitySelected(provinces, city);
				dlg.cancel();
			}
			}
		);

		
		Window w = dlg.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.gravity = Gravity.CENTER;
		dlg.onWindowAttributesChanged(lp);
		// Taps outside do not dismiss the dialog; the OK row closes it.
		dlg.setCanceledOnTouchOutside(false);
		dlg.setContentView(layout);
		dlg.show();
		return dlg;
	}

	private void setupWheels(final Context context,
			final WheelView wheelFirst, final WheelView wheelSecond,
			final String[] wheelfirstvalues, final String[][] wheelsocondvalues)
	{
		// If either wheel view is missing, both wheels are left unset instead of failing.
		if (wheelFirst != null && wheelSecond != null)
		{
			wheelFirst.setVisibleItems(3);
			wheelFirst.setViewAdapter(new ArrayWheelAdapter(context, wheelfirstvalues));

			wheelSecond.setVisibleItems(5);

			wheelFirst.a(new kankan.wheel.widget.b()
			{
				@Override
				public void a(WheelView paramWheelView, int oldValue,
						int newValue)
				{
					// The refresh is skipped during movement; b below does it once, from the final
					// position.
					if (!scrolling)
					{
						updateSecondWheel(context, wheelSecond,
								wheelsocondvalues, newValue);
					}
				}
			});
			wheelFirst.a(new kankan.wheel.widget.d()
			{
				@Override
				public void a(WheelView paramWheelView)
				{
					scrolling = true;
				}

				@Override
				public void b(WheelView paramWheelView)
				{
					// The flag is cleared before refreshing, so later position changes update the
					// second wheel again.
					scrolling = false;
					updateSecondWheel(context, wheelSecond, wheelsocondvalues,
							wheelFirst.getCurrentItem());
				}
			});
			wheelFirst.setCurrentItem(1);
		}
	}

	private void updateSecondWheel(Context context, WheelView wheelsocond,
			String[][] wheelsocondvalues, int index)
	{
		wheelsocond.setViewAdapter(new ArrayWheelAdapter(context,
				wheelsocondvalues[index]));
		// Resetting to 0 keeps the second index inside the new row, which may be shorter than the
		// previous one.
		wheelsocond.setCurrentItem(0);
	}

	public static abstract interface OnCitySelectedListener
	{
		public abstract void onCitySelected(String provinces, String city);
	}

	/**
	 * Serves a fixed String array: a() returns its length and a(int) returns the entry at that
	 * position.
	 */
	private class ArrayWheelAdapter extends kankan.wheel.widget.a.b
	{
		// Items
		String[] items;

		protected ArrayWheelAdapter(Context context, String[] items)
		{
			super(context, R.layout.user_center_wheelitem, 0);

			b(R.id.wheelview_itemname);
			this.items = items;
		}

		@Override
		public View a(int index, View convertView, ViewGroup parent)
		{
			View view = super.a(index, convertView, parent);
			return view;
		}

		@Override
		public int a()
		{
			return items.length;
		}

		@Override
		protected CharSequence a(int index)
		{
			return items[index];
		}
	}
}
