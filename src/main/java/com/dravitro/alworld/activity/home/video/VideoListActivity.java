/*
 * Shows a two-column grid of videos for one category, with pull-to-refresh, load-more paging and a
 * dialog to switch category. Pid holds the current category id: refresh, load-more and the dialog
 * all send it, and the dialog changes it. requestDate fetches page 1 and rebuilds the adapter,
 * while requestLoadDate advances page and appends to that adapter, falling back to requestDate
 * when no adapter exists yet. requestClassDate fills mType once at start, and the category dialog
 * lists it. Tapping a video opens VideoInfoActivity with its id.
 */
package com.dravitro.alworld.activity.home.video;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.VideoList;
import com.dravitro.alworld.bean.VideoTypeBean;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.tools.dialog.DialogUtils;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VideoListActivity extends BaseActivity {

    private RecyclerView mDateRecyclerview;
    /**
     * Filled by requestClassDate and read by the category dialog. It stays empty until that
     * response arrives, or for good if the request fails.
     */
    private List<VideoTypeBean.ResBean> mType = new ArrayList<>();

    private HomeAdapter homeAdapter;
    private ImageView mSearch, mNoData;

    /**
     * Category id sent as ctype. It starts at "1" and is replaced when a category is picked in the
     * dialog.
     */
    private String Pid = "1";

    /**
     * Last page number loaded: requestDate resets it to 1 and requestLoadDate moves it forward.
     */
    private int page = 1;
    /**
     * Sent as pageCount by both request methods, so each page asks for 20 items.
     */
    private int pageSize = 20;

    private RefreshLayout refreshLayout;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("视频");

        mSearch = findViewById(R.id.bounce_pub);
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTypeDailog();
            }
        });

        refreshLayout = findViewById(R.id.refreshLayout);
        // Shown in place of the list when page 1 comes back empty.
        mNoData = (ImageView) findViewById(R.id.nodate);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setHeaderHeight(80);
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestDate(1, Pid);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Load-more asks for the next page of the category held in Pid.
                requestLoadDate(1, Pid);
            }
        });

        mDateRecyclerview = findViewById(R.id.include_recyclerview);

        //下拉刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setHeaderHeight(80);

        // The category list and the first page are requested one after the other. Their responses
        // may arrive in either order, since they touch separate state.
        requestClassDate();

        requestDate(1, Pid);

    }

    @Override
    protected void initData() {

    }


    /**
     * Fetches page 1 of a category and replaces the list. The pageNumber sent is always "1",
     * whatever the page field holds.
     */
    private void requestDate(final int type, String typeId) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            refreshLayout.finishRefresh();
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        OkHttpUtils.post()
                .url("http://203.0.113.10:8001/getappsportroomlist.rest")
                .addParams("pageCount", pageSize + "")
                .addParams("pageNumber", "1")
                .addParams("lng", "")
                .addParams("ctype", typeId)
                .build()
                .execute(new GenericsCallback<VideoList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastC("暂无数据，请稍后重试");
                        if (type == 1) dismisProgress();
                        // Both callbacks call finishRefresh, so the header spinner stops on
                        // failure as well as on success.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(VideoList res, int id) {
                        if (type == 1) dismisProgress();
                        refreshLayout.finishRefresh();
                        // A non-empty page swaps the empty-state image for the list. An empty page
                        // shows the image and hides the list.
                        if (res.getRes().size() > 0) {
                            mNoData.setVisibility(View.GONE);
                            mDateRecyclerview.setVisibility(View.VISIBLE);
                            // A new adapter is built, so items from earlier pages are dropped.
                            // page goes back to 1 so the next load-more asks for page 2.
                            page = 1;
                            setAdapter(res);
                        } else {
                            mNoData.setVisibility(View.VISIBLE);
                            mDateRecyclerview.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Loads the next page of the category and appends it. type 1 shows the progress dialog, as in
     * requestDate.
     */
    private void requestLoadDate(final int type, String typeId) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            refreshLayout.finishLoadMore();
            return;
        }
        if (homeAdapter == null) {// 还没有列表：先加载第一页
            // The footer is stopped before the page-1 request, because requestDate only finishes
            // the refresh header.
            refreshLayout.finishLoadMore();
            requestDate(type, typeId);
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        // page advances before the request; a failed request takes it back. After empty pages,
        // each load-more still asks for the next number.
        page++;
        OkHttpUtils.post()
                .url("http://203.0.113.10:8001/getappsportroomlist.rest")
                .addParams("pageCount", pageSize + "")
                .addParams("pageNumber", page + "")
                .addParams("lng", "")
                .addParams("ctype", typeId)
                .build()
                .execute(new GenericsCallback<VideoList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastC("暂无数据，请稍后重试");
                        if (type == 1) dismisProgress();
                        refreshLayout.finishLoadMore();
                        page--;
                    }

                    @Override
                    public void onResponse(VideoList res, int id) {
                        if (type == 1) dismisProgress();
                        // finishLoadMore runs in both callbacks so the footer never stays
                        // spinning.
                        refreshLayout.finishLoadMore();
                        Log.e("dbg", "onResponse: ====" + new Gson().toJson(res));
                        if (res.getRes().size() > 0) {
                            // addData appends after the existing items, e.g. a page of 20 after
                            // page 1's 20 gives 40 rows.
                            homeAdapter.addData(res.getRes());
                        } else {
                            showToastC("暂无更多数据");
                        }
                    }
                });
    }


    /**
     * Fetches the category list with no parameters. A failure only shows a toast, which leaves
     * mType empty.
     */
    private void requestClassDate() {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8001/getappvideoclasslist.rest")
                .build()
                .execute(new GenericsCallback<VideoTypeBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastC("暂无数据，请稍后重试");
                    }

                    @Override
                    public void onResponse(VideoTypeBean res, int id) {
                        // Each category is appended. This runs once from initView, so mType holds
                        // one copy of the list.
                        for (int i = 0; i < res.getRes().size(); i++) {
                            mType.add(res.getRes().get(i));
                        }
                    }
                });
    }

    /**
     * Builds a new adapter for page 1, so earlier rows are dropped. Span 2 puts two videos on each
     * row.
     */
    private void setAdapter(VideoList homepage) {
        homeAdapter = new HomeAdapter(R.layout.fragment_video_items, homepage.getRes());
        homeAdapter.openLoadAnimation();
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mDateRecyclerview.setLayoutManager(layoutManager);
        mDateRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mDateRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mDateRecyclerview.setAdapter(homeAdapter);
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id goes as a String extra, matching the getStringExtra read in
                // VideoInfoActivity.
                startActivity(new Intent(mContext, VideoInfoActivity.class).putExtra("id", "" + homeAdapter.getData().get(position).getId()));
            }
        });

    }


    /**
     * Adapter for the video cards. Only child clicks on R.id.layout are wired to it.
     */
    private class HomeAdapter extends BaseItemDraggableAdapter<VideoList.ResBean, HomeAdapter.MyHoudle> {

        public HomeAdapter(int layoutResId, List<VideoList.ResBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle helper, VideoList.ResBean item) {
            //获取每一项控件绑定事件
            helper.addOnClickListener(R.id.layout);

            helper.setText(R.id.title, item.getTitle());
            // Cached in memory and on disk at high priority, passed through GlideRoundTransform
            // with 5, and using cpic as both the placeholder and the error image.
            Glide.with(mContext).load(item.getImgpath())
                    .skipMemoryCache(false)//使用内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//开启磁盘缓存，缓存所有版本的图片
                    .priority(Priority.HIGH)//优先级
                    .transform(new GlideRoundTransform(mContext, 5))
                    .placeholder(R.drawable.cpic)
                    .error(R.drawable.cpic)
                    .into((ImageView) helper.convertView.findViewById(R.id.icon));
        }

        class MyHoudle extends BaseViewHolder {
            public MyHoudle(View view) {
                super(view);
            }
        }
    }


    /**
     * Opens a centred dialog that lists the categories from mType in three columns. Choosing one
     * closes the dialog, stores its id in Pid and reloads page 1 for that category.
     */
    private void showTypeDailog() {
        final Dialog dialog = new Dialog(mContext, DialogUtils.getStyle());
        View view = LayoutInflater.from(mContext).inflate(R.layout.type_items, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The dialog is 80% of the screen width, e.g. a 1080 px screen gives 864 px.
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);

        RecyclerView typeRecyclerView = view.findViewById(R.id.include_recyclerview1);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        typeRecyclerView.setLayoutManager(manager);
        typeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        typeRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The adapter is given mType as its data, so categories show only once requestClassDate
        // has filled it.
        final TypeAdapter typeAdapter = new TypeAdapter(R.layout.fragment_product_type_items, mType);
        typeAdapter.openLoadAnimation();
        typeRecyclerView.setAdapter(typeAdapter);


        typeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                dialog.dismiss();
                // Pid is updated so later refreshes and load-mores use the chosen category.
                Pid = "" + typeAdapter.getData().get(position).getId();
                requestDate(1, typeAdapter.getData().get(position).getId());
            }
        });
        dialog.show();

    }

    /**
     * Adapter for the category grid. Each cell shows the category name and reports taps on
     * R.id.layout.
     */
    private class TypeAdapter extends BaseItemDraggableAdapter<VideoTypeBean.ResBean, TypeAdapter.MyHoudle> {

        public TypeAdapter(int layoutResId, List<VideoTypeBean.ResBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle helper, VideoTypeBean.ResBean item) {
            //获取每一项控件绑定事件
            helper.addOnClickListener(R.id.layout);
            helper.setText(R.id.title, item.getName());
        }

        class MyHoudle extends BaseViewHolder {
            public MyHoudle(View view) {
                super(view);
            }
        }
    }
}
