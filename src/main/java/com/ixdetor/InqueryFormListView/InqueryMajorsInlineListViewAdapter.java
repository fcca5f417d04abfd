/*
 * Adapts a list of major options for a ListView using the inline row layout. isItemEnabled feeds
 * both isEnabled and getView, so one rule decides whether a row is tappable and whether it is
 * drawn in the heavier item font or the lighter header font.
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

public class InqueryMajorsInlineListViewAdapter extends ArrayAdapter<SYInqueryMajorObject> {
	private final Context context;
	private ArrayList<SYInqueryMajorObject> majorList;
	Typeface itemTypeface;
	Typeface headertypeface;

	public InqueryMajorsInlineListViewAdapter(Context context, ArrayList<SYInqueryMajorObject> majorOptionsList) {
		super(context, R.layout.inquery_inline_list_item_layout, majorOptionsList);
		this.context = context;
		majorList = majorOptionsList;
		itemTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Museo Sans 500.otf");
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
		// A row is disabled when its select value is null or the text "null", or when the object
		// itself reports not enabled; for example, value "12" with isEnabled false still renders
		// as a header.
		if (selectValue == null || selectValue.equals("null") || !isMajorEnabled) {
			enabled = false;
		}
		return enabled;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each call inflates a fresh row; the inline layout must contain listView_itemText, or
		// findViewById returns null and setTypeface fails.
		View rowView = inflater.inflate(R.layout.inquery_inline_list_item_layout, parent, false);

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
