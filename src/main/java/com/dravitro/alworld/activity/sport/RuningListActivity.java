/*
 * Shows a paged, single-column list of running-tip videos fetched from a remote list API. initView
 * wires the pull-to-refresh layout: a refresh calls requestDate, which fetches the first page and
 * rebuilds the adapter through setAdapter. A load-more calls loadDate, which advances the shared
 * page counter, fetches that page and appends its rows to the existing adapter. The page and
 * homeAdapter fields are shared state: loadDate falls back to requestDate while homeAdapter is
 * null, and requestDate resets page to 1 after each successful first-page load. Tapping an item's
 * layout child opens SportDetailsActivity with the tapped row passed as a Serializable extra.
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

public class RuningListActivity extends BaseActivity {

    private RecyclerView mDateRecyclerview;
    /**
     * Number of the last page merged into the list; it starts at 1 because the first request loads
     * page_index=1.
     */
    private int  page=1;
    /**
     * Stays null until the first successful requestDate; loadDate checks for null to tell that no
     * list exists yet.
     */
    private HomeAdapter homeAdapter;
    private RefreshLayout refreshLayout;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sports_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("跑步技巧");
        refreshLayout=findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new  ClassicsHeader(mContext));//设置经典 Header
        refreshLayout.setHeaderHeight(80);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestDate(1);//刷新
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadDate(1);//加载
            }
        });

        mDateRecyclerview = findViewById(R.id.include_recyclerview);
        // The first load runs only after refreshLayout is assigned, because requestDate's offline
        // and error paths call finishRefresh on it.
        requestDate(1);
    }
    /**
     * A type of 1 shows a progress dialog around the request. Every path ends with finishRefresh
     * so the header stops spinning, and the offline path returns before any request is made.
     */
    private void requestDate(int type) {

        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            refreshLayout.finishRefresh();
            return;
        }
        if (type == 1)
            showProgress("查询中...");
        OkHttpUtils
                .get()
                .url("http://203.0.113.10:8088//api/video/list?app_id=bodybuilding&category_id=105&order_by=&page_index=1&page_size=10&search_val=&user_id=")
                .build()
                .execute(new GenericsCallback<SportsList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e,int i) {
                        showToastC("暂无数据，请稍后重试");
                        if (type == 1)
                            dismisProgress();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(SportsList response,int i) {
                        if (type == 1)
                            dismisProgress();
                        refreshLayout.finishRefresh();
                        // 列表已换成第一页数据，分页从头计算
                        page = 1;
                        // setAdapter builds a new adapter instead of updating the old one, so rows
                        // appended by earlier load-more calls are replaced by this first page.
                        setAdapter(response);
                    }

                });

    }

    /**
     * Every path ends with finishLoadMore so the footer stops; rows go into the existing adapter
     * instead of replacing it.
     */
    private void loadDate(int type) {

        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            refreshLayout.finishLoadMore();
            return;
        }
        if (homeAdapter == null) {// 还没有列表：先加载第一页
            // The footer is closed first, and the request then runs through the refresh path,
            // which builds the adapter.
            refreshLayout.finishLoadMore();
            requestDate(type);
            return;
        }
        if (type == 1)
            showProgress("查询中...");
        // The counter is raised before the request so the URL carries the next index: after a
        // refresh page is 1, so the first load-more requests page_index=2.
        page++;
        OkHttpUtils
                .get()
                .url("http://203.0.113.10:8088//api/video/list?app_id=bodybuilding&category_id=105&order_by=&page_index="+page+"&page_size=10&search_val=&user_id=")
                .build()
                .execute(new GenericsCallback<SportsList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e,int i) {
                        showToastC("暂无数据，请稍后重试");
                        if (type == 1)
                            dismisProgress();
                        // Rolls the counter back so a retry asks for the same page again: if page
                        // 3 fails, page returns to 2 and the next attempt requests 3.
                        page--;
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onResponse(SportsList response,int i) {
                        if (type == 1)
                            dismisProgress();
                        refreshLayout.finishLoadMore();
                        // An empty page is reported with a toast instead of being appended, and
                        // page keeps its raised value.
                        if(response.getRows().size()>0){
                            homeAdapter.addData(response.getRows());
                        }else{
                            showToastC("暂无更多推荐");
                        }

                    }

                });

    }

    private void setAdapter(SportsList response) {

        // A fresh adapter is built on every refresh, so the click listener below is registered
        // again each time.
        homeAdapter = new HomeAdapter(R.layout.activity_sports_items, response.getRows());
        //添加动画
        homeAdapter.openLoadAnimation();
        // A span count of 1 lays the grid out as a single column.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        mDateRecyclerview.setLayoutManager(manager);
        mDateRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mDateRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mDateRecyclerview.setAdapter(homeAdapter);
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes getData(), which also holds appended pages, so it maps
                // straight to the tapped row; the cast throws ClassCastException unless RowsDTO is
                // Serializable.
                startActivity(new Intent(mContext,SportDetailsActivity.class).putExtra("bean",(Serializable) homeAdapter.getData().get(position)));
            }
        });
    }
    @Override
    protected void initData() {

    }


    /**
     * Binds RowsDTO rows to the item layout; the raw List constructor accepts the rows list from
     * the response.
     */
    private class HomeAdapter extends BaseItemDraggableAdapter<SportsList.RowsDTO, HomeAdapter.MyHoudle> {
        public HomeAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle helper, SportsList.RowsDTO item) {
            // Registering the layout child is what makes the OnItemChildClickListener set in
            // setAdapter fire for this item.
            helper.addOnClickListener(R.id.layout);
            helper.setText(R.id.name,item.getTitle());
            // The upVote count is shown with a viewing suffix, for example 12 becomes "12次观看".
            helper.setText(R.id.num,item.getUpVote()+"次观看");
            Glide.with(mContext)//图片
                    .load(item.getCoverImage())
                    .skipMemoryCache(false)//不跳过内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//磁盘缓存所有版本的图像
                    .priority(Priority.HIGH)//优先级 枚举类型 : LOW NORMAL HIGH IMMEDIATE
                    .transform(new GlideRoundTransform(mContext,5))//设置圆角
                    .placeholder(R.drawable.cpic)//加载图片占位符
                    .error(R.drawable.banner1)//错误占位符
                    .into((ImageView) helper.convertView.findViewById(R.id.icon));
        }
        /**
         * Adds nothing to BaseViewHolder; it exists to fill the adapter's holder type parameter.
         */
        class MyHoudle extends BaseViewHolder {
            public MyHoudle(View itemView) {
                super(itemView);
            }
        }

    }
}
