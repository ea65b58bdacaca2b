/*
 * Shows a pull-to-refresh, single-column list of sport videos fetched as paged JSON from a remote
 * list endpoint, and opens a details screen when a row is tapped. initView wires refresh to
 * requestDate and load-more to loadDate. requestDate always fetches the first page and rebuilds
 * the adapter through setAdapter, while loadDate fetches the next page and appends it to that
 * adapter. The two share the page counter and homeAdapter, so loading more depends on a refresh
 * having succeeded first.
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

public class SportsListActivity extends BaseActivity {

    private RefreshLayout refreshLayout;
    /**
     * Number of the last page shown; reset to 1 after each successful refresh and advanced by
     * loadDate before it requests the next page.
     */
    private int page = 1;
    private RecyclerView mDateRecyclerview;
    /**
     * Null until the first successful refresh; loadDate checks it to decide whether to append or
     * fall back to a refresh.
     */
    private HomeAdapter homeAdapter;

    @Override
    protected void initView() {
        super.initView();
        setTitle("推荐运动");
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setHeaderHeight(80f);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestDate(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadDate(1);
            }
        });
        mDateRecyclerview = (RecyclerView) findViewById(R.id.include_recyclerview);
        // Loads the first page at once so the list fills without a pull gesture; the recycler view
        // must already be looked up, since setAdapter uses it when the response arrives.
        requestDate(1);
    }

    /**
     * Fetches page 1 only, because page_index is fixed in the URL, and replaces the whole list on
     * success. Type 1 shows a progress dialog, and every caller shown passes 1. Each exit path,
     * including no connection, calls finishRefresh so the header spinner stops.
     */
    private void requestDate(int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            refreshLayout.finishRefresh();
            return;
        }
        String url = "http://203.0.113.10:8088//api/video/list?app_id=bodybuilding&category_id=103&order_by=&page_index=1&page_size=10&search_val=&user_id=";
        if (type == 1) {
            showProgress("查询中...");
        }
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<SportsList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastC("暂无数据，请稍后重试");
                        if (type == 1) {
                            dismisProgress();
                        }
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(SportsList response, int id) {
                        if (type == 1) {
                            dismisProgress();
                        }
                        refreshLayout.finishRefresh();
                        // Resets the counter so the next load-more asks for page 2, even after
                        // earlier pages were appended.
                        page = 1;
                        // Builds a fresh adapter from this response, dropping rows appended by
                        // earlier load-more calls.
                        setAdapter(response);

                    }
                });
    }

    /**
     * Appends the next page to the adapter built by the last successful refresh; before any
     * refresh has succeeded it loads the first page instead.
     */
    private void loadDate(int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            refreshLayout.finishLoadMore();
            return;
        }
        if (homeAdapter == null) {// 还没有列表：先加载第一页
            // Ends the load-more spinner before delegating, since requestDate only finishes the
            // refresh state.
            refreshLayout.finishLoadMore();
            requestDate(type);
            return;
        }
        // Advanced before the request so the URL carries the new page; for example, after a
        // refresh page goes from 1 to 2 and page_index=2 is requested.
        page++;
        String url = "http://203.0.113.10:8088//api/video/list?app_id=bodybuilding&category_id=103&order_by=&page_index=" + page + "&page_size=10&search_val=&user_id=";
        if (type == 1) {
            showProgress("查询中...");
        }
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<SportsList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastC("暂无数据，请稍后重试");
                        if (type == 1) {
                            dismisProgress();
                        }
                        // Rolls the counter back so a retry asks for the same page; for example, 2
                        // drops back to 1 and the next load-more requests 2 again.
                        page--;
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onResponse(SportsList response, int id) {
                        if (type == 1) {
                            dismisProgress();
                        }
                        refreshLayout.finishLoadMore();
                        // An empty page is treated as the end of the list: nothing is appended and
                        // a notice is shown, but page stays advanced.
                        if (response.getRows().size() > 0) {
                            homeAdapter.addData(response.getRows());
                        } else {
                            showToastC("暂无更多推荐");
                        }
                    }
                });
    }

    /**
     * Builds a new adapter over the response rows and installs it with a one-column grid manager,
     * which lays the items out as a vertical list.
     */
    private void setAdapter(SportsList response) {

        homeAdapter = new HomeAdapter(R.layout.activity_sports_items, response.getRows());
        homeAdapter.openLoadAnimation();
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 1);
        mDateRecyclerview.setLayoutManager(mGridLayoutManager);
        mDateRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mDateRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);//禁止滚动之后蓝色条出现
        mDateRecyclerview.setAdapter(homeAdapter);

        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the row up in the adapter's current data, so positions of appended rows
                // resolve too; the cast requires the row type to be Serializable for the intent
                // extra.
                startActivity(new Intent(mContext, SportDetailsActivity.class).putExtra("bean", (Serializable) homeAdapter.getData().get(position)));
            }
        });

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sports_list;
    }

    /**
     * Does nothing; the first request is issued from initView.
     */
    @Override
    protected void initData() {

    }

    /**
     * Binds each row to the item layout: the title, the view-count text built from getUpVote, and
     * a rounded cover image loaded with Glide.
     */
    private class HomeAdapter extends BaseItemDraggableAdapter<SportsList.RowsDTO, HomeAdapter.MyHoudle> {

        public HomeAdapter(int layoutResId, List<SportsList.RowsDTO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle helper, SportsList.RowsDTO item) {
            // Registers the row's layout view as a child click target; without it the listener set
            // in setAdapter never fires.
            helper.addOnClickListener(R.id.layout);
            helper.setText(R.id.name, item.getTitle());
            helper.setText(R.id.num, item.getUpVote() + "次观看");
            Glide.with(mContext)//上下文
                    .load(item.getCoverImage())//加载封面图片
                    .skipMemoryCache(false)//跳过内存缓存;true=不缓存图片
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//本地缓存:ALL=全部保存;NONE=都不保存;SOURCE=只缓存原始图片;RESULT=只缓存转换过后的图片
                    .priority(Priority.HIGH)//下载的优先级:LOW;NORMAL;HIGH;IMMEDIATE
                    .transform(new GlideRoundTransform(mContext, 5))
                    .placeholder(R.drawable.cpic)//默认图片
                    .error(R.drawable.banner1)//加载失败显示的图片
                    .into((ImageView) helper.convertView.findViewById(R.id.icon));//加载控件
        }

        /**
         * Adds nothing to BaseViewHolder; it only serves as the adapter's holder type parameter.
         */
        class MyHoudle extends BaseViewHolder {
            public MyHoudle(View itemView) {
                super(itemView);
            }
        }
    }


}
