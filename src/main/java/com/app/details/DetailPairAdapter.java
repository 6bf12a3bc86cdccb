/*
 * Feeds a list with rows that each pair the string at one index of the first array with the string
 * at the same index of the second array. The row count comes from the first array, so the second
 * must be at least as long.
 */
package com.app.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.module.resource.ModuleResourceIds;

public class DetailPairAdapter extends BaseAdapter{

	Context context;
	String[] details;
	String[] answers;
	
	public DetailPairAdapter(Context context, String[] sps, String[] stringArray) {
		this.context =context;
		this.details =sps;
		this.answers =stringArray;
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

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		// A new row is inflated on every call, and the view passed in for reuse is not used. The
		// first array's entry goes into txt_details_details and the second array's entry into
		// txt_details_question.
		View v=LayoutInflater.from(context).inflate(ModuleResourceIds.LayoutIds.details_details_item, null);
		TextView question=(TextView) v.findViewById(ModuleResourceIds.IdIds.txt_details_details);
		TextView anwser=(TextView) v.findViewById(ModuleResourceIds.IdIds.txt_details_question);
		question.setText(details[position]);
		anwser.setText(answers[position]);
		return v;
	}
	
}
