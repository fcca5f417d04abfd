package com.ixdetor.VideoGallary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixdetor.CustomClasses.SYVideoObject;
import com.ixdetor.R;
import com.ixdetor.util.DeviceUtil;
import com.ixdetor.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Grid adapter showing one thumbnail per video, in list order.
 */
public class VideoAdapter extends BaseAdapter
{

	private Context context;

	/* videos shown in the grid */
	List<SYVideoObject> videos;

	/* the size of the image */
	int pixel;

	public VideoAdapter(Context context, List<SYVideoObject> videos)
	{
		this.context = context;
		this.videos = videos;
		
		/* Thumbnail size : 100x100 dp. */
		pixel = DeviceUtil.convertFromDpToPx(context, 100);
	}

	/* return the number of videos. */
	@Override
	public int getCount()
	{
		return videos.size();
	}

	@Override
	public Object getItem(int position)
	{
		// getItem and getItemId carry no data, so callers must index videos by position
		// themselves.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		
		VideoGallryGridViewHolder viewHolder;
		
		// Recycled cells reuse their holder from the tag, avoiding a findViewById per bind.
		if (convertView == null)
        {
			//if it's not recycled, initialize some attributes
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.video_item, parent, false);

            viewHolder = new VideoGallryGridViewHolder();
            
            viewHolder.videoImage = (ImageView) convertView.findViewById(R.id.videoImage);
            
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (VideoGallryGridViewHolder) convertView.getTag();
        }

		SYVideoObject video = videos.get(position);
		
		/* get the thumbnail image name for the video */
		int imageIdentifier = StringUtil.getResourcesIdentifier(
		StringUtil.getThumbnailImageName(video.getName(), "png"), "png");
		
		/* load the thumbnail into the image view and resize it */
		Picasso.with(context).load(imageIdentifier).resize(pixel, pixel).centerInside().into(viewHolder.videoImage);
		
		return convertView;
	}
	
	
	static class VideoGallryGridViewHolder
    {
        ImageView videoImage;
    }

}
