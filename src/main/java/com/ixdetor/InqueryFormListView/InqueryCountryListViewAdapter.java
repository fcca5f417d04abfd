/*
 * Adapts a list of nation options for a ListView, showing each option's select text in one font.
 * It reports every row as enabled, so no entry acts as a header.
 */
package com.ixdetor.InqueryFormListView;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixdetor.CustomClasses.SYInqueryNationObject;
import com.ixdetor.R;

import java.util.ArrayList;

public class InqueryCountryListViewAdapter extends ArrayAdapter<SYInqueryNationObject> {

	private final Context context;
	private ArrayList<SYInqueryNationObject> countriesList;
	Typeface itemTypeface;

	public InqueryCountryListViewAdapter(Context context, ArrayList<SYInqueryNationObject> nationsList) {
		super(context, R.layout.inquery_list_item_layout, nationsList);
		this.context = context;
		countriesList = nationsList;

		// A missing font asset makes createFromAsset throw while the adapter is built.
		itemTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Museo Sans 500.otf");
	}

	@Override
	public boolean isEnabled(int position) {
		// Every row is selectable, whatever its select value.
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.inquery_list_item_layout, parent, false);

		TextView textView = (TextView) rowView.findViewById(R.id.listView_itemText);
		textView.setTypeface(itemTypeface);

		// The position indexes the list given to the constructor, so it must be below that list's
		// size.
		SYInqueryNationObject nationObject = countriesList.get(position);

		String selectText = nationObject.getSelectText();
		textView.setText(selectText);

		return rowView;
	}
}
