/*
 * Adapts a list of major options for a ListView using the standard inquiry row layout.
 * isItemEnabled combines the option's select value with its own enabled flag, and both isEnabled
 * and getView use it, so rows that can't be tapped are also the ones drawn in the lighter font.
 */
package com.ixdetor.InqueryFormListView;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixdetor.CustomClasses.SYInqueryMajorObject;
import com.ixdetor.R;

import java.util.ArrayList;

public class InqueryMajorsListViewAdapter extends ArrayAdapter<SYInqueryMajorObject> {

	private final Context context;
	private ArrayList<SYInqueryMajorObject> majorList;
	Typeface itemTypeface;
	Typeface headertypeface;

	public InqueryMajorsListViewAdapter(Context context, ArrayList<SYInqueryMajorObject> majorOptionsList) {
		super(context, R.layout.inquery_list_item_layout, majorOptionsList);
		this.context = context;
		majorList = majorOptionsList;
		itemTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Museo Sans 500.otf");
		// The 500-weight face marks selectable rows and the 300-weight face marks disabled ones;
		// both are loaded once here rather than per row.
		headertypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Museo Sans 300.otf");
	}

	@Override
	public boolean isEnabled(int position) {
		return isItemEnabled(position);
	}

	private boolean isItemEnabled(int position) {
		boolean enabled = true;

		SYInqueryMajorObject majorObject = majorList.get(position);
		String selectValue = majorObject.getSelectValue();
		boolean isMajorEnabled = majorObject.isEnabled();
		// Any one of three conditions disables the row: a null value, the string "null", or a
		// false enabled flag; for instance, value "7" with the flag true stays selectable.
		if (selectValue == null || selectValue.equals("null") || !isMajorEnabled) {
			enabled = false;
		}
		return enabled;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.inquery_list_item_layout, parent, false);

		TextView textView = (TextView) rowView.findViewById(R.id.listView_itemText);
		if (isItemEnabled(position) == true) {
			textView.setTypeface(itemTypeface);
		} else {
			textView.setTypeface(headertypeface);
		}

		SYInqueryMajorObject majorObject = majorList.get(position);
		String selectText = majorObject.getSelectText();
		textView.setText(selectText);

		return rowView;
	}
}
