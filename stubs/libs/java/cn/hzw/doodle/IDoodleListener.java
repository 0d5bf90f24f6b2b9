// Stand-in for Doodle's (cn.hzw.doodle) IDoodleListener: the callbacks MarkingFragment overrides.
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.core.IDoodle;

public interface IDoodleListener {

    /**
     * Called by save() with the image and its items drawn on it, at the image's own size.
     *
     * @param callback redraws the view, for a listener that keeps using it after the save
     */
    void onSaved(IDoodle doodle, Bitmap doodleBitmap, Runnable callback);

    /**
     * Called once, when the view first has a size and can be drawn on.
     */
    void onReady(IDoodle doodle);
}
