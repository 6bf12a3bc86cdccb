/*
 * Builds a profile list in which row 0 is a header of badge labels taken from a UserDetailP. Each
 * later row pairs a details entry, rendered as HTML, with the plain answer at the same index. The
 * count follows the details array, so answers must be at least as long, and the details entry at
 * index 0 is never read.
 */
package com.app.details;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.model.protocol.UserDetailP;
import com.module.resource.ModuleResourceIds;

public class UserDetailAdapter extends BaseAdapter {

	private Context context;
	private String[] details;
	private String[] answers;
	private UserDetailP user;

	public UserDetailAdapter(Context context, String[] details, UserDetailP user, String[] answers) {
		this.context = context;
		this.details = details;
		this.user = user;
		this.answers = answers;
	}

	@Override
	public int getCount() {
		return details.length;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

    /**
     * Builds one badge label: white 12sp text with fixed padding on the given drawable, using the
     * layout params the caller passes in.
     */
    private TextView createBorderView(int drawableRes, String text, LinearLayout.LayoutParams lp) {
        TextView tv = new TextView(context);
        tv.setPadding(15, 5, 15, 5);
        tv.setTextSize(12);
        tv.setTextColor(Color.WHITE);

        tv.setLayoutParams(lp);
        tv.setBackgroundResource(drawableRes);
        tv.setText(text);

        return tv;
    }

	@Override
	public View getView(int position, View arg1, ViewGroup arg2) {
        View view = null;
		// Row 0 always gets the credit badge, whose text is the honest value followed by the
		// credit string. The phone and id badges are added only when their verification flags are
		// true.
		if (position == 0) {
            view = LayoutInflater.from(context).inflate(ModuleResourceIds.LayoutIds.details_first_item, null);
			LinearLayout layout = (LinearLayout) view.findViewById(ModuleResourceIds.IdIds.layout_details_power);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // One params object is shared by all badges. It gives each badge 5px left and right
            // margins and a 2px bottom margin.
            lp.setMargins(5, 0, 5, 2);

            layout.addView(createBorderView(ModuleResourceIds.DrawableIds.detail_credit_border, user.getHonest() + context.getResources().getString(ModuleResourceIds.StringIds.details_widget_credit_card), lp));

            if (user.getMobile_auth_status()) {
                layout.addView(createBorderView(ModuleResourceIds.DrawableIds.detail_phone_border, context.getResources().getString(ModuleResourceIds.StringIds.details_widget_phone_card), lp));
            }

            if (user.isIdcard_auth_status()) {
                layout.addView(createBorderView(ModuleResourceIds.DrawableIds.detail_id_border, context.getResources().getString(ModuleResourceIds.StringIds.details_widget_id_card), lp));
            }
		} else {
            view = LayoutInflater.from(context).inflate(ModuleResourceIds.LayoutIds.details_details_item, null);
			TextView detail = (TextView) view.findViewById(ModuleResourceIds.IdIds.txt_details_details);
			TextView anwser = (TextView) view.findViewById(ModuleResourceIds.IdIds.txt_details_question);
			// Only the details text goes through Html.fromHtml, so markup in it shows as styled
			// text. Answers are set as plain strings.
			Spanned sp = Html.fromHtml(details[position]);
			detail.setText(sp);
			anwser.setText(answers[position]);
		}
		return view;
	}

}
