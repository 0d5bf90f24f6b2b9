/*
 * Callback for a single confirm button, which passes a Bundle of values.
 */
package com.qualavik.teacher.common.callback;

import android.os.Bundle;

public interface OneButtonClickListener {

    /**
     * 按钮被点击
     * @param bundle
     */
    void onConfirm(Bundle bundle);
}
