/*
 * Pages through a list of picture URLs. An inline PagerAdapter creates one ImageView per page on
 * demand and loads it with Glide. The counter text is updated from the page listener, and once
 * directly after the start page is set.
 */
package com.valrivik.fourgentlemen.activities;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;

import java.util.ArrayList;

/**
 * Full-screen picture viewer. Takes the pictures in the string-list extra "image_urls" and opens
 * at the int extra "image_index". Tapping a picture closes the screen.
 */
public class ImagePagerActivity extends BaseActivity {

    ViewPager imageViewPager;
    TextView imageIndexText;

    private ArrayList<String> imageUrls;

    @Override
    protected int setRes() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected void initView() {
        imageViewPager = (ViewPager) findViewById(R.id.imageViewPager);
        imageIndexText = (TextView) findViewById(R.id.imageIndexText);
        imageUrls = getIntent().getStringArrayListExtra("image_urls");
        // A missing extra becomes an empty list, so the pager has no pages.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        int index = getIntent().getIntExtra("image_index", 0);
        // An out-of-range start falls back to the first page: index 5 with three URLs opens at 0.
        if (index < 0 || index >= imageUrls.size()) {
            index = 0;
        }
        imageViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own ImageView, the one instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(activity).load(imageUrls.get(position)).into(imageView);
                // Added to the container at full size. The pager adds pages as they come into its
                // range and removes them as they leave it.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The object here is the ImageView that instantiateItem returned.
                container.removeView((View) object);
            }
        });
        imageViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        imageViewPager.setCurrentItem(index, false);
        // Set directly because onPageSelected does not run when the current item does not change,
        // e.g. when starting at 0.
        showIndex(index);
    }

    @Override
    protected void initTopViewMargin() {

    }

    private void showIndex(int position) {
        // One-based for display: position 0 of 4 shows "1/4", and an empty list shows "1/0".
        imageIndexText.setText((position + 1) + "/" + imageUrls.size());
    }
}
