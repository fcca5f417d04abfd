/*
 * Adapts a list of program options for a ListView, where options without a usable select value
 * serve as unselectable headers. isItemEnabled drives both isEnabled and the font choice in
 * getView, so tappability and appearance always agree.
 */
package com.ixdetor.InqueryFormListView;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixdetor.CustomClasses.SYInqueryProgramObject;
import com.ixdetor.R;

import java.util.ArrayList;

public class InqueryProgramListViewAdapter  extends ArrayAdapter<SYInqueryProgramObject> {
	private final Context context;
	private ArrayList<SYInqueryProgramObject> programList;
	Typeface itemTypeface;
	Typeface headertypeface;

	public InqueryProgramListViewAdapter(Context context, ArrayList<SYInqueryProgramObject> programList) {
		super(context, R.layout.inquery_list_item_layout, programList);
		this.context = context;
		this.programList = programList;
		itemTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Museo Sans 500.otf");
		headertypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Museo Sans 300.otf");
	}

	@Override
	public boolean isEnabled(int position) {
		return isItemEnabled(position);
	}

	private boolean isItemEnabled(int position) {
		boolean enabled = true;

		SYInqueryProgramObject programObject = programList.get(position);
		String selectValue = programObject.getSelectValue();

		// The literal string "null" counts the same as a missing value, so an option parsed with
		// value "null" renders as a header in the 300-weight font.
		if (selectValue == null || selectValue.equals("null")) {
			enabled = false;
		}

		return enabled;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call rather than reusing convertView, so no row state
		// carries over between positions.
		View rowView = inflater.inflate(R.layout.inquery_list_item_layout, parent, false);

		SYInqueryProgramObject programObject = programList.get(position);

		TextView textView = (TextView) rowView.findViewById(R.id.listView_itemText);

		if (isItemEnabled(position) == true) {
			textView.setTypeface(itemTypeface);
		} else {
			textView.setTypeface(headertypeface);
		}

		// A null select text leaves the row's text empty.
		String selectText = programObject.getSelectText();
		textView.setText(selectText);

		return rowView;
	}
}
