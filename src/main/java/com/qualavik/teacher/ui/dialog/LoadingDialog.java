package com.qualavik.teacher.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ProgressBar;

import com.qualavik.teacher.R;

/**
 * 加载Dialog: a spinning ProgressBar on the app's dialog style. Touching outside does not close
 * it; the back key does.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
