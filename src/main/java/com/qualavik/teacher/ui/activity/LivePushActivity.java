/*
 * Drives one live room with two presenters. The base-class presenter asks for the push address and
 * starts or stops the live. A second presenter, attached by hand in initView and detached in
 * onDestroy, joins the room and sends chat lines. Incoming chat reaches onEvent through EventBus
 * and is appended to the list. loadData posts a sticky connect event, so the socket service gets
 * it even if it registers later.
 */
package com.qualavik.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualavik.teacher.R;
import com.qualavik.teacher.bean.LiveMsgBean;
import com.qualavik.teacher.bean.LivePushBean;
import com.qualavik.teacher.bean.event.LiveContentEvent;
import com.qualavik.teacher.common.base.BaseMvpActivity;
import com.qualavik.teacher.mvp.contract.LivePushContract;
import com.qualavik.teacher.mvp.contract.LivePushFragmentContract;
import com.qualavik.teacher.mvp.presenterimpl.LivePushFragmentPresenterImpl;
import com.qualavik.teacher.mvp.presenterimpl.LivePushPresenterImpl;
import com.qualavik.teacher.net.params.CommonServiceMapParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;

/**
 * The live room of the "liveid" extra: shows the push address, starts and ends the live, joins the
 * room's chat and lists the messages that arrive over the socket. Sending the camera to the push
 * address needs a streaming SDK, which the app does not have.
 */
public class LivePushActivity extends BaseMvpActivity<LivePushContract.LivePushView, LivePushContract.LivePushPresenter>
        implements LivePushContract.LivePushView, LivePushFragmentContract.LivePushFragmentView {

    private TextView mTvUrl;
    private TextView mTvState;
    private EditText mEtContent;
    private BaseQuickAdapter<LiveMsgBean, BaseViewHolder> mAdapter;
    /** 进入房间和发言 */
    private LivePushFragmentPresenterImpl mRoomPresenter = new LivePushFragmentPresenterImpl();
    private String mLiveId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_push;
    }

    @Override
    protected void initView() {
        // Attached in initView, which BaseActivity runs before loadData, so the join request there
        // already has a view. The activity serves as both the view and the context.
        mRoomPresenter.attachView(this, this);
        // Registered here, before loadData asks for the socket connection, so onEvent is already
        // listening when messages can first arrive.
        EventBus.getDefault().register(this);
        // Null if the extra is missing. The value is passed as it is to the start, stop and join
        // parameters.
        mLiveId = getIntent().getStringExtra("liveid");
        mTvUrl = findViewById(R.id.activity_live_push_url);
        mTvState = findViewById(R.id.activity_live_push_state);
        mEtContent = findViewById(R.id.activity_live_push_content);
        // Start and stop go through the same presenter call, so both answers come back to update.
        findViewById(R.id.activity_live_push_start).setOnClickListener(v ->
                getPresenter().getLivePushData(CommonServiceMapParams.getStartLivePushMsgParams(mLiveId)));
        findViewById(R.id.activity_live_push_stop).setOnClickListener(v ->
                getPresenter().getLivePushData(CommonServiceMapParams.getEndLivePushMsgParams(mLiveId)));
        // Sends the box text as it is at click time, empty text included. The box is cleared only
        // when updateMsg is called.
        findViewById(R.id.activity_live_push_send).setOnClickListener(v ->
                mRoomPresenter.getLiveToSayData(CommonServiceMapParams.getLivetoSayMsgParams(mEtContent.getText().toString())));
        RecyclerView recyclerView = findViewById(R.id.activity_live_push_msgs);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data. Only onEvent adds rows, each shown as the name, a full-width colon,
        // then the content.
        mAdapter = new BaseQuickAdapter<LiveMsgBean, BaseViewHolder>(R.layout.item_textview_left, null) {
            @Override
            protected void convert(BaseViewHolder helper, LiveMsgBean item) {
                helper.setText(R.id.item_textview, item.getName() + "：" + item.getContent());
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData(Intent intent, Bundle bundle) {
        // This request carries no live id. The join request and the connect event follow it
        // without waiting for its answer.
        getPresenter().getLivePushData(CommonServiceMapParams.getLivePushMsgParams());
        mRoomPresenter.getLiveJoinRoonData(CommonServiceMapParams.getLiveJoinRoomMsgParams(mLiveId));
        // WebSocketService connects the chat socket on this event
        EventBus.getDefault().postSticky(new LiveContentEvent("conn"));
    }

    @Override
    protected LivePushContract.LivePushPresenter createPresenter() {
        return new LivePushPresenterImpl();
    }

    @Override
    protected LivePushContract.LivePushView getIView() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveMsgBean msg) {
        // Wrapped in a one-item list for addData. ThreadMode.MAIN delivers it on the main thread,
        // so the adapter can be touched directly.
        mAdapter.addData(Collections.singletonList(msg));
    }

    /**
     * The push address (GetLiveUrl), or the live's new state (StarLive, StopLive).
     */
    @Override
    public void update(LivePushBean livePushBean) {
        // A null answer leaves both views unchanged.
        if (livePushBean == null) {
            return;
        }
        // Each field is applied only when present, so a status-only answer keeps the shown address
        // and an address-only answer keeps the shown state.
        if (livePushBean.getUrl() != null) {
            mTvUrl.setText("推流地址：" + livePushBean.getUrl());
        }
        if (livePushBean.getStatus() != null) {
            // Any status other than "1", "0" included, shows as ended.
            mTvState.setText("1".equals(livePushBean.getStatus()) ? "直播中" : "已结束");
        }
    }

    /**
     * The join answer is not used, and no view changes when the room is entered.
     */
    @Override
    public void updateJoin(LivePushBean livePushBean) {
    }

    @Override
    public void updateMsg(LivePushBean livePushBean) {
        mEtContent.setText("");
    }

    /**
     * Left empty, so neither presenter's requests show a progress indicator.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The second presenter and the EventBus registration are released here, after the base classes
     * have unbound the views and detached their own presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRoomPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }
}
