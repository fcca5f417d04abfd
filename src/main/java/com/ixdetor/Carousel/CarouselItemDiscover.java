/*
 * Callback a carousel adapter invokes on a tap, either with the chosen item or to open the
 * gallery.
 */
package com.ixdetor.Carousel;

public interface CarouselItemDiscover {
    void discoverCarousel(SYCarouselItem carouselItem);
    void openGallaryFragment();
}
