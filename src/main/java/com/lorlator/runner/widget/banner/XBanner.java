/*
 * Keeps its own copy of the items and shows them in a ViewPager whose Pages adapter reads that
 * copy; setData and setmAdapter both install a fresh adapter and restart auto-play. Auto-play is
 * one self-reposting Runnable on this view's message queue. It is posted only while the view is
 * attached and holds two or more items, and it is removed on detach.
 */
package com.lorlator.runner.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Promotion banner: one page per item, swiped by hand and turned every few seconds while shown.
 * The caller loads each page's image ({@link BannerImageLoader}) and handles taps
 * ({@link BannerItemClickListener}).
 */
public class XBanner extends FrameLayout {

    /** Time each page stays before the next one. */
    private static final long AUTO_PLAY_MS = 3000;

    private final ViewPager pager;
    /**
     * Read live by every Pages adapter; never null, and empty after setData(null).
     */
    private final List<Object> items = new ArrayList<>();
    private BannerImageLoader imageLoader;
    private BannerItemClickListener itemClickListener;

    /**
     * Each tick moves one page on with a smooth scroll and wraps from the last page to the first
     * (3 items: page 2 goes to (2 + 1) % 3 = 0), then posts itself again through startAutoPlay.
     */
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size(), true);
            }
            startAutoPlay();
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(new Pages());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(List<?> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        refresh();
    }

    public void setmAdapter(BannerImageLoader loader) {
        this.imageLoader = loader;
        // Refreshing rebuilds the pages already shown, so they are loaded by the new loader.
        refresh();
    }

    public void setOnItemClickListener(BannerItemClickListener listener) {
        // No refresh needed: a page reads this field only when tapped, so existing pages use the
        // new listener.
        this.itemClickListener = listener;
    }

    public Object getBannerItem(int position) {
        return items.get(position);
    }

    private void refresh() {
        // A fresh adapter makes the ViewPager drop every page and rebuild from the current items,
        // back at the first page.
        pager.setAdapter(new Pages());
        startAutoPlay();
    }

    private void startAutoPlay() {
        // Removing first keeps at most one tick pending, however often autoPlay, refresh and
        // attach call this.
        removeCallbacks(autoPlay);
        // With one page or none there is nothing to turn; when detached, the tick waits for
        // onAttachedToWindow.
        if (items.size() > 1 && isAttachedToWindow()) {
            postDelayed(autoPlay, AUTO_PLAY_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    /** One ImageView per item, filled by the image loader. */
    private class Pages extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                // The loader gets this position's item when the page is created; without a loader
                // the page stays blank.
                imageLoader.loadBanner(XBanner.this, image, position, items.get(position));
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(XBanner.this, position);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** Loads the image of one banner item into its page. */
    public interface BannerImageLoader {
        void loadBanner(XBanner banner, ImageView imageView, int position, Object item);
    }

    /** Told which banner page was tapped. */
    public interface BannerItemClickListener {
        void onItemClick(XBanner banner, int position);
    }
}
