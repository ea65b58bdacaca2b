/*
 * Fetches a paged list of news items from a REST endpoint for the fixed class id "6" and shows
 * them in a single-column RecyclerView with pull-to-refresh and load-more. initWidget wires the
 * refresh layout and starts a first-page request right away. When requestDate gets a non-empty
 * result, setAdapter rebuilds the adapter; requestLoadMoreDate asks for the next page and appends
 * it to that adapter. The fields page and homeAdapter are shared by both requests: load-more falls
 * back to a first-page request while homeAdapter is still null, and page is rolled back when a
 * next-page request fails or comes back empty. Tapping an item's layout view opens
 * AgentWebActivity with the item's content as its url and its title as its title.
 */
package com.dravitro.alworld.activity.discover.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.KaoshiBean;
import com.dravitro.library.activity.web.AgentWebActivity;
import com.dravitro.library.base.BaseFragment;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.GlideRoundTransform;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * desc   : 健身
 */
public class JianshenFragment extends BaseFragment {


    private RecyclerView mDateRecyclerview;
    private HomeAdapter homeAdapter;
    private String id;
    /**
     * Number of the last page whose items are in the list; a non-empty first-page response sets it
     * to 1, and each load-more request advances it before sending.
     */
    private int page =1;
    /**
     * Sent as pageCount on every request, so both the first page and each later page ask for the
     * same page size.
     */
    private int pageSize = 10;
    private RefreshLayout refreshLayout;

    public static JianshenFragment newInstance(String id) {
        JianshenFragment homeFragment = new JianshenFragment();
        Bundle args = new Bundle();
        homeFragment.setArguments(args);
        return homeFragment;
    }




    @Override
    protected int getContentLayoutId() {
        // This layout must contain the refreshLayout and include_recyclerview views that
        // initWidget looks up.
        return R.layout.fragment_kaoshi;

    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        refreshLayout = (RefreshLayout) root.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setHeaderHeight(80);
        mDateRecyclerview= (RecyclerView)root. findViewById(R.id.include_recyclerview);
        // The first load runs here, before the listeners are attached, and passes type 1, so a
        // progress dialog is shown.
        requestDate(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestDate(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Also passes type 1, so every load-more shows the progress dialog too.
                requestLoadMoreDate(1);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

    }

    private void requestDate(final int type) {
        // Even when offline, finishRefresh has to be called so the pull-to-refresh header stops
        // its animation.
        if (!ConmonUtil.isConnected(mContext)){
            showToastC("网络无链接,请稍后在试");
            refreshLayout.finishRefresh();
            return;
        }
        // Type 1 is the only value passed in this class; it shows the dialog here and makes both
        // callbacks dismiss it.
        if (type == 1){
            showProgress("查询中...");
        }
        // Always asks for pageNumber 1 of class id 6, whatever the page field currently holds.
        OkHttpUtils.post()
                .url("https://203.0.113.10:8001/getappnewsbyclassidlist.rest")
                .addParams("id", "6")
                .addParams("pageCount", ""+ pageSize)
                .addParams("pageNumber", "1")
                .build()
                .execute(new GenericsCallback<KaoshiBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("zjy", "onError: ======" + e);
                        showToastC("网络异常，请稍后重试");
                        if (type == 1){
                            dismisProgress();
                        }
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(KaoshiBean bean, int id) {
                        if (type == 1){
                            dismisProgress();
                        }
                        refreshLayout.finishRefresh();
                        Log.e("zjy", "onError: ======" + new Gson().toJson(bean.getRes()));
                        // An empty result leaves the current list and page as they are; a
                        // non-empty one resets page to 1 and replaces the adapter, dropping any
                        // pages appended before.
                        if (bean.getRes().size()>0){
                            page = 1;
                            setAdapter(bean);
                        }
                    }
                });
    }
    private void requestLoadMoreDate(final int type) {
        if (!ConmonUtil.isConnected(mContext)){
            showToastC("网络无链接,请稍后在试");
            refreshLayout.finishLoadMore();
            return;
        }
        if (homeAdapter == null){// 还没有列表：先加载第一页
            // The load-more footer is closed first, then the first page is fetched instead of
            // appending to a list that does not exist yet.
            refreshLayout.finishLoadMore();
            requestDate(type);
            return;
        }
        if (type == 1){
            showProgress("查询中...");
        }
        // The page number is incremented before the request: with page at 1, this request asks for
        // pageNumber 2.
        page+=1;
        HashMap<String, String> params = new HashMap<>();
        params.clear();
        OkHttpUtils.post()
                .url("https://203.0.113.10:8001/getappnewsbyclassidlist.rest")
                .addParams("id", "6")
                .addParams("pageCount", ""+ pageSize)
                .addParams("pageNumber", ""+ page)
                .build()
                .execute(new GenericsCallback<KaoshiBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("zjy", "onError: ======" + e);
                        showToastC("网络异常，请稍后重试");
                        // Undoes the increment so the next load-more retries the same page; a
                        // failed request for page 2 leaves page at 1.
                        page-=1;
                        if (type == 1){
                            dismisProgress();
                        }
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onResponse(KaoshiBean bean, int id) {
                        if (type == 1){
                            dismisProgress();
                        }
                        refreshLayout.finishLoadMore();
                        // A non-empty page is appended after the existing items; an empty page
                        // ends paging, so the increment is undone and a no-more-data toast is
                        // shown.
                        if (bean.getRes().size()>0){
                            homeAdapter.addData(bean.getRes());
                        }else {
                            page-=1;
                            showToastC("暂无更多数据");
                        }
                    }
                });
    }
    private void setAdapter(KaoshiBean kaoshiBean) {
        // A new adapter is built on every non-empty first-page response, and the response list
        // becomes its data.
        homeAdapter = new HomeAdapter(R.layout.kaoshi_items, kaoshiBean.getRes());
        homeAdapter.openLoadAnimation();
        // A grid with a single span lays the items out as one vertical column.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        mDateRecyclerview.setLayoutManager(manager);
        mDateRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mDateRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mDateRecyclerview.setAdapter(homeAdapter);

        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which includes appended pages;
                // the item's content goes in the url extra.
                startActivity(new Intent(mContext, AgentWebActivity.class)
                        .putExtra("url", homeAdapter.getData().get(position).getContent())
                        .putExtra("title",homeAdapter.getData().get(position).getTitle())
                );
            }
        });


    }
    private class HomeAdapter extends BaseQuickAdapter<KaoshiBean.ResBean, HomeAdapter.MyHoudle> {

        public HomeAdapter(int layout, List<KaoshiBean.ResBean> data) {
            super(layout, data);
        }

        @Override
        protected void convert(MyHoudle helper, KaoshiBean.ResBean item) {
            // Registers the item's layout view as a clickable child, so taps reach the
            // OnItemChildClickListener set in setAdapter.
            helper.addOnClickListener(R.id.layout);
            helper.setText(R.id.desc, item.getTitle());
            helper.setText(R.id.time, item.getCreatetime());

            // The image gets a rounded-corner transform and is cached on disk with
            // DiskCacheStrategy.ALL; cpic shows while it loads and if loading fails.
            Glide.with(mContext).load(item.getImgpath())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .transform(new GlideRoundTransform(mContext,5))
                    .placeholder(R.drawable.cpic)
                    .error(R.drawable.cpic)
                    .into((ImageView)helper.convertView.findViewById(R.id.icon));
        }

        /**
         * A plain BaseViewHolder subclass used as the adapter's holder type.
         */
        class MyHoudle extends BaseViewHolder {

            public MyHoudle(View view) {
                super(view);
            }
        }
    }


}
