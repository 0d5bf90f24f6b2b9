/*
 * Shows one student's result for a single question: number, difficulty, score, the question body
 * and its parse as HTML in two web views, and the student's answer in one of three layouts. The
 * factory puts the result bean into the arguments; initView reads it back and does all the work. A
 * basetype of "9" lists child questions, each with its own horizontal strip of image, audio and
 * video items; an auto value of "2" shows one such strip; anything else shows answer1 as text.
 * Tapping a strip item opens PhotoActivity or MediaPlayLandscapeActivity, and onDestroy tears down
 * both web views.
 */
package com.qualavik.teacher.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualavik.teacher.R;
import com.qualavik.teacher.bean.AnswerResultTempBean;
import com.qualavik.teacher.bean.ResourcesBean;
import com.qualavik.teacher.bean.StudentAnswerResultBean;
import com.qualavik.teacher.common.UrlParse;
import com.qualavik.teacher.common.base.BaseFragment;
import com.qualavik.teacher.ui.activity.MediaPlayLandscapeActivity;
import com.qualavik.teacher.ui.activity.PhotoActivity;
import com.qualavik.teacher.utils.GlideUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

//查看全部答案
public class StudentAnswerResultFragment extends BaseFragment {


    @BindView(R.id.text_quesno_resultfragment)
    TextView tvQuesNo;
    @BindView(R.id.text_queshard_resultfragment)
    TextView tvQuesHard;
    @BindView(R.id.webview_questitle_resultfragment)
    WebView wvQuesTitle;
    @BindView(R.id.webview_quesjiexi_resultfragment)
    WebView wvQuesJiexi;
    @BindView(R.id.text_getscore_resultfragment)
    TextView tvScore;
    @BindView(R.id.layout_result_simple)
    LinearLayout layoutSimple;
    @BindView(R.id.layout_result_diffcult)
    LinearLayout layoutDiff;
    @BindView(R.id.layout_result_fuhe)
    LinearLayout layoutfuhe;
    @BindView(R.id.text_result_simple_resultfragment)
    TextView tvSimpleDaan;
    @BindView(R.id.rv_rsult_diff_resultfragment)
    RecyclerView imgRecyclerView;
    @BindView(R.id.rv_rsult_diff_fuhefragment)
    RecyclerView fuheimgRecyclerView;

    /**
     * Result bean read from the arguments in initView. It stays null when no arguments or no bean
     * were supplied, and then every view keeps its layout defaults.
     */
    private StudentAnswerResultBean.ListBean dataBean;
    /**
     * Items of the single answer strip shown when auto is "2". It is cleared before each refill,
     * so a repeated initView doesn't append to old items.
     */
    private List<AnswerResultTempBean> mZgList = new ArrayList<>();

    /**
     * Holds the strip adapter built last. The composite branch replaces it for each bound child
     * row, so afterwards it refers only to the last bound row's strip.
     */
    private BaseQuickAdapter<AnswerResultTempBean, BaseViewHolder> mBaseQuickAdapter;

    /**
     * The bean travels as a Serializable argument under "dataBean", the key initView reads, so the
     * fragment can be re-created from its arguments alone.
     */
    public static StudentAnswerResultFragment getAnswerResultFragmentInstance(StudentAnswerResultBean.ListBean dataBean) {

        StudentAnswerResultFragment frag = new StudentAnswerResultFragment();
        Bundle args = new Bundle();
        args.putSerializable("dataBean", dataBean);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_student_answerresult;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataBean = (StudentAnswerResultBean.ListBean) bundle.getSerializable("dataBean");
            if (dataBean != null) {
                // Shows question number over count; for example, question_no 3 and question_cnt 10
                // give "第3/10题".
                tvQuesNo.setText("第" + dataBean.getQuestion_no() + "/" + dataBean.getQuestion_cnt() + "题");
                tvQuesHard.setText("难度：" + dataBean.getDiff());
                // The score comes from the question's own detail when it has one; otherwise it is
                // the sum of the children's stu_score values.
                if (dataBean.getDetail() != null) {
                    tvScore.setText(dataBean.getDetail().getStu_score() + "");
                } else {

                    if (dataBean.getChildren() != null) {
                        // Each child score is parsed as a double, so children scoring "2" and
                        // "3.5" show "5.5", and "2" plus "3" show "5.0". Children without detail
                        // add nothing, and a score string that isn't a number throws
                        // NumberFormatException. With neither detail nor children, the score view
                        // keeps its layout text.
                        double totalScore = 0;
                        for (int i = 0; i < dataBean.getChildren().size(); i++) {
                            if (dataBean.getChildren().get(i).getDetail() != null) {
                                totalScore += Double.parseDouble(dataBean.getChildren().get(i).getDetail().getStu_score());
                            }
                        }
                        tvScore.setText(totalScore + "");
                    }
                }
                // Both values hold HTML markup, which initWebView renders directly.
                initWebView(wvQuesTitle, dataBean.getBody());
                initWebView(wvQuesJiexi, dataBean.getParse());
                // The branches are tested in order, so basetype "9" wins even when auto is "2".
                // Each branch shows exactly one of the three answer layouts and hides the other
                // two.
                if ("9".equals(dataBean.getBasetype())) {

                    layoutSimple.setVisibility(View.GONE);
                    layoutDiff.setVisibility(View.GONE);
                    layoutfuhe.setVisibility(View.VISIBLE);
                    // Nested scrolling is turned off so the child list doesn't take scroll
                    // gestures from an enclosing scrolling parent.
                    fuheimgRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
                    fuheimgRecyclerView.setNestedScrollingEnabled(false);
                    List<StudentAnswerResultBean.ListBean> subList = dataBean.getChildren();
                    // With a null or empty child list, the composite list gets no adapter and
                    // stays empty.
                    if (subList != null && subList.size() > 0) {
                        BaseQuickAdapter<StudentAnswerResultBean.ListBean, BaseViewHolder> fuheAdapter = new BaseQuickAdapter<StudentAnswerResultBean.ListBean, BaseViewHolder>(R.layout.item_fuhe_answer_list, subList) {
                            @Override
                            protected void convert(BaseViewHolder helper, StudentAnswerResultBean.ListBean item) {
                                // Every bind of a child row builds a fresh item list and strip
                                // adapter, so a recycled row never keeps the previous child's
                                // media.
                                if (item.getDetail() != null) {
                                    // The row number comes from the child's detail, not from its
                                    // position in the list.
                                    helper.setText(R.id.item_answer_fuhe_number, "第" + item.getDetail().getQuestion_no() + "题");
                                    helper.setText(R.id.item_answer_fuhe_answerbody1, item.getDetail().getAnswerbody1() + "");
                                    RecyclerView itemImgRecyclerView = helper.getView(R.id.item_answer_fuhe_imgrv);
                                    List<AnswerResultTempBean> mfhZgList = new ArrayList<>();
                                    mfhZgList.clear();
                                    //图片数据
                                    String[] imgSrcs = item.getDetail().getStu_answer_src().split(",");
                                    // Images are added before audio and video, so an image's
                                    // adapter position equals its index in the image-only list
                                    // passed to PhotoActivity.
                                    // An answer without images has an empty source, which adds none.
                                    for (int j = 0; j < imgSrcs.length; j++) {
                                        if (!TextUtils.isEmpty(imgSrcs[j])) {
                                            mfhZgList.add(new AnswerResultTempBean("img", imgSrcs[j]));
                                        }
                                    }
                                    //音频数据
                                    for (int j = 0; j < item.getDetail().getStu_radio_src().size(); j++) {
                                        mfhZgList.add(new AnswerResultTempBean("radio", item.getDetail().getStu_radio_src().get(j)));
                                    }
                                    //视频数据
                                    for (int j = 0; j < item.getDetail().getStu_video_src().size(); j++) {
                                        mfhZgList.add(new AnswerResultTempBean("video", item.getDetail().getStu_video_src().get(j)));
                                    }

                                    itemImgRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));

                                    // This adapter is built over the row's local list, which the
                                    // click listener below also reads, so a tap always resolves
                                    // against the row that was tapped.
                                    mBaseQuickAdapter = new BaseQuickAdapter<AnswerResultTempBean, BaseViewHolder>(R.layout.item_image_list, mfhZgList) {
                                        @Override
                                        protected void convert(BaseViewHolder helper, AnswerResultTempBean item) {

                                            // Images load from their path; audio and video items
                                            // show a fixed icon instead of their content.
                                            if ("img".equals(item.getName())) {
                                                GlideUtils.loadImage(mActivity, item.getPath(), helper.getView(R.id.img_imageitem));
                                            } else if ("radio".equals(item.getName())) {
                                                GlideUtils.loadImage(mActivity, R.drawable.icon_audio, helper.getView(R.id.img_imageitem));
                                            } else if ("video".equals(item.getName())) {
                                                GlideUtils.loadImage(mActivity, R.drawable.icon_video, helper.getView(R.id.img_imageitem));
                                            }

                                        }
                                    };
                                    itemImgRecyclerView.setAdapter(mBaseQuickAdapter);
                                    mBaseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // position indexes the same list the adapter was built
                                            // on, so it selects the tapped item.
                                            AnswerResultTempBean bean = mfhZgList.get(position);
                                            // Gathers every image path in list order;
                                            // PhotoActivity receives all of them and opens at
                                            // position.
                                            List<String> list = new ArrayList<>();
                                            list.clear();
                                            for (int i = 0; i < mfhZgList.size(); i++) {
                                                if ("img".equals(mfhZgList.get(i).getName())) {
                                                    list.add(mfhZgList.get(i).getPath());
                                                }
                                            }
                                            if (bean != null) {
                                                if ("img".equals(bean.getName())) {
                                                    Intent intent = new Intent(getContext(), PhotoActivity.class);
                                                    // list was created as an ArrayList, so this cast
                                                    // holds.
                                                    intent.putStringArrayListExtra("data", (ArrayList<String>) list);
                                                    intent.putExtra("zyimgs", "nohead");
                                                    intent.putExtra("position", position);
                                                    startActivity(intent);
                                                } else if ("radio".equals(bean.getName())) {
                                                    // Audio and video with an empty path are ignored.
                                                    // Otherwise the path goes through UrlParse.parseImg
                                                    // and is handed over as a ResourcesBean.ListBean of
                                                    // type "audio" or "video".
                                                    if (!TextUtils.isEmpty(bean.getPath())) {
                                                        Intent intent = new Intent(mActivity, MediaPlayLandscapeActivity.class);
                                                        intent.putExtra("data", new ResourcesBean.ListBean("audio", UrlParse.parseImg(bean.getPath())));
                                                        startActivity(intent);
                                                    }

                                                } else if ("video".equals(bean.getName())) {
                                                    if (!TextUtils.isEmpty(bean.getPath())) {

                                                        Intent intent = new Intent(mActivity, MediaPlayLandscapeActivity.class);
                                                        intent.putExtra("data", new ResourcesBean.ListBean("video", UrlParse.parseImg(bean.getPath())));
                                                        startActivity(intent);

                                                    }
                                                }
                                            }
                                        }
                                    });


                                } else {
                                    // A child without detail shows none of what this recycled row showed before.
                                    helper.setText(R.id.item_answer_fuhe_number, "");
                                    helper.setText(R.id.item_answer_fuhe_answerbody1, "");
                                    ((RecyclerView) helper.getView(R.id.item_answer_fuhe_imgrv)).setAdapter(null);
                                }
                            }
                        };
                        fuheimgRecyclerView.setAdapter(fuheAdapter);

                    }

                } else if ("2".equals(dataBean.getAuto())) {//自动批改的题目答案是图片就显示图片

                    // An auto value of "2" builds the same image, audio and video strip as a
                    // composite child row, but from this question's own detail and in the single
                    // imgRecyclerView.
                    layoutSimple.setVisibility(View.GONE);
                    layoutDiff.setVisibility(View.VISIBLE);
                    layoutfuhe.setVisibility(View.GONE);
                    mZgList.clear();
                    // Without detail this layout is still shown, but its strip gets no adapter and
                    // stays empty.
                    if (dataBean.getDetail() != null) {
                        // Items follow the composite rows' order, images first, so a tapped
                        // image's position is also its index in the list sent to PhotoActivity.
                        // Empty entries, such as the middle one of "a,,b", are skipped.
                        String[] imgSrcs = dataBean.getDetail().getStu_answer_src().split(",");
                        //图片数据
                        for (int i = 0; i < imgSrcs.length; i++) {
                            if (!TextUtils.isEmpty(imgSrcs[i])) {
                                mZgList.add(new AnswerResultTempBean("img", imgSrcs[i]));
                            }
                        }
                        //音频数据
                        for (int i = 0; i < dataBean.getDetail().getStu_radio_src().size(); i++) {
                            mZgList.add(new AnswerResultTempBean("radio", dataBean.getDetail().getStu_radio_src().get(i)));
                        }
                        //视频数据
                        for (int i = 0; i < dataBean.getDetail().getStu_video_src().size(); i++) {
                            mZgList.add(new AnswerResultTempBean("video", dataBean.getDetail().getStu_video_src().get(i)));
                        }

                        imgRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));

                        mBaseQuickAdapter = new BaseQuickAdapter<AnswerResultTempBean, BaseViewHolder>(R.layout.item_image_list, mZgList) {
                            @Override
                            protected void convert(BaseViewHolder helper, AnswerResultTempBean item) {

                                if ("img".equals(item.getName())) {
                                    GlideUtils.loadImage(mActivity, item.getPath(), helper.getView(R.id.img_imageitem));
                                } else if ("radio".equals(item.getName())) {
                                    GlideUtils.loadImage(mActivity, R.drawable.icon_audio, helper.getView(R.id.img_imageitem));
                                } else if ("video".equals(item.getName())) {
                                    GlideUtils.loadImage(mActivity, R.drawable.icon_video, helper.getView(R.id.img_imageitem));
                                }

                            }
                        };
                        imgRecyclerView.setAdapter(mBaseQuickAdapter);
                        mBaseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The listener reads the mZgList field rather than a local list,
                                // so it sees whatever the field holds when the tap happens.
                                AnswerResultTempBean bean = mZgList.get(position);
                                List<String> list = new ArrayList<>();
                                list.clear();
                                for (int i = 0; i < mZgList.size(); i++) {
                                    if ("img".equals(mZgList.get(i).getName())) {
                                        list.add(mZgList.get(i).getPath());
                                    }
                                }
                                if (bean != null) {
                                    if ("img".equals(bean.getName())) {
                                        Intent intent = new Intent(getContext(), PhotoActivity.class);
                                        intent.putStringArrayListExtra("data", (ArrayList<String>) list);
                                        intent.putExtra("zyimgs", "nohead");
                                        intent.putExtra("position", position);
                                        startActivity(intent);
                                    } else if ("radio".equals(bean.getName())) {
                                        if (!TextUtils.isEmpty(bean.getPath())) {
                                            Intent intent = new Intent(mActivity, MediaPlayLandscapeActivity.class);
                                            intent.putExtra("data", new ResourcesBean.ListBean("audio", UrlParse.parseImg(bean.getPath())));
                                            startActivity(intent);
                                        }

                                    } else if ("video".equals(bean.getName())) {
                                        if (!TextUtils.isEmpty(bean.getPath())) {
                                            Intent intent = new Intent(mActivity, MediaPlayLandscapeActivity.class);
                                            intent.putExtra("data", new ResourcesBean.ListBean("video", UrlParse.parseImg(bean.getPath())));
                                            startActivity(intent);
                                        }
                                    }
                                }

                            }

                        });

                    }
                } else {//自动批改的题目答案是选项就显示选择题的答案样式
                    // Reached for any basetype other than "9" whose auto is not "2", including a
                    // null auto; answer1 is shown as plain text.
                    layoutSimple.setVisibility(View.VISIBLE);
                    layoutDiff.setVisibility(View.GONE);
                    layoutfuhe.setVisibility(View.GONE);
                    tvSimpleDaan.setText(dataBean.getAnswer1());
                }
            }

        }

    }

    /**
     * Nothing to load here, because initView already fills every view from the arguments.
     */
    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    //显示html文件
    private void initWebView(final WebView wvWebView, String url) {

        // Returning true consumes every touch event, so the web view neither scrolls nor reacts to
        // taps itself.
        wvWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        WebSettings webSettings = wvWebView.getSettings();
        // Text zoom is pinned at 100 percent so the HTML is drawn at its own size; JavaScript is
        // enabled for scripts inside the content.
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptEnabled(true);
        wvWebView.requestFocus();
        wvWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }
        });
        wvWebView.setWebViewClient(new WebViewClient() {


            // A link navigation loads into this same view instead of going elsewhere, and
            // returning true tells the view the load was handled here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                wvWebView.loadUrl(s);
                // 如果不需要其他对点击链接事件的处理返回true，否则返回false
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

                super.onPageStarted(webView, s, bitmap);


            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

            }

        });

        // Timers are resumed before loading because this fragment's onDestroy pauses them.
        wvWebView.resumeTimers();
        // The markup is loaded as UTF-8 text/html with no base URL and no history URL.
        wvWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);

    }


    @Override
    public void onDestroy() {
        // Each web view is stopped, cleared and destroyed before super.onDestroy. Its field is
        // then nulled, so this teardown skips it on any later call.
        if (wvQuesTitle != null) {
            wvQuesTitle.stopLoading();
            wvQuesTitle.clearCache(true);
            wvQuesTitle.clearHistory();
            wvQuesTitle.pauseTimers();
            wvQuesTitle.removeAllViews();
            wvQuesTitle.destroy();
            wvQuesTitle = null;
        }

        if (wvQuesJiexi != null) {
            wvQuesJiexi.stopLoading();
            wvQuesJiexi.clearCache(true);
            wvQuesJiexi.clearHistory();
            wvQuesJiexi.pauseTimers();
            wvQuesJiexi.removeAllViews();
            wvQuesJiexi.destroy();
            wvQuesJiexi = null;
        }
        super.onDestroy();
    }
}
