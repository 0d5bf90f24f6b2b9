/*
 * Shows one resource, passed in the "data" intent extra, full screen. Video and audio URLs play
 * through an ExoPlayerManager attached to the player view, and images load into a zoomable
 * PhotoView with a loading placeholder. The lifecycle callbacks forward start, resume, pause, stop
 * and release to the player manager whenever one was created. The size-adaptation settings treat
 * the screen height as 375 dp.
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

import me.jessyan.autosize.internal.CustomAdapt;

public class MediaPlayLandscapeActivity extends BaseActivity implements CustomAdapt {

    private PhotoView mPhotoView;
    private PlayerView playerView;
    private ExoPlayerManager exoPlayerManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mediaplay;
    }

    @Override
    protected void initView() {
        // The extra must be a serialized ResourcesBean.ListBean. When it is missing, nothing is
        // shown and only the close button works.
        ResourcesBean.ListBean data = (ResourcesBean.ListBean) this.getIntent().getSerializableExtra("data");
        if (data != null) {
            // Any type other than video, audio or image leaves both views hidden.
            switch (data.getType()) {
                case "video":
                case "audio":
                    playerView = findViewById(R.id.activity_mediaplay_playerview);
                    playerView.setVisibility(View.VISIBLE);
                    // The URL from getUrlX is the media handed to the player manager.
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
                    // Loads the image URL into the PhotoView, showing the loading drawable while
                    // Glide fetches it.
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
        // exoPlayerManager stays null for images or missing data, so each lifecycle hook checks it
        // first.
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
            // Releases the player and drops the references so the destroyed activity's views are
            // no longer held.
            exoPlayerManager.releasePlayers();
            exoPlayerManager = null;
            playerView = null;
        }
        if (mPhotoView != null) {
            mPhotoView.destroyDrawingCache();
            mPhotoView = null;
        }
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 375;
    }
}
