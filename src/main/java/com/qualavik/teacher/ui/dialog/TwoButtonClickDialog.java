/*
 * Builds a themed dialog with a title, a scrollable message and two buttons, all filled from an
 * optional Bundle, and routes the button taps to a TwoButtonClickListener. Both constructors end
 * in initview, which inflates the layout, reads the keys title, content, btn1 and btn2, wires one
 * shared click handler to both buttons and then sets the content view. When the Bundle is null the
 * layout is shown as inflated, with no texts set and no click handlers attached to the buttons.
 */
package com.qualavik.teacher.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qualavik.teacher.R;
import com.qualavik.teacher.common.callback.TwoButtonClickListener;

/**
 * Description:两个button的Dialog
 */
public class TwoButtonClickDialog extends Dialog {

    /**
     * One handler shared by both buttons; it tells them apart by view ID and is created only when
     * a Bundle is given.
     */
    private View.OnClickListener mOnClickListener;

    public TwoButtonClickDialog(@NonNull Context context, Bundle bundle, final TwoButtonClickListener clickListener) {
        this(context, R.style.dialog, bundle, clickListener);
    }

    public TwoButtonClickDialog(@NonNull Context context, int themeResId, Bundle bundle, final TwoButtonClickListener clickListener) {
        super(context, themeResId);
        initview(context, bundle, clickListener);
    }

    private void initview(Context context, Bundle bundle, final TwoButtonClickListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_2buttonclick, null, false);
        if (bundle != null) {
            TextView dialog_2buttonclick_title = view.findViewById(R.id.dialog_2buttonclick_title);
            // Missing keys fall back to an empty title and message and to the button labels 取消 and
            // 确定.
            dialog_2buttonclick_title.setText(bundle.getString("title", ""));

            TextView dialog_2buttonclick_content = view.findViewById(R.id.dialog_2buttonclick_content);
            dialog_2buttonclick_content.setText(bundle.getString("content", ""));
            // Lets a message longer than the TextView be scrolled inside it.
            dialog_2buttonclick_content.setMovementMethod(ScrollingMovementMethod.getInstance());

            TextView dialog_2buttonclick_btn1 = view.findViewById(R.id.dialog_2buttonclick_btn1);
            dialog_2buttonclick_btn1.setText(bundle.getString("btn1", "取消"));
            TextView dialog_2buttonclick_btn2 = view.findViewById(R.id.dialog_2buttonclick_btn2);
            dialog_2buttonclick_btn2.setText(bundle.getString("btn2", "确定"));

            mOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.dialog_2buttonclick_btn1:
                            if (clickListener != null) {
                                clickListener.onCancel();
                            }
                            break;
                        case R.id.dialog_2buttonclick_btn2:
                            if (clickListener != null) {
                                // The confirm callback always receives null from this dialog,
                                // which has no value of its own to pass back.
                                clickListener.onConfirm(null);
                            }
                            break;
                        default:
                            break;
                    }
                    // Runs after every branch, so a tap on either button closes the dialog whether
                    // or not a listener was supplied.
                    TwoButtonClickDialog.this.dismiss();
                }
            };

            dialog_2buttonclick_btn1.setOnClickListener(mOnClickListener);

            dialog_2buttonclick_btn2.setOnClickListener(mOnClickListener);

        }

        setContentView(view);

    }
}
