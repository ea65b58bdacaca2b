/*
 * Lists news items in a scrolling list with pull-to-refresh and load-more. initView sets up the
 * refresh layout and loads the first page. requestDate replaces the whole list with that page, and
 * requestLoadDate appends later pages through the adapter's addData. Both share the page counter
 * and yunDongHomeAdapter, which stays null until a first page with rows arrives; load-more before
 * then falls back to requestDate. Tapping a row's layout opens NewsInfoActivity with that row's
 * infos_id.
 */
package com.dravitro.alworld.activity.home.news;

import android.content.Intent;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.NewsBean;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.utils.CommonUtils;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.GlideRoundTransform;

import java.util.List;

import okhttp3.Call;

public class NewsListActivity extends BaseActivity {

    /**
     * Every path in both requests calls finishRefresh or finishLoadMore on this layout, so its
     * spinner stops on offline, error and success alike.
     */
    private RefreshLayout refreshLayout;
    /**
     * Pages start at 1. A refresh that brings rows resets page to 1, and load-more increments it
     * before each request and takes it back when the request fails.
     */
    private int page = 1;
    private int pageSize = 10;
    private RecyclerView mDateRecyclerview;
    /**
     * Null until the first non-empty page is shown; requestLoadDate uses that null to decide
     * whether to append or load the first page.
     */
    private YunDongHomeAdapter yunDongHomeAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("热门赛事新闻");
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setHeaderHeight(80);
        refreshLayout.setEnableLoadMore(true);
        mDateRecyclerview = findViewById(R.id.include_recyclerview);
        // The first load shows a progress dialog because type is 1.
        requestDate(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always fetches the first page again; page is reset once it arrives.
                requestDate(1);

            }

        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Passes type 1, so load-more also shows the progress dialog alongside the
                // layout's own footer.
                requestLoadDate(1);
            }
        });
    }

    /**
     * Fetches the first page and replaces the whole list with it. When offline it returns before
     * showing any progress, so no dialog is opened.
     */
    private void requestDate(int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            // Stops the pull spinner when offline, since no callback will run to stop it.
            refreshLayout.finishRefresh();
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        // Always asks for page "1" with size "20", whatever the page field holds.
        OkHttpUtils.post()
                .url("http://api.jishenglive.com/infos/infos/get-infos-new")
                .addParams("page","1")
                .addParams("size","20")
                .addParams("channel_id","0")
                .addParams("old_num","0")
                .build()
                .execute(new GenericsCallback<NewsBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastC("暂无数据，请稍后重试");
                        if (type == 1) {
                            dismisProgress();
                        }
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(NewsBean response, int id) {
                        if (type == 1) {
                            dismisProgress();
                        }
                        refreshLayout.finishRefresh();
                        // An empty first page keeps the current list and the page counter
                        // untouched.
                        if (response.getResult().getData().size() > 0) {
                            page = 1;
                            // Each successful refresh builds a new adapter and registers its
                            // listener again, rather than updating the old adapter.
                            setYunDongAdapter(response);
                        }

                    }
                });
    }

    private void requestLoadDate(int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            refreshLayout.finishLoadMore();
            return;
        }
        if (yunDongHomeAdapter == null) {// 还没有列表：先加载第一页
            refreshLayout.finishLoadMore();
            // Stops the load-more spinner first, then runs a first-page load with the same type,
            // which shows its own dialog.
            requestDate(type);
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        // Incremented before the call. For example, page 1 becomes 2, so page "2" is requested; on
        // error it drops back to 1, and the next attempt asks for 2 again.
        page += 1;
        OkHttpUtils.post()
                .url("http://api.jishenglive.com/infos/infos/get-infos-new")
                .addParams("page",page+"")
                .addParams("size","20")
                .addParams("channel_id","0")
                .addParams("old_num","0")
                .build()
                .execute(new GenericsCallback<NewsBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastC("暂无数据，请稍后重试");
                        if (type == 1) {
                            dismisProgress();
                        }
                        refreshLayout.finishLoadMore();
                        page -= 1;
                    }

                    @Override
                    public void onResponse(NewsBean response, int id) {
                        if (type == 1) {
                            dismisProgress();
                        }
                        refreshLayout.finishLoadMore();
                        // An empty page does not undo the increment. If page 3 comes back empty,
                        // the next load-more asks for page 4.
                        if (response.getResult().getData().size() > 0) {
                            // addData appends the rows after those already shown, keeping the
                            // current scroll position's items.
                            yunDongHomeAdapter.addData(response.getResult().getData());
                        } else {
                            showToastC("暂无更多数据");
                        }
                    }
                });
    }

    //新闻列表
    private void setYunDongAdapter(NewsBean response) {
        yunDongHomeAdapter = new YunDongHomeAdapter(R.layout.kaoshi_items, response.getResult().getData());
        yunDongHomeAdapter.openLoadAnimation();
        // A grid with a span of 1 lays the rows out in a single column.
        mDateRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        mDateRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mDateRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mDateRecyclerview.setAdapter(yunDongHomeAdapter);

        // Child clicks fire only for views registered with addOnClickListener in convert, here
        // each row's R.id.layout.
        yunDongHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which includes any appended pages.
                startActivity(new Intent(mContext,NewsInfoActivity.class)
                        .putExtra("id", yunDongHomeAdapter.getData().get(position).getInfos_id()));
            }
        });
    }

    /**
     * Binds each DataBean to the kaoshi_items row layout, showing a title, a formatted time and a
     * rounded thumbnail.
     */
    private class YunDongHomeAdapter extends BaseQuickAdapter<NewsBean.ResultBean.DataBean, YunDongHomeAdapter.MyHoudle> {


        public YunDongHomeAdapter(int layoutResId, List list) {
            super(layoutResId, list);
        }

        @Override
        protected void convert(MyHoudle holder, NewsBean.ResultBean.DataBean item) {
            // Registers the row layout as a clickable child so the listener set in
            // setYunDongAdapter receives its taps.
            holder.addOnClickListener(R.id.layout);
            holder.setText(R.id.desc, item.getTitle());
            // create_time is passed through CommonUtils.stampToDate before display.
            holder.setText(R.id.time, CommonUtils.stampToDate(item.getCreate_time()));
            // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk. The
            // same drawable serves as placeholder and error image. The transform rounds the
            // thumbnail corners with a radius of 5.
            Glide.with(mContext).load(item.getPic_url())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .transform(new GlideRoundTransform(mContext, 5))
                    .placeholder(R.drawable.cpic)
                    .error(R.drawable.cpic)
                    .into((ImageView) holder.convertView.findViewById(R.id.icon));
        }

        /**
         * Adds nothing to BaseViewHolder; it serves as the adapter's holder type.
         */
        class MyHoudle extends BaseViewHolder {

            public MyHoudle(View view) {
                super(view);
            }
        }
    }
}
