/*
 * Runs the teacher's marking screen: it reads a PiYueBean and DoodleParams from the launching
 * Intent, tracks a current student and question, and shows that question's answer images as pages
 * of a ViewPager. Choosing a student asks the presenter for that student's answers;
 * updateStudentAnswer then fills the question list, and updateQuestionAnswer followed by
 * notifyFragmentChanged reloads the pager. A custom number keyboard enters the score; the done and
 * return keys either send the mark at once or ask each MarkingFragment to save its drawing, and
 * saved paths come back through addImageToUpload and uploadComplete. markQuestionComplete patches
 * the local lists from the reply and advances to the next question or student.
 */
package com.qualavik.teacher.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hzw.doodle.DoodleActivity;
import cn.hzw.doodle.DoodleParams;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualavik.teacher.R;
import com.qualavik.teacher.adapter.UpdateQuestionPagerAdapter;
import com.qualavik.teacher.bean.PiYueBean;
import com.qualavik.teacher.bean.ResourcesBean;
import com.qualavik.teacher.common.Common;
import com.qualavik.teacher.common.UrlParse;
import com.qualavik.teacher.common.base.BaseMvpActivity;
import com.qualavik.teacher.common.callback.SimpleKeyboardActionListener;
import com.qualavik.teacher.common.callback.TwoButtonClickListener;
import com.qualavik.teacher.mvp.contract.PiYueContract;
import com.qualavik.teacher.mvp.presenterimpl.PiYuePresenterImpl;
import com.qualavik.teacher.net.params.CommonServiceMapParams;
import com.qualavik.teacher.net.params.MarkingServiceMapParams;
import com.qualavik.teacher.ui.dialog.GridPopupWindow;
import com.qualavik.teacher.ui.dialog.SpinnerPopupWindow;
import com.qualavik.teacher.ui.fragment.MarkingFragment;
import com.qualavik.teacher.utils.FileUtils;
import com.qualavik.teacher.utils.SizeUtils;
import com.qualavik.teacher.utils.StringUtils;
import com.qualavik.teacher.utils.ToastUtils;
import com.qualavik.teacher.utils.manager.DialogManager;
import com.qualavik.teacher.view.DIYKeyboardView;
import com.qualavik.teacher.view.NoScrollViewPager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.TreeMap;

import me.jessyan.autosize.internal.CustomAdapt;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * class desc:批阅主界面
 */
public class PiYueViewPagerActivity extends BaseMvpActivity<PiYueContract.PiYueView, PiYueContract.PiYuePresenter> implements PiYueContract.PiYueView, CustomAdapt {

    /**
     * Built over the first imgPaths list; because imgPaths is later reassigned, the pager only
     * sees a new list when notifyFragmentChanged passes it through setList.
     */
    private UpdateQuestionPagerAdapter mFragmentPagerAdapter;

    @BindView(R.id.activity_piyue_root)
    FrameLayout mRootView;
    @BindView(R.id.activity_piyue_studentspinner_tv)
    TextView tvStudentSpinner;
    @BindView(R.id.activity_piyue_studentspinner)
    LinearLayout llStudentSpinner;
    @BindView(R.id.activity_piyue_viewpager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.activity_piyue_pingfen_keyboard)
    DIYKeyboardView mKeyboardView;
    @BindView(R.id.activity_piyue_pingfen_et_score)
    EditText etScore;
    @BindView(R.id.activity_piyue_pingfen_question_number)
    TextView tvQuestionNumber;
    @BindView(R.id.activity_piyue_pingfen_totalscore_num)
    TextView tvTotolScore;
    @BindView(R.id.activity_piyue_title)
    TextView tvPiYueTitle;
    @BindView(R.id.activity_piyue_video)
    ImageView ivQuestionVideo;
    @BindView(R.id.activity_piyue_audio)
    ImageView ivQuestionAudio;
    @BindView(R.id.activity_piyue_no_question_answer)
    ImageView ivNoQuestionAnswer;

    /**
     * Both popups and their adapters are created lazily on first click and then reused, so item
     * click listeners are attached only once.
     */
    private SpinnerPopupWindow mStudentPopupWindow;
    private GridPopupWindow mQuestionPopupWindow;
    private BaseQuickAdapter mStudentPopAdapter;
    private BaseQuickAdapter mQuestionPopAdapter;
    private DoodleParams mDoodleParams;
    /**
     * Image paths of the page set now on screen: student answers or teacher marks, chosen in
     * updateQuestionAnswer.
     */
    private ArrayList<String> imgPaths;
    private ArrayList<PiYueBean.StudentBean> mStudentList;
    private ArrayList<PiYueBean.StudentBean.TimusBean> mQuestionList;
    /**
     * Kept in step with curStudentPos; markQuestionComplete repoints it at the matching entry of
     * mStudentList.
     */
    private PiYueBean.StudentBean curStudent;
    private PiYueBean.StudentBean.TimusBean curQuestion;
    /**
     * Task-level question info; only its total score is read, for the total score label.
     */
    private PiYueBean.QuesBean curTaskQuesBean;
    /**
     * Saved drawing paths keyed by page position; a TreeMap iterates keys in ascending order, so
     * the upload list keeps page order whatever order pages report in.
     */
    private TreeMap<Long, String> imgLocalPathMap;
    private PiYueBean.TtqinfoBean mTtqinfoBean;
    /**
     * Set by the done key after parsing the score text and reset to 0 on every question change.
     */
    private float curQuestionScore;
    /**
     * Updated only by the page change listener, so it tracks the page the user last settled on.
     */
    private int curPage;
    private int curStudentPos;
    private int curQuestionPos;
    /**
     * Holds "commit" or "return" while page drawings are being saved and uploaded; uploadComplete
     * reads it to choose the request and then clears it.
     */
    private String isReturnOrCommit = "";


    @Override
    protected void initView() {
        // Makes sure the local folder used for saved drawings exists before any page saves into
        // it.
        FileUtils.checkPath(this);//判断本地文件夹是否存在
        Intent intent = getIntent();
        // Doodle settings use the same extra key that startActivityForResult writes; without them
        // or without the data bean the screen closes at once.
        if (mDoodleParams == null) {
            mDoodleParams = intent.getExtras().getParcelable("key_doodle_params");
        }
        PiYueBean piYueBean = (PiYueBean) intent.getSerializableExtra("data");
        if (mDoodleParams == null || piYueBean == null) {
            finish();
            return;
        }
        mTtqinfoBean = piYueBean.getTtqinfo();
        curTaskQuesBean = piYueBean.getQues();
        imgPaths = new ArrayList<>();
        mStudentList = new ArrayList<>();
        mQuestionList = new ArrayList<>();

        // The first student becomes current; the spinner is shown only when there is at least one
        // student, otherwise curStudent stays null.
        mStudentList.addAll(piYueBean.getStudent());
        if (mStudentList.size() > 0) {
            curStudentPos = 0;
            curStudent = mStudentList.get(curStudentPos);
            tvStudentSpinner.setText(curStudent.getRealname());
            llStudentSpinner.setVisibility(View.VISIBLE);
        }

        // The adapter receives the empty imgPaths list here; real pages arrive after
        // updateStudentAnswer selects a question.
        mFragmentPagerAdapter = new UpdateQuestionPagerAdapter(getSupportFragmentManager(), imgPaths, mDoodleParams);
        // Keeps up to ten pages on each side of the current one attached, which lets saveImages
        // reach their fragments through getFragments.
        mViewPager.setOffscreenPageLimit(10);
        mViewPager.setAdapter(mFragmentPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                curPage = position;
                // Title is one-based: selecting position 2 of 4 images gives page 3 of 4.
                tvPiYueTitle.setText("第" + (curPage + 1) + "张，共" + imgPaths.size() + "张");
            }
        });

        //初始化试题及作答
        updateStudentAnswer(curStudent);

        //不弹出输入法
        etScore.setFocusable(false);
        //设置键盘事件
        mKeyboardView.setKeyboard(new Keyboard(this, R.xml.numberkeyboard));
        // Key previews are turned off so the popup balloon does not appear over the score keys.
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setEnabled(true);
        mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
        // Runs after setFocusable(false) so the system keyboard also stays hidden if the field is
        // tapped.
        disableShowInput();
    }

    /**
     * 禁用输入法
     */
    public void disableShowInput() {
        // Looks up the hide-soft-input setter through reflection under two method names; each
        // attempt is wrapped on its own so a missing name does not stop the other.
        final Class<EditText> cls = EditText.class;
        Method method;
        try {
            method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(etScore, false);
        } catch (Exception e) {
        }
        try {
            method = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(etScore, false);
        } catch (Exception e) {
        }
    }

    /**
     * One handler for the page arrows, the question grid, the student spinner and the media icons.
     */
    @OnClick({R.id.activity_piyue_last, R.id.activity_piyue_next, R.id.activity_piyue_studentspinner,
            R.id.activity_piyue_pingfen_question_number, R.id.activity_piyue_pingfen_totalscore_container, //试题
            R.id.activity_piyue_video, R.id.activity_piyue_audio
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_piyue_last://上一张答案
                // Guard keeps the pager inside its range; on the first page only a toast is shown.
                if (curPage > 0) {
                    mViewPager.setCurrentItem(curPage - 1);
                } else {
                    ToastUtils.showShort("已经是第一张了");
                }
                break;

            case R.id.activity_piyue_next://下一张答案
                // With 3 images the last index is 2, so at curPage 2 the next button only toasts.
                if (curPage < imgPaths.size() - 1) {
                    mViewPager.setCurrentItem(curPage + 1);
                } else {
                    ToastUtils.showShort("已经是最后一张了");
                }
                break;

            case R.id.activity_piyue_pingfen_question_number://题目选择
            case R.id.activity_piyue_pingfen_totalscore_container://题目选择
                // The grid adapter holds mQuestionList itself, so the clear and refill done by
                // updateStudentAnswer show up the next time the grid binds.
                if (mQuestionPopAdapter == null) {
                    mQuestionPopAdapter = new BaseQuickAdapter<PiYueBean.StudentBean.TimusBean, BaseViewHolder>(R.layout.item_piyue_question_list, mQuestionList) {
                        @Override
                        protected void convert(BaseViewHolder helper, PiYueBean.StudentBean.TimusBean item) {
                            helper.setText(R.id.item_piyue_question_list_question_num, "第" + item.getQuestion_no() + "题");
                            // State codes: 1 not submitted, 2 not marked, 4 returned, and 3, 5 or
                            // 6 marked with the student's score shown; any other code gets a blank
                            // label.
                            if (item.getTaskstate() == 1) {//1未提交
                                helper.setText(R.id.item_piyue_question_list_question_state, "未提交");
                                helper.setBackgroundRes(R.id.item_piyue_question_list_question_bg, R.drawable.shape_grayb7b8b9_corner5);
                            } else if (item.getTaskstate() == 2) {//2未批阅
                                helper.setText(R.id.item_piyue_question_list_question_state, "未批阅");
                                helper.setBackgroundRes(R.id.item_piyue_question_list_question_bg, R.drawable.shape_grayb7b8b9_corner5);
                            } else if (item.getTaskstate() == 4) {//4有打回
                                helper.setText(R.id.item_piyue_question_list_question_state, "有打回");
                                helper.setBackgroundRes(R.id.item_piyue_question_list_question_bg, R.drawable.shape_red69f51d1d_corner5);
                            } else if (item.getTaskstate() == 3 || item.getTaskstate() == 5 || item.getTaskstate() == 6) {//3,5,6已批阅
                                helper.setText(R.id.item_piyue_question_list_question_state, item.getStu_score() + "分");
                                helper.setBackgroundRes(R.id.item_piyue_question_list_question_bg, R.drawable.shape_bluea2d2f9_corner5);
                            } else {
                                helper.setText(R.id.item_piyue_question_list_question_state, "");
                                helper.setBackgroundRes(R.id.item_piyue_question_list_question_bg, R.drawable.shape_grayb7b8b9_corner5);
                            }
                        }
                    };
                }
                if (mQuestionPopupWindow == null) {
                    mQuestionPopupWindow = new GridPopupWindow(this, mQuestionPopAdapter);
                    mQuestionPopupWindow.setWidth(SizeUtils.dp2px(400));
                    mQuestionPopupWindow.setHeight(SizeUtils.dp2px(250));
                    mQuestionPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Switches to the chosen question, then reloads the pager with that
                            // question's images before closing the grid.
                            updateQuestionAnswer(position);
                            notifyFragmentChanged();
                            mQuestionPopupWindow.dismiss();
                        }
                    });
                }
                mQuestionPopupWindow.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
                break;

            case R.id.activity_piyue_studentspinner://学生选择
                // Same state codes as the question grid, shown as colored text; marked states get
                // the green color.
                if (mStudentPopAdapter == null) {
                    mStudentPopAdapter = new BaseQuickAdapter<PiYueBean.StudentBean, BaseViewHolder>(R.layout.item_piyue_student_list, mStudentList) {
                        @Override
                        protected void convert(BaseViewHolder helper, PiYueBean.StudentBean item) {
                            helper.setText(R.id.item_piyue_student_list_name, item.getRealname());
                            if (item.getTaskstate() == 1) {//1待提交
                                helper.setText(R.id.item_piyue_student_list_state, "待提交");
                                helper.setTextColor(R.id.item_piyue_student_list_state, getResources().getColor(R.color.color_gray_B2B2B2));
                            } else if (item.getTaskstate() == 2) {//2待批阅
                                helper.setText(R.id.item_piyue_student_list_state, "待批阅");
                                helper.setTextColor(R.id.item_piyue_student_list_state, getResources().getColor(R.color.color_gray_B2B2B2));
                            } else if (item.getTaskstate() == 4) {//4有打回
                                helper.setText(R.id.item_piyue_student_list_state, "有打回");
                                helper.setTextColor(R.id.item_piyue_student_list_state, getResources().getColor(R.color.color_red_FF5656));
                            } else if (item.getTaskstate() == 5 || item.getTaskstate() == 3 || item.getTaskstate() == 6) {//3,5,6已批阅
                                helper.setText(R.id.item_piyue_student_list_state, "已批阅");
                                helper.setTextColor(R.id.item_piyue_student_list_state, getResources().getColor(R.color.color_green_6DD400));
                            } else {
                                helper.setText(R.id.item_piyue_student_list_state, "");
                                helper.setTextColor(R.id.item_piyue_student_list_state, getResources().getColor(R.color.color_gray_B2B2B2));
                            }
                        }
                    };
                }

                if (mStudentPopupWindow == null) {
                    mStudentPopupWindow = new SpinnerPopupWindow(this, mStudentPopAdapter);
                    mStudentPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Students whose answers are not submitted cannot be opened; for the
                            // others curStudent and curStudentPos change before the presenter's
                            // reply arrives.
                            if (mStudentList.get(position).getTaskstate() == 1) {//未提交作答，提示用户
                                ToastUtils.showShort("未提交作答");
                            } else {
                                curStudentPos = position;
                                curStudent = mStudentList.get(position);
                                getPresenter().getStudentAnswers(
                                        MarkingServiceMapParams.getStudentAnswers(
                                                mTtqinfoBean.getTid(), curStudent.getStudent_id()));//根据切换学生请求作答信息
                                tvStudentSpinner.setText(curStudent.getRealname());
                                mStudentPopupWindow.dismiss();
                            }
                        }
                    });
                }

                mStudentPopupWindow.showAsDropDown(tvStudentSpinner);  //默认向下弹出
                break;

            case R.id.activity_piyue_video:
                // The range check uses curQuestionPos, while the media path is read from
                // curQuestion, which updateQuestionAnswer sets together with it.
                if (mQuestionList != null && curQuestionPos < mQuestionList.size() && curQuestionPos >= 0) {
                    if (!TextUtils.isEmpty(curQuestion.getStu_video_src())) {
                        Intent videoIntent = new Intent(this, MediaPlayLandscapeActivity.class);
                        // The stored path goes through UrlParse.parseImg, and the player is told
                        // the kind through the first argument, "video" here and "audio" below.
                        videoIntent.putExtra("data", new ResourcesBean.ListBean("video", UrlParse.parseImg(curQuestion.getStu_video_src())));
                        startActivity(videoIntent);
                    }
                }
                break;

            case R.id.activity_piyue_audio:
                if (mQuestionList != null && curQuestionPos < mQuestionList.size() && curQuestionPos >= 0) {
                    if (!TextUtils.isEmpty(curQuestion.getStu_radio_src())) {
                        Intent audioIntent = new Intent(this, MediaPlayLandscapeActivity.class);
                        audioIntent.putExtra("data", new ResourcesBean.ListBean("audio", UrlParse.parseImg(curQuestion.getStu_radio_src())));
                        startActivity(audioIntent);
                    }
                }
                break;
        }

    }

    /**
     * 提交批阅
     */
    private void saveImages() {
        // With no images the score is submitted straight away with null mark paths, so no drawing
        // is saved or uploaded.
        if (imgPaths == null || imgPaths.size() == 0) {//无图片，直接提交成绩
            getPresenter().markQuestion(
                    MarkingServiceMapParams.getMarkQuestionParams(curQuestion.getAnswer_qid(),
                            String.valueOf(curQuestionScore), curStudent.getStudent_id()
                            , null));
            return;
        }
        // A fresh map per submission, so paths from an earlier save do not count toward the upload
        // threshold.
        imgLocalPathMap = new TreeMap<>();
        // More than one attached fragment is taken to mean marking pages are present; each
        // MarkingFragment is asked to save its drawing, and the request is then sent from
        // uploadComplete.
        if (getSupportFragmentManager().getFragments().size() > 1) {//由各MarkingFragment保存图片，获取本地图片路径
            isReturnOrCommit = "commit";
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof MarkingFragment) {
                    ((MarkingFragment) f).doodleSave();
                }
            }
        } else {
            // Without attached pages the score is sent with null mark paths.
            getPresenter().markQuestion(
                    MarkingServiceMapParams.getMarkQuestionParams(curQuestion.getAnswer_qid(),
                            String.valueOf(curQuestionScore), curStudent.getStudent_id()
                            , null));
        }
    }


    /**
     * 打回本次作答
     */
    private void returnQuestionSaveImages() {
        // Same flow as saveImages, but the request returns the answer to the student and carries
        // no score.
        if (imgPaths == null || imgPaths.size() == 0) {
            getPresenter().markQuestion(
                    MarkingServiceMapParams.getReturnQuestionParams(curQuestion.getAnswer_qid(),
                            curStudent.getStudent_id()
                            , null));
            return;
        }
        imgLocalPathMap = new TreeMap<>();
        if (getSupportFragmentManager().getFragments().size() > 1) {//由各MarkingFragment保存图片，获取本地图片路径
            // The mode flag is set before any save begins so uploadComplete can pick the return
            // request.
            isReturnOrCommit = "return";
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof MarkingFragment) {
                    ((MarkingFragment) f).doodleSave();
                }
            }
        } else {
            getPresenter().markQuestion(
                    MarkingServiceMapParams.getReturnQuestionParams(curQuestion.getAnswer_qid(),
                            curStudent.getStudent_id()
                            , null));
        }
    }

    /**
     * Collects one saved path per page; once the map holds as many entries as imgPaths has pages,
     * the paths go to the presenter for upload in key order. Example: pages report 2, 0, 1 and the
     * list becomes paths for 0, 1, 2. A repeated position overwrites its entry and does not add to
     * the count.
     */
    public void addImageToUpload(long pos, String uriString) {
        imgLocalPathMap.put(pos, uriString);
        if (imgLocalPathMap.size() >= imgPaths.size()) {
            ArrayList<String> localImagePaths = new ArrayList<>();
            for (Long key : imgLocalPathMap.keySet()) {
                localImagePaths.add(imgLocalPathMap.get(key));
            }
            getPresenter().upLoadImages(CommonServiceMapParams.markUupload(), localImagePaths);
        }
    }

    @Override
    public void uploadComplete(String imgUrls) {
        // Rebuilds the mark list in page order: paths under FileUtils.BasePath take the uploaded
        // URLs in turn, other paths stay as they are, and empty ones are skipped. Example: local
        // [BasePath/a, remote r, BasePath/c] with "u1,u2" gives "u1,r,u2," including the trailing
        // comma.
        String[] uploadUrls = imgUrls.split(",");
        StringBuilder markSrcPath = new StringBuilder();
        int index = 0;
        for (String path : imgLocalPathMap.values()) {
            if (StringUtils.isEmpty(path)) {
                continue;
            }
            if (path.contains(FileUtils.BasePath)) {
                // If fewer URLs come back than local files, the extra local files are left out
                // instead of reading past the array.
                if (index < uploadUrls.length) {
                    markSrcPath.append(uploadUrls[index]);
                    markSrcPath.append(",");
                    index++;
                }
            } else {
                markSrcPath.append(path);
                markSrcPath.append(",");
            }
        }
        // With no mode set, nothing is sent and the mode is simply cleared.
        if ("commit".equals(isReturnOrCommit)) {
            getPresenter().markQuestion(
                    MarkingServiceMapParams.getMarkQuestionParams(curQuestion.getAnswer_qid(),
                            String.valueOf(curQuestionScore), curStudent.getStudent_id()
                            , markSrcPath.toString()));
        } else if ("return".equals(isReturnOrCommit)) {
            getPresenter().markQuestion(
                    MarkingServiceMapParams.getReturnQuestionParams(curQuestion.getAnswer_qid(),
                            curStudent.getStudent_id()
                            , markSrcPath.toString()));
        }
        isReturnOrCommit = "";
    }

    /**
     * The parameter curStudent hides the field, so the field is reached through this.curStudent.
     */
    @Override
    public void markQuestionComplete(boolean isReturn, PiYueBean.StudentBean curStudent) {
        ToastUtils.showShort("操作成功");
        // The success toast appears even when the lists are missing, before any local update.
        if (mQuestionList == null || mStudentList == null) {
            return;
        }

        //更新学生对应的分数和taskstate
        for (PiYueBean.StudentBean student : mStudentList) {
            // Matches by student_id, copies total score and state onto the list entry, and makes
            // that entry current so later screens use the shared object.
            if (student.getStudent_id().equals(curStudent.getStudent_id())) {
                student.setSum_score(curStudent.getSum_score());
                student.setTaskstate(curStudent.getTaskstate());
                this.curStudent = student;
            }
        }

        //更新学生作答的taskstate,stu_score,src
        for (PiYueBean.StudentBean.TimusBean question : mQuestionList) {
            for (PiYueBean.StudentBean.TimusBean updatedQuestion : curStudent.getTimus()) {
                if (question.getAnswer_qid().equals(updatedQuestion.getAnswer_qid())) {
                    question.setTaskstate(updatedQuestion.getTaskstate());
                    question.setStu_score(updatedQuestion.getStu_score());
                    question.setTea_mark_src(updatedQuestion.getTea_mark_src());
                }
            }
        }
        //初始化试题及作答
        if (curQuestionPos + 1 < mQuestionList.size()) {//批阅完成后切换到下一题
            updateQuestionAnswer(curQuestionPos + 1);
            notifyFragmentChanged();
        } else {
            //下一位学生未提交作答时，提示用户
            if (curStudentPos + 1 < mStudentList.size() && mStudentList.get(curStudentPos + 1).getTaskstate() == 1) {
                ToastUtils.showShort("暂无学生可以批阅了");
                return;
            }
            // Moves to the next student and requests their answers; at the last student nothing
            // more happens after the success toast.
            if (curStudentPos + 1 < mStudentList.size()) {//批阅完本题目后，切换到下一个学生
                ++curStudentPos;
                this.curStudent = mStudentList.get(curStudentPos);
                getPresenter().getStudentAnswers(
                        MarkingServiceMapParams.getStudentAnswers(
                                mTtqinfoBean.getTid(), this.curStudent.getStudent_id()));//根据切换学生请求作答信息
                tvStudentSpinner.setText(this.curStudent.getRealname());
                ToastUtils.showShort("已自动为您为您切换到" + this.curStudent.getRealname() + "的作答");
            }
        }
    }

    /**
     * Handles the custom number keyboard; negative codes are the action keys defined in the
     * keyboard layout and any other code is taken as a character.
     */
    private SimpleKeyboardActionListener mOnKeyboardActionListener = new SimpleKeyboardActionListener() {
        @Override
        public void onKey(final int primaryCode, int[] keyCodes) {
            // The listener can fire while the bound view is unavailable, so a missing field ends
            // the key press.
            if (etScore == null) return;
            Editable editable = etScore.getText();
            int len = editable.length();
            switch (primaryCode) {
                // Return key: needs a current question and student, then asks for confirmation;
                // only confirm runs returnQuestionSaveImages.
                case -11:// 打回
                    if (curQuestion == null || curStudent == null) {
                        return;
                    }
                    Bundle returnBundle = new Bundle();
                    returnBundle.putString("title", "打回");
                    returnBundle.putString("content", "确定打回？");
                    DialogManager.getInstance().showTwoButtonClickDialog(PiYueViewPagerActivity.this, returnBundle, new TwoButtonClickListener() {
                        @Override
                        public void onConfirm(Bundle data) {
                            DialogManager.getInstance().dismissTwoButtonClickDialog();
                            returnQuestionSaveImages();
                        }

                        @Override
                        public void onCancel() {
                            DialogManager.getInstance().dismissTwoButtonClickDialog();
                        }
                    });
                    break;
                // Adds half a point once: "3" becomes "3.5" and an empty field becomes "0.5"; with
                // a dot already present nothing changes.
                case -10:  //小数点切换
                    if (!editable.toString().contains(".")) // 之前不存在小数点
                    {
                        if (len == 0) {
                            etScore.append("0.5");
                        } else {
                            etScore.append(".5");
                        }
                    }
                    break;
                // Removes only the last character; an empty field is left alone.
                case Keyboard.KEYCODE_DELETE: //退格
                    if (len > 0) {
                        editable.delete(len - 1, len);
                    }
                    break;
                // Done key: needs a current question and student; the text is parsed as a float,
                // and an empty or invalid value clears the field with a toast.
                case Keyboard.KEYCODE_DONE: // 数字键盘的完成
                    if (curQuestion == null || curStudent == null) {
                        return;
                    }
                    try {
                        curQuestionScore = Float.parseFloat(editable.toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        etScore.setText("");
                        ToastUtils.showShort("请输入正确的得分后再进行提交");
                        return;
                    }
                    // The score may equal but not exceed the question's full score. Example: full
                    // score 5 accepts 5 and refuses 5.5.
                    if (curQuestionScore <= curQuestion.getScore()) {
                        saveImages();
                    } else {
                        ToastUtils.showShort("请输入正确的得分");
                    }
                    break;
                default:
                    // Digits are accepted only before any dot and not after a lone "0", so "3.5"
                    // takes no more digits and "05" cannot be typed, while "12" can.
                    if (!editable.toString().contains(".") && !(len == 1 && "0".equals(editable.toString()))) {
                        etScore.append(Character.toString((char) primaryCode));
                    }
            }
        }
    };

    /**
     * Getters give other classes that hold this activity read access to the current marking state.
     */
    public float getCurQuestionScore() {
        return curQuestionScore;
    }

    public int getCurPage() {
        return curPage;
    }

    public int getCurQuestionPos() {
        return curQuestionPos;
    }

    public PiYueBean.TtqinfoBean getTtqinfoBean() {
        return mTtqinfoBean;
    }

    public PiYueBean.StudentBean getCurStudent() {
        return curStudent;
    }

    public PiYueBean.StudentBean.TimusBean getCurQuestion() {
        return curQuestion;
    }

    /**
     * Both callbacks of the view contract are no-ops on this screen.
     */
    @Override
    public void update(PiYueBean answerBean) {

    }

    @Override
    public void cuijiaoupdate(PiYueBean answerBean) {

    }

    /**
     * A null student reloads the pager with the current imgPaths; a student with null questions
     * leaves everything unchanged.
     */
    @Override
    public void updateStudentAnswer(PiYueBean.StudentBean answerBean) {
        if (answerBean == null) {
            notifyFragmentChanged();
            return;
        }
        if (answerBean.getTimus() == null) {
            return;
        }
        mQuestionList.clear();
        mQuestionList.addAll(answerBean.getTimus());

        // Copies the fresh total onto curStudent, which must already be the student whose answers
        // were requested.
        curStudent.setSum_score(answerBean.getSum_score());
        // With no questions the no-answer icon is shown and the pager is reloaded with the
        // previous imgPaths.
        if (mQuestionList == null || mQuestionList.size() <= 0) {
            tvPiYueTitle.setText("");
            ivNoQuestionAnswer.setVisibility(View.VISIBLE);
            notifyFragmentChanged();
            return;
        }
        updateQuestionAnswer(0);
        notifyFragmentChanged();
    }

    /**
     * The no-answer icon is hidden first, so an out-of-range position returns with the icon hidden
     * and the current question unchanged.
     */
    private void updateQuestionAnswer(int question_pos) {
        ivNoQuestionAnswer.setVisibility(View.GONE);
        if (mQuestionList == null || question_pos >= mQuestionList.size()) {
            return;
        }
        curQuestionPos = question_pos;
        curQuestion = mQuestionList.get(curQuestionPos);

        // Question label shows the question number and full score; the total label shows the
        // student's total over the task's full score.
        tvQuestionNumber.setText("第" + curQuestion.getQuestion_no() + "题 共" + curQuestion.getScore() + "分");
        tvTotolScore.setText(curStudent.getSum_score() + "/" + curTaskQuesBean.getScore());
        //设置keyboardView得分
        if (curQuestion.getStu_score() > 0) {
            etScore.setText(String.valueOf(curQuestion.getStu_score()));
        } else {
            etScore.setText("");
        }
        //初始化学生作答资源
        if (curQuestion.getTaskstate() == 2) {//待批阅
            Common.useTeacherMarkingImage = false;
            imgPaths = (ArrayList<String>) curQuestion.getStu_answer_src();
        } else {//已批阅
            // Other states prefer the teacher's marked images. Example: state 3 with an empty mark
            // list falls back to the student's images and clears the flag again.
            if (curQuestion.getTea_mark_src() != null) {
                Common.useTeacherMarkingImage = true;
                imgPaths = (ArrayList<String>) curQuestion.getTea_mark_src();
            }
            if (curQuestion.getTea_mark_src() == null || imgPaths.size() == 0) {
                Common.useTeacherMarkingImage = false;
                imgPaths = (ArrayList<String>) curQuestion.getStu_answer_src();
            }
        }
        // With no images the title is cleared and the no-answer icon plus a toast are shown; the
        // pager itself is only reloaded by notifyFragmentChanged.
        if (imgPaths != null && imgPaths.size() > 0) {
            tvPiYueTitle.setText("第1张" + "，共" + imgPaths.size() + "张");
        } else {
            tvPiYueTitle.setText("");
            ivNoQuestionAnswer.setVisibility(View.VISIBLE);
            ToastUtils.showShort("未找到作答信息");
        }
        // The done key sets the score again before any submission.
        curQuestionScore = 0;

        // Audio and video icons are shown only for non-empty paths, which the click handlers read
        // from curQuestion.
        String audioPath = curQuestion.getStu_radio_src();
        String videoPath = curQuestion.getStu_video_src();
        if (!StringUtils.isEmpty(audioPath)) {
            ivQuestionAudio.setVisibility(View.VISIBLE);
        } else {
            ivQuestionAudio.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(videoPath)) {
            ivQuestionVideo.setVisibility(View.VISIBLE);
        } else {
            ivQuestionVideo.setVisibility(View.GONE);
        }
    }

    /**
     * 通知没有弹出去的Edit画板页面，重新设置图片等
     */
    private void notifyFragmentChanged() {
        // Pops each ISupportFragment page (cast to MarkingFragment), returns the pager to its
        // first page, then gives the adapter the new imgPaths list.
        if (getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {//弹出栈中的Fragment
                if (f instanceof ISupportFragment) {
                    ((MarkingFragment) f).pop();
                }
            }
        }
        // curPage changes through the page listener only when the selection actually changes.
        mViewPager.setCurrentItem(0);
        mFragmentPagerAdapter.setList(imgPaths);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_piyue_viewpager;
    }

    @Override
    protected void loadData(Intent intent, Bundle bundle) {

    }

    /**
     * Supplies the presenter that serves the student answer, upload and mark requests used above.
     */
    @Override
    protected PiYueContract.PiYuePresenter createPresenter() {
        return new PiYuePresenterImpl();
    }

    /**
     * Loading indicators come from the shared DialogManager instance.
     */
    @Override
    public void showLoading() {
        DialogManager.getInstance().showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        DialogManager.getInstance().dismissLoadingDialog();
    }

    /**
     * A garbage collection is requested after the base cleanup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    /**
     * Start DoodleActivity
     *
     * @param context     启动DoodleActivity的Activity
     * @param doodleParams 使用DoodleParams的参数设置 DoodleActivity
     * @param requestCode 启动DoodleActivity的requestCode
     */
    public static void startActivityForResult(Activity context, DoodleParams doodleParams, int requestCode) {
        // Launches DoodleActivity, not this screen, with the params stored under the key initView
        // reads.
        Intent intent = new Intent(context, DoodleActivity.class);
        intent.putExtra("key_doodle_params", doodleParams);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Simple to start DoodleActivity
     *
     * @param context      启动DoodleActivity的Activity
     * @param mImagePath   原始图片路径
     * @param mSavePath    保存路径，支持DIR和FILE
     * @param mSavePathIsDir mSavePath是否是DIR,true:mSavePath代表目录，false:mSavePath代表文件完整路径
     * @param requestCode  启动DoodleActivity的requestCode
     */
    public static void startActivityForResult(Activity context, String mImagePath, String mSavePath,
                                              boolean mSavePathIsDir, int requestCode) {
        // Fills the image path, save path and directory flag; other params keep their defaults.
        DoodleParams params = new DoodleParams();
        params.mImagePath = mImagePath;
        params.mSavePath = mSavePath;
        params.mSavePathIsDir = mSavePathIsDir;
        PiYueViewPagerActivity.startActivityForResult(context, params, requestCode);
    }

    /**
     * Simple to start DoodleActivity
     *
     * @param context     启动DoodleActivity的Activity
     * @param mImagePath  原始图片路径
     * @param requestCode 启动DoodleActivity的requestCode
     */
    public static void startActivityForResult(Activity context, String mImagePath, int requestCode) {
        // Only the image path is set; the save location is left to the params' defaults.
        DoodleParams params = new DoodleParams();
        params.mImagePath = mImagePath;
        PiYueViewPagerActivity.startActivityForResult(context, params, requestCode);
    }

    /**
     * AutoSize scales this screen by width, taking it as 715 dp wide.
     */
    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 715;
    }

    /**
     * Returns this activity as the view the presenter reports to.
     */
    @Override
    public PiYueContract.PiYueView getIView() {
        return this;
    }
}
