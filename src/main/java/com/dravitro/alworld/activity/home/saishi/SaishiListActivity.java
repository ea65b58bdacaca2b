/*
 * Shows a one-column list of events fetched from a JSON endpoint, and reloads it when the user
 * pulls down. initView finds the refresh layout before the first requestDate call, because
 * requestDate finishes that layout on every exit path. Each successful non-empty response is
 * shuffled and handed to setYunDongAdapter, which builds a fresh adapter. Tapping an item's layout
 * view opens SaishiInfoActivity with the item's id as a string extra. Load-more stays off, so
 * pull-down is the only gesture that starts a new request.
 */
package com.dravitro.alworld.activity.home.saishi;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.SaishiBean;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.utils.CommonUtils;
import com.dravitro.library.utils.ConmonUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class SaishiListActivity extends BaseActivity {
    private RecyclerView mDateRecyclerview;
    private YunDongHomeAdapter yunDongHomeAdapter;
    private int page = 1;
    private int pageSize = 10;
    private RefreshLayout refreshLayout;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_saishi_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("赛事");

        // Looked up before requestDate runs, because the offline branch and both callbacks call
        // finishRefresh on it.
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setHeaderHeight(80);
        // With load-more off, the list is only ever replaced, never extended.
        refreshLayout.setEnableLoadMore(false);

        mDateRecyclerview = findViewById(R.id.include_recyclerview);

        // First load when the screen is created. type 1 shows the progress dialog, and every
        // caller in this file passes 1.
        requestDate(1);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestDate(1);
            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * type 1 shows a blocking progress dialog that the callbacks later dismiss. With no connection
     * it shows a toast and stops the refresh spinner without sending a request.
     */
    private void requestDate(final int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            refreshLayout.finishRefresh();
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        String url = "https://api.league-feed.example/biggame/biggame/listBigGameApi?pageNo=0&pageSize=10";
        Map<String, String> params = new HashMap<>();
        params.clear();
        // The empty map is serialized by Gson as "{}" and sent as the JSON body, so the paging
        // values travel only in the query string.
        OkHttpUtils.postString()
                .url(url)
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new GenericsCallback<SaishiBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("dbg", "onError: ====" + e);
                        showToastC("暂无数据，请稍后重试");
                        // Both callbacks dismiss the dialog and call finishRefresh, so neither the
                        // dialog nor the spinner is left showing whichever way the call ends.
                        if (type == 1) dismisProgress();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(SaishiBean res, int id) {
                        if (type == 1) dismisProgress();
                        refreshLayout.finishRefresh();
                        Log.e("dbg", "onResponse: =====" + new Gson().toJson(res));
                        // An empty list leaves the adapter already on screen untouched.
                        if (res.getData().size() > 0) {
                            // The list is shuffled in place, so the same data comes out in a
                            // different order on each refresh.
                            Collections.shuffle(res.getData());
                            setYunDongAdapter(res);
                        }

                    }
                });
    }


    /**
     * Builds a new adapter on every call rather than updating the old one. The click listener
     * reads the field, which holds the newest adapter. A GridLayoutManager with span 1 lays the
     * items out as a single column.
     */
    private void setYunDongAdapter(SaishiBean res) {
        yunDongHomeAdapter = new YunDongHomeAdapter(R.layout.saishi_item, res.getData());
        yunDongHomeAdapter.openLoadAnimation();
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        mDateRecyclerview.setLayoutManager(layoutManager);
        mDateRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mDateRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mDateRecyclerview.setAdapter(yunDongHomeAdapter);
        yunDongHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is turned into a String so the receiving screen reads it as a string
                // extra.
                startActivity(new Intent(mContext, SaishiInfoActivity.class).putExtra("id", "" + yunDongHomeAdapter.getData().get(position).getId()));
            }
        });

    }


    private class YunDongHomeAdapter extends BaseQuickAdapter<SaishiBean.DataBean, YunDongHomeAdapter.MyHoudle> {

        public YunDongHomeAdapter(int layoutResId, List<SaishiBean.DataBean> data) {
            super(layoutResId, data);
        }

        /**
         * addOnClickListener registers R.id.layout, so taps there reach the
         * OnItemChildClickListener set in setYunDongAdapter.
         */
        @Override
        protected void convert(MyHoudle helper, SaishiBean.DataBean item) {
            //获取每一项控件绑定事件
            helper.addOnClickListener(R.id.layout);
            // replaceAll takes a regex, but this literal has no special characters, so every
            // occurrence of the word is removed from the shown title.
            if (item.getTitle().contains("测试")) {
                helper.setText(R.id.name, item.getTitle().replaceAll("测试", ""));
            } else {
                helper.setText(R.id.name, item.getTitle());
            }
            helper.setText(R.id.time, "时间：" + CommonUtils.longtoDate(item.getStartTime()));
            // Province and city are joined with a middle dot, e.g. province P and city C give
            // "地点：P·C".
            helper.setText(R.id.address, "地点：" + item.getProvince() + "·" + item.getCity());
            helper.setText(R.id.type, item.getTypeTip());
            Glide.with(mContext).load(item.getLogo())
                    .placeholder(R.drawable.cpic)
                    .centerCrop()
                    .dontAnimate()
                    .error(R.drawable.cpic)
                    .into(helper.mHeadImg);
        }

        /**
         * Keeps the headimg ImageView found once per holder, so Glide can load into it without a
         * lookup on each bind.
         */
        class MyHoudle extends BaseViewHolder {
            ImageView mHeadImg;

            public MyHoudle(View view) {
                super(view);
                mHeadImg = view.findViewById(R.id.headimg);
            }
        }
    }

}
