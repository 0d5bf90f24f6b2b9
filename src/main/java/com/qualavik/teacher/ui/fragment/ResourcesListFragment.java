/*
 * Shows one kind of resource, chosen by a "type" argument of 3 or 5, as a four-column grid with
 * pull-to-refresh, paging, tap-to-open in MediaPlayPortraitActivity and a long-press delete mode.
 * List fetches go through ResourceListPresenterImpl, and their results arrive in update or error.
 * Deletion goes through a second presenter, ResourcesPresenterImpl, which is attached by hand in
 * createPresenter and detached in onDestroy; its deleteSucc callback leaves delete mode and
 * refetches. page, isDeleteMode and each item's needDelete flag are shared state, and the adapter
 * reads the last two on every bind.
 */
package com.qualavik.teacher.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualavik.teacher.R;
import com.qualavik.teacher.bean.ResourcesBean;
import com.qualavik.teacher.common.base.BaseMvpFragment;
import com.qualavik.teacher.mvp.contract.IListContract;
import com.qualavik.teacher.mvp.contract.ResourcesContract;
import com.qualavik.teacher.mvp.presenterimpl.ResourceListPresenterImpl;
import com.qualavik.teacher.mvp.presenterimpl.ResourcesPresenterImpl;
import com.qualavik.teacher.net.exception.ApiException;
import com.qualavik.teacher.net.params.CommonServiceMapParams;
import com.qualavik.teacher.ui.activity.MediaPlayPortraitActivity;
import com.qualavik.teacher.utils.GlideUtils;
import com.qualavik.teacher.utils.StringUtils;
import com.qualavik.teacher.utils.ToastUtils;
import com.qualavik.teacher.utils.manager.DialogManager;
import com.qualavik.teacher.view.recyclerview.SpacesItemDecoration;

import java.util.ArrayList;

public class ResourcesListFragment extends BaseMvpFragment<IListContract.IListView, ResourceListPresenterImpl> implements IListContract.IListView<ResourcesBean>, ResourcesContract.ResourcesView {
    @BindView(R.id.fragment_resourceslist)
    RecyclerView mResourcesList;
    @BindView(R.id.fragment_resourceslist_refreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fragment_resourceslist_delete)
    TextView tvDelete;

    /**
     * The adapter holds this same list; update clears and refills it in place, so the adapter sees
     * the new contents after a notify.
     */
    private  ArrayList<ResourcesBean.ListBean> mResourcesBeans;
    private BaseQuickAdapter<ResourcesBean.ListBean, BaseViewHolder> mBaseQuickAdapter;
    /**
     * The extra spacing added on entering delete mode, kept so that leaving delete mode removes
     * exactly this decoration.
     */
    private SpacesItemDecoration deleteItemDecoration;
    /**
     * A 1-based page number: refresh resets it to 1, load-more adds one, and error subtracts one.
     */
    private  int page = 1;
    private boolean isDeleteMode;
    /**
     * Stays 0 when no arguments bundle was set, in which case an opened item keeps its own type
     * unchanged.
     */
    private int type;

    private ResourcesPresenterImpl mResourcesPresenter;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }

        mResourcesBeans = new ArrayList<>();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                // A pull-to-refresh always fetches from page 1; hideLoading stops the spinner when
                // the request ends.
                getPresenter().getList(CommonServiceMapParams.getResourceListParams(page,type));
            }
        });
        // Four columns, with spacing of 5 from SpacesItemDecoration between items.
        mResourcesList.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mResourcesList.addItemDecoration(new SpacesItemDecoration(5));
        mResourcesList.setAdapter(mBaseQuickAdapter = new BaseQuickAdapter<ResourcesBean.ListBean, BaseViewHolder>(R.layout.item_resourceslist, mResourcesBeans) {
            @Override
            protected void convert(BaseViewHolder helper, ResourcesBean.ListBean item) {
                GlideUtils.loadImage(ResourcesListFragment.this, item.getThumb(), helper.getView(R.id.item_resourceslist_image));
                // Both branches set the checkbox because recycled holders would otherwise keep the
                // state of the item they showed before.
                if (item.isNeedDelete()) {
                    helper.setChecked(R.id.item_resourceslist_cbox, true);
                } else {
                    helper.setChecked(R.id.item_resourceslist_cbox, false);
                }

                // Checkboxes are shown only in delete mode; entering or leaving it calls
                // notifyDataSetChanged so every visible row rebinds.
                if (isDeleteMode) {
                    helper.setVisible(R.id.item_resourceslist_cbox, true);
                } else {
                    helper.setVisible(R.id.item_resourceslist_cbox, false);
                }
            }
        });

        mBaseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                                    @Override
                                                    public void onLoadMoreRequested() {
                                                        page++;
                                                        // Requests the next page after incrementing; if that
                                                        // request fails, error steps page back.
                                                        getPresenter().getList(CommonServiceMapParams.getResourceListParams(page,type));
                                                    }
                                                },
                mResourcesList);


        mBaseQuickAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press while already in delete mode returns false, leaving the press
                // unhandled; otherwise the press enters delete mode with the pressed item already
                // marked.
                if (isDeleteMode) {
                    return false;
                } else {
                    tvDelete.setVisibility(View.VISIBLE);
                    isDeleteMode = true;
                    // Added on top of the spacing set in initView and removed again in
                    // onBackPressedSupport.
                    mResourcesList.addItemDecoration(deleteItemDecoration = new SpacesItemDecoration(10));
                    mResourcesBeans.get(position).setNeedDelete(true);
                    mBaseQuickAdapter.notifyDataSetChanged();
                    return true;
                }
            }
        });
        mBaseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResourcesBean.ListBean listBean = mResourcesBeans.get(position);
                // In delete mode a tap toggles the item's mark and redraws only that row;
                // otherwise it opens the item for viewing.
                if (isDeleteMode) {
                    listBean.setNeedDelete(!listBean.isNeedDelete());
                    mBaseQuickAdapter.notifyItemChanged(position);
                } else {

                    Intent intent = new Intent(mActivity, MediaPlayPortraitActivity.class);
                    // Tags the item with the media kind the player gets: type 3 gives "image" and
                    // type 5 gives "video".
                    if (type==3){
                        listBean.setType("image");
                    }else if (type==5){
                        listBean.setType("video");
                    }
                    intent.putExtra("data", listBean);
                    startActivity(new Intent(intent));
                }
            }
        });

        // Load-more starts disabled, so onLoadMoreRequested does not fire until it is enabled on
        // the adapter.
        mBaseQuickAdapter.setEnableLoadMore(false);

    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // Fetches whatever page is current, which is 1 on first load; the home fragment also calls
        // this to reload after an upload.
        getPresenter().getList(CommonServiceMapParams.getResourceListParams(page,type));
    }

    @Override
    public void update(ArrayList<ResourcesBean> data) {
        // Flattens each ResourcesBean's list into one list that replaces the previous contents;
        // null data leaves the grid empty.
        mResourcesBeans.clear();
        if (data != null) {
            for (ResourcesBean bean : data) {
                mResourcesBeans.addAll(bean.getList());
            }
        }
        mBaseQuickAdapter.notifyDataSetChanged();
    }

    @Override
    public void error(Throwable throwable) {
        // Shows an ApiException's message unless its code is 403 or the message contains the "no
        // more" or "last page" text. Then page steps back, so a failed request for page 3 leaves
        // page at 2.
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            if (apiException.getCode() != 403 && !apiException.getDisplayMessage().contains("没有更多") && !apiException.getDisplayMessage().contains("最后一页")) {
                ToastUtils.showShort(apiException.getDisplayMessage());
            }
        }
        page--;
    }

    @OnClick({R.id.fragment_resourceslist_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_resourceslist_delete:
                // Builds a comma-separated id list with a trailing comma, for example marked ids 7
                // and 12 give "7,12,", and sends it only when at least one item is marked.
                StringBuilder stringBuilder=new StringBuilder();
                for (ResourcesBean.ListBean listBean : mResourcesBeans) {
                    if (listBean.isNeedDelete()){
                        stringBuilder.append(listBean.getId());
                        stringBuilder.append(",");
                    }
                }

                if (!StringUtils.isEmpty(stringBuilder)) {
                    mResourcesPresenter.deleteResources(CommonServiceMapParams.deleteResourceParams(stringBuilder.toString()));
                }
                break;
        }
    }


    @Override
    public boolean onBackPressedSupport() {
        // While in delete mode, Back leaves that mode: it hides the delete button, removes the
        // extra spacing, clears every mark, and consumes the press.
        if (isDeleteMode) {
            isDeleteMode = false;
            tvDelete.setVisibility(View.GONE);
            if (deleteItemDecoration != null) {
                mResourcesList.removeItemDecoration(deleteItemDecoration);
                deleteItemDecoration = null;
            }
            for (ResourcesBean.ListBean listBean : mResourcesBeans) {
                listBean.setNeedDelete(false);

            }
            mBaseQuickAdapter.notifyDataSetChanged();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_resources;
    }

    @Override
    protected IListContract.IListView getIView() {
        return this;
    }

    @Override
    protected ResourceListPresenterImpl createPresenter() {
        // The delete presenter is created and attached here, so mResourcesPresenter exists only
        // after the base class has called createPresenter.
        mResourcesPresenter=new ResourcesPresenterImpl();
        mResourcesPresenter.attachView(this,mActivity);
        return new ResourceListPresenterImpl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mResourcesPresenter!=null){
            mResourcesPresenter.detachView();
        }
    }

    @Override
    public void showLoading() {
        DialogManager.getInstance().showLoadingDialog(mActivity);
    }

    @Override
    public void hideLoading() {
        DialogManager.getInstance().dismissLoadingDialog();
        // Also stops the pull-to-refresh spinner, so a refresh's indicator ends along with the
        // loading dialog.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void deleteSucc(ResourcesBean bean) {
        // Leaves delete mode through the same path as Back, then refetches the current page so the
        // deleted items disappear.
        if (isDeleteMode) {
            onBackPressedSupport();
        }
        getPresenter().getList(CommonServiceMapParams.getResourceListParams(page,type));
    }
}
