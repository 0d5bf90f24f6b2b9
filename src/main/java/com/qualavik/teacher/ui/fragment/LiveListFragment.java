/*
 * Shows the teacher's live sessions in a vertical list and lets them open a session or create a
 * new one. initView wires the create button, the RecyclerView and an adapter that draws each
 * ListBean. loadData and onResume both ask LiveListPresenterImpl for the list with the same
 * parameters, and the presenter answers through updateLiveList, which refills mList in place. The
 * adapter was built over mList itself, so refilling that same list and notifying is what updates
 * the rows. Tapping a row starts LivePushActivity with that row's id.
 */
package com.qualavik.teacher.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualavik.teacher.R;
import com.qualavik.teacher.bean.LiveListBean;
import com.qualavik.teacher.common.base.BaseMvpFragment;
import com.qualavik.teacher.mvp.contract.LiveListContract;
import com.qualavik.teacher.mvp.presenterimpl.LiveListPresenterImpl;
import com.qualavik.teacher.net.params.CommonServiceMapParams;
import com.qualavik.teacher.ui.activity.LiveCreateActivity;
import com.qualavik.teacher.ui.activity.LivePushActivity;
import com.qualavik.teacher.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class LiveListFragment extends BaseMvpFragment<LiveListContract.LiveListView, LiveListPresenterImpl> implements LiveListContract.LiveListView {


    @BindView(R.id.recyclerview_livelist)
    RecyclerView mRecyclerView;

    @BindView(R.id.img_createlive)
    ImageView imgCreateLive;


    /**
     * Backing list shared with the adapter; it must be changed in place, not reassigned, or the
     * adapter keeps showing the old instance.
     */
    private List<LiveListBean.ListBean> mList = new ArrayList<>();
    private BaseQuickAdapter<LiveListBean.ListBean, BaseViewHolder> mBaseQuickAdapter;


    @Override
    public void initView(View view, Bundle savedInstanceState) {

        imgCreateLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(getContext(), LiveCreateActivity.class);
                startActivity(intent);
            }
        });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // convert runs for each row as it is bound; title, day and start/end time get fixed
        // Chinese labels, e.g. start 09:00 and end 10:00 render as 时间：09:00--10:00.
        mBaseQuickAdapter = new BaseQuickAdapter<LiveListBean.ListBean, BaseViewHolder>(R.layout.item_livelist, mList) {
            @Override
            protected void convert(BaseViewHolder helper, LiveListBean.ListBean item) {

                helper.setText(R.id.txt_livetitle, "名称：" + item.getTitle());
                helper.setText(R.id.txt_riqi, "日期：" + item.getDay());
                helper.setText(R.id.txt_time, "时间：" + item.getStart_time() + "--" + item.getEnd_time());

                // Status "0", "1" and "2" pick a red, green or gray icon, label and text colour
                // for not started, live and ended.
                if ("0".endsWith(item.getStatus())){
                    ((ImageView)helper.getView(R.id.img_showlive)).setImageDrawable(getContext().getDrawable(R.drawable.icon_playred));
                    ((TextView)helper.getView(R.id.txt_showlive)).setText("未开始");
                    ((TextView)helper.getView(R.id.txt_showlive)).setTextColor(getContext().getResources().getColor(R.color.color_red_FD0200));
                }else if ("1".endsWith(item.getStatus())){
                    ((ImageView)helper.getView(R.id.img_showlive)).setImageDrawable(getContext().getDrawable(R.drawable.icon_playgreen));
                    ((TextView)helper.getView(R.id.txt_showlive)).setText("直播中");
                    ((TextView)helper.getView(R.id.txt_showlive)).setTextColor(getContext().getResources().getColor(R.color.color_green_06A871));
                }else if ("2".endsWith(item.getStatus())){
                    ((ImageView)helper.getView(R.id.img_showlive)).setImageDrawable(getContext().getDrawable(R.drawable.icon_playgray));
                    ((TextView)helper.getView(R.id.txt_showlive)).setText("已结束");
                    ((TextView)helper.getView(R.id.txt_showlive)).setTextColor(getContext().getResources().getColor(R.color.color_gray_979797));
                }

                helper.setText(R.id.txt_classname,item.getClass_names());

            }
        };
        // Load-more is off, so the adapter shows no paging footer and the whole list comes from
        // one fetch.
        mBaseQuickAdapter.setEnableLoadMore(false);

        //条目点击事件
        mBaseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent =new Intent(getContext(), LivePushActivity.class);
                // position indexes mList directly, which matches the adapter's rows because no
                // header is added here; the id is sent under the "liveid" extra.
                intent.putExtra("liveid",mList.get(position).getId());
                startActivity(intent);
            }
        });


        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }


    @Override
    public void loadData(Bundle savedInstanceState) {
        // First fetch when the fragment loads its data.
        getPresenter().getLiveListData(CommonServiceMapParams.getLiveListParams());
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("ffds","--执行了执行了onResume--");

        // Fetching again on every resume means that returning from LiveCreateActivity or
        // LivePushActivity reloads the list.
        getPresenter().getLiveListData(CommonServiceMapParams.getLiveListParams());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected LiveListPresenterImpl createPresenter() {
        return new LiveListPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_livelist;
    }

    private void initChart(){

    }

    @Override
    protected LiveListContract.LiveListView getIView() {
        // The fragment is its own LiveListView, so the presenter's results come back to
        // updateLiveList.
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void updateLiveList(LiveListBean bean) {
        // A null result leaves the current rows as they are.
        if (bean == null) {
            return;
        }

        // Clear-then-add replaces the rows rather than appending, so repeated resumes do not
        // duplicate entries.
        mList.clear();
        mList.addAll(bean.getList());
        mBaseQuickAdapter.notifyDataSetChanged();
    }
}
