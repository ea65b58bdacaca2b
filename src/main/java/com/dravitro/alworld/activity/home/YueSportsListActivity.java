/*
 * Lists sports meetups in a single-column list with pull-to-refresh, and opens SportsInfoActivity
 * for a tapped entry. initView sets up the refresh header and loads the list. Each pull calls
 * requestDate again with the same fixed parameters. A non-empty response builds a new adapter
 * through setYunDongAdapter, and that adapter's child click passes the entry's id and current
 * count to the detail screen.
 */
package com.dravitro.alworld.activity.home;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.YueSportBean;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.utils.ConmonUtil;

import java.util.List;

import okhttp3.Call;

public class YueSportsListActivity extends BaseActivity {

    private RefreshLayout refreshLayout;
    private RecyclerView mDateRecyclerview;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_yue_sports_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("约运动");
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setHeaderHeight(80);
        refreshLayout.setEnableAutoLoadMore(true);
        mDateRecyclerview = findViewById(R.id.include_recyclerview);
        requestDate(1);
        // Refresh also uses type 1, so the progress dialog shows during pulls as well as on the
        // first load.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestDate(1);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Always asks for page 1 with 20 items, plus fixed coordinates and region, so at most the
     * first 20 entries can appear. With no connection it returns after a toast, before any request
     * is sent.
     */
    private void requestDate(int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        OkHttpUtils.post().url("http://203.0.113.10:8001/getappteamsportlist1_3_9.rest")
                .addParams("pageCount", "20")
                .addParams("pageNumber", "1")
                .addParams("lng", "117.719731")
                .addParams("regionid", "13")
                .addParams("lat", "39.011042")
                .build()
                .execute(new GenericsCallback<YueSportBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastC("暂无数据，请稍后重试");
                        if (type == 1) {
                            dismisProgress();
                        }
                        // Both callbacks finish the refresh, so the pull header stops whether or
                        // not the request succeeded.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(YueSportBean bean, int id) {
                        if (type == 1) {
                            dismisProgress();
                        }
                        refreshLayout.finishRefresh();

                        // An empty list keeps whatever adapter is already set, so a refresh that
                        // returns nothing does not clear the old entries.
                        if (bean.getRes().size() > 0) {
                            setYunDongAdapter(bean);
                        }
                    }
                });
    }

    /**
     * Replaces the adapter on every successful load instead of updating the existing one, and
     * resets the layout manager and animator with it. A span count of 1 makes the grid a plain
     * vertical list.
     */
    private void setYunDongAdapter(YueSportBean bean) {
        YunDongHomeAdapter yunDongHomeAdapter = new YunDongHomeAdapter(R.layout.yuesport_item, bean.getRes());
        yunDongHomeAdapter.openLoadAnimation();
        mDateRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        mDateRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mDateRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mDateRecyclerview.setAdapter(yunDongHomeAdapter);
        // Fires only for views registered in convert, which is the R.id.layout container, and
        // position indexes the adapter's data. Values become strings through "" +, so id 42 gives
        // "42", which matches getStringExtra in SportsInfoActivity.
        yunDongHomeAdapter.setOnItemChildClickListener((adapter, view, position) ->
                startActivity(new Intent(mContext, SportsInfoActivity.class)
                        .putExtra("id", "" + yunDongHomeAdapter.getData().get(position).getId())
                        .putExtra("num", "" + yunDongHomeAdapter.getData().get(position).getRealnum())
                )
        );
    }

    /**
     * Binds each ResBean to the yuesport_item layout through BaseQuickAdapter. MyHoudle is the
     * holder type it creates.
     */
    private class YunDongHomeAdapter extends BaseQuickAdapter<YueSportBean.ResBean, YunDongHomeAdapter.MyHoudle> {
        public YunDongHomeAdapter(int layoutResId, @Nullable List<YueSportBean.ResBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(YunDongHomeAdapter.MyHoudle houdle, YueSportBean.ResBean item) {
            // Registers the container for child clicks. Without this, the listener set in
            // setYunDongAdapter never fires.
            houdle.addOnClickListener(R.id.layout);
            houdle.setText(R.id.title, item.getTitle());
            houdle.setText(R.id.type, item.getSportname());
            // Shows the joined count over capacity. For example, 3 joined out of 10 gives "3/10".
            houdle.setText(R.id.num, item.getRealnum() + "/" + item.getCompusernum());
            houdle.setText(R.id.time, item.getReporttimeend());
            // The price is fixed text and is not read from the item.
            houdle.setText(R.id.price, "¥0" + "/人");
            houdle.setText(R.id.address, "地址：" + item.getAddress());
            houdle.setText(R.id.name, "发起人：" + item.getNickname());
        }

        class MyHoudle extends BaseViewHolder {
            public MyHoudle(View view) {
                super(view);
            }
        }
    }
}
