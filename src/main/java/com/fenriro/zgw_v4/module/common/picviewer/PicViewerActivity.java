/*
 * Full-screen image pager. It reads a list of image sources from the intent, shows each one in its
 * own ImageView loaded by Glide, and keeps an n/total label in step with the current page.
 * pictures is shared by the label and the adapter, so it is set before the adapter is attached.
 */
package com.fenriro.zgw_v4.module.common.picviewer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览：extra "data" 为图片路径或网址列表，"index" 为起始位置，"isShowPage"（默认 true）
 * 决定是否显示页码。左右滑动翻页，点击图片关闭。
 */
public class PicViewerActivity extends BaseActivity {

    /**
     * Never null after initViews, because a missing extra becomes an empty list, so the adapter
     * and the label can always read its size.
     */
    private List<String> pictures;
    private TextView pageText;
    private boolean isShowPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_viewer;
    }

    @Override
    protected void initViews() {
        pictures = getIntent().getStringArrayListExtra("data");
        if (pictures == null) {
            pictures = new ArrayList<>();
        }
        int index = getIntent().getIntExtra("index", 0);
        isShowPage = getIntent().getBooleanExtra("isShowPage", true);

        pageText = findViewById(R.id.pic_viewer_page);
        // The label is hidden when isShowPage is false or the list is empty, but showPage still
        // updates its text on every page change.
        pageText.setVisibility(isShowPage && pictures.size() > 0 ? View.VISIBLE : View.GONE);

        ViewPager viewPager = findViewById(R.id.pic_viewer_pager);
        viewPager.setAdapter(new PicPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // An out-of-range start index, which includes any index when the list is empty, falls back
        // to 0. Example: index 5 with 3 pictures opens the first one.
        if (index < 0 || index >= pictures.size()) {
            index = 0;
        }
        viewPager.setCurrentItem(index, false);
        // Sets the label directly instead of relying on the page listener, which is not told about
        // a page that is already current.
        showPage(index);
    }

    private void showPage(int position) {
        // Positions start at 0 and the label starts at 1, so position 0 of 4 shows 1/4.
        pageText.setText((position + 1) + "/" + pictures.size());
    }

    /**
     * Creates one ImageView per page on demand and removes it when the pager discards the page;
     * that view doubles as the page key.
     */
    private class PicPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // This works because instantiateItem returns the same ImageView it added to the
            // container.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(PicViewerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Tapping any image closes the viewer.
            imageView.setOnClickListener(v -> finish());
            // Glide takes both file paths and URLs as strings, and with(activity) ties the load to
            // this activity's lifecycle.
            Glide.with(PicViewerActivity.this).load(pictures.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
