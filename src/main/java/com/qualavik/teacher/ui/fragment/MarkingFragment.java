/*
 * Shows one answer image, lets the user mark it up with a doodle view, and hands the result to the
 * hosting PiYueViewPagerActivity for upload. initView reads the arguments and calls loadImage. On
 * a successful load, initDoodle builds a DoodleViewWrapper, its touch gesture listener and
 * detector, and then initListener adds panel fading. The doodle's onReady callback picks the
 * starting pen, shape and colour. mDoodle and mDoodleView always hold the same object, and both
 * are null before the image arrives and after a save, so onDoodleClick ignores every button in
 * those states. doodleSave either triggers the doodle's save, whose onSaved callback queues a PNG
 * or the original path, or queues imgPath directly.
 */
package com.qualavik.teacher.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodleOnTouchGestureListener;
import cn.hzw.doodle.DoodleParams;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;
import cn.hzw.doodle.DoodleText;
import cn.hzw.doodle.DoodleTouchDetector;
import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleSelectableItem;
import cn.hzw.doodle.core.IDoodleShape;
import cn.hzw.doodle.core.IDoodleTouchDetector;
import cn.hzw.doodle.dialog.ColorPickerDialog;
import cn.hzw.doodle.dialog.DialogController;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qualavik.teacher.R;
import com.qualavik.teacher.common.App;
import com.qualavik.teacher.common.Common;
import com.qualavik.teacher.common.UrlParse;
import com.qualavik.teacher.common.base.BaseFragment;
import com.qualavik.teacher.common.callback.TwoButtonClickListener;
import com.qualavik.teacher.constants.NetConstants;
import com.qualavik.teacher.net.params.MarkingServiceMapParams;
import com.qualavik.teacher.ui.activity.PiYueViewPagerActivity;
import com.qualavik.teacher.utils.FileUtils;
import com.qualavik.teacher.utils.GlideUtils;
import com.qualavik.teacher.utils.ImageUtils;
import com.qualavik.teacher.utils.StringUtils;
import com.qualavik.teacher.utils.ToastUtils;
import com.qualavik.teacher.utils.manager.DialogManager;
import com.qualavik.teacher.view.MoveTextView;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

//涂鸦Fragment
public class MarkingFragment extends BaseFragment {
    /**
     * Size applied when the TEXT pen is picked with no item selected; onReady also multiplies it
     * by the doodle's unit size to seed mPenSizeMap.
     */
    public static final int DEFAULT_TEXT_SIZE = 20;
    /**
     * Same role as DEFAULT_TEXT_SIZE, for the BITMAP pen that places the award label.
     */
    public static final int DEFAULT_BITMAP_SIZE = 60;

    /**
     * imgXi, imgZhong and imgCu are the three hand-write size buttons (sizes 5, 20 and 40 in
     * onDoodleClick); the chosen one gets the blue background and the other two white.
     */
    @BindView(R.id.btn_hand_write_xi)
    ImageView imgXi;
    @BindView(R.id.btn_hand_write_zhong)
    ImageView imgZhong;
    @BindView(R.id.btn_hand_write)
    ImageView imgCu;
    @BindView(R.id.activity_piyue_clear)
    ImageView tvClear;
    /**
     * Holds the DoodleView added at runtime by initDoodle; it is emptied in onDestroyView and
     * after a save.
     */
    @BindView(R.id.activity_piyue_container)
    FrameLayout mDoodleViewContainer;
    /**
     * Toolbar area toggled by a single tap on tvGongju and hidden by the clear button.
     */
    @BindView(R.id.doodle_container)
    View mDoodleContainer;
    @BindView(R.id.activity_piyue_container_errorimg)
    ImageView ivErrorImg;

    /**
     * Touches are routed to mGestureDetector, whose single tap toggles mDoodleContainer.
     */
    @BindView(R.id.activity_piyue_tools)
    MoveTextView tvGongju;
    @BindView(R.id.btn_undo)
    View mBtnUndo;
    /**
     * Faded in and out by mShowDelayRunnable and mHideDelayRunnable, which are posted on this
     * view's own message queue.
     */
    @BindView(R.id.doodle_panel)
    View mSettingsPanel;
    @BindView(R.id.pen_container)
    View mPenContainer;

    /**
     * Mirrors the current size; DoodleViewWrapper.setSize moves it, and onReady caps it at 200.
     */
    @BindView(R.id.doodle_seekbar_size)
    SeekBar mEditSizeSeekBar;
    /**
     * Its background stores the last brush colour, which setPen reads back when switching to
     * BRUSH, TEXT or BITMAP.
     */
    @BindView(R.id.btn_set_color)
    View mBtnColor;
    @BindView(R.id.btn_set_color_container)
    View mColorContainer;


    /**
     * After initDoodle, mDoodle and mDoodleView refer to the same DoodleViewWrapper, so calls
     * through mDoodle also reach the overridden methods.
     */
    private IDoodle mDoodle;
    private DoodleView mDoodleView;
    private DoodleOnTouchGestureListener mTouchGestureListener;
    /**
     * Last size used by each pen. setPen stores the old pen's size and restores the new pen's
     * size, but only while no item is selected.
     */
    private Map<IDoodlePen, Float> mPenSizeMap = new HashMap<>();
    /**
     * Only ever grows by 90 per rotate click (90, 180, 270, 360, ...), and the running total is
     * passed to the doodle.
     */
    private int roateNum = 0; //旋转角度

    /**
     * Relative path or URL from the "data" argument. It is used to build the image URL, and it is
     * queued for upload as is when nothing was drawn.
     */
    private String imgPath;  //图片路径
    private DoodleParams mDoodleParams;
    /**
     * Read as an int, widened to long, and passed to addImageToUpload to tell the activity which
     * page the image belongs to.
     */
    private long position;
    /**
     * 150 ms fades, built once in initView and shared by showView and hideView.
     */
    private AlphaAnimation mViewHideAnimation;
    private AlphaAnimation mViewShowAnimation;
    /**
     * Kept in fields so every touch and onDestroyView can cancel the pending ones with
     * removeCallbacks.
     */
    private Runnable mHideDelayRunnable;
    private Runnable mShowDelayRunnable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_piyue_doodle;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The arguments bundle is dereferenced without a null check, so the fragment must be
        // created with key_doodle_params, data and position set.
        Bundle bundle = getArguments();
        mDoodleParams = bundle.getParcelable("key_doodle_params");
        imgPath = bundle.getString("data");
        position = bundle.getInt("position");
        // With an empty path, nothing is loaded and no doodle is created; every button in
        // onDoodleClick then returns early, and doodleSave queues imgPath itself.
        if (!StringUtils.isEmpty(imgPath)) {
            loadImage();
        } else {
            ToastUtils.showShort("图片地址错误");
        }

        mViewShowAnimation = new AlphaAnimation(0.0f, 1.0f);
        mViewShowAnimation.setDuration(150);
        mViewHideAnimation = new AlphaAnimation(1.0f, 0.0f);
        mViewHideAnimation.setDuration(150);

        mHideDelayRunnable = new Runnable() {
            @Override
            public void run() {
                hideView(mSettingsPanel);
            }
        };
        mShowDelayRunnable = new Runnable() {
            @Override
            public void run() {
                showView(mSettingsPanel);
            }
        };


        // Returning the detector's result, which is false for the down event, lets the view's own
        // touch handling run as well, so the bound click for activity_piyue_tools can still fire
        // besides the tap toggle.
        tvGongju.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Only single taps act. A tap hides a visible toolbar container; if the container is hidden,
     * the tap shows it and turns edit mode off so the user can draw again.
     */
    GestureDetector mGestureDetector = new GestureDetector(mActivity, new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {    //单击
            if (mDoodleContainer.getVisibility() == View.VISIBLE) {
                mDoodleContainer.setVisibility(View.GONE);
            } else {
                mDoodleContainer.setVisibility(View.VISIBLE);
                if (mDoodleView != null) {
                    mDoodleView.setEditMode(false);
                }
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    });

    /**
     * Builds the URL, downloads the bitmap with Glide, and either builds the doodle or shows a
     * retry image. Both callbacks return false, so Glide's default handling of the target still
     * runs.
     */
    private void loadImage()//加载图片
    {
        final String imageUrl;
        // When Common.useTeacherMarkingImage is set, imgPath is appended to the teacher image base
        // URL; otherwise UrlParse.parseImg turns it into the URL.
        if (Common.useTeacherMarkingImage)
            imageUrl = NetConstants.getTeacherImageBaseUrl() + imgPath;
        else
            imageUrl = UrlParse.parseImg(imgPath);//加载图片
        GlideUtils.downLoadImageOnly(mActivity, imageUrl, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // The toast appears only while the fragment is resumed. The error image stays
                // visible, and tapping it retries the load. A page whose view is gone is left alone.
                if (getView() == null) return false;
                if (isResumed()) ToastUtils.showShort("图片加载失败");
                // The error image doubles as a retry button, and each tap calls loadImage again
                // with the same path.
                ivErrorImg.setVisibility(View.VISIBLE);
                ivErrorImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadImage();
                    }
                });
                return false;
            }

            @Override
            public boolean onResourceReady(final Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // A null bitmap or a page whose view was destroyed during the download does not
                // get a doodle built.
                if (resource != null && getView() != null) {
                    ivErrorImg.setVisibility(View.GONE);
                    // Doodle setup touches views; the listener is called on the UI thread, so it runs at once.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initDoodle(resource);
                            initListener();
                        }
                    });
                }
                return false;
            }
        });
    }


    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        // Drops the doodle view and cancels pending panel fades so they don't run against a
        // detached panel. The fields are only nulled later, in onDestroy.
        mDoodleViewContainer.removeAllViews();
        mSettingsPanel.removeCallbacks(mHideDelayRunnable);
        mSettingsPanel.removeCallbacks(mShowDelayRunnable);
        if (mDoodleView != null) {
            mDoodleView.destroyDrawingCache();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDoodleView = null;
        mDoodle = null;
    }

    /**
     * Returns early when already visible so the fade is not restarted; clearAnimation stops a fade
     * still running before the new one starts.
     */
    private void showView(View v) {
        if (v.getVisibility() == View.VISIBLE) {
            return;
        }

        v.clearAnimation();
        v.startAnimation(mViewShowAnimation);
        v.setVisibility(View.VISIBLE);
    }

    private void hideView(View v) {
        // Any state other than VISIBLE, whether INVISIBLE or GONE, counts as already hidden.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        v.clearAnimation();
        v.startAnimation(mViewHideAnimation);
        v.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_rotate, R.id.btn_hand_write_xi, R.id.btn_undo, R.id.btn_arrow, R.id.btn_pen_eraser, R.id.btn_pen_text, R.id.btn_pen_hand, R.id.btn_pen_recommend, R.id.btn_pen_bitmap, R.id.btn_set_color_container, R.id.btn_holl_rect, R.id.btn_hand_write, R.id.btn_hand_write_zhong, R.id.activity_piyue_tools, R.id.activity_piyue_clear, R.id.btn_set_color})
    public void onDoodleClick(View view) {
        // Before the image loads, and after a save has released the doodle, every button here does
        // nothing.
        if (mDoodleView == null || mDoodle == null) {
            return;
        }

        switch (view.getId()) {
            // The tools button turns edit mode on only while the toolbar container is visible.
            case R.id.activity_piyue_tools:
                if (mDoodleContainer.getVisibility() == View.VISIBLE) {
                    if (mDoodleView != null)
                        mDoodleView.setEditMode(true);
                }
                break;
            // Hides the toolbar and enters edit mode, which in DoodleViewWrapper also hides the
            // pen container and the undo button.
            case R.id.activity_piyue_clear:
                mDoodleContainer.setVisibility(View.GONE);
                if (mDoodleView != null) {
                    mDoodleView.setEditMode(true);
                }
                break;
            case R.id.btn_rotate:
                roateNum += 90;
                mDoodle.setDoodleRotation(roateNum);
                break;
            case R.id.btn_pen_hand:
                mDoodle.setPen(DoodlePen.BRUSH);
                break;
            // Pen comes before shape on purpose: setPen may restore a stored brush size, and
            // setShape then overrides it. For example, ARROW ends at 6 * 6 = 36 and HOLLOW_RECT at
            // 6.
            case R.id.btn_holl_rect:
                imgCu.setBackground(getResources().getDrawable(R.drawable.shape_white_corner5));
                imgXi.setBackground(getResources().getDrawable(R.drawable.shape_white_corner5));
                imgZhong.setBackground(getResources().getDrawable(R.drawable.shape_white_corner5));
                mDoodle.setPen(DoodlePen.BRUSH);
                mDoodle.setShape(DoodleShape.HOLLOW_RECT);
                break;
            case R.id.btn_arrow:
                imgCu.setBackground(getResources().getDrawable(R.drawable.shape_white_corner5));
                imgXi.setBackground(getResources().getDrawable(R.drawable.shape_white_corner5));
                imgZhong.setBackground(getResources().getDrawable(R.drawable.shape_white_corner5));
                mDoodle.setPen(DoodlePen.BRUSH);
                mDoodle.setShape(DoodleShape.ARROW);
                break;
            case R.id.btn_pen_eraser:
                mDoodle.setPen(DoodlePen.ERASER);
                break;
            case R.id.btn_pen_bitmap:
                mDoodle.setPen(DoodlePen.BITMAP);
                break;
            // The size must be set after setShape, because setShape(HAND_WRITE) resets it to 6. In
            // the other order, 40 would end up as 6; the same holds for the 5 and 20 cases below.
            case R.id.btn_hand_write:
                imgCu.setBackground(getResources().getDrawable(R.drawable.shape_blue_corner5));
                imgXi.setBackground(getResources().getDrawable(R.drawable.shape_white_corner5));
                imgZhong.setBackground(getResources().getDrawable(R.drawable.shape_white_corner5));
                mDoodle.setPen(DoodlePen.BRUSH);
                mDoodle.setShape(DoodleShape.HAND_WRITE);
                mDoodle.setSize(40);
                break;
            case R.id.btn_hand_write_xi:
                imgXi.setBackground(getResources().getDrawable(R.drawable.shape_blue_corner5));
                imgZhong.setBackground(getResources().getDrawable(R.drawable.shape_white_corner5));
                imgCu.setBackground(getResources().getDrawable(R.drawable.shape_white_corner5));
                mDoodle.setPen(DoodlePen.BRUSH);
                mDoodle.setShape(DoodleShape.HAND_WRITE);
                mDoodle.setSize(5);
                break;
            case R.id.btn_hand_write_zhong:
                imgZhong.setBackground(getResources().getDrawable(R.drawable.shape_blue_corner5));
                imgXi.setBackground(getResources().getDrawable(R.drawable.shape_white_corner5));
                imgCu.setBackground(getResources().getDrawable(R.drawable.shape_white_corner5));
                mDoodle.setPen(DoodlePen.BRUSH);
                mDoodle.setShape(DoodleShape.HAND_WRITE);
                mDoodle.setSize(20);
                break;
            // With no item selected, DoodleWrapper.setPen(TEXT) sets DEFAULT_TEXT_SIZE and takes
            // the colour from mBtnColor.
            case R.id.btn_pen_text:
                imgCu.setBackground(getResources().getDrawable(R.drawable.shape_white_corner5));
                imgXi.setBackground(getResources().getDrawable(R.drawable.shape_white_corner5));
                imgZhong.setBackground(getResources().getDrawable(R.drawable.shape_white_corner5));
                mDoodle.setPen(DoodlePen.TEXT);
                break;
            case R.id.btn_set_color_container:
                // The picker opens only when the current colour is a DoodleColor, and a registered
                // dialog interceptor that returns true takes over instead.
                IDoodleColor colorIColor = mDoodle.getColor();
                DoodleColor color = colorIColor instanceof DoodleColor ? (DoodleColor) colorIColor : null;
                if (color == null) {
                    break;
                }
                if (DoodleParams.getDialogInterceptor() != null && DoodleParams.getDialogInterceptor().onShow(mActivity, mDoodle, DoodleParams.DialogType.COLOR_PICKER)) {
                    break;
                }
                // Matches the dialog theme to whether the activity window is fullscreen.
                boolean isFullScreen = (mActivity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
                int theme = isFullScreen ? android.R.style.Theme_Translucent_NoTitleBar_Fullscreen : android.R.style.Theme_Translucent_NoTitleBar;
                // Both callbacks go through the wrapper's setColor and setSize, which also update
                // the colour button, the seekbar and any selected item; a drawable choice is first
                // turned into a bitmap colour.
                ColorPickerDialog dialog = new ColorPickerDialog(mActivity, new ColorPickerDialog.OnColorChangedListener() {
                    @Override
                    public void colorChanged(int color, int size) {
                        mDoodle.setColor(new DoodleColor(color));
                        mDoodle.setSize(size);
                    }

                    @Override
                    public void colorChanged(Drawable drawable, int size) {
                        Bitmap bitmap = ImageUtils.drawable2Bitmap(drawable);
                        mDoodle.setColor(new DoodleColor(bitmap));
                        mDoodle.setSize(size);
                    }
                }, theme);

                // The dialog is passed the colour button's current background and the shorter side
                // of the doodle view.
                dialog.show(mDoodleView, mBtnColor.getBackground(), Math.min(mDoodleView.getWidth(), mDoodleView.getHeight()));
                break;
            case R.id.btn_pen_recommend:    //推荐
                Bundle bundle = new Bundle();
                bundle.putString("title", "推荐");
                // The prompt text takes the current student's real name from the host activity.
                bundle.putString("content", "将" + ((PiYueViewPagerActivity) mActivity).getCurStudent().getRealname() + "的作答结果推荐给全班？");
                DialogManager.getInstance().showTwoButtonClickDialog(mActivity, bundle, new TwoButtonClickListener() {
                    @Override
                    public void onConfirm(Bundle bundle) {
                        // The recommend request is sent only when the host is a
                        // PiYueViewPagerActivity with a current question, and it is keyed by that
                        // question's answer_qid.
                        if (mActivity instanceof PiYueViewPagerActivity && ((PiYueViewPagerActivity) mActivity).getCurQuestion() != null) {
                            ((PiYueViewPagerActivity) mActivity).getPresenter().recommend(MarkingServiceMapParams
                                    .getRecommendParams(((PiYueViewPagerActivity) mActivity).getCurQuestion().getAnswer_qid()));
                        }
                    }

                    @Override
                    public void onCancel() {
                        DialogManager.getInstance().dismissTwoButtonClickDialog();
                    }
                });
                break;
            case R.id.btn_undo:     //撤销
                // The wrapper's undo clears any selected item before undoing.
                mDoodle.undo();
                break;
        }
    }

    @OnLongClick(R.id.btn_undo)
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.btn_undo:
                // A dialog interceptor that returns true replaces the confirmation dialog.
                if (DoodleParams.getDialogInterceptor() != null && DoodleParams.getDialogInterceptor().onShow(mActivity, mDoodle, DoodleParams.DialogType.CLEAR_ALL)) {
                    break;
                }
                DialogController.showEnterCancelDialog(mActivity, getString(R.string.doodle_clear_screen),
                        getString(R.string.doodle_cant_undo_after_clearing), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // No doodle before the image has loaded or after a save released it.
                                if (mDoodle != null) mDoodle.clear();
                            }
                        }, null);
                break;
        }
        return true;
    }


    /**
     * With a doodle, saving is asynchronous and finishes in onSaved. Without one (image not
     * loaded, or already saved), the original path is queued at once.
     */
    public void doodleSave() {
        if (mDoodle != null) {
            mDoodle.save();
        } else {
            ((PiYueViewPagerActivity) mActivity).addImageToUpload(position, imgPath);
        }
    }


    /**
     * DoodleView subclass that mirrors the doodle's state into the fragment's controls: the pen
     * and shape button selection, the seekbar and size label, and the colour button. It also
     * pushes size and colour changes onto the selected item. As an inner class it reads the
     * fragment's fields directly.
     */
    private class DoodleViewWrapper extends DoodleView {
        /**
         * Pen to button id; the button for the current pen is marked selected and the others
         * unselected. BRUSH and the HAND_WRITE shape share btn_hand_write_xi.
         */
        private Map<IDoodlePen, Integer> mBtnPenIds = new HashMap<>();
        private Map<IDoodleShape, Integer> mBtnShapeIds;

        public DoodleViewWrapper(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener listener, IDoodleTouchDetector touchDetector) {
            super(context, bitmap, optimizeDrawing, listener, touchDetector);
            mBtnPenIds.put(DoodlePen.BRUSH, R.id.btn_hand_write_xi);
            mBtnPenIds.put(DoodlePen.COPY, R.id.btn_arrow);
            mBtnPenIds.put(DoodlePen.MOSAIC, R.id.btn_holl_rect);
            mBtnPenIds.put(DoodlePen.ERASER, R.id.btn_pen_eraser);
            mBtnPenIds.put(DoodlePen.TEXT, R.id.btn_pen_text);
            mBtnPenIds.put(DoodlePen.BITMAP, R.id.btn_pen_bitmap);

            mBtnShapeIds = new HashMap<>();
            mBtnShapeIds.put(DoodleShape.HAND_WRITE, R.id.btn_hand_write_xi);
            mBtnShapeIds.put(DoodleShape.ARROW, R.id.btn_arrow);
            mBtnShapeIds.put(DoodleShape.HOLLOW_RECT, R.id.btn_holl_rect);


            // The size label is looked up in the activity's layout, not in the fragment's view.
            mPaintSizeView = mActivity.findViewById(R.id.paint_size_text);
            mLastIsDrawableOutside = null;
        }

        TextView mPaintSizeView;

        /**
         * Drawable-outside setting saved on entering edit mode and restored on leaving it; null
         * means nothing has been saved yet.
         */
        Boolean mLastIsDrawableOutside;

        /**
         * 设置当前使用的画笔，在画笔被点击时调用
         */
        @Override
        public void setPen(IDoodlePen pen) {
            // The old pen is read before super.setPen so its current size can be stored in
            // mPenSizeMap below.
            IDoodlePen oldPen = getPen();
            super.setPen(pen);
            if (pen == DoodlePen.BITMAP) {
            } else if (pen == DoodlePen.TEXT) {
            } else if (pen == DoodlePen.MOSAIC) {
            }
            setSingleSelected(mBtnPenIds.values(), mBtnPenIds.get(pen));
            // Sizes and colours change only when no item is selected, because a selection supplies
            // its own through onSelectedItem. Example: BRUSH at 20 switching to ERASER stores
            // BRUSH=20; switching back stores the eraser size and restores 20.
            if (mTouchGestureListener.getSelectedItem() == null) {
                mPenSizeMap.put(oldPen, getSize());
                Float size = mPenSizeMap.get(pen);
                if (size != null) {
                    // mDoodle is this same object, so the call goes through the overridden setSize
                    // and updates the seekbar and label.
                    mDoodle.setSize(size);
                }
                if (!isEditMode()) {
                }
                // The brush colour is restored from the colour button's background. setColor
                // leaves that button alone for ERASER and BITMAP, so it still holds the last brush
                // colour.
                if (pen == DoodlePen.BRUSH) {
                    Drawable drawable = mBtnColor.getBackground();
                    if (drawable instanceof ColorDrawable) {
                        mDoodle.setColor(new DoodleColor(((ColorDrawable) drawable).getColor()));
                    } else {
                        mDoodle.setColor(new DoodleColor(((BitmapDrawable) drawable).getBitmap()));
                    }
                } else if (pen == DoodlePen.MOSAIC || pen == DoodlePen.COPY || pen == DoodlePen.ERASER) {
                } else if (pen == DoodlePen.TEXT) {
                    // TEXT and BITMAP use fixed sizes that override the size just restored from
                    // the map.
                    mDoodle.setSize(DEFAULT_TEXT_SIZE);
                    Drawable drawable = mBtnColor.getBackground();
                    if (drawable instanceof ColorDrawable) {
                        mDoodle.setColor(new DoodleColor(((ColorDrawable) drawable).getColor()));
                    } else {
                        mDoodle.setColor(new DoodleColor(((BitmapDrawable) drawable).getBitmap()));
                    }
                } else if (pen == DoodlePen.BITMAP) {
                    mDoodle.setSize(DEFAULT_BITMAP_SIZE);
                    Drawable drawable = mBtnColor.getBackground();
                    if (drawable instanceof ColorDrawable) {
                        mDoodle.setColor(new DoodleColor(((ColorDrawable) drawable).getColor()));
                    } else {
                        mDoodle.setColor(new DoodleColor(((BitmapDrawable) drawable).getBitmap()));
                    }
                }

            }
        }

        @Override
        public void setShape(IDoodleShape shape) {
            // Every shape change resets the size: ARROW gets 36 (6 * 6) and any other shape gets
            // 6, so callers that want another size must set it afterwards.
            super.setShape(shape);
            setSingleSelected(mBtnShapeIds.values(), mBtnShapeIds.get(shape));
            if (shape == DoodleShape.ARROW) {
                mDoodle.setSize(6f * 6f);
            } else {
                mDoodle.setSize(6);
            }
        }

        @Override
        public void setSize(float size) {
            super.setSize(size);
            // The seekbar and label show the size truncated to an int, so 5.7 displays as 5.
            mEditSizeSeekBar.setProgress((int) size);
            mPaintSizeView.setText((int) size + "");
            // While an item is selected, size changes (seekbar, picker) resize that item.
            if (mTouchGestureListener.getSelectedItem() != null) {
                mTouchGestureListener.getSelectedItem().setSize(getSize());
            }
        }

        @Override
        public void setColor(IDoodleColor color) {
            // The pen is read first and decides whether the colour button is updated; for ERASER
            // and BITMAP the button keeps the brush colour.
            IDoodlePen pen = getPen();
            super.setColor(color);
            DoodleColor doodleColor = color instanceof DoodleColor ? (DoodleColor) color : null;
            if (doodleColor != null && canChangeColor(pen)) {
                if (doodleColor.getType() == DoodleColor.Type.COLOR) {
                    mBtnColor.setBackgroundColor(doodleColor.getColor());
                } else if (doodleColor.getType() == DoodleColor.Type.BITMAP) {
                    mBtnColor.setBackgroundDrawable(new BitmapDrawable(doodleColor.getBitmap()));
                }
                if (mTouchGestureListener.getSelectedItem() != null) {
                    // The selected item gets a copy of the new current colour.
                    mTouchGestureListener.getSelectedItem().setColor(getColor().copy());
                }
            }
        }

        @Override
        public void enableZoomer(boolean enable) {
            super.enableZoomer(enable);
        }

        @Override
        public boolean undo() {
            // Clears the selection, then undoes; clear does the same steps in the opposite order.
            mTouchGestureListener.setSelectedItem(null);
            return super.undo();
        }

        @Override
        public void clear() {
            super.clear();
            mTouchGestureListener.setSelectedItem(null);
        }

        @Override
        public void setEditMode(boolean editMode) {
            // Repeated calls with the same mode are ignored. Otherwise a second setEditMode(true)
            // would save the already-forced true into mLastIsDrawableOutside and lose the original
            // setting.
            if (editMode == isEditMode()) {
                return;
            }
            super.setEditMode(editMode);
            if (editMode) {
                // Entering edit mode allows drawing outside the image and hides the pen container
                // and undo button.
                mLastIsDrawableOutside = mDoodle.isDrawableOutside();
                mDoodle.setIsDrawableOutside(true);
                mPenContainer.setVisibility(View.GONE);
                mBtnUndo.setVisibility(View.GONE);
            } else {
                if (mLastIsDrawableOutside != null) {
                    mDoodle.setIsDrawableOutside(mLastIsDrawableOutside);
                }
                // Leaving edit mode recentres the image, reapplies the current pen (restoring its
                // size and colour) when nothing is selected, drops any selection, and shows the
                // controls again.
                mTouchGestureListener.center();

                if (mTouchGestureListener.getSelectedItem() == null) {
                    setPen(getPen());
                }
                mTouchGestureListener.setSelectedItem(null);
                mPenContainer.setVisibility(View.VISIBLE);
                mBtnUndo.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Marks the view with selectedId as selected and every other id in the collection as
         * unselected; the ids are looked up in the activity's layout.
         */
        private void setSingleSelected(Collection<Integer> collection, int selectedId)//选中某一个
        {
            for (int id : collection) {
                if (id == selectedId) {
                    mActivity.findViewById(id).setSelected(true);
                } else {
                    mActivity.findViewById(id).setSelected(false);
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        mDoodleView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (mDoodleParams.mChangePanelVisibilityDelay > 0) {
                    int action = event.getAction() & MotionEvent.ACTION_MASK;
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            // Both runnables are cancelled before posting, so only the latest one
                            // runs. With a delay of 800 ms, a tap shorter than that cancels the
                            // hide on lift, and the panel never fades.
                            mSettingsPanel.removeCallbacks(mHideDelayRunnable);
                            mSettingsPanel.removeCallbacks(mShowDelayRunnable);
                            mSettingsPanel.postDelayed(mHideDelayRunnable, mDoodleParams.mChangePanelVisibilityDelay);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            mSettingsPanel.removeCallbacks(mHideDelayRunnable);
                            mSettingsPanel.removeCallbacks(mShowDelayRunnable);
                            mSettingsPanel.postDelayed(mShowDelayRunnable, mDoodleParams.mChangePanelVisibilityDelay);
                            break;

                        default:
                            break;
                    }
                }
                // Returning false leaves the touch to the DoodleView's own drawing and gesture
                // handling.
                return false;
            }
        });
    }

    /**
     * A null bitmap builds nothing, so the fragment keeps no doodle and the buttons stay inert.
     */
    private void initDoodle(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // 创建涂鸦View

        mDoodle = mDoodleView = new DoodleViewWrapper(mActivity, bitmap, true, new IDoodleListener() {
            @Override
            public void onSaved(IDoodle doodle, Bitmap bitmap, Runnable callback) {
                if (mActivity instanceof PiYueViewPagerActivity) {
                    if (mDoodle.getItemCount() > 0) {
                        ImageUtils.saveBitmapFile(bitmap, FileUtils.ImagePath + hashCode() + ".png");
                        ((PiYueViewPagerActivity) mActivity).addImageToUpload(position, FileUtils.ImagePath + hashCode() + ".png");
                    } else {
                        ((PiYueViewPagerActivity) mActivity).addImageToUpload(position, imgPath);
                    }
                }
                // Afterwards the doodle is torn down and both fields are nulled, so buttons stop
                // acting and doodleSave takes its no-doodle branch.
                mDoodleView.destroyDrawingCache();
                mDoodleViewContainer.removeAllViews();
                mDoodleContainer.setVisibility(View.GONE);
                mDoodleView = null;
                mDoodle = null;

            }

            // doodle is ready to draw
            @Override
            public void onReady(IDoodle doodle) {
                // Seeds mPenSizeMap: BRUSH and ERASER start at the current size, while TEXT and
                // BITMAP start at their defaults times the unit size.
                mEditSizeSeekBar.setMax(200);
                mPenSizeMap.put(DoodlePen.BRUSH, mDoodle.getSize());
                mPenSizeMap.put(DoodlePen.ERASER, mDoodle.getSize());
                mPenSizeMap.put(DoodlePen.TEXT, DEFAULT_TEXT_SIZE * mDoodle.getUnitSize());
                mPenSizeMap.put(DoodlePen.BITMAP, DEFAULT_BITMAP_SIZE * mDoodle.getUnitSize());

                // Pen then shape, so the brush ends at size 6 from setShape(HAND_WRITE); the
                // colour comes from the doodle parameters, and the doodle starts in edit mode.
                mDoodle.setPen(DoodlePen.BRUSH);
                mDoodle.setShape(DoodleShape.HAND_WRITE);
                mDoodle.setColor(new DoodleColor(mDoodleParams.mPaintColor));
                if (mDoodleView != null)
                    mDoodleView.setEditMode(true);
                mDoodle.setZoomerScale(mDoodleParams.mZoomerScale);
                mTouchGestureListener.setSupportScaleItem(mDoodleParams.mSupportScaleItem);
            }
        }, null);

        // 手指触摸事件处理器
        mTouchGestureListener = new DoodleOnTouchGestureListener(mDoodleView, new DoodleOnTouchGestureListener.ISelectionListener() {
            // The pen, colour and size in force before the first selection. They are captured only
            // when null, so moving from one item to another keeps the original values.
            private IDoodlePen mLastPen = null;
            private IDoodleColor mLastColor = null;
            private Float mSize = null;

            @Override
            public void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected) {
                if (selected) {
                    if (mLastPen == null) {
                        mLastPen = mDoodle.getPen();
                    }
                    if (mLastColor == null) {
                        mLastColor = mDoodle.getColor();
                    }
                    if (mSize == null) {
                        mSize = mDoodle.getSize();
                    }
                    if (mDoodleView != null)
                        mDoodleView.setEditMode(true);
                    // The doodle adopts the selected item's pen, colour and size so the controls
                    // show that item.
                    mDoodle.setPen(selectableItem.getPen());
                    mDoodle.setColor(selectableItem.getColor());
                    mDoodle.setSize(selectableItem.getSize());
                    mEditSizeSeekBar.setProgress((int) selectableItem.getSize());
                } else {
                    // Restores the saved values only when no other item is now selected, then
                    // resets them to null for the next selection.
                    if (mTouchGestureListener.getSelectedItem() == null) {
                        if (mLastPen != null) {
                            mDoodle.setPen(mLastPen);
                            mLastPen = null;
                        }
                        if (mLastColor != null) {
                            mDoodle.setColor(mLastColor);
                            mLastColor = null;
                        }
                        if (mSize != null) {
                            mDoodle.setSize(mSize);
                            mSize = null;
                        }
                    }
                }

            }

            @Override
            public void onCreateSelectableItem(IDoodle doodle, float touchX, float touchY) {
                // A tap with the TEXT pen opens the text dialog; with the BITMAP pen it places the
                // award label at once; other pens create nothing.
                if (mDoodle.getPen() == DoodlePen.TEXT) {
                    createDoodleText(null, touchX, touchY);
                } else if (mDoodle.getPen() == DoodlePen.BITMAP) {
                    createDoodleTextAward(null, touchX, touchY);
                }
            }
        });
        // 手指触摸事件处理监听
        DoodleTouchDetector detector = new DoodleTouchDetector(App.getInstance(), mTouchGestureListener);
        // mTouchGestureListener must exist before the wrapper's setPen, setSize and setColor run,
        // since they dereference it; that is why the calls below come after it is created.
        mDoodleView.setDefaultTouchDetector(detector);

        // Initial pen, shape and colour, applied through the wrapper so the buttons and seekbar
        // reflect them; onReady later replaces them.
        mDoodleView.setPen(DoodlePen.TEXT);
        mDoodleView.setShape(DoodleShape.HAND_WRITE);
        mDoodleView.setColor(new DoodleColor(Color.RED));
        mDoodle.setIsDrawableOutside(mDoodleParams.mIsDrawableOutside);
        mDoodleViewContainer.addView(mDoodleView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mDoodle.setDoodleMinScale(mDoodleParams.mMinScale);
        mDoodle.setDoodleMaxScale(mDoodleParams.mMaxScale);
    }

    /**
     * Opens a text dialog, prefilled with the item's text when editing, and either adds a new text
     * item at the touch point or replaces an existing item's text. It returns early if the
     * activity is gone or finishing.
     */
    private void createDoodleText(final DoodleText doodleText, final float touchX, final float touchY) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        DialogController.showInputTextDialog(mActivity, doodleText == null ? null : doodleText.getText(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entered text comes from the clicked view's tag, trimmed; blank input adds or
                // changes nothing.
                String text = ("" + v.getTag()).trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                if (doodleText == null) {
                    // A new item is drawn at five times the pen size (size 20 gives 100) with a
                    // copy of the current colour, and it becomes the selected item.
                    DoodleText item = new DoodleText(mDoodle, text, mDoodle.getSize() * 5, mDoodle.getColor().copy(),
                            touchX, touchY);
                    mDoodle.addItem(item);
                    mTouchGestureListener.setSelectedItem(item);
                } else {
                    doodleText.setText(text);
                }
                mDoodle.refresh();
            }
        }, null);
        // For a new item, the pending panel hide is cancelled so the panel stays visible.
        if (doodleText == null) {
            mSettingsPanel.removeCallbacks(mHideDelayRunnable);
        }
    }

    /**
     * Places or relabels the award string at the current pen size. With the BITMAP pen and no
     * selection, that size is DEFAULT_BITMAP_SIZE. It then leaves edit mode so drawing can
     * continue.
     */
    private void createDoodleTextAward(final DoodleText doodleText, float touchX, float touchY) {
        if (doodleText == null) {
            DoodleText item = new DoodleText(mDoodle, getString(R.string.award), mDoodle.getSize(), mDoodle.getColor()
                    .copy(), touchX, touchY);
            mDoodle.addItem(item);
            mTouchGestureListener.setSelectedItem(item);
        } else {
            doodleText.setText(getString(R.string.award));
        }
        mDoodle.refresh();
        if (mDoodleView != null) {
            mDoodleView.setEditMode(false);
        }
    }

    /**
     * 对照是否可以改变颜色
     */
    private boolean canChangeColor(IDoodlePen pen) {
        // Only ERASER and BITMAP are excluded, so the colour button keeps showing the brush colour
        // while those pens are active.
        return pen != DoodlePen.ERASER && pen != DoodlePen.BITMAP;
    }
}
