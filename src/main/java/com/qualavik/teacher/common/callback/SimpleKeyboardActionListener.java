/*
 * Implements all eight KeyboardView callbacks as empty methods. An anonymous subclass can then
 * override only the keys or swipes it handles, and the rest do nothing.
 */
package com.qualavik.teacher.common.callback;

import android.inputmethodservice.KeyboardView;

/**
 * KeyboardView.OnKeyboardActionListener 的空实现，使用时只重写需要的方法。
 */
public class SimpleKeyboardActionListener implements KeyboardView.OnKeyboardActionListener {

    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    /**
     * Empty here, so a subclass that does not override it ignores every key code.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }
}
