/*
 * Keeps at most one live instance of each of six dialog kinds behind a single shared object, so
 * any screen can open or close a dialog by its type. Each show method first runs its matching
 * dismiss, then builds a new dialog from the given context and arguments, stores it in the field
 * and shows it. Each dismiss closes the stored dialog only if it is still showing, and it always
 * clears the field. Calling dismiss twice, or before any show, therefore does nothing. The six
 * fields are independent, and a show call replaces only the dialog of its own type.
 */
package com.qualavik.teacher.utils.manager;

import android.content.Context;
import android.os.Bundle;

import com.qualavik.teacher.bean.UpdateBean;
import com.qualavik.teacher.common.callback.OneButtonClickListener;
import com.qualavik.teacher.common.callback.TwoButtonClickListener;
import com.qualavik.teacher.ui.dialog.ChooseFileDialog;
import com.qualavik.teacher.ui.dialog.LoadingDialog;
import com.qualavik.teacher.ui.dialog.OneButtonClickDialog;
import com.qualavik.teacher.ui.dialog.SurveyOptionDialog;
import com.qualavik.teacher.ui.dialog.TwoButtonClickDialog;
import com.qualavik.teacher.ui.dialog.UpdateProgressDialog;
import com.qualavik.teacher.utils.NoDoubleClickListener;

import java.util.List;

public class DialogManager {

    /**
     * Created when the class loads, so getInstance returns this same object every time, with no
     * null check.
     */
    private static DialogManager mDialogManager = new DialogManager();

    /**
     * Each of these fields holds the dialog last shown of its type, or null if that dialog was
     * never shown or has been dismissed through this class.
     */
    private LoadingDialog mLoadingDialog;//加载Dialog
    private SurveyOptionDialog mSurveyOptionDialog;
    private ChooseFileDialog mChooseFileDialog;//选择文件Dialog
    private TwoButtonClickDialog mTwoButtonClickDialog;//两个按钮的Dialog
    private OneButtonClickDialog mOneButtonClickDialog;//一个按钮的Dialog
    private UpdateProgressDialog mUpdateProgressDialog;

    public static DialogManager getInstance() {
        return mDialogManager;
    }

    /**************************** 加载Dialog ****************************/
    public void showLoadingDialog(Context context) {
        // Without this step, a second call would leave the old dialog on screen with no remaining
        // reference that could dismiss it.
        dismissLoadingDialog();//防止重复创建dialog
        mLoadingDialog = new LoadingDialog(context);
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Cleared even if the dialog had already been closed another way, such as with the back
        // key, so the stale object is not kept.
        mLoadingDialog = null;
    }
    /**************************** 加载Dialog ****************************/

    /**************************** 评分Dialog ****************************/
    public void showSurveyOptionDialog(Context context, List<Double> selectedSurvey, TwoButtonClickListener twoButtonClickListener) {
        dismissSurveyOptionDialog();//防止重复创建dialog
        // The selected values and the callback are handed to the dialog unchanged; this class
        // reads neither.
        mSurveyOptionDialog = new SurveyOptionDialog(context, selectedSurvey, twoButtonClickListener);
        mSurveyOptionDialog.show();
    }

    public void dismissSurveyOptionDialog() {
        if (mSurveyOptionDialog != null && mSurveyOptionDialog.isShowing()) {
            mSurveyOptionDialog.dismiss();
        }
        mSurveyOptionDialog = null;
    }
    /**************************** 评分Dialog ****************************/

    /**************************** 选择文件Dialog ****************************/
    public void showChooseFileDialog(Context context, NoDoubleClickListener noDoubleClickListener) {
        dismissChooseFileDialog();//防止重复创建dialog
        mChooseFileDialog = new ChooseFileDialog(context, noDoubleClickListener);
        mChooseFileDialog.show();
    }

    public void dismissChooseFileDialog() {
        if (mChooseFileDialog != null && mChooseFileDialog.isShowing()) {
            mChooseFileDialog.dismiss();
        }
        mChooseFileDialog = null;
    }
    /**************************** 选择文件Dialog ****************************/

    /**************************** 两个按钮的Dialog ****************************/

    /**
     * 调用TwoButtonClickDialog
     * bundle Bundle 传过来的参数
     */
    public void showTwoButtonClickDialog(Context context, Bundle bundle, TwoButtonClickListener twoButtonClickListener) {
        dismissTwoButtonClickDialog();//防止重复创建dialog
        // The bundle is not read here; the dialog takes its arguments from it.
        mTwoButtonClickDialog = new TwoButtonClickDialog(context, bundle, twoButtonClickListener);
        mTwoButtonClickDialog.show();
    }

    public void dismissTwoButtonClickDialog() {
        if (mTwoButtonClickDialog != null && mTwoButtonClickDialog.isShowing()) {
            mTwoButtonClickDialog.dismiss();
        }
        mTwoButtonClickDialog = null;
    }

    /**************************** 两个按钮的Dialog ****************************/

    /**************************** 一个按钮的Dialog ****************************/

    /**
     * 调用OneButtonClickDialog
     * bundle Bundle 传过来的参数
     */
    public void showOneButtonClickDialog(Context context, Bundle bundle, OneButtonClickListener oneButtonClickListener) {
        dismissOneButtonClickDialog();//防止重复创建dialog
        // Same replace-then-show order as the other dialogs, so only one single-button dialog is
        // ever referenced here.
        mOneButtonClickDialog = new OneButtonClickDialog(context, bundle, oneButtonClickListener);
        mOneButtonClickDialog.show();
    }

    public void dismissOneButtonClickDialog() {
        if (mOneButtonClickDialog != null && mOneButtonClickDialog.isShowing()) {
            mOneButtonClickDialog.dismiss();
        }
        mOneButtonClickDialog = null;
    }

    /**************************** 一个按钮的Dialog ****************************/

    /**************************** 进度条Dialog ****************************/

    /**
     * 调用UpdateProgressDialog
     *
     * @param updateBean
     */
    public void showUpdateProgressDialog(Context context, UpdateBean updateBean) {
        dismissUpdateProgressDialog();//防止重复创建dialog
        // The update data is passed straight to the dialog, which this class never updates
        // afterwards.
        mUpdateProgressDialog = new UpdateProgressDialog(context, updateBean);
        mUpdateProgressDialog.show();
    }

    public void dismissUpdateProgressDialog() {
        if (mUpdateProgressDialog != null && mUpdateProgressDialog.isShowing()) {
            mUpdateProgressDialog.dismiss();
        }
        mUpdateProgressDialog = null;
    }

    /**************************** 进度条Dialog ****************************/
}
