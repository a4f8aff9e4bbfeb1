/*
 * Reads the photo list and the start index from the intent and hands the pages to an inner adapter
 * that builds one ImageView per photo. A page change listener keeps the position counter in step.
 */
package com.cydelor.partner.worryfreepartner.utils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.personal.baseutils.model.AskTopicMedia;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer for a question's photos: extra "imags" is the photo list, "index" the one
 * to open at. Swipe between them; a tap closes the viewer.
 */
public class ShowPicActivity extends BaseActivity {

    ViewPager viewPager;
    TextView indexTv;
    private List<AskTopicMedia> imags = new ArrayList<>();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        indexTv = (TextView) findViewById(R.id.m_index_tv);

        // A missing extra leaves the empty list in place, so the pager has no pages and the
        // counter stays blank.
        List<AskTopicMedia> list = (List<AskTopicMedia>) getIntent().getSerializableExtra("imags");
        if (list != null) {
            imags = list;
        }
        int index = getIntent().getIntExtra("index", 0);

        viewPager.setAdapter(new PicPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // An index outside the list is ignored and the viewer opens on the first photo; for
        // example, index 5 with three photos shows 1/3.
        if (index >= 0 && index < imags.size()) {
            viewPager.setCurrentItem(index);
        }
        // Sets the counter for the opening page directly, which covers the case where no page
        // change is reported, such as index 0.
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // The position is zero-based, so position 1 of 3 photos reads "2/3".
        indexTv.setText(imags.isEmpty() ? "" : (position + 1) + "/" + imags.size());
    }

    private class PicPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imags.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ShowPicActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Every page closes the viewer on a tap, whichever photo it shows.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // the server gives scheme-less addresses ("host/path")
            Glide.with(ShowPicActivity.this).load(Utils.UrlWithHttp(imags.get(position).getMediaUrl()))
                    .placeholder(R.mipmap.icon_defult_pic).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the ImageView made in instantiateItem, removed from the same
            // container.
            container.removeView((View) object);
        }
    }
}
