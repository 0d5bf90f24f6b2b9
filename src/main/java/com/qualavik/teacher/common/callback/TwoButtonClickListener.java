/*
 * Callback pair for confirm and cancel buttons; only onConfirm is passed a Bundle of values.
 */
package com.qualavik.teacher.common.callback;

import android.os.Bundle;

public interface TwoButtonClickListener {

    /**
     * 确定按钮被点击
     * @param bundle
     */
    void onConfirm(Bundle bundle);

    /**
     * 取消按钮被点击
     */
    void onCancel();
}
