/*
 * Shows an update dialog that downloads a new APK, displays the download progress and installs the
 * file once its MD5 matches the expected one. The constructor stores the UpdateBean and initview
 * builds the view, decides whether the user may cancel, and creates the RetrofitDownloadManager
 * whose listener drives the progress bar, error handling and install. The download itself starts
 * only in show(), which builds the target file from the bean's version and hands it with the
 * bean's URL to the manager; apkFile, set there, is what onCompleted later checks and installs.
 */
package com.qualavik.teacher.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qualavik.teacher.R;
import com.qualavik.teacher.bean.UpdateBean;
import com.qualavik.teacher.common.App;
import com.qualavik.teacher.net.download.DownloadListener;
import com.qualavik.teacher.net.download.RetrofitDownloadManager;
import com.qualavik.teacher.utils.AppUtils;
import com.qualavik.teacher.utils.FileUtils;
import com.qualavik.teacher.utils.Md5Utils;
import com.qualavik.teacher.utils.ToastUtils;
import com.qualavik.teacher.view.NumberProgressBar;

import java.io.File;

/**
 * Description:显示进度的Dialog
 */
public class UpdateProgressDialog extends Dialog {
    /**
     * Created at the end of initview, so it is already set when show() runs; both cancel paths use
     * it to stop the download for the bean's URL.
     */
    private RetrofitDownloadManager mDownloadManager;

    /**
     * Assigned in show() just before the download starts; onCompleted reads it to verify and
     * install the file.
     */
    private File apkFile;

    private UpdateBean mUpdateBean;


    public UpdateProgressDialog(@NonNull Context context, UpdateBean updateBean) {
        this(context, R.style.dialog, updateBean);
    }

    public UpdateProgressDialog(@NonNull Context context, int themeResId, UpdateBean updateBean) {
        super(context, themeResId);
        this.mUpdateBean = updateBean;
        initview(context);
    }

    private void initview(Context context) {
        // Reuses the one-button layout: the title is fixed, the message is hidden and the progress
        // bar is made visible.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_onebuttonclick, null, false);

        TextView dialog_onebuttonclick_title = view.findViewById(R.id.dialog_onebuttonclick_title);
        dialog_onebuttonclick_title.setText("更新");

        TextView dialog_onebuttonclick_content = view.findViewById(R.id.dialog_onebuttonclick_content);
        dialog_onebuttonclick_content.setVisibility(View.GONE);



        final NumberProgressBar mNumberProgressBar = view.findViewById(R.id.dialog_onebuttonclick_progress);
        mNumberProgressBar.setVisibility(View.VISIBLE);

        TextView dialog_onebuttonclick_btn1 = view.findViewById(R.id.dialog_onebuttonclick_btn1);
        // A force value of 1 hides the only button and disables cancelling, so neither the button,
        // the back key nor an outside touch closes the dialog; the download listener dismisses it
        // on completion or error.
        if (mUpdateBean.getForce() == 1) {//强制更新，不能取消
            this.setCancelable(false);
            dialog_onebuttonclick_btn1.setVisibility(View.GONE);
        } else {
            dialog_onebuttonclick_btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDownloadManager != null) {
                        mDownloadManager.cancelDownload(mUpdateBean.getUrl());
                    }
                    UpdateProgressDialog.this.dismiss();
                }
            });
            // The back key also stops the download, so nothing is installed afterwards.
            this.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mDownloadManager.cancelDownload(mUpdateBean.getUrl());
                }
            });
        }
        // Outside taps never close the dialog, forced or not, so a stray touch does not cancel the
        // dialog and with it the download.
        this.setCanceledOnTouchOutside(false);
        this.setContentView(view);


        mDownloadManager = new RetrofitDownloadManager(new DownloadListener() {
            @Override
            public void onProgress(final int progress, long downloadSpeed, long total) {
                if (mNumberProgressBar != null) {
                    // post hands each progress value to the progress bar's UI thread, whichever
                    // thread the manager reports from.
                    mNumberProgressBar.post(new Runnable() {
                        @Override
                        public void run() {
                            mNumberProgressBar.setProgress(progress);
                        }
                    });
                }
            }

            @Override
            public void onStartDownload(long range) {

            }


            @Override
            public void onError(String msg) {
                // Closes the dialog, forced or not, and says so; a download the user cancelled
                // has closed it already and stays quiet.
                mNumberProgressBar.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) {
                            dismiss();
                            ToastUtils.showShort("下载失败");
                        }
                    }
                });
            }

            @Override
            public void onCompleted() {
                UpdateProgressDialog.this.dismiss();
                // The dialog closes first; the APK is installed, through the FileProvider
                // authority from resources, only when its MD5 matches the bean's, otherwise the
                // downloaded file is left and nothing further happens.
                if (Md5Utils.checkMd5(apkFile, mUpdateBean.getMd5())) {
                    AppUtils.installApp(apkFile, App.getInstance().getResources().getString(R.string.file_provider_authorities));
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        if (mDownloadManager != null) {
            // For example, version 3.2 gives update_3.2.apk under FileUtils.UpdatePath; every call
            // to show() starts a fresh download to that path.
            apkFile = new File(FileUtils.UpdatePath + "update_" + mUpdateBean.getVer() + ".apk");
            mDownloadManager.download(mUpdateBean.getUrl(), apkFile);
        }
    }
}
