/*
 * Supplies the cells of a share-options grid, turning each SYShareObject in the list into an
 * inflated item view with a localized title and a colored glyph icon. The constructor loads two
 * typefaces from assets once, and getView reuses them for every cell. getView inflates a layout
 * only when no recycled view is passed in, then binds the title, fonts and icon. getCount and
 * getItem read the list given to the constructor directly.
 */
package com.ixdetor.Popover;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdetor.CustomClasses.SYShareObject;
import com.ixdetor.R;
import com.ixdetor.util.StringUtil;

import java.util.ArrayList;

public class ShareGridViewAdapter extends BaseAdapter {
	
	private Context mContext;
	/**
	 * Kept as passed in, so its order sets each option's grid position. getItem and getView index
	 * it by position, and a position out of range throws.
	 */
	private ArrayList<SYShareObject> shareOptions;
	Typeface textTypeFace;
	Typeface iconTypeFace;
	/**
	 * Single characters that are drawn in the icon typeface; which glyph each shows depends on
	 * that font file.
	 */
	private static final String FACEBOOK_ICON_STRING = "V";
	private static final String TWITTER_ICON_STRING = "U";
	private static final String WEIBO_ICON_STRING = "W";
	private static final String RENREN_ICON_STRING = "X";
	private static final String QQ_ICON_STRING = "b";
	private static final String INSTAGRAM_ICON_STRING = "e";
	private static final String EMAIL_ICON_STRING = "O";
	
	
	public ShareGridViewAdapter(Context c, ArrayList<SYShareObject> shareOptionsArray) {
		mContext = c;
		shareOptions = shareOptionsArray;
		// Loaded here once rather than per cell, because getView runs for every visible item and
		// again as cells are recycled.
		textTypeFace = Typeface.createFromAsset(c.getAssets(), "fonts/Museo Sans 300.otf");
		iconTypeFace = Typeface.createFromAsset(c.getAssets(), "fonts/ixuicons.ttf");
	}

	@Override
	public int getCount() {
		return shareOptions.size();
	}

	@Override
	public Object getItem(int position) {
		return shareOptions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		View v = view;
		
		LayoutInflater inflater = (LayoutInflater) mContext
	        	.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// A non-null view is a recycled cell and is reused as it is. Inflating with attach set to
		// false leaves adding the view to parent to the grid itself.
		if(view == null){
			v = new View(mContext);
			v = inflater.inflate(R.layout.popover_gridview_item, parent, false);
		}
		
		// Bind the item every time so recycled views show the current option
		TextView itemTextView = (TextView) v.findViewById(R.id.grid_item_text);
		TextView itemiConView = (TextView) v.findViewById(R.id.grid_item_iCon);
		
		SYShareObject shareOption = shareOptions.get(position);
		String stringkey = shareOption.getTitle();
		// The title is a resource key, resolved first to a string resource id and then to the text
		// for the current locale.
		int stringIdentifier = StringUtil.getStringResourcesIdentifier(stringkey);
		String itemText = mContext.getResources().getString(stringIdentifier);
		String iConName = shareOption.getiConName();
		itemiConView.setTypeface(iconTypeFace);
		itemTextView.setTypeface(textTypeFace);
		// Matching is exact and case-sensitive, and a null type throws. A type outside these seven
		// leaves the icon with the text and color the recycled view last had, or with the layout
		// defaults for a new view.
		if(shareOption.getType().equals("facebook")){
			itemiConView.setTextColor(mContext.getResources().getColor(R.color.facebook_color));
			itemiConView.setText(FACEBOOK_ICON_STRING);
		}else if(shareOption.getType().equals("twitter")){
			itemiConView.setTextColor(mContext.getResources().getColor(R.color.twitter_color));
			itemiConView.setText(TWITTER_ICON_STRING);
		}else if(shareOption.getType().equals("weibo")){
			itemiConView.setTextColor(mContext.getResources().getColor(R.color.weibo_color));
			itemiConView.setText(WEIBO_ICON_STRING);
		}else if(shareOption.getType().equals("renren")){
			itemiConView.setTextColor(mContext.getResources().getColor(R.color.renren_color));
			itemiConView.setText(RENREN_ICON_STRING);
		}else if(shareOption.getType().equals("qq")){
			itemiConView.setTextColor(mContext.getResources().getColor(R.color.qq_color));
			itemiConView.setText(QQ_ICON_STRING);
		}else if(shareOption.getType().equals("instagram")){
			itemiConView.setTextColor(mContext.getResources().getColor(R.color.instagram_color));
			itemiConView.setText(INSTAGRAM_ICON_STRING);
		}else if(shareOption.getType().equals("email")){
			itemiConView.setTextColor(mContext.getResources().getColor(R.color.tell_afriend_color));
			itemiConView.setText(EMAIL_ICON_STRING);
		}
		itemTextView.setText(itemText);
		
		return v;
	}

}
