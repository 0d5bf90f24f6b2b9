/*
 * Shows a message dialog with a title, a content text and one button, all read from a Bundle under
 * the keys title, content, btn1 and cancelable. The button reports to the listener through
 * onConfirm with a null bundle. It closes the dialog only when cancelable is true; otherwise the
 * caller has to dismiss it.
 */
package com.qualavik.teacher.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qualavik.teacher.R;
import com.qualavik.teacher.common.callback.OneButtonClickListener;

/**
 * ClassName: OneButtonClickDialog
 */

@SuppressWarnings("ALL")
public class OneButtonClickDialog extends Dialog {

    private boolean cancelable;

    public OneButtonClickDialog(@NonNull Context context, Bundle bundle, OneButtonClickListener listener) {
        this(context, R.style.dialog, bundle, listener);
    }

    public OneButtonClickDialog(@NonNull Context context, int themeResId, Bundle bundle, OneButtonClickListener listener) {
        super(context, themeResId);
        initview(context, bundle, listener);
    }

    private void initview(Context context, Bundle bundle, OneButtonClickListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_onebuttonclick, null, false);
        // With a null bundle the texts stay as in the layout, the button has no listener and the
        // back key can still cancel the dialog.
        if (bundle != null) {
            cancelable = bundle.getBoolean("cancelable");
            TextView title = view.findViewById(R.id.dialog_onebuttonclick_title);
            TextView content = view.findViewById(R.id.dialog_onebuttonclick_content);
            TextView btn1 = view.findViewById(R.id.dialog_onebuttonclick_btn1);

            title.setText(bundle.getString("title", ""));
            content.setText(bundle.getString("content", ""));
            btn1.setText(bundle.getString("btn1", "取消"));

            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onConfirm(null);
                    }
                    if (cancelable) {
                        dismiss();
                    }
                }
            });
            // A dialog that is not cancelable also ignores the back key.
            if (!cancelable) {
                setCancelable(false);
            }
        }
        // Touches outside never close the dialog, whatever the bundle says.
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }
}
