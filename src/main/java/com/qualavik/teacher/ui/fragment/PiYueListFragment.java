/*
 * Shows one paged list of marking tasks for the type given in its arguments, fetched through
 * PiYueListPresenterImpl. A second presenter, PiYuePresenterImpl, sends reminders and opens
 * marking for a task. Pull to refresh and loadData restart at page 1, and load more increments
 * page. update then replaces the rows when page is 1 and appends otherwise. Task results come back
 * through update(PiYueBean) and cuijiaoupdate, and failures through error, which steps page back.
 * createPresenter attaches the second presenter, and onDestroy detaches it.
 */
package com.qualavik.teacher.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.qualavik.teacher.R;
import com.qualavik.teacher.bean.PiYueBean;
import com.qualavik.teacher.bean.TestBean;
import com.qualavik.teacher.common.base.BaseMvpFragment;
import com.qualavik.teacher.constants.NetConstants;
import com.qualavik.teacher.mvp.contract.IListContract;
import com.qualavik.teacher.mvp.contract.PiYueContract;
import com.qualavik.teacher.mvp.presenterimpl.PiYueListPresenterImpl;
import com.qualavik.teacher.mvp.presenterimpl.PiYuePresenterImpl;
import com.qualavik.teacher.net.exception.ApiException;
import com.qualavik.teacher.net.params.CommonServiceMapParams;
import com.qualavik.teacher.net.params.MarkingServiceMapParams;
import com.qualavik.teacher.ui.activity.QuesInfoActivity;
import com.qualavik.teacher.utils.IntentUtils;
import com.qualavik.teacher.utils.ToastUtils;
import com.qualavik.teacher.utils.manager.DialogManager;

import java.util.ArrayList;
import java.util.List;

public class PiYueListFragment extends BaseMvpFragment<IListContract.IListView, PiYueListPresenterImpl> implements IListContract.IListView<TestBean>, PiYueContract.PiYueView {

    @BindView(R.id.fragment_piyue_all_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_piyue_all_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private BaseQuickAdapter<TestBean, BaseViewHolder> mBaseQuickAdapter;
    /**
     * The item click reads rows from this list by position, so update adds to it in the same order
     * as to the adapter.
     */
    private List<TestBean> mPiYueBeans = new ArrayList<>();
    /**
     * The page most recently requested: 1 means the rows are replaced, and higher values append.
     */
    private int page;
    /**
     * Comes from the "type" argument, 1 or 2 as set by PiYueHomeFragment; it stays 0 when no
     * arguments were given.
     */
    private int type;
    private PiYuePresenterImpl mPiYuePresenter;


    @SuppressLint("WrongConstant")
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if(bundle!=null){
            type = bundle.getInt("type");
        }
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets page and turns load more back on, since an empty or final page
                // may have switched it off.
                page = 1;
                mBaseQuickAdapter.setEnableLoadMore(true);
                getPresenter().getList(CommonServiceMapParams.getYueJuanListParams(page,type));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mBaseQuickAdapter = new BaseQuickAdapter<TestBean, BaseViewHolder>(R.layout.item_piyuelist, mPiYueBeans) {
            @Override
            protected void convert(BaseViewHolder helper, TestBean item) {
                helper.setText(R.id.item_piyuelist_title_text, item.getTaskname());
                helper.setText(R.id.item_piyuelist_class_text, item.getCname());
                helper.setText(R.id.item_piyuelist_time_text, item.getStarttime());
                helper.setText(R.id.item_piyuelist_yj, "查看报告");
                // The submission bar shows submitted out of all students, and the marking bar
                // shows marked out of submitted. For example, 30 students, 24 submitted and 12
                // marked show as 24/30 and 12/24.
                helper.setMax(R.id.item_piyuelist_submission_schedule_progress, item.getStudentnum());
                helper.setProgress(R.id.item_piyuelist_submission_schedule_progress, item.getSubmitnum());
                helper.setMax(R.id.item_piyuelist_marking_progress_progress, item.getSubmitnum());
                helper.setProgress(R.id.item_piyuelist_marking_progress_progress, item.getMarkingnum());
                helper.setText(R.id.item_piyuelist_submission_schedule_text, item.getSubmitnum() + "/" + item.getStudentnum());
                helper.setText(R.id.item_piyuelist_marking_progress_text, item.getMarkingnum() + "/" + item.getSubmitnum());
                // When is_remind is 0, the button is blue and sends a reminder request for this
                // task's ttq_id. When it is 1, the button is grey and only shows a toast.
                if(item.getIs_remind()==0){
                    helper.getView(R.id.item_piyuelist_cuijiao_text).setBackground(getResources().getDrawable(R.drawable.shape_blue_corner5));
                    helper.getView(R.id.item_piyuelist_cuijiao_text).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPiYuePresenter.getCuijiaoData(CommonServiceMapParams.getCuiJiaoParams(item.getTtq_id()));
                        }
                    });
                }else if (item.getIs_remind()==1){
                    helper.getView(R.id.item_piyuelist_cuijiao_text).setBackground(getResources().getDrawable(R.drawable.shape_grayb7b8b9_corner5));
                    helper.getView(R.id.item_piyuelist_cuijiao_text).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showShort("该任务已催交！");
                        }
                    });
                }
                //查看报告
                helper.getView(R.id.item_piyuelist_yj).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the report screen with the task's name, class, start time,
                        // submitted count and ttq_id.
                        Intent intent=new Intent(mActivity, QuesInfoActivity.class);
                        intent.putExtra("taskname", item.getTaskname());
                        intent.putExtra("classname", item.getCname());
                        intent.putExtra("time", item.getStarttime());
                        intent.putExtra("studentnum", item.getSubmitnum());
                        intent.putExtra("taskid", item.getTtq_id());
                        startActivity(intent);
                    }
                });
            }
        };
        mBaseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the request so that update sees a value above 1 and
                // appends; error lowers it again if the request fails.
                ++page;
                getPresenter().getList(CommonServiceMapParams.getYueJuanListParams(page,type));
            }
        }, mRecyclerView);
        mBaseQuickAdapter.setLoadMoreView(new SimpleLoadMoreView());
        // Turns load more off when the rows do not fill the screen, so a short first page does not
        // trigger a request for page 2 at once.
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage();
        mBaseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TestBean item = mPiYueBeans.get(position);
                // Marking opens only for tasks whose auto value parses to a number above 0. The
                // request sends this task's ttq_id with the string "1".
                if (item!=null && Integer.parseInt(item.getAuto())>0) {
                    mPiYuePresenter.getPiYueData(MarkingServiceMapParams.getPiYueDataParams(item.getTtq_id(), String.valueOf(1)));
                } else {
                    ToastUtils.showShort("无需批阅");
                }
            }
        });
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    @Override
    public void loadData(Bundle arguments) {
        // Restarting at page 1 makes update replace the rows; PiYueHomeFragment and cuijiaoupdate
        // both call this with null.
        page = 1;
        getPresenter().getList(CommonServiceMapParams.getYueJuanListParams(page,type));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPiYuePresenter != null) {
            mPiYuePresenter.detachView();
        }
    }

    @Override
    protected PiYueListPresenterImpl createPresenter() {
        // The second presenter is created and attached to this view here, next to the list
        // presenter that is returned to the base class.
        mPiYuePresenter = new PiYuePresenterImpl();
        mPiYuePresenter.attachView(this, mActivity);
        return new PiYueListPresenterImpl();
    }

    @Override
    protected IListContract.IListView getIView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_piyue_list;
    }

    @Override
    public void update(ArrayList<TestBean> testBeans) {
        // Called first, so the load-more footer leaves its loading state for any result, empty or
        // not.
        mBaseQuickAdapter.loadMoreComplete();
        if (testBeans != null && testBeans.size() > 0) {
            // Page 1 replaces the rows and later pages append. For example, 10 rows on page 1 and
            // 8 on page 2 leave 18 rows.
            if (page == 1) {
                mPiYueBeans.clear();
                mPiYueBeans.addAll(testBeans);
                mBaseQuickAdapter.setNewData(testBeans);
            } else {
                mPiYueBeans.addAll(testBeans);
                mBaseQuickAdapter.addData(testBeans);
            }
            mBaseQuickAdapter.notifyDataSetChanged();
        } else {
            // An empty or null result stops further load-more requests; on page 1 the old rows are
            // cleared as well.
            mBaseQuickAdapter.setEnableLoadMore(false);
            if (page == 1) {
                // 第1页为空（新班级没有任务）时清掉上一个班级的行
                mPiYueBeans.clear();
                mBaseQuickAdapter.setNewData(mPiYueBeans);
            }
        }
    }

    @Override
    public void update(PiYueBean piYueBean) {
        if (piYueBean != null) {
            // The teacher image base URL from the response is stored before the doodle screen
            // opens with the same bean.
            NetConstants.setTeacherImageBaseUrl(piYueBean.getTea_url());
            IntentUtils.startDoodle(mActivity, piYueBean);
        }
    }

    @Override
    public void cuijiaoupdate(PiYueBean piYueBean) {
        // After a reminder is sent, the list reloads from page 1, so the row's is_remind value is
        // fetched again.
        this.loadData(null);
    }
    @Override
    public void uploadComplete(String url) {

    }

    @Override
    public void markQuestionComplete(boolean isReturn, PiYueBean.StudentBean studentBean) {

    }
    @Override
    public void updateStudentAnswer(PiYueBean.StudentBean studentBean) {

    }

    @Override
    public void error(Throwable e) {
        // The footer is marked failed for every error; only an ApiException also produces a
        // message.
        mBaseQuickAdapter.loadMoreFail();
        if (e instanceof ApiException) {
            int code = ((ApiException) e).getCode();
            String displayMessage = ((ApiException) e).getDisplayMessage();
            // Code 403, or a message containing either end-of-list phrase, counts as the end of
            // the list. The footer then shows no more data. If the fragment is visible, a
            // last-page toast is shown and the method returns before page is lowered.
            if ((code == 403) || displayMessage.contains("没有更多") || displayMessage.contains("最后一页")) {
                //显示没有更多数据，去除刷新动画
                mBaseQuickAdapter.loadMoreEnd(true);
                if (!this.isHidden()) {
                    ToastUtils.showShort(R.string.itsthelastpage);
                    return;
                }
            } else {
                ToastUtils.showShort(((ApiException) e).getDisplayMessage());
            }
        }
        // Undoes the increment from load more, so the next attempt asks for the same page again.
        // For example, a failed request for page 3 leaves page at 2.
        page--;
    }

    @Override
    public void showLoading() {
        DialogManager.getInstance().showLoadingDialog(mActivity);
    }

    @Override
    public void hideLoading() {
        DialogManager.getInstance().dismissLoadingDialog();
        // The refresh listener only starts a request, so the spinner it shows is stopped here when
        // loading ends.
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
