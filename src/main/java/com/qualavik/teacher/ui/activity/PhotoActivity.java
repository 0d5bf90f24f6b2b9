/*
 * Shows a swipeable gallery of images whose URLs arrive as a string list in the "data" intent
 * extra, starting at the page given by "position". A ViewPager backed by the inner
 * ImageScaleAdapter builds one zoomable page per URL and loads each one through Glide. A page
 * shows an error icon when its load fails. A text label tracks the current page as
 * "current/total", and the back image closes the activity.
 */
package com.qualavik.teacher.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qualavik.teacher.R;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseActivity {

    private List<String> image;

    private ViewPager viewpagerFragment;
    private TextView textView;
    private int position;
    private ImageView imgBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initView() {
        viewpagerFragment = findViewById(R.id.viewpager_fragment);
        textView = findViewById(R.id.text_page);
        imgBack = findViewById(R.id.img_finish);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs after the views are found, because it writes into textView and viewpagerFragment.
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        image = new ArrayList<>();
        // This replaces the list created above. It is null when the extra is absent, and every
        // later use is guarded by the null checks below.
        image = intent.getStringArrayListExtra("data");
        String nohead = intent.getStringExtra("nohead");
        String zyimgs = intent.getStringExtra("zyimgs");
        //数据不加头
        if (image != null && TextUtils.isEmpty(zyimgs)) {
            for (int i = 0; i < image.size(); i++) {
                image.set(i, image.get(i));
                Log.e("photoimg:++++++ " , image.get(i));
            }
        }

        // Defaults to 0 when the extra is absent. A value of -1 skips setting up the pager and the
        // counter altogether.
        position = intent.getIntExtra("position", 0);

        // With a null or empty list nothing is set up, and the screen shows only the back button.
        if (image != null && image.size() > 0) {
            if (position != -1) {
                // The counter is 1-based: position 2 in a list of 5 shows "3/5".
                textView.setText((position + 1) + "/" + image.size());
                ImageScaleAdapter adapter = new ImageScaleAdapter();
                viewpagerFragment.setAdapter(adapter);
                // Passing true animates the move to the starting page.
                viewpagerFragment.setCurrentItem(position, true);
                viewpagerFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Refreshes the counter with the same 1-based format whenever a new page
                        // settles.
                        textView.setText((position + 1) + "/" + image.size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }

        }
    }

    /**
     * Reads the activity's image list directly, so it is created only after that list has been
     * checked as non-null and non-empty.
     */
    private class ImageScaleAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return image.size();
        }

        @SuppressLint("RestrictedApi")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Each page is inflated fresh and added to the container, and destroyItem removes it
            // again. The returned view is itself the key that isViewFromObject compares.
            View inflate = LayoutInflater.from(PhotoActivity.this).inflate(R.layout.activity_photo_item, container, false);
            final PhotoView photoView = inflate.findViewById(R.id.photo_item_img);
            final ImageView errorView = inflate.findViewById(R.id.photo_item_error);
            photoView.enable();
            GlideUtils.loadImageListener(PhotoActivity.this, image.get(position), photoView, new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Both callbacks return true, which tells Glide the listener handled the
                    // result. The drawable is therefore set here by hand, and the error icon is
                    // hidden at the same time.
                    if (resource != null) {
                        errorView.setVisibility(View.GONE);
                        photoView.setImageDrawable(resource);
                    }
                    return true;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // A failed load shows the error icon on that page.
                    errorView.setVisibility(View.VISIBLE);
                    return true;
                }
            });
            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removing the view lets the pager drop pages that scroll out of range.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
