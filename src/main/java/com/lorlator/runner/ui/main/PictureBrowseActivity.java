/*
 * Shows a swipeable gallery of images. The caller passes relative image paths in the "imageUrl"
 * extra and a start position in "index". Each page is an ImageView that Glide loads from a fixed
 * static host plus the path, and a tab indicator labels the pages by number.
 */
package com.lorlator.runner.ui.main;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorlator.runner.R;
import com.lorlator.runner.binding.PropertyBrowseLayoutBinding;
import com.lorlator.runner.ui.DataBindActivity;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class PictureBrowseActivity extends DataBindActivity<PropertyBrowseLayoutBinding> {

    private PictureAdapter adapter;
    private List<String> imageUrls = new ArrayList<>();
    private int index = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.property_browse_layout;
    }

    @Override
    protected void initData() {
        actBinding.getTitleBar().titleText.set("图片浏览");
        // The extra replaces the empty default list.
        imageUrls = getIntent().getStringArrayListExtra("imageUrl");
        index = getIntent().getIntExtra("index", 0);

        adapter = new PictureAdapter(imageUrls);
        contentBind.viewPager.setAdapter(adapter);
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        // The indicator is bound after the adapter is set so that it can read the page titles.
        indicator.setViewPager(contentBind.viewPager);
        debug("index : " + index);

        // Jumps to the requested page after the adapter and the indicator are attached.
        contentBind.viewPager.setCurrentItem(index);
    }

    class PictureAdapter extends PagerAdapter {

        List<String> imageUrls;

        public PictureAdapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are the zero-based page position as text, e.g. "0" for the first image.
            return position + "";
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Pages are created fresh for each position; destroyItem removes them from the
            // container.
            ImageView imageView = new ImageView(mContext);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
            // Stored paths are relative, so the host prefix is added at load time.
            Glide.with(mContext).load("http://static.courier.example" + imageUrls.get(position)).into(imageView);
            container.addView(imageView);
            // The view itself is the page key, which is why isViewFromObject compares by identity.
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

}
