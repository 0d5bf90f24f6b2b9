/*
 * Displays a single resource from the "data" intent extra in the same layout the landscape variant
 * uses. Video and audio play through an ExoPlayerManager, and images load into a zoomable
 * PhotoView. Lifecycle callbacks pass start, resume, pause and stop to the player manager when one
 * exists, and onDestroy releases it. Unlike the landscape activity, it does not implement
 * CustomAdapt and so sets no screen-size adaptation of its own.
 */
package com.qualavik.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.qualavik.teacher.R;
import com.qualavik.teacher.bean.ResourcesBean;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.utils.GlideUtils;
import com.qualavik.teacher.utils.exoplayer.ExoPlayerManager;

public class MediaPlayPortraitActivity extends BaseActivity {

    private PhotoView mPhotoView;
    private PlayerView playerView;
    private ExoPlayerManager exoPlayerManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mediaplay;
    }

    @Override
    protected void initView() {
        // Without a ResourcesBean.ListBean in this extra, the screen shows nothing but the close
        // button.
        ResourcesBean.ListBean data = (ResourcesBean.ListBean) this.getIntent().getSerializableExtra("data");
        if (data != null) {
            // Only video, audio and image are handled. Every other type leaves both views hidden
            // and creates no player.
            switch (data.getType()) {
                case "video":
                case "audio":
                    playerView = findViewById(R.id.activity_mediaplay_playerview);
                    playerView.setVisibility(View.VISIBLE);
                    // The player manager is built only on this branch, and every later lifecycle
                    // hook depends on that.
                    exoPlayerManager = new ExoPlayerManager(playerView, null, data.getUrlX());
                    exoPlayerManager.setPlayStateCallback(new ExoPlayerManager.PlayStateCallback() {
                        @Override
                        public void changState() {

                        }
                    });
                    break;
                case "image":
                    mPhotoView = findViewById(R.id.activity_mediaplay_image);
                    mPhotoView.setVisibility(View.VISIBLE);
                    // Fetches the image URL with Glide, showing the loading drawable until it
                    // arrives.
                    GlideUtils.loadImageLoading(this, data.getUrlX(), mPhotoView, 0, R.drawable.doodle_imageselector_loading);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadData(Intent intent, Bundle bundle) {

    }

    @OnClick({R.id.activity_mediaplay_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_mediaplay_iv:
                finish();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check covers image resources and missing data, where no player was created.
        if (exoPlayerManager != null) {
            exoPlayerManager.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (exoPlayerManager != null) {
            exoPlayerManager.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (exoPlayerManager != null) {
            exoPlayerManager.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (exoPlayerManager != null) {
            exoPlayerManager.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (exoPlayerManager != null) {
            // Releasing the player first and then clearing the fields keeps the views from being
            // held after destruction.
            exoPlayerManager.releasePlayers();
            exoPlayerManager = null;
            playerView = null;
        }
        if (mPhotoView != null) {
            // Clears the image view's drawing cache and drops the reference.
            mPhotoView.destroyDrawingCache();
            mPhotoView = null;
        }
    }
}
