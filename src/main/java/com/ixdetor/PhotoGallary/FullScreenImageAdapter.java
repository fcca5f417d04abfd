package com.ixdetor.PhotoGallary;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixdetor.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Pager for the full-screen photo viewer. Every page is an ImageView showing the full-size
 * drawable of one image name, fitted into the page.
 */
public class FullScreenImageAdapter extends PagerAdapter {

	private Activity activity;
	private ArrayList<String> images;

	public FullScreenImageAdapter(Activity activity, ArrayList<String> images) {
		this.activity = activity;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(activity);
		int drawableId = StringUtil.getResourcesIdentifier(images.get(position), "jpg");
		// fit() waits for the page to be laid out, so the bitmap is decoded at the current page
		// size, which follows the orientation when the adapter is set again.
		Picasso.with(activity).load(drawableId).fit().centerInside().into(imageView);
		// ViewPager's default layout params fill the page.
		((ViewPager) container).addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
}
