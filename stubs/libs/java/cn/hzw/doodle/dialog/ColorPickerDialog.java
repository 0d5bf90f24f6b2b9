// Stand-in for Doodle's (cn.hzw.doodle.dialog) ColorPickerDialog: only what this app calls.
package cn.hzw.doodle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import cn.hzw.doodle.core.IDoodle;

/**
 * 颜色选择: rows of colour swatches (the colour in use first) over a size bar. Tapping a swatch
 * reports its colour and the bar's size to the listener and closes the dialog; tapping outside the
 * panel closes it with no change.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorChangedListener {
        void colorChanged(int color, int size);

        /** The colour in use was a bitmap (a BitmapDrawable) and was picked again. */
        void colorChanged(Drawable drawable, int size);
    }

    private static final int[] COLORS = {Color.RED, Color.BLACK, Color.WHITE, Color.BLUE, Color.GREEN,
            Color.YELLOW, Color.MAGENTA, Color.GRAY};
    private static final int SWATCHES_PER_ROW = 5;

    private final OnColorChangedListener mListener;

    public ColorPickerDialog(Context context, OnColorChangedListener listener, int themeResId) {
        super(context, themeResId);
        mListener = listener;
    }

    /**
     * @param doodle  its current size starts the size bar
     * @param current the colour in use, a ColorDrawable or a BitmapDrawable
     * @param maxSize the size bar's maximum
     */
    public void show(IDoodle doodle, Drawable current, int maxSize) {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setPadding(padding, padding, padding, padding);
        // Swallows taps on the panel, so only taps outside it close the dialog.
        panel.setClickable(true);

        final SeekBar sizeBar = new SeekBar(context);
        sizeBar.setMax(maxSize);
        sizeBar.setProgress((int) doodle.getSize());

        Drawable[] swatches = new Drawable[COLORS.length + 1];
        swatches[0] = current;
        for (int i = 0; i < COLORS.length; i++) {
            swatches[i + 1] = new ColorDrawable(COLORS[i]);
        }
        LinearLayout row = null;
        for (int i = 0; i < swatches.length; i++) {
            if (i % SWATCHES_PER_ROW == 0) {
                row = new LinearLayout(context);
                panel.addView(row);
            }
            row.addView(createSwatch(context, swatches[i], sizeBar, density));
        }
        panel.addView(sizeBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout root = new FrameLayout(context);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        show();
    }

    private View createSwatch(Context context, final Drawable color, final SeekBar sizeBar, float density) {
        View swatch = new View(context);
        // A drawable draws for one view only, so the swatch shows a copy of it.
        swatch.setBackground(color.getConstantState().newDrawable());
        int side = (int) (40 * density);
        int margin = (int) (4 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(side, side);
        params.setMargins(margin, margin, margin, margin);
        swatch.setLayoutParams(params);
        swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (color instanceof ColorDrawable) {
                    mListener.colorChanged(((ColorDrawable) color).getColor(), sizeBar.getProgress());
                } else {
                    mListener.colorChanged(color, sizeBar.getProgress());
                }
                dismiss();
            }
        });
        return swatch;
    }
}
