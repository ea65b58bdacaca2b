/*
 * Shows a paged list of sports videos fetched over HTTP, ten rows a page, with pull-to-refresh and
 * load-more. The first load and refresh call requestDate, which fetches page 1, resets page and
 * builds a new adapter. Load-more calls loadDate, which fetches the next page and appends it to
 * the existing adapter. When no adapter exists yet, loadDate falls back to requestDate. page is
 * shared by both paths and is rolled back when a load-more request fails or returns no rows.
 * Tapping a row opens SportDetailsActivity with that row passed as a Serializable extra.
 */
package com.dravitro.alworld.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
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
import com.dravitro.library.base.BaseFragment;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.GlideRoundTransform;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;

public class StudyListFragment extends BaseFragment {
    private RecyclerView mDateRecyclerview;
    private HomeAdapter homeAdapter;
    private RefreshLayout refreshLayout;
    /**
     * Index of the last page loaded, starting at 1.
     */
    private int page = 1;


    @Override
    protected void initData() {
        super.initData();


    }


    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setHeaderHeight(80.0f);
        // Turns on the footer pull that triggers onLoadMore.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestDate(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Passes 1, so a progress dialog is shown for each extra page as well.
                loadDate(1);
            }
        });

        // The RecyclerView gets its layout manager and adapter only in setAdapter, after the first
        // successful response.
        mDateRecyclerview = root.findViewById(R.id.include_recyclerview);


        requestDate(1);
    }

    /**
     * Loads page 1 and replaces the whole list. type 1 shows a progress dialog. With no connection
     * this only shows a toast and closes the refresh header.
     */
    private void requestDate(int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            // Closes the refresh header so it does not stay spinning when no request is made.
            refreshLayout.finishRefresh();
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        OkHttpUtils
                .get()
                .url("http://203.0.113.10:8088//api/video/list?app_id=YOUR_APP_ID&category_id=&order_by=&page_index=1&page_size=10&search_val=&user_id=")
                .build()
                .execute(new GenericsCallback<SportsList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed refresh leaves the current list and page unchanged. It only
                        // shows a toast, closes the dialog and closes the header.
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
                        // The list now shows the first page again, so paging restarts from it
                        page = 1;
                        setAdapter(response);

                    }
                });

    }

    /**
     * Appends the next page to the current adapter, or loads page 1 while there is none. type 1
     * shows a progress dialog.
     */
    private void loadDate(int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            refreshLayout.finishLoadMore();
            return;
        }
        if (homeAdapter == null) {// 还没有列表：先加载第一页
            // The footer is closed here because requestDate only closes the refresh header.
            refreshLayout.finishLoadMore();
            requestDate(type);
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        // page is raised before the request is sent. After page 1, the request asks for
        // page_index=2. It is lowered again if the request fails or returns no rows.
        page++;
        OkHttpUtils
                .get()
                .url("http://203.0.113.10:8088//api/video/list?app_id=YOUR_APP_ID&category_id=&order_by=&page_index=" + page + "&page_size=10&search_val=&user_id=")
                .build()
                .execute(new GenericsCallback<SportsList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastC("暂无数据，请稍后重试");
                        // Undoes the increment made before the request, so the next load-more asks
                        // for the same page again.
                        page--;
                        if (type == 1) {
                            dismisProgress();
                        }
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onResponse(SportsList response, int id) {
                        if (type == 1) {
                            dismisProgress();
                        }
                        refreshLayout.finishLoadMore();

                        List<SportsList.RowsDTO> list = response.getRows();
                        // For example, after pages 1 and 2 are shown, page is 2. The next
                        // load-more raises it to 3, and an empty response lowers it back to 2, so
                        // the next pull asks for page 3 again.
                        if (list.size() > 0) {
                            // Appends the new rows after the existing ones and keeps the scrolled
                            // list in place.
                            homeAdapter.addData(list);
                        } else {
                            page--;
                            showToastC("暂无更多推荐");
                        }


                    }
                });

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_study_list;
    }


    /**
     * 更改条目
     *
     */

    private void setAdapter(SportsList response) {


        // Replaces the whole list with a new adapter. The layout manager, animator and overscroll
        // mode are set again on every refresh.
        homeAdapter = new HomeAdapter(R.layout.fragment_sports_items, response.getRows());
        homeAdapter.openLoadAnimation();

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);

        mDateRecyclerview.setLayoutManager(layoutManager);
        mDateRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mDateRecyclerview.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        mDateRecyclerview.setAdapter(homeAdapter);

        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast requires the row type to implement Serializable; otherwise this throws
                // at runtime when a row is tapped.
                startActivity(new Intent(mContext, SportDetailsActivity.class).putExtra("bean",(Serializable) homeAdapter.getData().get(position)));

            }
        });


    }

    /**
     * Draws each video row with its title, a view count taken from getUpVote and a rounded cover
     * image.
     */
    private class HomeAdapter extends BaseItemDraggableAdapter<SportsList.RowsDTO, HomeAdapter.MyHoudle> {

        public HomeAdapter(int layoutResId, @Nullable List<SportsList.RowsDTO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle helper, SportsList.RowsDTO item) {
            // Makes R.id.layout the child-click target that the listener in setAdapter reacts to.
            helper.addOnClickListener(R.id.layout);
            helper.setText(R.id.name, item.getTitle());
            helper.setText(R.id.num, item.getUpVote() + "次观看");

            // Uses cpic while loading and banner1 on failure. Unlike the shop list, the image is
            // not center-cropped here.
            Glide.with(mContext).load(item.getCoverImage())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .transform(new GlideRoundTransform(mContext, 5))
                    .placeholder(R.drawable.cpic)
                    .error(R.drawable.banner1)
                    .into((ImageView) helper.getView(R.id.icon));

        }

        class MyHoudle extends BaseViewHolder {

            public MyHoudle(View view) {
                super(view);
            }
        }
    }
}
