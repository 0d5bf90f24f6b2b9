// Stand-in for Doodle's (cn.hzw.doodle.dialog) DialogController: only the dialogs this app shows.
package cn.hzw.doodle.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Plain AlertDialogs whose buttons call the given View.OnClickListeners with the button as the view.
 */
public class DialogController {

    /**
     * 确定/取消对话框
     *
     * @param cancelClick may be null
     */
    public static Dialog showEnterCancelDialog(Activity activity, String title, String msg,
                                               View.OnClickListener enterClick, View.OnClickListener cancelClick) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, forward(enterClick, null))
                .setNegativeButton(android.R.string.cancel, forward(cancelClick, null))
                .show();
    }

    /**
     * 输入文字对话框. Confirming calls enterClick with a view whose tag is the entered text.
     *
     * @param text        the text to start with, or null
     * @param cancelClick may be null
     */
    public static Dialog showInputTextDialog(Activity activity, String text,
                                             View.OnClickListener enterClick, View.OnClickListener cancelClick) {
        EditText editText = new EditText(activity);
        editText.setText(text);
        return new AlertDialog.Builder(activity)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, forward(enterClick, editText))
                .setNegativeButton(android.R.string.cancel, forward(cancelClick, null))
                .show();
    }

    /**
     * Calls the listener (if any) with the pressed button, tagged with the input's text when there is one.
     */
    private static DialogInterface.OnClickListener forward(final View.OnClickListener listener, final EditText input) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener == null) {
                    return;
                }
                Button button = ((AlertDialog) dialog).getButton(which);
                if (input != null) {
                    button.setTag(input.getText().toString());
                }
                listener.onClick(button);
            }
        };
    }
}
