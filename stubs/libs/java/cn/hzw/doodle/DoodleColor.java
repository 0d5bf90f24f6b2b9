// Stand-in for Doodle's (cn.hzw.doodle) DoodleColor: only what this app calls.
package cn.hzw.doodle;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

import cn.hzw.doodle.core.IDoodleColor;

/**
 * 画笔颜色: a plain colour, or a bitmap that is tiled under the stroke.
 */
public class DoodleColor implements IDoodleColor {

    public enum Type {
        COLOR,
        BITMAP
    }

    private final Type mType;
    private final int mColor;
    private final Bitmap mBitmap;

    public DoodleColor(int color) {
        mType = Type.COLOR;
        mColor = color;
        mBitmap = null;
    }

    public DoodleColor(Bitmap bitmap) {
        mType = Type.BITMAP;
        mColor = 0;
        mBitmap = bitmap;
    }

    public Type getType() {
        return mType;
    }

    public int getColor() {
        return mColor;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    public void config(Paint paint) {
        if (mType == Type.COLOR) {
            paint.setShader(null);
            paint.setColor(mColor);
        } else {
            paint.setColor(0xFF000000);
            paint.setShader(new BitmapShader(mBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
    }

    @Override
    public IDoodleColor copy() {
        return mType == Type.COLOR ? new DoodleColor(mColor) : new DoodleColor(mBitmap);
    }
}
