/*
 * Adapts a list of start-term options for a ListView, drawing each option's select text in one
 * font. isEnabled returns true for every position, so all terms are selectable.
 */
package com.ixdetor.InqueryFormListView;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixdetor.CustomClasses.SYInqueryTermsObject;
import com.ixdetor.R;

import java.util.ArrayList;

public class InqueryStartTermListViewAdapter extends ArrayAdapter<SYInqueryTermsObject> {

	private final Context context;
	private ArrayList<SYInqueryTermsObject> startTermList;
	Typeface itemTypeface;
	
	public InqueryStartTermListViewAdapter(Context context, ArrayList<SYInqueryTermsObject> startTermList) {
		super(context, R.layout.inquery_list_item_layout, startTermList);
		this.context = context;
		this.startTermList = startTermList;
		
		// Only the 500-weight face is needed because no row is styled as a header.
		itemTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Museo Sans 500.otf");
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated each call, so getView never keeps state from an earlier row.
		View rowView = inflater.inflate(R.layout.inquery_list_item_layout, parent, false);
		
		TextView textView = (TextView) rowView.findViewById(R.id.listView_itemText);
		textView.setTypeface(itemTypeface);
		
		// The lookup runs after styling, and an out-of-range position makes get throw
		// IndexOutOfBoundsException.
		SYInqueryTermsObject termsObject = startTermList.get(position);
		
		String selectText = termsObject.getSelectText();
		textView.setText(selectText);
		
		return rowView;
	}
}
