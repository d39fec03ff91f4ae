/*
 * Turns drawer rows into views for a ListView, inflating one layout for every row and showing
 * either its header part or its entry part. The header is filled from the UserProfile given at
 * construction, and each entry takes its icon and title from its own row.
 */
package com.welvonex.sharekhan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvonex.sharekhan.R;
import com.welvonex.sharekhan.data.DrawerItemNav;
import com.welvonex.sharekhan.data.UserProfile;

import java.util.List;

/**
 * Shows the drawer rows: the header row with the user's name and designation, and each entry with
 * its icon and title.
 */
public class CustomDrawerAdapterNav extends ArrayAdapter<DrawerItemNav> {
	private int layoutResID;
	private UserProfile userProfile;

	public CustomDrawerAdapterNav(Context context, int layoutResourceID, List<DrawerItemNav> listItems,
			UserProfile userProfile) {
		super(context, layoutResourceID, listItems);
		this.layoutResID = layoutResourceID;
		this.userProfile = userProfile;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(layoutResID, parent, false);
		}
		DrawerItemNav item = getItem(position);
		// Every inflated view holds both parts, and a recycled view may come from the other kind
		// of row, so both visibilities are set each time.
		view.findViewById(R.id.headerLayout).setVisibility(item.isHeader() ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.itemLayout).setVisibility(item.isHeader() ? View.GONE : View.VISIBLE);
		// With the empty profile that DBHelper returns, the name becomes a single space.
		if (item.isHeader()) {
			((TextView) view.findViewById(R.id.drawer_user_name))
					.setText(userProfile.getFirst_name() + " " + userProfile.getLast_name());
			((TextView) view.findViewById(R.id.drawer_user_designation)).setText(userProfile.getDesignation());
		} else {
			((ImageView) view.findViewById(R.id.drawer_icon)).setImageResource(item.getImgResID());
			((TextView) view.findViewById(R.id.drawer_itemName)).setText(item.getItemName());
		}
		return view;
	}
}
