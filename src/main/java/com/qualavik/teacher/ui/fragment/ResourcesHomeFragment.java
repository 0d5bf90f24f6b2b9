/*
 * Builds the teacher's resource screen: a top bar with an upload icon over a two-tab pager, where
 * each tab is a ResourcesListFragment given a "type" argument of 3 or 5. Tapping the icon opens a
 * chooser dialog whose buttons start a document picker, the camera for a photo or video, a sound
 * recorder, or an image or video album, each with its own request code. onActivityResult turns a
 * returned photo or video into a path in filePaths and passes it to the upload presenter. When
 * UploadSucc reports a non-empty path, every tab reloads its list. The camera branches need
 * mOutputPath and mOutputUri set before the capture starts and still in place when the result
 * arrives.
 */
package com.qualavik.teacher.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualavik.teacher.R;
import com.qualavik.teacher.common.Common;
import com.qualavik.teacher.common.base.BaseFragment;
import com.qualavik.teacher.common.base.BaseMvpFragment;
import com.qualavik.teacher.mvp.contract.UploadContract;
import com.qualavik.teacher.mvp.presenterimpl.UploadPresenterImpl;
import com.qualavik.teacher.net.params.CommonServiceMapParams;
import com.qualavik.teacher.utils.FileUtils;
import com.qualavik.teacher.utils.GlideUtils;
import com.qualavik.teacher.utils.MyUtils;
import com.qualavik.teacher.utils.NoDoubleClickListener;
import com.qualavik.teacher.utils.PermissionUtils;
import com.qualavik.teacher.utils.StringUtils;
import com.qualavik.teacher.utils.manager.DialogManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ResourcesHomeFragment extends BaseMvpFragment<UploadContract.UploadView, UploadPresenterImpl> implements UploadContract.UploadView {
    @BindView(R.id.fragment_piyue_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.fragment_piyue_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.fragment_piyue_tablayout_topbar)
    View topbarView;
    @BindView(R.id.include_topbar_title)
    TextView tvTitle;
    @BindView(R.id.include_topbar_right_icon)
    ImageView ivTitleRight;
    @BindView(R.id.fragment_piyue_line)
    View mLineView;

    /**
     * Each picker launch uses one of these codes, so onActivityResult can tell which flow a result
     * belongs to.
     */
    private static final int REQUESTCODE_VIDEO = 100;//录像
    private static final int REQUESTCODE_PHOTO = 101;//拍照
    private static final int REQUESTCODE_PHOTOALBUM = 102;//相册
    private static final int REQUESTCODE_FILE = 103;//本地文件
    private static final int REQUESTCODE_AUDIO = 104;//录音
    private static final int REQUESTCODE_VIDEOALBUM = 105;//视频相册
    /**
     * Set just before a camera launch and read back for the photo and video results; album results
     * overwrite it with the converted file path.
     */
    private String mOutputPath;
    /**
     * The camera writes to this content URI rather than to the raw path, and a non-null value is
     * what the capture branches of onActivityResult check before they add mOutputPath.
     */
    private Uri mOutputUri;
    /**
     * Reused for every upload and cleared on each successful result, so one upload carries only
     * the file from that result; it is created in initView, so results depend on initView having
     * run.
     */
    private ArrayList<String> filePaths;

    /**
     * Order matches mTitles: index 0 is the image tab (type 3) and index 1 the video tab (type 5).
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private String[] mTitles = {
            "图片",
            "视频"
    };

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        topbarView.setVisibility(View.VISIBLE);
        mLineView.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.myResources);
        filePaths=new ArrayList<>();


        GlideUtils.loadImage(mActivity, R.drawable.icon_upload, ivTitleRight);
        Bundle bundle1 = new Bundle();
        ResourcesListFragment fragment1 = new ResourcesListFragment();
        // ResourcesListFragment reads this "type" value and uses 3 for images and 5 for videos
        // when it opens an item.
        bundle1.putInt("type", 3);
        fragment1.setArguments(bundle1);

        ResourcesListFragment fragment2 = new ResourcesListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 5);
        fragment2.setArguments(bundle2);
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);


        // Linking the TabLayout to the pager makes the tabs take their labels from the adapter's
        // getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
        // The child fragment manager nests the tab fragments inside this one, and
        // FragmentPagerAdapter keeps each page's fragment once it has been created.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList == null ? 0 : fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // Indexed by the same position as fragmentList, so both must keep the same length
                // or a tab lookup goes out of bounds.
                return mTitles[position];

            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.include_topbar_right_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.include_topbar_right_icon:
                // The dialog's button taps are routed to mNoDoubleClickListener, which starts the
                // chosen flow.
                DialogManager.getInstance().showChooseFileDialog(mActivity, mNoDoubleClickListener);
                FileUtils.checkPath(this);
                break;
            default:
        }
    }

    /**
     * Handles taps on the chooser dialog's buttons. Each branch starts a different external
     * activity with its own request code, and the dialog is dismissed after any tap, including one
     * that matches no case.
     */
    private NoDoubleClickListener mNoDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_choose_file_uploadlocal://文档
                    Intent intentFile = new Intent(Intent.ACTION_GET_CONTENT);
                    intentFile.setType("*/*");
                    intentFile.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intentFile, REQUESTCODE_FILE);
                    break;
                case R.id.dialog_choose_file_camera_photo:
                    // The capture intent is built only inside the callback when CAMERA is granted;
                    // if it is refused, nothing starts but the dialog still closes at the end of
                    // onNoDoubleClick.
                    PermissionUtils.requestPermissions(ResourcesHomeFragment.this, new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // A millisecond timestamp names the file, giving a path of the
                                // form resPath + "img_<millis>.png", so repeated captures do not
                                // overwrite each other.
                                mOutputPath = FileUtils.resPath + "img_" + System.currentTimeMillis() + ".png";
                                mOutputUri = MyUtils.getUriFromFile(mActivity, mOutputPath);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutputUri);
                                startActivityForResult(intent, REQUESTCODE_PHOTO);
                            }
                        }
                    }, Manifest.permission.CAMERA);

                    break;
                case R.id.dialog_choose_file_camera_video:
                    PermissionUtils.requestPermissions(ResourcesHomeFragment.this, new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                // The extras below cap a recording at 60 seconds and 20L * 1024 *
                                // 1024 = 20,971,520 bytes, and ask for quality 1; the L suffix
                                // makes the size a long.
                                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                //录像限制时长
                                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
                                //录像限制大小
                                intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 20L * 1024 * 1024);
                                //录像质量
                                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                // Same naming scheme as the photo branch, with a "video_" prefix
                                // and an .mp4 extension.
                                mOutputPath = FileUtils.resPath + "video_" + System.currentTimeMillis() + ".mp4";
                                mOutputUri = MyUtils.getUriFromFile(mActivity, mOutputPath);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutputUri);
                                startActivityForResult(intent, REQUESTCODE_VIDEO);
                            }
                        }
                    }, Manifest.permission.CAMERA);

                    break;
                case R.id.dialog_choose_file_recordaudio:
                    //录制音频
                    Intent recoderIntent = new Intent("android.provider.MediaStore.RECORD_SOUND");
                    recoderIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(recoderIntent, REQUESTCODE_AUDIO);

                    break;
                case R.id.dialog_choose_file_fromvideoalbum:
                    //视频来自相册
                    Intent videointent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    // setDataAndType sets the content URI and the MIME filter together, because
                    // setting one of them alone with setData or setType clears the other.
                    videointent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                    // setFlags replaces any flags already on the intent, leaving only the read-URI
                    // grant.
                    videointent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(videointent, REQUESTCODE_VIDEOALBUM);
                    break;
                case R.id.dialog_choose_file_fromphotoalbum:
                    //相册  image/*
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(intent, REQUESTCODE_PHOTOALBUM);
                    break;
                default:
                    break;
            }
            // Runs after every branch, so the chooser closes whether or not a picker was started
            // or permission was granted.
            DialogManager.getInstance().dismissChooseFileDialog();
        }
    };

    /**
     * Acts only on RESULT_OK. Album results convert the returned content URI to a file path
     * through Common.uriToFile, while camera results reuse the mOutputPath set at launch. Any
     * exception is printed and swallowed so the fragment does not crash.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
            if (resultCode == Activity.RESULT_OK) {
                // Drops the path from any earlier upload before this result adds its own.
                filePaths.clear();
                if (requestCode == REQUESTCODE_VIDEOALBUM) {
                    if (data != null && data.getData() != null) {
                        mOutputPath = Common.uriToFile(data.getData(), mActivity);
                        filePaths.add(mOutputPath);
                    }
                    // The kind string given to CommonServiceMapParams.upload is "video" for both
                    // video branches and "image" for both photo branches.
                    getPresenter().upload(CommonServiceMapParams.upload("video"),filePaths);
                } else if (requestCode == REQUESTCODE_PHOTOALBUM) {
                    if (data != null && data.getData() != null) {
                        mOutputPath = Common.uriToFile(data.getData(), mActivity);
                        filePaths.add(mOutputPath);
                    }
                    getPresenter().upload(CommonServiceMapParams.upload("image"),filePaths);
                } else if (requestCode == REQUESTCODE_PHOTO) {
                    // A non-null mOutputUri means the capture intent was given an output file, so
                    // mOutputPath names the file the camera wrote.
                    if (mOutputUri != null) {
                        filePaths.add(mOutputPath);
                    }
                    getPresenter().upload(CommonServiceMapParams.upload("image"),filePaths);

                } else if (requestCode == REQUESTCODE_VIDEO) {
                    if (mOutputUri != null) {
                        filePaths.add(mOutputPath);
                    }
                    getPresenter().upload(CommonServiceMapParams.upload("video"),filePaths);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected UploadContract.UploadView getIView() {
        // Returning this sends the presenter's callbacks (UploadSucc, showLoading, hideLoading)
        // back to this fragment.
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_piyue;
    }

    @Override
    protected UploadPresenterImpl createPresenter() {
        return new UploadPresenterImpl();
    }

    /**
     * A non-empty path counts as success, and each tab's loadData(null) is then called, so both
     * the image and the video lists refetch whichever kind was uploaded.
     */
    @Override
    public void UploadSucc(String path) {
        if (!StringUtils.isEmpty(path)) {
            for (BaseFragment fragment : fragmentList) {
                fragment.loadData(null);
            }
        }
    }

    @Override
    public void showLoading() {
        // The loading dialog comes from the shared DialogManager singleton, so hideLoading closes
        // whatever loading dialog it currently holds.
        DialogManager.getInstance().showLoadingDialog(mActivity);

    }

    @Override
    public void hideLoading() {
        DialogManager.getInstance().dismissLoadingDialog();
    }

}
