/*
 * Feeds a grid of language choices, where each cell shows the image resource named by the language
 * object at its position. A cell is inflated from language_gridview_item only when the grid passes
 * none to reuse. Otherwise the passed cell is bound again with the image for the new position.
 */
package com.ixdetor.Popover;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixdetor.CustomClasses.SYLanguageObject;
import com.ixdetor.R;
import com.ixdetor.util.StringUtil;

import java.util.ArrayList;

public class LanguageGridViewAdapter extends BaseAdapter {
	private Context mContext;
	Typeface itemTypeface;
	private ArrayList<SYLanguageObject> languages;

	/**
	 * The list is stored as given, not copied, so getCount always reads its current size, and a
	 * null list makes getCount throw.
	 */
	public LanguageGridViewAdapter(Context c,ArrayList<SYLanguageObject> languageList) {
		mContext = c;
		
		languages = languageList;
		itemTypeface = Typeface.createFromAsset(mContext.getAssets(),"fonts/Museo Sans 300.otf");
	}

	@Override
	public int getCount() {
		return languages.size();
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
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View gridView;
		if (convertView == null) {
			gridView = new View(mContext);
			gridView = inflater.inflate(R.layout.language_gridview_item,
					parent, false);
		} else {
			gridView = convertView;
		}
		// A recycled cell is bound again for its new position. The position indexes straight into
		// the list, so it must lie between 0 and size minus one.
		SYLanguageObject languageObj = languages.get(position);
		String imageName = languageObj.getImageName();
		// The object's image name is turned into a drawable resource id through StringUtil, with
		// png as the file type.
		int resID = StringUtil.getResourcesIdentifier(imageName, "png");
		ImageView imageView = (ImageView) gridView
				.findViewById(R.id.language_grid_item_image);
		
		imageView.setImageResource(resID);

		return gridView;
	}

}
