/*
 * Feeds a grid of image thumbnails: each position's image name is turned into a drawable resource
 * id and loaded with Picasso into a recycled item view. The thumbnail size in pixels is computed
 * once in the constructor and reused for every cell. getItem and getItemId return fixed
 * placeholders, so items are addressed only by position.
 */
package com.ixdetor.PhotoGallary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixdetor.R;
import com.ixdetor.util.DeviceUtil;
import com.ixdetor.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageAdapter extends BaseAdapter {

	private Context context;
	List<String> images;
	/**
	 * 100 dp converted to pixels; used as both the width and the height of every thumbnail load.
	 */
	int pixel ;
	/**
	 * The holder is cached in the row's tag, so recycled rows skip findViewById.
	 */
	static class PhotoGallryGridViewHolder {
		ImageView imageView;
	}

	public ImageAdapter(Context context,List<String> images) {
		this.context = context;
		this.images = images;
		this.pixel = DeviceUtil.convertFromDpToPx(context, 100);

	}


	@Override
	public int getCount() {
		return images.size();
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
	public View getView(int position, View convertView, ViewGroup parent)		{
		PhotoGallryGridViewHolder viewHolder;
		// A null convertView means no row is available for reuse, so one is inflated and its
		// holder attached; otherwise the holder stored earlier is read back from the tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.photo_gallary_item, parent, false);
			viewHolder = new PhotoGallryGridViewHolder();
			viewHolder.imageView = (ImageView)convertView.findViewById(R.id.photoGallaryItemImage);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PhotoGallryGridViewHolder)convertView.getTag();
		}



		// The image name is mapped through StringUtil to a thumbnail name and then to a resource
		// id, with "jpg" passed to both steps.
		int drawableId = StringUtil.getResourcesIdentifier(StringUtil.getThumbnailImageName(images.get(position),"jpg"),"jpg");

		// Picasso resizes to a square of pixel by pixel, and centerInside fits the image inside it
		// without cropping; loading into a recycled ImageView replaces any pending request for
		// that view.
		Picasso.with(context).load(drawableId).resize(pixel, pixel).centerInside().into(viewHolder.imageView);


		return convertView;
	}

}
