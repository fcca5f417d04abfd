/*
 * Adapts a list of how-did-you-hear options for a ListView, where options with no usable select
 * value act as unselectable headers. isEnabled and getView both call isItemEnabled, so one rule
 * decides whether a row can be tapped and which font weight it shows.
 */
package com.ixdetor.InqueryFormListView;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixdetor.CustomClasses.SYInqueryHowDidYouHearObject;
import com.ixdetor.R;

import java.util.ArrayList;

public class InqueryAboutUsListViewAdapter extends ArrayAdapter<SYInqueryHowDidYouHearObject> {
	
	private final Context context;
	private ArrayList<SYInqueryHowDidYouHearObject> aboutUsList;
	Typeface itemTypeface;
	Typeface headertypeface;

	public InqueryAboutUsListViewAdapter(Context context, ArrayList<SYInqueryHowDidYouHearObject> aboutUsOptionsList) {
		super(context, R.layout.inquery_list_item_layout, aboutUsOptionsList);
		this.context = context;
		aboutUsList = aboutUsOptionsList;
		// Both fonts load from the app's assets when the adapter is built; a missing file makes
		// Typeface.createFromAsset throw, so construction fails.
		itemTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Museo Sans 500.otf");
		headertypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Museo Sans 300.otf");
	}

	@Override
	public boolean isEnabled(int position) {
		return isItemEnabled(position);
	}

	private boolean isItemEnabled(int position) {
		boolean enabled = true;

		SYInqueryHowDidYouHearObject aboutUsObject = aboutUsList.get(position);
		String selectValue = aboutUsObject.getSelectValue();

		// A null value or the literal text "null" disables the row; for example, an option whose
		// select value is "null" becomes a header, while one with "3" stays enabled.
		if (selectValue == null || selectValue.equals("null")) {
			enabled = false;
		}

		return enabled;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call, and passing parent with false applies its layout
		// params without attaching the row.
		View rowView = inflater.inflate(R.layout.inquery_list_item_layout, parent, false);

		SYInqueryHowDidYouHearObject aboutUsObject = aboutUsList.get(position);

		TextView textView = (TextView) rowView.findViewById(R.id.listView_itemText);

		if (isItemEnabled(position) == true) {
			textView.setTypeface(itemTypeface);
		} else {
			textView.setTypeface(headertypeface);
		}

		String selectText = aboutUsObject.getSelectText();
		textView.setText(selectText);

		return rowView;
	}
}
