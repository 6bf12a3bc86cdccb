/*
 * Adapter for the saved-account dropdown, where each row shows a user's uid and a delete icon.
 * Rows are recycled through a ViewHolder, and the adapter itself listens to clicks on both views,
 * so it finds the clicked row from the position stored in the view's tag rather than capturing it.
 * Tapping the uid pushes that user into the login form. Tapping delete removes the user from the
 * list held here, refreshes the rows, and passes the removed user to the view's saveAccount.
 */
package com.app.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.model.protocol.UserDetailP;

import java.util.List;

public class LoginUserAdapter extends BaseAdapter implements View.OnClickListener{
	/**
	 * The list object given by the caller, not a copy; deletions modify it directly.
	 */
	private List<UserDetailP> users = null;
	private Context context = null;
	private LayoutInflater inflater = null;
	private LoginView loginView;
	
	public LoginUserAdapter(List<UserDetailP> list, Context context, LoginView iview) {
		this.users = list;
		this.context = context;
		this.loginView = iview;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setUsers(List<UserDetailP> list) {
		this.users = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are not used; every row reports 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.login_user_list_item, null);
			
			holder = new ViewHolder();
			holder.uidText = (TextView) convertView.findViewById(R.id.txt_login_user_list_uid);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.imgView_login_user_delete);
			convertView.setTag(holder);

			holder.uidText.setOnClickListener(this);
			holder.deleteButton.setOnClickListener(this);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.uidText.setText(users.get(position).getUid());
		// Tags are rewritten on every bind so a recycled row reports its current position, not the
		// one it was inflated for.
		holder.uidText.setTag(Integer.valueOf(position));
		holder.deleteButton.setTag(Integer.valueOf(position));
		
		return convertView;
	}
	
	private class ViewHolder {
		TextView uidText;
		ImageView deleteButton;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		int position = -1;
		UserDetailP user = null;
		Object obj = v.getTag();
		if (obj != null) {
			// Tags hold Integer positions, so toString followed by parseInt recovers the index;
			// for example, tag 3 selects users.get(3).
			position = Integer.parseInt(obj.toString());
			user = users.get(position);
		}
		if (id == R.id.txt_login_user_list_uid) {
			loginView.setAccount(user);
		} else if (id == R.id.imgView_login_user_delete) {
			users.remove(position);
			notifyDataSetChanged();
			loginView.saveAccount(user);
		}

	}
}
