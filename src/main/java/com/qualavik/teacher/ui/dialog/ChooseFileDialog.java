/*
 * Inflates the dialog_choose_file layout into a dialog themed with R.style.dialog unless another
 * theme is given. It attaches one caller-supplied listener to all six option views, so every
 * option reaches the same listener and they differ only by view id.
 */
package com.qualavik.teacher.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.qualavik.teacher.R;
import com.qualavik.teacher.utils.NoDoubleClickListener;

/**
 * ClassName: ChooseFileDialog
 */
@SuppressWarnings("ALL")
public class ChooseFileDialog extends Dialog {

    private NoDoubleClickListener mNoDoubleClickListener;

    public ChooseFileDialog(@NonNull Context context) {
        // Without a listener the dialog still shows, but none of the options respond to taps.
        this(context, R.style.dialog, null);
    }

    public ChooseFileDialog(@NonNull Context context, NoDoubleClickListener noDoubleClickListener) {
        this(context, R.style.dialog, noDoubleClickListener);
    }

    public ChooseFileDialog(@NonNull Context context, int themeresid, NoDoubleClickListener noDoubleClickListener) {
        super(context, themeresid);
        // The listener must be stored before initview runs, since initview reads it to decide
        // whether to wire the options.
        this.mNoDoubleClickListener = noDoubleClickListener;
        initview(context);
    }

    private void initview(Context context) {
        // Inflating with no parent drops the layout_ attributes of the layout's root view.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_file, null, false);
        if (mNoDoubleClickListener != null) {
            view.findViewById(R.id.dialog_choose_file_camera_photo).setOnClickListener(mNoDoubleClickListener);
            view.findViewById(R.id.dialog_choose_file_camera_video).setOnClickListener(mNoDoubleClickListener);
            view.findViewById(R.id.dialog_choose_file_recordaudio).setOnClickListener(mNoDoubleClickListener);
            view.findViewById(R.id.dialog_choose_file_fromphotoalbum).setOnClickListener(mNoDoubleClickListener);
            view.findViewById(R.id.dialog_choose_file_fromvideoalbum).setOnClickListener(mNoDoubleClickListener);
            view.findViewById(R.id.dialog_choose_file_uploadlocal).setOnClickListener(mNoDoubleClickListener);
        }
        setContentView(view);
    }
}
