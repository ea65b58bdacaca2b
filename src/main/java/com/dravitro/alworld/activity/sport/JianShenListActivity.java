/*
 * Shows a paged, single-column list of video items for one category, whose title and id arrive as
 * Intent extras. Opening the screen and pull-to-refresh call requestDate, which fetches page 1 and
 * builds a new adapter. Pull-up calls loadDate, which advances the shared page counter, fetches
 * that page and appends its rows, moving the counter back if the request fails. Both methods check
 * connectivity first, and each of their paths ends the matching refresh or load-more animation.
 * Tapping a row's registered child view opens a details screen with that row passed as a
 * Serializable extra.
 */
package com.dravitro.alworld.activity.sport;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravitro.alworld.R;
import com.dravitro.alworld.activity.sport.details.SportDetailsActivity;
import com.dravitro.alworld.bean.SportsList;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.GlideRoundTransform;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;

public class JianShenListActivity extends BaseActivity {
    /**
     * Read once in initView: title goes to the toolbar, and Pid is concatenated into each request
     * as category_id.
     */
    private String title;
    private String Pid;
    private RefreshLayout refreshLayout;
    private HomeAdapter homeAdapter;
    private RecyclerView mDateRecyclerview;
    /**
     * Page index of the last appended page. A successful refresh sets it to 1, and load-more
     * increments it before sending. For example, after a refresh it is 1, pull-up requests
     * page_index=2, and an error returns it to 1.
     */
    private int page=1;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_jian_shen_list;
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initView() {
        super.initView();
        title = getIntent().getStringExtra("title");
        Pid = getIntent().getStringExtra("pid");
        setTitle(title);
        refreshLayout = findViewById(R.id.refreshLayout);
        //设置 Header 为 ClassicsHeader
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        //设置 Header 高度
        refreshLayout.setHeaderHeight(80);
        //开启上拉加载
        refreshLayout.setEnableLoadMore(true);
        //触发刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Type 1 makes the request show a progress dialog, which both callbacks dismiss.
                requestDate(1);
            }
        });
        //触发加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more also passes 1, so it shows the progress dialog as well.
                loadDate(1);
            }
        });

        mDateRecyclerview = findViewById(R.id.include_recyclerview);
        // Initial fetch; the adapter is created later, in this request's response.
        requestDate(1);
    }
    //刷新
    private void requestDate(int type) {
        // When offline, the refresh header is closed here so it does not stay spinning.
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            refreshLayout.finishRefresh();
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        // page_index is fixed at 1 with page_size 10, so a refresh always returns to the first
        // page.
        OkHttpUtils.get().url("http://203.0.113.10:8088//api/video/list?app_id=YOUR_APP_ID&category_id="+Pid+"&order_by=&page_index=1&page_size=10&search_val=&user_id=")
                .build().execute(new GenericsCallback<SportsList>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int i) {
                showToastC("暂无数据，请稍后重试");
                if (type == 1) {
                    dismisProgress();
                }
                refreshLayout.finishRefresh();

            }

            @Override
            public void onResponse(SportsList homes, int i) {
                if (type == 1) {
                    dismisProgress();
                }
                refreshLayout.finishRefresh();
                // Resets the counter so the next pull-up asks for page 2.
                page = 1;
                // Builds a new adapter from this page alone, which drops any rows appended
                // earlier.
                setAdapter(homes);
            }
        });

    }
    //加载
    private void loadDate(int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            refreshLayout.finishLoadMore();
            return;
        }
        // finishLoadMore runs first because requestDate ends only the refresh state, not the
        // load-more state.
        if (homeAdapter == null) {// 还没有列表：先加载第一页
            refreshLayout.finishLoadMore();
            requestDate(type);
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        // Incremented before the URL is built so the request asks for the next page; onError
        // undoes it.
        page++;
        OkHttpUtils.get().url("http://203.0.113.10:8088//api/video/list?app_id=YOUR_APP_ID&category_id="+Pid+"&order_by=&page_index="+page+"&page_size=10&search_val=&user_id=")
                .build().execute(new GenericsCallback<SportsList>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int i) {
                showToastC("暂无数据，请稍后重试");
                if (type == 1) {
                    dismisProgress();
                }
                page--;
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onResponse(SportsList homes, int i) {
                if (type == 1) {
                    dismisProgress();
                }
                refreshLayout.finishLoadMore();
                // An empty rows list is taken to mean there are no more pages, so nothing is
                // appended.
                if(homes.getRows().size()>0){
                    homeAdapter.addData(homes.getRows());
                }else {
                    showToastC("暂无更多推荐");
                }

            }
        });
    }
    private void setAdapter(SportsList homes) {
        // The first page's rows become the adapter data that loadDate later extends with addData.
        homeAdapter = new HomeAdapter(R.layout.activity_sports_items, homes.getRows());
        //加载动画
        homeAdapter.openLoadAnimation();
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,1);
        mDateRecyclerview.setLayoutManager(gridLayoutManager);
        mDateRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mDateRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mDateRecyclerview.setAdapter(homeAdapter);
        //item子类点击事件
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so rows appended by load-more
                // resolve correctly.
                startActivity(new Intent(mContext, SportDetailsActivity.class).putExtra("bean",(Serializable) homeAdapter.getData().get(position)));
            }
        });

    }
    /**
     * Binds each RowsDTO to activity_sports_items, using MyHoudle as the holder type.
     */
    private class HomeAdapter extends BaseItemDraggableAdapter<SportsList.RowsDTO, HomeAdapter.MyHoudle> {
        public HomeAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle helper, SportsList.RowsDTO item) {
            // Registers the row container so the child-click listener in setAdapter receives its
            // taps.
            helper.addOnClickListener(R.id.layout);
            helper.setText(R.id.name,item.getTitle());
            // getUpVote() is shown with the viewing-count suffix, not as a vote count.
            helper.setText(R.id.num,item.getUpVote()+"次观看");

            // Rounds the cover with a radius of 5, shows cpic while loading and banner1 on
            // failure, and caches on disk with DiskCacheStrategy.ALL.
            Glide.with(mContext).load(item.getCoverImage())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                    .priority(Priority.HIGH)
                    .transform(new GlideRoundTransform(mContext, 5))
                    .placeholder(R.drawable.cpic)
                    .error(R.drawable.banner1)
                    .into((ImageView) helper.convertView.findViewById(R.id.icon));

        }

        /**
         * Adds nothing to BaseViewHolder beyond giving the adapter a concrete holder type.
         */
        class MyHoudle extends BaseViewHolder {
            public MyHoudle(View view) {
                super(view);
            }
        }
    }

}
