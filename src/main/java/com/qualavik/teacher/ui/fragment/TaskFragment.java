/*
 * Shows a paged list of tasks, each row expandable to show its classes, and lets the user advance
 * a class's task state. A list presenter fetches pages by number and calls back update or error.
 * The field page records which page was asked for, so update knows whether to replace or append
 * and error can step it back. A second presenter sends state changes, and its updateState callback
 * swaps in the returned class list for the matching task. The first load and pull-to-refresh start
 * from page 1, and scrolling to the end requests the next page.
 */
package com.qualavik.teacher.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.qualavik.teacher.R;
import com.qualavik.teacher.bean.TaskBean;
import com.qualavik.teacher.common.base.BaseMvpFragment;
import com.qualavik.teacher.mvp.contract.IListContract;
import com.qualavik.teacher.mvp.contract.TaskContract;
import com.qualavik.teacher.mvp.presenterimpl.TaskListPresenterImpl;
import com.qualavik.teacher.mvp.presenterimpl.TaskPresenterImpl;
import com.qualavik.teacher.net.exception.ApiException;
import com.qualavik.teacher.net.params.CommonServiceMapParams;
import com.qualavik.teacher.utils.ToastUtils;
import com.qualavik.teacher.utils.manager.DialogManager;
import com.qualavik.teacher.view.recyclerview.DividerItemDecotation;

import java.util.ArrayList;

public class TaskFragment extends BaseMvpFragment<IListContract.IListView, TaskListPresenterImpl> implements IListContract.IListView<TaskBean>, TaskContract.TaskView {

    @BindView(R.id.include_topbar_title)
    TextView tvTitle;
    @BindView(R.id.fragment_task_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fragment_tasklist)
    RecyclerView mTaskList;
    private BaseQuickAdapter<TaskBean, BaseViewHolder> mBaseQuickAdapter;
    /**
     * Number of the page last requested: set to 1 by loadData and refresh, raised before each
     * load-more request and lowered again in error.
     */
    private int page;
    /**
     * Loaded tasks indexed by row position; the row click handler and updateState read and change
     * entries here.
     */
    private ArrayList<TaskBean> mTaskBeans = new ArrayList<>();
    /**
     * Separate presenter for class state changes, created and attached in createPresenter and
     * detached in onDestroy.
     */
    private TaskPresenterImpl mTaskPresenter;

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        tvTitle.setText(R.string.task);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Load-more may have been switched off when the last page was reached, so a
                // refresh turns it back on.
                mBaseQuickAdapter.setEnableLoadMore(true);
                getPresenter().getList(CommonServiceMapParams.getTaskListParams(page));
            }
        });
        mTaskList.setLayoutManager(new LinearLayoutManager(mActivity));
        mBaseQuickAdapter = new BaseQuickAdapter<TaskBean, BaseViewHolder>(R.layout.item_tasklist, mTaskBeans) {
            @Override
            protected void convert(BaseViewHolder helper, final TaskBean item) {
                helper.setText(R.id.item_tasklist_title_text, item.getTaskname());
                helper.setText(R.id.item_tasklist_time_text, item.getCreate_time());
                final RecyclerView classListView = helper.getView(R.id.item_tasklist_classlist);
                // The arrow icon, the divider line and the inner class list all follow the task's
                // showClass flag, so a row collapses or expands as one.
                if (item.isShowClass()) {
                    helper.setImageResource(R.id.item_tasklist_showclass, R.drawable.icon_arrow_gray_bottom);
                    helper.setVisible(R.id.item_tasklist_line, true);
                    classListView.setVisibility(View.VISIBLE);
                } else {
                    helper.setImageResource(R.id.item_tasklist_showclass, R.drawable.icon_arrow_gray_right);
                    helper.setVisible(R.id.item_tasklist_line, false);
                    classListView.setVisibility(View.GONE);
                }
                // Each bind gives the inner list a new layout manager and, below, a new adapter
                // over this task's class list.
                classListView.setLayoutManager(new LinearLayoutManager(mActivity));
                // One divider per inner list, however often the row is bound.
                if (classListView.getItemDecorationCount() == 0) {
                    classListView.addItemDecoration(new DividerItemDecotation(mActivity, LinearLayoutManager.VERTICAL));
                }
                BaseQuickAdapter<TaskBean.ClassBean, BaseViewHolder> adapter = new BaseQuickAdapter<TaskBean.ClassBean, BaseViewHolder>(R.layout.item_tasklist_class, item.getBjs()) {
                    @Override
                    protected void convert(BaseViewHolder helper, TaskBean.ClassBean item) {
                        helper.setText(R.id.item_tasklist_class_name, item.getName());
                        helper.addOnClickListener(R.id.item_tasklist_class_status);
                        helper.addOnClickListener(R.id.item_tasklist_class_status_iv);
                        // A status outside end, ing and pre leaves the text and icon as the
                        // recycled view had them; end clears the icon with resource 0.
                        if ("end".equals(item.getStatus())) {
                            helper.setText(R.id.item_tasklist_class_status, R.string.end);
                            helper.setImageResource(R.id.item_tasklist_class_status_iv, 0);
                        } else if ("ing".equals(item.getStatus())) {
                            helper.setText(R.id.item_tasklist_class_status, R.string.ing);
                            helper.setImageResource(R.id.item_tasklist_class_status_iv, R.drawable.icon_task_endd);
                        } else if ("pre".equals(item.getStatus())) {
                            helper.setText(R.id.item_tasklist_class_status, R.string.pre);
                            helper.setImageResource(R.id.item_tasklist_class_status_iv, R.drawable.icon_task_ingg);
                        }
                    }
                };
                classListView.setAdapter(adapter);
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.item_tasklist_class_status:
                            case R.id.item_tasklist_class_status_iv:
                                // The position comes from the inner adapter, so it indexes this
                                // task's class list, not the outer task list.
                                TaskBean.ClassBean bean = item.getBjs().get(position);
                                // Only pre and ing classes can advance: pre sends 1, ing sends 2
                                // with the class's cid, and an ended class just shows a toast.
                                if ("pre".equals(bean.getStatus())) {
                                    mTaskPresenter.updateTaskState(CommonServiceMapParams.updateTaskState(bean.getCid(), 1));
                                } else if ("ing".equals(bean.getStatus())) {
                                    mTaskPresenter.updateTaskState(CommonServiceMapParams.updateTaskState(bean.getCid(), 2));
                                } else {
                                    ToastUtils.showShort(R.string.end);
                                }
                                break;
                        }
                    }
                });

            }
        };
        // Raises page first, so a request for page 3 follows a loaded page 2; error undoes the
        // rise when the request fails.
        mBaseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getPresenter().getList(CommonServiceMapParams.getTaskListParams(page));
            }
        }, mTaskList);

        mBaseQuickAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage();
        mBaseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the task's showClass flag, then rebinds only that row so convert redraws
                // it expanded or collapsed.
                mTaskBeans.get(position).setShowClass(!mTaskBeans.get(position).isShowClass());
                mBaseQuickAdapter.notifyItemChanged(position);
            }
        });
        mTaskList.setAdapter(mBaseQuickAdapter);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        page = 1;
        getPresenter().getList(CommonServiceMapParams.getTaskListParams(page));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    protected TaskListPresenterImpl createPresenter() {
        // The state presenter is attached here by hand, while the returned list presenter is left
        // to the base class.
        mTaskPresenter = new TaskPresenterImpl();
        mTaskPresenter.attachView(this, mActivity);
        return new TaskListPresenterImpl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTaskPresenter != null) {
            mTaskPresenter.detachView();
        }
    }

    @Override
    protected IListContract.IListView getIView() {
        return this;
    }


    @Override
    public void updateState(TaskBean bean) {
        // Finds the task with the same id, replaces only its class list and rebinds that row; a
        // null bean or an unknown id changes nothing.
        if (bean != null) {
            for (int i = 0; i < mTaskBeans.size(); i++) {
                if (mTaskBeans.get(i).getId().equals(bean.getId())) {
                    mTaskBeans.get(i).setBjs(bean.getBjs());
                    mBaseQuickAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    public void update(ArrayList<TaskBean> list) {
        // Clears the load-more footer's loading state before the result is handled, whether or not
        // the page had items.
        mBaseQuickAdapter.loadMoreComplete();
        if (list != null && list.size() > 0) {
            // Page 1 comes from the first load or a refresh, so it replaces the old rows; later
            // pages are appended.
            if (page == 1) {
                mTaskBeans.clear();
                mTaskBeans.addAll(list);
                mBaseQuickAdapter.setNewData(list);
            } else {
                mTaskBeans.addAll(list);
                mBaseQuickAdapter.addData(list);
            }
        } else {
            // A null or empty page means nothing more to fetch, so load-more is switched off until
            // the next refresh.
            mBaseQuickAdapter.setEnableLoadMore(false);
        }
    }


    @Override
    public void error(Throwable e) {
        // Marks the footer as failed first, so load-more can be retried after any error.
        mBaseQuickAdapter.loadMoreFail();
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            // A 403 or a "no more" / "last page" message means the list has reached its end
            if (apiException.getCode() == 403 || apiException.getDisplayMessage().contains("没有更多") || apiException.getDisplayMessage().contains("最后一页")) {
                mBaseQuickAdapter.loadMoreEnd(true);
                // When the fragment is visible, the toast is shown and the method returns before
                // page is lowered.
                if (!isHidden()) {
                    ToastUtils.showShort(R.string.itsthelastpage);
                    return;
                }
            } else {
                ToastUtils.showShort(apiException.getDisplayMessage());
            }
        }
        // Undoes the rise made before the failed request, e.g. a failed page 3 leaves page at 2.
        page--;
    }


    @Override
    public void showLoading() {
        DialogManager.getInstance().showLoadingDialog(mActivity);
    }

    @Override
    public void hideLoading() {
        DialogManager.getInstance().dismissLoadingDialog();
        // Also ends the pull-to-refresh spinner, which is started by the swipe gesture and not by
        // showLoading.
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
