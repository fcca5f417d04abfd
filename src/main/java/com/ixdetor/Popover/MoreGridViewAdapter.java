/*
 * Feeds a popover grid of options, each cell showing an icon glyph and a localized title from an
 * SYMoreViewObject. The icon and title fonts are loaded once in the constructor and reused for
 * every cell. getView reuses or inflates a cell, undoes what an earlier binding changed, then
 * picks the icon color from the option's tag. Tag 8 instead shows a Facebook Like box in place of
 * the icon and title.
 */
package com.ixdetor.Popover;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.share.widget.LikeView;
import com.ixdetor.CustomClasses.SYMoreViewObject;
import com.ixdetor.R;
import com.ixdetor.util.StringUtil;

import java.util.ArrayList;

public class MoreGridViewAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<SYMoreViewObject> options;
    Typeface textTypeFace;
    Typeface iconTypeFace;

	public MoreGridViewAdapter(Context c, ArrayList<SYMoreViewObject> optionList) {
		mContext = c;
		// The list is stored as given, so getCount reads its current size.
		options = optionList;
		textTypeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/Museo Sans 300.otf");
		iconTypeFace = Typeface.createFromAsset(mContext.getAssets(),"fonts/ixuicons.ttf");

	}

	@Override
	public int getCount() {
	
		return options.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View gridView;
		if (convertView == null) {
			gridView = new View(mContext);
			gridView = inflater.inflate(R.layout.popover_gridview_item, parent, false);
		} else {
			gridView = convertView;
		}
		
		// A recycled cell is bound again for its new position, and a Like box it held goes.
		LinearLayout itemLayout = (LinearLayout)gridView.findViewById(R.id.grid_item_LinearLayout);
		TextView itemTextView = (TextView) gridView.findViewById(R.id.grid_item_text);
		TextView itemiConView = (TextView) gridView.findViewById(R.id.grid_item_iCon);
		// Keeps the first two children and drops any after them; with exactly two children the
		// count is 0 and nothing is removed, and the layout must have at least two.
		itemLayout.removeViews(2, itemLayout.getChildCount() - 2);
		// A cell last bound to tag 8 had both views set to GONE, so without this reset a reused
		// cell would stay blank.
		itemTextView.setVisibility(View.VISIBLE);
		itemiConView.setVisibility(View.VISIBLE);
		SYMoreViewObject moreOption = options.get(position);
		String stringkey = moreOption.getTitle();
		// The title is a string resource key name, resolved to an id and then to text in the
		// current locale.
		int stringIdentifier = StringUtil.getStringResourcesIdentifier(stringkey);
		String iConString = moreOption.getiConName();
		String itemText = mContext.getResources().getString(stringIdentifier);
		itemiConView.setTypeface(this.iconTypeFace);
		itemTextView.setTypeface(this.textTypeFace);
		itemiConView.setText(iConString);
		// Tags 0 through 8 each pick their own color, and any other tag keeps this default; for
		// example tag 9 gives popover_item_color.
		int colorID = R.color.popover_item_color;
		if (moreOption.getOptionTag() == 0) {
			 colorID = R.color.more_button_photo_gallry_icon_color;
			
		}else if (moreOption.getOptionTag() == 1) {
			 colorID = R.color.more_button_video_gallry_icon_color;
		}
		else if (moreOption.getOptionTag() == 2) {
			 colorID = R.color.more_button_testimonial_icon_color;
		}
		else if (moreOption.getOptionTag() == 6) {
			colorID = R.color.more_button_skype_meeting_icon_color;
		}
		else if (moreOption.getOptionTag() == 3) {
			colorID = R.color.more_button_search_icon_color;
		}
		else if (moreOption.getOptionTag() == 4) {
			colorID = R.color.more_button_email_university_icon_color;
		}
		else if (moreOption.getOptionTag() == 5) {
			colorID = R.color.more_button_map_icon_color;
		}
		else if (moreOption.getOptionTag() == 7) {
			colorID = R.color.more_button_admin_login_icon_color;
		}
		else if (moreOption.getOptionTag() == 8) {
			colorID = R.color.com_facebook_blue;
			// A new Like box is built on every bind of a tag-8 cell, in box-count style with the
			// count below and centred in the row.
			LikeView likeView = new LikeView(mContext);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			likeView.setLayoutParams(params);
			
			 likeView.setLikeViewStyle(LikeView.Style.BOX_COUNT);
		        likeView.setAuxiliaryViewPosition(LikeView.AuxiliaryViewPosition.BOTTOM);
		        likeView.setObjectIdAndType(
		            "https://www.facebook.com/ExamplePage-100000000000000/",
		                LikeView.ObjectType.PAGE);
		        itemLayout.addView(likeView);
			itemTextView.setVisibility(View.GONE);
			itemiConView.setVisibility(View.GONE);
		}
		// The color is set even for tag 8, so the hidden icon view still carries the blue.
		itemiConView.setTextColor(mContext.getResources().getColor(colorID));
		itemTextView.setText(itemText);

		return gridView;
	}

}
