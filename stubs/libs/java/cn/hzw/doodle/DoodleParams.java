// Stand-in for Doodle's (cn.hzw.doodle) DoodleParams: only the fields and members this app uses.
package cn.hzw.doodle;

import android.app.Activity;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import cn.hzw.doodle.core.IDoodle;

/**
 * 涂鸦参数. Travels in an Intent and in fragment arguments under "key_doodle_params".
 */
public class DoodleParams implements Parcelable {

    /** The dialogs the doodle screen may show, for a DialogInterceptor to take over. */
    public enum DialogType {
        COLOR_PICKER,
        CLEAR_ALL
    }

    /** Shows a dialog in place of the built-in one; returns true when it did. */
    public interface DialogInterceptor {
        boolean onShow(Activity activity, IDoodle doodle, DialogType dialogType);
    }

    /** Nothing in this app installs an interceptor, so the built-in dialogs are always shown. */
    private static DialogInterceptor sDialogInterceptor;

    public static DialogInterceptor getDialogInterceptor() {
        return sDialogInterceptor;
    }

    /** 原始图片路径 */
    public String mImagePath;
    /** 保存路径: a folder when mSavePathIsDir, otherwise the file */
    public String mSavePath;
    public boolean mSavePathIsDir;
    /** Milliseconds after a touch before the settings panel hides (and after lifting before it shows); 0 or less: never */
    public long mChangePanelVisibilityDelay = 800;
    /** 画笔颜色 */
    public int mPaintColor = Color.RED;
    /** Magnifier scale */
    public float mZoomerScale = 2.5f;
    /** Whether a selected item may be scaled */
    public boolean mSupportScaleItem = true;
    /** Whether strokes may go past the image's edges */
    public boolean mIsDrawableOutside;
    public float mMinScale = 0.25f;
    public float mMaxScale = 5f;

    public DoodleParams() {
    }

    protected DoodleParams(Parcel in) {
        mImagePath = in.readString();
        mSavePath = in.readString();
        mSavePathIsDir = in.readInt() != 0;
        mChangePanelVisibilityDelay = in.readLong();
        mPaintColor = in.readInt();
        mZoomerScale = in.readFloat();
        mSupportScaleItem = in.readInt() != 0;
        mIsDrawableOutside = in.readInt() != 0;
        mMinScale = in.readFloat();
        mMaxScale = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImagePath);
        dest.writeString(mSavePath);
        dest.writeInt(mSavePathIsDir ? 1 : 0);
        dest.writeLong(mChangePanelVisibilityDelay);
        dest.writeInt(mPaintColor);
        dest.writeFloat(mZoomerScale);
        dest.writeInt(mSupportScaleItem ? 1 : 0);
        dest.writeInt(mIsDrawableOutside ? 1 : 0);
        dest.writeFloat(mMinScale);
        dest.writeFloat(mMaxScale);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DoodleParams> CREATOR = new Creator<DoodleParams>() {
        @Override
        public DoodleParams createFromParcel(Parcel in) {
            return new DoodleParams(in);
        }

        @Override
        public DoodleParams[] newArray(int size) {
            return new DoodleParams[size];
        }
    };
}
