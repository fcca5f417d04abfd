/*
 * Supplies ViewPager pages, one per carousel item, each showing a bundled image, localized text
 * and a localized button. Every page is inflated afresh in instantiateItem and dropped in
 * destroyItem, with no view reuse. A tap on either the button or the page background finds the
 * item through the view's ID, which was overwritten with the page position. The item then goes to
 * the home fragment's callback, or the gallery opens for item ID 4. Image names and text keys
 * stored in the items are turned into resource IDs at bind time.
 */
package com.ixdetor.Carousel;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdetor.R;
import com.ixdetor.SYHomeFragment;
import com.ixdetor.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SYCarouselAdapter extends PagerAdapter {

    Context context;

    CarouselItemDiscover carouselItemDiscover;
    ArrayList<SYCarouselItem> carousels;
    String carouselButtonTitle;
    LayoutInflater inflater;

    Typeface lightTypeface;
    Typeface boldTypeface ;

    /**
     * The fragment is kept only as a CarouselItemDiscover. Fonts are loaded from assets once per
     * adapter rather than once per page.
     */
    public SYCarouselAdapter(Context context,SYHomeFragment homeFragemnt, ArrayList<SYCarouselItem> carousels, String carouselButtonTitle) {

        this.context = context;
        this.carousels = carousels;
        this.carouselButtonTitle = carouselButtonTitle;
        this.carouselItemDiscover = homeFragemnt;

        // boldTypeface holds the 300-weight font and lightTypeface the 100-weight font. The button
        // uses the light one and the page text the bold one.
        boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Museo Sans 300.otf");
        lightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Museo Sans 100.otf");

    }
    @Override
    public int getCount() {
        return carousels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated root itself as the page key, so an identity check
        // is enough. The cast requires that root to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public float getPageWidth(int position) {
        // Each page fills the whole pager width.
        return 1f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.carousel_item, container, false);

        /*****     Carousel Button     *****/
        final Button carouselButton = (Button) itemView.findViewById(R.id.carouselButton);
        final Button backgroundCrouselButton = (Button) itemView.findViewById(R.id.backgroundCrouselButton);
        //CarouselImageOnClicKListner
        backgroundCrouselButton.setId(position);
        // The setId above replaces the layout ID with the position, so the listener recovers its
        // item with view.getId(). Example: the page at position 2 reads carousels.get(2).
        backgroundCrouselButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final SYCarouselItem item = carousels.get(view.getId());
                // Item IDs are strings parsed here, so a non-numeric ID throws
                // NumberFormatException. ID 4 opens the gallery instead of a discover page.
                if (Integer.parseInt(item.getItemID()) == 4) {
                    carouselItemDiscover.openGallaryFragment();
                } else {
                    carouselItemDiscover.discoverCarousel(item);
                }
                // Prevent from double click for half a second.
                view.setClickable(false);
                // Both buttons on the page trigger the same action, so both are disabled together.
                // A Handler created here on the main thread re-enables them 500 ms later.
                carouselButton.setClickable(false);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        view.setClickable(true);
                        carouselButton.setClickable(true);
                    }
                }, 500);


            }
        });

        //Handling carousel button
        carouselButton.setTypeface(lightTypeface);
        // The title is a resource name resolved at runtime, so every page shows the same button
        // label.
        int stringID = StringUtil.getStringResourcesIdentifier(carouselButtonTitle);
        String buttonTitle = context.getResources().getString(stringID);
        carouselButton.setText(buttonTitle);
        // Gets the same position-as-ID treatment as the background button, so both listeners read
        // the same item.
        carouselButton.setId(position);
        carouselButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final SYCarouselItem item = carousels.get(view.getId());
                if (Integer.parseInt(item.getItemID()) == 4) {
                    carouselItemDiscover.openGallaryFragment();
                } else {
                    carouselItemDiscover.discoverCarousel(item);
                }
                // Prevent from double click for half a second.
                view.setClickable(false);
                backgroundCrouselButton.setClickable(false);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        view.setClickable(true);
                        backgroundCrouselButton.setClickable(true);
                    }
                }, 500);


            }
        });

        //Handling carousel image view
        ImageView carouselImage = (ImageView) itemView.findViewById(R.id.carouselImageView);
        // The item is read by position here, and the listeners read it by ID at click time. Both
        // give the same item as long as the list is not changed in between.
        SYCarouselItem carousel = carousels.get(position);
        String fileName = carousel.getImageName();
        // The stored image name becomes a drawable resource ID, which Picasso then loads into the
        // view.
        int resoutceId = StringUtil.getResourcesIdentifier(fileName, "png");

        Picasso
                .with(context).load(resoutceId)
                .into(carouselImage);


        // Handling carousel text view
        TextView carouselTextView = (TextView) itemView.findViewById(R.id.carouselTextView);
        carouselTextView.setTypeface(boldTypeface);
        int itemTextId = StringUtil.getStringResourcesIdentifier(carousel.getText());
        String localizedItemText = context.getResources().getString(itemTextId);
        carouselTextView.setText(localizedItemText);

        ((ViewPager) container).addView(itemView);
        // The root added to the pager is also the key that isViewFromObject and destroyItem
        // receive back.
        return itemView;
    }

    /**
     * Nothing is cached, so a page that scrolls back into range is rebuilt from scratch.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }
}
