/*
 * Adapts a list of start-date options for a ListView, showing each option's select text in the
 * 500-weight font. Every row reports as enabled, so no date entry acts as a header.
 */
package com.ixdetor.InqueryFormListView;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixdetor.CustomClasses.SYInqueryStartDateObject;
import com.ixdetor.R;

import java.util.ArrayList;

public class InqueryStartDateListViewAdapter extends ArrayAdapter<SYInqueryStartDateObject> {

	private final Context context;
	private ArrayList<SYInqueryStartDateObject> startDateList;
	Typeface itemTypeface;

	public InqueryStartDateListViewAdapter(Context context, ArrayList<SYInqueryStartDateObject> startDateList) {
		super(context, R.layout.inquery_list_item_layout, startDateList);
		this.context = context;
		this.startDateList = startDateList;

		// The font is loaded once per adapter; createFromAsset throws if the asset file is
		// missing.
		itemTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Museo Sans 500.otf");
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing false lets parent supply layout params without attaching the row, which the
		// ListView adds itself.
		View rowView = inflater.inflate(R.layout.inquery_list_item_layout, parent, false);

		TextView textView = (TextView) rowView.findViewById(R.id.listView_itemText);
		textView.setTypeface(itemTypeface);

		// The position indexes the constructor's list, which therefore must not shrink without
		// notifying the adapter.
		SYInqueryStartDateObject startDateObject = startDateList.get(position);

		String selectText = startDateObject.getSelectText();
		textView.setText(selectText);

		return rowView;
	}
}
