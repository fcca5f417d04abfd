/*
 * Adapts a list of testimonials into cells showing a student's thumbnail, first name and
 * nationality. getView inflates testimonial_item only when no recycled view is passed in, caches
 * its child views in a holder stored as the view tag, and otherwise reuses that holder. The list,
 * the text font and a 100 dp thumbnail size in pixels are all fixed at construction and shared by
 * every cell.
 */
package com.ixdetor.Testimonials;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdetor.CustomClasses.SYTestimonialObject;
import com.ixdetor.R;
import com.ixdetor.util.DeviceUtil;
import com.ixdetor.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TestimonialsAdaptor extends BaseAdapter {

	private Context context;

	List<SYTestimonialObject> testimonials;
	Typeface textTypeface;
	int pixel;

	public TestimonialsAdaptor(Context context, List<SYTestimonialObject> testimonials) {
		this.context = context;
		this.testimonials = testimonials;
		// Converted once so that every bind resizes its thumbnail to the same pixel square.
		pixel = DeviceUtil.convertFromDpToPx(context, 100);
		textTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Museo Sans 300.otf");
	}

	@Override
	public int getCount() {
		// The list is kept by reference, so changes to it appear here after the adapter is
		// notified.
		return testimonials.size();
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

		TestimonialsGridViewHolder testimonialsGridViewHolder;

		View view = convertView;

		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with the parent for layout params but not attached, since the adapter view
			// adds the row itself.
			view = inflater.inflate(R.layout.testimonial_item, parent, false);

			testimonialsGridViewHolder = new TestimonialsGridViewHolder();

			testimonialsGridViewHolder.studentImage = (ImageView) view.findViewById(R.id.studentImage);
			testimonialsGridViewHolder.studentName = (TextView) view.findViewById(R.id.studentName);
			testimonialsGridViewHolder.studentNationality = (TextView) view.findViewById(R.id.studentNationality);
			view.setTag(testimonialsGridViewHolder);
		} else {

			testimonialsGridViewHolder = (TestimonialsGridViewHolder) view.getTag();
		}

		// Fonts are set on every bind, for recycled rows as well as new ones.
		testimonialsGridViewHolder.studentName.setTypeface(textTypeface);
		testimonialsGridViewHolder.studentNationality.setTypeface(textTypeface);

		SYTestimonialObject testimonial = testimonials.get(position);

		testimonialsGridViewHolder.studentName.setText(testimonial.getStudentFirstName());
		testimonialsGridViewHolder.studentNationality.setText(testimonial.getNationality());

		// thumbnail images are bundled as png resources
		int resId = StringUtil.getResourcesIdentifier(
				StringUtil.getThumbnailImageName(testimonial.getThumbnailImage(), "png"), "png");
		// The thumbnail name with a png extension is turned into a resource id, and Picasso scales
		// that image to fit the pixel-by-pixel square without cropping.
		Picasso.with(context).load(resId).resize(pixel, pixel).centerInside()
				.into(testimonialsGridViewHolder.studentImage);

		return view;
	}

	/**
	 * Holds a row's child views so that recycled rows skip findViewById.
	 */
	static class TestimonialsGridViewHolder {
		ImageView studentImage;
		TextView studentName;
		TextView studentNationality;

	}

}
