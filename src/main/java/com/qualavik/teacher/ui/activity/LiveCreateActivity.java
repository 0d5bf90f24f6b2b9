/*
 * Lets the user create a live session. initView loads the user's class list saved as JSON and
 * shows it in a four-column grid where each tap toggles a class; it also wires the back, date and
 * create controls. Selection lives in mClassMap, keyed by adapter position, and is read both when
 * rows are bound and when the create request is built. The create button checks that start time,
 * end time and date are filled, joins the chosen class ids and passes them to the presenter. The
 * result arrives in update, which shows a toast and closes the screen.
 */
package com.qualavik.teacher.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualavik.teacher.R;
import com.qualavik.teacher.bean.LiveCreateBean;
import com.qualavik.teacher.bean.LoginBean;
import com.qualavik.teacher.common.base.BaseMvpActivity;
import com.qualavik.teacher.mvp.contract.LiveCreateContract;
import com.qualavik.teacher.mvp.presenterimpl.LiveCreatePresenterImpl;
import com.qualavik.teacher.net.params.CommonServiceMapParams;
import com.qualavik.teacher.utils.Log;
import com.qualavik.teacher.utils.SPUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LiveCreateActivity extends BaseMvpActivity<LiveCreateContract.LiveCreateView, LiveCreateContract.LiveCreatePresenter> implements LiveCreateContract.LiveCreateView {

    @BindView(R.id.imgback_createlive)
    ImageView imgBack;
    @BindView(R.id.recycler_createlive)
    RecyclerView mRecyclerView;

    @BindView(R.id.edittext_name)
    EditText etName;

    @BindView(R.id.edit_starttime)
    EditText etStartTime;
    @BindView(R.id.edit_endtime)
    EditText etEndTime;
    @BindView(R.id.txt_date)
    TextView tvDate;

    @BindView(R.id.tvTrueCreate)
    TextView tvCreate;

    /**
     * Parsed from the stored "classList" JSON in initView; positions in this list are the keys of
     * mClassMap.
     */
    private ArrayList<LoginBean.ClassListBean> mClassList;
    private BaseQuickAdapter<LoginBean.ClassListBean, BaseViewHolder> mBaseQuickAdapter;
    /**
     * Filled with false for every class in initView, so each position from 0 to size-1 has an
     * entry.
     */
    private Map<Integer, Boolean> mClassMap = new HashMap<>();  // 班级位置 -> 是否选中

    DateFormat format = DateFormat.getDateTimeInstance();
    /**
     * Taken when the activity is created and only read, as the date the picker opens on.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);

    @Override
    protected void loadData(Intent intent, Bundle savedInstanceState) {

    }


    @Override
    protected void initView() {
        // The stored value must parse to a JSON array of classes, because the loop below calls
        // size() on the result.
        String classlist = SPUtils.getUserInstance().getString("classList");
        mClassList = new Gson().fromJson(classlist, new TypeToken<ArrayList<LoginBean.ClassListBean>>() {
        }.getType());
        for (int i = 0; i < mClassList.size(); i++) {
            mClassMap.put(i, false);
        }
        // Four classes per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(LiveCreateActivity.this, 4));
        mBaseQuickAdapter = new BaseQuickAdapter<LoginBean.ClassListBean, BaseViewHolder>(R.layout.item_textview_center, mClassList) {
            @Override
            protected void convert(final BaseViewHolder helper, LoginBean.ClassListBean item) {
                helper.setText(R.id.item_textview, item.getName() + "");
                // A recycled row takes the selection of the class it now shows.
                boolean checked = Boolean.TRUE.equals(mClassMap.get(helper.getAdapterPosition()));
                helper.itemView.setBackground(getResources().getDrawable(checked ? R.color.color_red_69F51D1D : R.color.color_white));
                ((TextView) helper.getView(R.id.item_textview)).setTextColor(getResources().getColor(checked ? R.color.color_white : R.color.color_black));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Scans the map for the entry matching the row's current position, flips
                        // it, and recolours this row directly without a full refresh. Calling put
                        // on a key that already exists only replaces its value, which HashMap does
                        // not count as a structural change, so the loop is not interrupted.
                        for (Map.Entry<Integer, Boolean> integerBooleanEntry : mClassMap.entrySet()) {
                            int key = integerBooleanEntry.getKey();
                            boolean selected = integerBooleanEntry.getValue();

                            if (key == helper.getAdapterPosition()) {
                                if (selected) {
                                    mClassMap.put(helper.getAdapterPosition(), false);
                                    helper.itemView.setBackground(getResources().getDrawable(R.color.color_white));
                                    ((TextView) helper.getView(R.id.item_textview)).setTextColor(getResources().getColor(R.color.color_black));

                                } else {
                                    mClassMap.put(helper.getAdapterPosition(), true);
                                    helper.itemView.setBackground(getResources().getDrawable(R.color.color_red_69F51D1D));
                                    ((TextView) helper.getView(R.id.item_textview)).setTextColor(getResources().getColor(R.color.color_white));

                                }
                            }
                        }
                    }
                });


            }
        };
        mBaseQuickAdapter.setEnableLoadMore(false);
        mBaseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mBaseQuickAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showDatePickerDialog(LiveCreateActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK, tvDate, calendar);
            }
        });

        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String strName = etName.getText().toString();
                String startTimeString = etStartTime.getText().toString();
                String endTimeString = etEndTime.getText().toString();
                String date = tvDate.getText().toString();

                StringBuilder stringBuilder = new StringBuilder();

                // Each selected class adds its id and a comma, in the map's iteration order, so
                // the result keeps a trailing comma. With positions 0 and 2 selected and ids 5 and
                // 9, the string could be "5,9,". With nothing selected it stays empty and is still
                // sent.
                for (Map.Entry<Integer, Boolean> entry : mClassMap.entrySet()) {
                    int key = entry.getKey();
                    boolean select = entry.getValue();
                    if (select) {
                        stringBuilder.append(mClassList.get(key).getId() + ",");
                    }
                }
                String selectClass = stringBuilder.toString();  // 拼接后的字符串

                Log.e("ffds",selectClass+"----"+date);


                // 创建直播, 选中的班级id以逗号拼接


                if (TextUtils.isEmpty(startTimeString) || TextUtils.isEmpty(endTimeString) || TextUtils.isEmpty(date)){
                    showToast("时间不能为空！！！");
                    return;
                }
                getPresenter().geLiveCreate(CommonServiceMapParams.getCreateLiveMsgParams(strName,date,startTimeString,endTimeString,selectClass));

            }
        });

    }


    /**
     * Static so it works with any activity and text view; the dialog opens on the calendar's year,
     * month and day.
     */
    public static void showDatePickerDialog(Activity activity, int themeResId, final TextView tv, Calendar calendar) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, themeResId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months start at 0, hence the +1, and nothing is zero-padded:
                // monthOfYear 2 and dayOfMonth 5 give the year followed by "-3-5".
                tv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_wate;
    }


    @Override
    protected LiveCreateContract.LiveCreateView getIView() {
        return this;
    }

    @Override
    protected LiveCreateContract.LiveCreatePresenter createPresenter() {
        return new LiveCreatePresenterImpl();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void update(LiveCreateBean createBean) {
        // A null result does nothing and leaves the form open.
        if (createBean == null) {
            return;
        }

        // Any non-null result counts as success: a toast is shown, then the screen closes.
        showToast("创建直播成功！");
        finish();





    }
    private void showToast(final String text) {
        if (this == null || text == null) {
            return;
        }

        // Posting to the main looper lets showToast be called from any thread; the toast is then
        // built and shown on the UI thread, centred on screen.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (LiveCreateActivity.this != null) {
                    Toast toast = Toast.makeText(LiveCreateActivity.this, text, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Selection state is dropped together with the screen.
        mClassMap.clear();
    }
}
