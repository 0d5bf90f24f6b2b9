/*
 * Shows a class's score ranking for one task. initView requests the data with the task id from the
 * intent, and the presenter hands the response to update, which fills three cached lists and shows
 * the first ten entries. The cached lists are mAllList (every entry, in response order or
 * reversed), mOnlyTenList (the first ten) and mOnlyBottomTenList (the last ten, last first).
 * onClick copies one of them into mClassRankBeans, the list the adapter draws, then refreshes,
 * using isOnlyOrAll and isFlag to pick the list and its direction. Row binding colours each rank
 * circle by its rank.
 */
package com.qualavik.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualavik.teacher.R;
import com.qualavik.teacher.bean.ClassRankBean;
import com.qualavik.teacher.common.base.BaseMvpActivity;
import com.qualavik.teacher.mvp.contract.ClassRankContract;
import com.qualavik.teacher.mvp.presenterimpl.ClassRankPresenterImpl;
import com.qualavik.teacher.net.params.CommonServiceMapParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClassRankActivity extends BaseMvpActivity<ClassRankContract.ClassRankView, ClassRankContract.ClassRankPresenter> implements ClassRankContract.ClassRankView {

    @BindView(R.id.text_taskname)
    TextView tvTaskName; //考试
    @BindView(R.id.text_tasktime)
    TextView tvTaskTime;  //结束时间

    @BindView(R.id.recyclerview_classrank)
    RecyclerView mRecyclerView;  //学生成绩排名列表

    @BindView(R.id.text_lookallclass)
    TextView tvLookMore;

    @BindView(R.id.rb_jinbu)
    RadioButton rbJinbu;
    @BindView(R.id.rb_tuibu)
    RadioButton rbTuibu;

    /**
     * Refilled in place and never reassigned, because this instance is the list the adapter was
     * built with; every change is followed by notifyDataSetChanged.
     */
    private List<ClassRankBean.ListBean> mClassRankBeans = new ArrayList<>();  //当前页面显示数据集合

    private List<ClassRankBean.ListBean> mOnlyTenList = new ArrayList<>();  //前10名成绩集合,用于切换进步时使用

    private List<ClassRankBean.ListBean> mOnlyBottomTenList = new ArrayList<>();  //后10名成绩集合,用于切换退步时使用

    private List<ClassRankBean.ListBean> mAllList = new ArrayList<>();  //所有回传给页面的数据

    /**
     * Sent with the task id in the ranking request; nothing in this class changes it.
     */
    private int  type = 1;
    private String taskId;  //任务id
    private BaseQuickAdapter<ClassRankBean.ListBean,BaseViewHolder> mBaseQuickAdapter;

    /**
     * Only "only" and "all" are acted on. Nothing here sets it back to "only", so once "look all"
     * is pressed the radio buttons work on mAllList.
     */
    private String isOnlyOrAll = "only"; //是否显示 all 全部,only 前10名

    /**
     * Tracks which way mAllList currently points, so each direction change reverses it exactly
     * once: "jb" is response order, "tb" is reversed. It starts at "jb" because update fills
     * mAllList in response order.
     */
    private String isFlag = "jb";  //全部数据当前的排列方向: jb 进步, tb 退步

    @Override
    protected void loadData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskid");

        // The response reaches update, which refreshes mBaseQuickAdapter; that adapter is created
        // further down in this method.
        getPresenter().getClassRankData(CommonServiceMapParams.getClassRankListParams(taskId,type));

        // Matches what update first shows: the first ten entries, the progress view.
        rbJinbu.setChecked(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(ClassRankActivity.this,LinearLayoutManager.VERTICAL,false));
        mBaseQuickAdapter = new BaseQuickAdapter<ClassRankBean.ListBean,BaseViewHolder>(R.layout.item_classrank_list,mClassRankBeans) {
            @Override
            protected void convert(BaseViewHolder helper, ClassRankBean.ListBean item) {

                helper.setText(R.id.item_classrank_list_name,item.getRealname());
                helper.setText(R.id.item_classrank_list_grade,"" + item.getSum_score());
                // 圆圈显示排名
                helper.setText(R.id.item_classrank_list_paiming,String.valueOf(item.getRank()));
                // Every branch sets a background, so a recycled row never keeps the colour of the
                // rank it showed before: 1 red, 2 yellow, 3 green, anything else gray.
                if (item.getRank() == 1){
                    helper.getView(R.id.item_classrank_list_paiming).setBackground(getResources().getDrawable(R.drawable.shap_circlered));
                } else if (item.getRank() == 2){
                    helper.getView(R.id.item_classrank_list_paiming).setBackground(getResources().getDrawable(R.drawable.shap_circleyellow));
                } else if (item.getRank() == 3){
                    helper.getView(R.id.item_classrank_list_paiming).setBackground(getResources().getDrawable(R.drawable.shap_circlegreen));
                } else {
                    helper.getView(R.id.item_classrank_list_paiming).setBackground(getResources().getDrawable(R.drawable.shap_circlegray));
                }
            }
        };
        mBaseQuickAdapter.setEnableLoadMore(false);
        mBaseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mRecyclerView.setAdapter(mBaseQuickAdapter);


    }


    @OnClick({R.id.text_lookallclass,R.id.rb_jinbu,R.id.rb_tuibu})
    public void onClick(View v){
        switch (v.getId()){

            // Shows the full list in whatever direction mAllList currently has and hides this
            // button.
            case R.id.text_lookallclass:  //查看全部
                isOnlyOrAll = "all";
                tvLookMore.setVisibility(View.GONE);
                mClassRankBeans.clear();
                mClassRankBeans.addAll(mAllList);
                if (mBaseQuickAdapter != null){
                    mBaseQuickAdapter.notifyDataSetChanged();
                }
                break;

             case R.id.rb_jinbu: //进步
                 rbJinbu.setChecked(true);
                 rbTuibu.setChecked(false);
                 mClassRankBeans.clear();
                 // In top-ten mode the cached first ten are shown as they are, and isFlag is left
                 // untouched.
                 if ("only".equals(isOnlyOrAll)){
                     mClassRankBeans.addAll(mOnlyTenList);

                 } else if ("all".equals(isOnlyOrAll)){ //当前是所有数据显示的,需要转换

                     // Reversing only when leaving "tb" means pressing progress twice does not
                     // flip the list back. For example, 25 entries in "tb" order (25th first) are
                     // reversed once to 1st..25th and isFlag becomes "jb".
                     if ("jb".equals(isFlag)){ //当前已是进步标记

                     } else if ("tb".equals(isFlag)){ //当前是退步标记
                         isFlag = "jb";
                         Collections.reverse(mAllList);  // 此操作是将所有成绩数据加以反序显示

                     }
                     mClassRankBeans.addAll(mAllList);
                 }
                 if (mBaseQuickAdapter != null){
                     mBaseQuickAdapter.notifyDataSetChanged();
                 }
                 break;
            case R.id.rb_tuibu:  // 退步
                rbTuibu.setChecked(true);
                rbJinbu.setChecked(false);
                mClassRankBeans.clear();
                if ("only".equals(isOnlyOrAll)){
                    // mOnlyBottomTenList already runs from the last entry upward, so the
                    // lowest-ranked student appears first.
                    mClassRankBeans.addAll(mOnlyBottomTenList);

                } else if ("all".equals(isOnlyOrAll)){ //当前是所有数据显示的,需要转换
                    // Mirror of the progress case: mAllList is reversed in place only while it is
                    // still in response order.
                    if ("jb".equals(isFlag)){ //当前是进步标记
                        isFlag = "tb";
                        Collections.reverse(mAllList); // 此操作是将所有成绩数据加以反序显示

                    } else if ("tb".equals(isFlag)){ //当前已经是退步标记

                    }

                    mClassRankBeans.addAll(mAllList);
                }
                if (mBaseQuickAdapter != null){
                    mBaseQuickAdapter.notifyDataSetChanged();
                }
                break;
        }

    }


    @Override
    protected ClassRankContract.ClassRankView getIView() {
        return this;
    }

    @Override
    protected ClassRankPresenterImpl createPresenter() {
        return new ClassRankPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_rank;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }



    @Override
    public void update(ClassRankBean classRankBean) {
        // A null response leaves the current lists and screen unchanged.
        if (classRankBean == null){
            return;
        }

        //初次进入调此方法会显示 进步状态的数据

        tvTaskName.setText(classRankBean.getTaskname());
        tvTaskTime.setText(classRankBean.getTime());

        // All four lists are cleared before refilling, so a repeated response replaces the data
        // instead of appending to it.
        mClassRankBeans.clear();

        mAllList.clear();
        mOnlyTenList.clear();
        mOnlyBottomTenList.clear();

        if (classRankBean.getList() != null){

            // mAllList is a separate list holding the same entries, so the reverse below on the
            // response's list does not change its order.
            mAllList.addAll(classRankBean.getList()); //所有数据,做展开全部时展示用

            // Takes the first min(size, 10) entries. With 7 entries all 7 go in, and the
            // bottom-ten list below gets the same 7 in reverse.
            for (int i = 0; i < mAllList.size() ; i++) {

                if (i < 10){
                    mOnlyTenList.add(mAllList.get(i)); //前10名成绩数据
                }

            }
            mClassRankBeans.addAll(mOnlyTenList);

            mBaseQuickAdapter.notifyDataSetChanged();

            // Reverses the response's own list in place, after mAllList was copied from it, so its
            // first ten are the last ten ranks, last first. For example, 25 entries at positions
            // 0..24 give the bottom list positions 24 down to 15.
            Collections.reverse(classRankBean.getList()); //后10名成绩数据,默认第一次进去展示是前10名

            for (int i = 0; i < classRankBean.getList().size(); i++) { //再次取10条数据,用于切换名次时使用

               if (i < 10){
                   mOnlyBottomTenList.add(classRankBean.getList().get(i));
               }

            }


        }


    }
}
