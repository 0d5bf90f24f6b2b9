/*
 * Wraps a SimpleExoPlayer around one URL and a caller's PlayerView, creating the player in
 * initializePlayer and destroying it in releasePlayer. The lifecycle methods choose between the
 * two by API level. mPlayWhenReady, mCurrentWindow and mPlaybackPosition are the only state that
 * survives a release, and the next build reads them back. Every playback state change is forwarded
 * to the optional callback.
 */
package com.qualavik.teacher.utils.exoplayer;

import android.os.Build;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Plays one URL in a PlayerView. The owning activity forwards its lifecycle: the player is built
 * on start (on resume before API 24) and released on stop (on pause before API 24); the playback
 * position and play/pause state carry over between the two.
 */
public class ExoPlayerManager {

    private final PlayerView mPlayerView;
    private final String mUrl;
    private PlayStateCallback mPlayStateCallback;

    private SimpleExoPlayer mPlayer;
    /**
     * Starts true so the first build plays as soon as it is ready; later builds use the value
     * saved by releasePlayer.
     */
    private boolean mPlayWhenReady = true;
    private int mCurrentWindow;
    private long mPlaybackPosition;

    /**
     * 播放状态变化回调
     */
    public interface PlayStateCallback {
        void changState();
    }

    /**
     * @param playStateCallback may be null; see setPlayStateCallback
     */
    public ExoPlayerManager(PlayerView playerView, PlayStateCallback playStateCallback, String url) {
        mPlayerView = playerView;
        mPlayStateCallback = playStateCallback;
        mUrl = url;
    }

    public void setPlayStateCallback(PlayStateCallback playStateCallback) {
        mPlayStateCallback = playStateCallback;
    }

    private void initializePlayer() {
        mPlayer = new SimpleExoPlayer.Builder(mPlayerView.getContext()).build();
        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (mPlayStateCallback != null) {
                    mPlayStateCallback.changState();
                }
            }
        });
        mPlayerView.setPlayer(mPlayer);
        mPlayer.setMediaItem(MediaItem.fromUri(mUrl));
        mPlayer.setPlayWhenReady(mPlayWhenReady);
        // On the first build this seeks to window 0 at position 0. After a release it returns to
        // where playback stopped, e.g. 45000 ms into the clip.
        mPlayer.seekTo(mCurrentWindow, mPlaybackPosition);
        mPlayer.prepare();
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlaybackPosition = mPlayer.getCurrentPosition();
            mCurrentWindow = mPlayer.getCurrentWindowIndex();
            mPlayWhenReady = mPlayer.getPlayWhenReady();
            mPlayerView.setPlayer(null);
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void onStart() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            initializePlayer();
        }
    }

    public void onResume() {
        // On API 23 and below the player is always built here. On newer versions it is built only
        // when onStart left none, so a running player is not replaced.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || mPlayer == null) {
            initializePlayer();
        }
    }

    public void onPause() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            releasePlayer();
        }
    }

    public void onStop() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            releasePlayer();
        }
    }

    /**
     * 释放播放器, from the activity's onDestroy.
     */
    public void releasePlayers() {
        // Does nothing when onPause or onStop has already released the player, since releasePlayer
        // checks for null.
        releasePlayer();
    }
}
