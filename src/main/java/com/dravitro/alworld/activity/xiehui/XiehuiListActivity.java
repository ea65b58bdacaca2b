/*
 * Shows a paged list of associations with pull-to-refresh and load-more. A refresh, including the
 * first load in initView, requests page 1; when the result is not empty, it builds a fresh adapter
 * and resets the page counter. Load-more requests the next page and appends it to the existing
 * adapter. If no adapter exists yet, load-more falls back to a first-page load. Tapping a row
 * opens XiehuiInfoActivity, passing the row's id as the "id" extra that the detail page reads.
 */
package com.dravitro.alworld.activity.xiehui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.XiehuiList;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.utils.ConmonUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.Call;

public class XiehuiListActivity extends BaseActivity {
    private RecyclerView mDateRecyclerview;
    private RefreshLayout refreshLayout;
    /**
     * The last page number loaded into the adapter. A refresh sets it to 1, and load-more raises
     * it by one for each page requested.
     */
    private int page=1;
    /**
     * Sent as pageCount on both the refresh and load-more requests.
     */
    private int pageSize=10;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_xiehui_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("协会");
        refreshLayout = (RefreshLayout)findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setHeaderHeight(80);
        refreshLayout.setEnableLoadMore(true);
        mDateRecyclerview = (RecyclerView) findViewById(R.id.include_recyclerview);
        // The first load runs before the listeners are attached and shows the progress indicator
        // because it passes type 1.
        requestDate(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestDate(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestLoadDate(1);
            }
        });
    }

    /**
     * Always requests pageNumber 1, whatever the current page is.
     */
    private void requestDate(final int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            // The refresh spinner must be stopped even when no request is made, or it would keep
            // spinning.
            refreshLayout.finishRefresh();
            return;
        }
        if (type == 1)
            showProgress("查询中...");
        OkHttpUtils.post().url("http://203.0.113.10:8001/getappsocietylist.rest")
                .addParams("pageCount", ""+pageSize)
                .addParams("pageNumber", "1")
                .build().execute(new GenericsCallback<XiehuiList>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToastC("暂无数据，请稍后重试");
                if (type == 1)
                    dismisProgress();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(final XiehuiList list, int id) {
                if (type == 1)
                    dismisProgress();
                refreshLayout.finishRefresh();
                // An empty first page leaves the current adapter and page untouched, so a refresh
                // that returns 0 rows keeps the old list on screen.
                if (list.getRes().size() > 0) {
                    // The adapter is about to be replaced with first-page data, so the next
                    // load-more must ask for page 2.
                    page=1;
                    setYunDongAdapter(list);
                }
            }
        });
    }
    private void requestLoadDate(final int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            refreshLayout.finishLoadMore();
            return;
        }
        if (yunDongHomeAdapter == null) {// 还没有列表：先加载第一页
            refreshLayout.finishLoadMore();
            // The load-more indicator is closed first; requestDate then closes only the refresh
            // indicator.
            requestDate(type);
            return;
        }
        if (type == 1)
            showProgress("查询中...");
        // The page number is advanced before the request is sent; a failed request takes it back.
        page+=1;
        // Example: after the first load, page is 1; load-more sets it to 2 and requests pageNumber
        // 2; on error it goes back to 1.
        OkHttpUtils.post().url("http://203.0.113.10:8001/getappsocietylist.rest")
                .addParams("pageCount", ""+pageSize)
                .addParams("pageNumber", ""+page)
                .build().execute(new GenericsCallback<XiehuiList>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToastC("暂无数据，请稍后重试");
                if (type == 1)
                    dismisProgress();
                refreshLayout.finishLoadMore();
                page-=1;
            }

            @Override
            public void onResponse(final XiehuiList list, int id) {
                if (type == 1)
                    dismisProgress();
                refreshLayout.finishLoadMore();
                // An empty page does not roll page back, so the next load-more asks for the number
                // after it.
                if (list.getRes().size() > 0) {
                    // New rows are added after the existing ones, so their positions continue from
                    // the current end and stay valid in the click handler.
                    yunDongHomeAdapter.addData(list.getRes());
                }else {
                    showToastC("暂无更多数据");
                }
            }
        });
    }

    /**
     * Stays null until the first non-empty page-1 response arrives; requestLoadDate checks it to
     * decide between appending and a first load.
     */
    private YunDongHomeAdapter yunDongHomeAdapter;
    private void setYunDongAdapter(final XiehuiList list) {
        // Each successful refresh creates a new adapter, discarding the previously appended pages.
        yunDongHomeAdapter = new YunDongHomeAdapter(R.layout.xiehui_item, list.getRes());
        yunDongHomeAdapter.openLoadAnimation();
        // A span count of 1 lays the rows out as a single column.
        mDateRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));// 布局管理器。
        mDateRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mDateRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mDateRecyclerview.setAdapter(yunDongHomeAdapter);
        yunDongHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the id from the adapter's current data, so appended rows resolve too. The
                // ""+ prefix makes the extra a String, which XiehuiInfoActivity reads with
                // getStringExtra.
                startActivity(new Intent(mContext, XiehuiInfoActivity.class).putExtra("id",""+yunDongHomeAdapter.getData().get(position).getId()));
            }
        });
    }

    /**
     * Fills each row with the association's name, address, concern degree, member count and
     * avatar.
     */
    private class YunDongHomeAdapter extends BaseQuickAdapter<XiehuiList.ResBean, YunDongHomeAdapter.MyHoudle> {
        public YunDongHomeAdapter(int layoutResId, List<XiehuiList.ResBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle houdle, XiehuiList.ResBean bean) {
            // Without this, the child-click listener set in setYunDongAdapter would not receive
            // taps on the row layout.
            houdle.addOnClickListener(R.id.layout);
            houdle.setText(R.id.name, bean.getName());
            houdle.setText(R.id.address, bean.getAddress());
            houdle.setText(R.id.hot, bean.getConcerndegree());
            // The ""+ prefix turns the int into text; passing an int to TextView.setText would be
            // treated as a string resource id.
            houdle.mNum.setText(""+bean.getMembercount());
            Glide.with(mContext).load(bean.getImgpath()).placeholder(R.drawable.icon_morentoux).centerCrop().dontAnimate().error(R.drawable.icon_morentoux)
                    .into(houdle.mHeadImg);
        }

        /**
         * Holds the avatar and count views that convert sets directly, instead of going through
         * the holder's setText helper.
         */
        class MyHoudle extends BaseViewHolder {
            CircleImageView mHeadImg;
            TextView mNum;

            public MyHoudle(View view) {
                super(view);
                mHeadImg = (CircleImageView) view.findViewById(R.id.headimg);
                mNum = (TextView) view.findViewById(R.id.num);
            }

        }
    }
}
