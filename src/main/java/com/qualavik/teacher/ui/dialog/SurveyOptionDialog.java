/*
 * Lets the user edit four threshold values shown as whole-number percentages. initview prefills
 * the four fields from a list of fractions when it has at least four values, then wires a close
 * icon and two buttons. Confirm packs the current field texts into a Bundle under xueba, youxiu,
 * lianghao and jige and hands it to onConfirm. Cancel calls onCancel, and either button then
 * closes the dialog.
 */
package com.qualavik.teacher.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.qualavik.teacher.R;
import com.qualavik.teacher.common.callback.TwoButtonClickListener;
import com.qualavik.teacher.utils.NoDoubleClickListener;

import java.util.List;

/**
 * ClassName: SurveyOptionDialog
 */

@SuppressWarnings("ALL")
public class SurveyOptionDialog extends Dialog {

    private View.OnClickListener mOnClickListener;
    private EditText etXueba;
    private EditText etYouxiu;
    private EditText etLianghao;
    private EditText etJige;
    private ImageView imgDismiss;
    public SurveyOptionDialog(@NonNull Context context) {
        // Without a list and a listener the fields stay empty and both buttons only close the
        // dialog.
        this(context, R.style.dialog, null, null);
    }

    public SurveyOptionDialog(@NonNull Context context, List<Double> list, TwoButtonClickListener listener) {
        this(context, R.style.dialog, list, listener);
    }

    public SurveyOptionDialog(@NonNull Context context, int defstyle, List<Double> list, TwoButtonClickListener listener) {
        super(context, defstyle);
        initview(context,list, listener);
    }

    private void initview(Context context, List<Double> list, TwoButtonClickListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_survey_option, null, false);
        etXueba = view.findViewById(R.id.et_xueba_survey_dialog);
        etYouxiu = view.findViewById(R.id.et_youxiu_survey_dialog);
        etLianghao = view.findViewById(R.id.et_lianghao_survey_dialog);
        etJige = view.findViewById(R.id.et_jige_survey_dialog);
        imgDismiss = view.findViewById(R.id.img_dismiss_surveydialog);

        // The close icon dismisses without calling either listener method, so the caller hears
        // nothing.
        imgDismiss.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        // With fewer than four values all fields stay empty, and values past the fourth are
        // ignored. Values are shown as rounded percentages, e.g. 0.57 shows as 57.
        if (list != null && list.size() > 3) {
            // Index 0 fills etXueba, 1 etYouxiu, 2 etLianghao and 3 etJige, and each field's text
            // comes back under the matching bundle key on confirm.
            etXueba.setText("" + (int) Math.round((list.get(0)) * 100));
            etYouxiu.setText("" + (int) Math.round((list.get(1)) * 100));
            etLianghao.setText("" + (int) Math.round((list.get(2)) * 100));
            etJige.setText("" + (int) Math.round((list.get(3)) * 100));
        }
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.button_true:
                        if (clickListener != null) {
                            Bundle bundle = new Bundle();
                            // Texts are passed as typed and not turned back into fractions, so a
                            // prefilled 0.9 comes back as "90", and an empty field gives an empty
                            // string.
                            bundle.putString("xueba", etXueba.getText().toString());
                            bundle.putString("youxiu", etYouxiu.getText().toString());
                            bundle.putString("lianghao", etLianghao.getText().toString());
                            bundle.putString("jige", etJige.getText().toString());
                            clickListener.onConfirm(bundle);
                        }
                        break;
                    case R.id.button_cancel:
                        if (clickListener != null) {
                            clickListener.onCancel();
                        }
                        break;
                }
                // Dismissal follows either button, whether or not a listener was given.
                dismiss();
            }
        };
        view.findViewById(R.id.button_true).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.button_cancel).setOnClickListener(mOnClickListener);
        // Only the close icon or a button closes the dialog, not a tap outside; the back key still
        // can.
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }
}
