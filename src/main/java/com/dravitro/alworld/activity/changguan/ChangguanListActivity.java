/*
 * Reads the venue list from a bundled JSON asset instead of the network and parses it with
 * fastjson into ProductList items. The items are shown after a fixed one-second delay on the main
 * looper, which also ends the progress dialog and any pull-to-refresh. A pull on the refresh
 * layout repeats the same read. Every load builds a new adapter, so the list is replaced rather
 * than appended. Each row shows a venue's first picture, name and address.
 */
package com.dravitro.alworld.activity.changguan;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.ProductList;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.utils.GlideRoundTransform;

import java.util.List;

/**
 * 场馆: the venues of the bundled asset changguan.json; a tap opens the venue's page with the venue under "bean".
 */
public class ChangguanListActivity extends BaseActivity {
    /**
     * Pull-to-refresh container with a ClassicsHeader of height 80.
     */
    private RefreshLayout refreshLayout;
    private RecyclerView mDateRecyclerview;
    /**
     * Rebuilt by each setAdapter call. The tap handler reads the tapped venue from it.
     */
    private ListHomeAdapter listHomeAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_changguan_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("场馆");
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setHeaderHeight(80);
        mDateRecyclerview = findViewById(R.id.include_recyclerview);
        // The first load runs from initView, so initData has nothing left to do.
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

    private void requestDate(final int type) {
        // Only type 1 is passed here, so every load, refreshes included, shows the progress
        // dialog.
        if (type == 1) {
            showProgress("查询中...");
        }
        // The asset is read and parsed on the calling thread before the delay starts.
        // readAssets2String relies on blankj's utilities, which App initialises.
        final List<ProductList> lists = JSON.parseArray(ResourceUtils.readAssets2String("changguan.json"), ProductList.class);
        // The results appear one second later on the main looper. dismisProgress and finishRefresh
        // run on every load, whether a dialog or a refresh is active or not.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismisProgress();
                refreshLayout.finishRefresh();
                setAdapter(lists);
            }
        }, 1000);
    }

    private void setAdapter(List<ProductList> lists) {
        // On each load the layout manager, animator and over-scroll mode are set again along with
        // the new adapter.
        listHomeAdapter = new ListHomeAdapter(R.layout.peixun_item, lists);
        listHomeAdapter.openLoadAnimation();
        mDateRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        mDateRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mDateRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mDateRecyclerview.setAdapter(listHomeAdapter);
        listHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The venue object itself goes into the extra under "bean", so ProductList has to
                // be Serializable or Parcelable for putExtra to accept it.
                startActivity(new Intent(mContext, ChangguanInfoActivity.class)
                        .putExtra("bean", listHomeAdapter.getData().get(position)));
            }
        });
    }

    private class ListHomeAdapter extends BaseQuickAdapter<ProductList, ListHomeAdapter.MyHoudle> {

        public ListHomeAdapter(int layoutResId, List<ProductList> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle helper, ProductList item) {
            helper.addOnClickListener(R.id.layout);
            // The first of the venue's comma-separated pictures is its thumbnail.
            Glide.with(mContext).load(item.getImgpath().split(",")[0]).skipMemoryCache(false).centerCrop().dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).transform(new GlideRoundTransform(mContext, 5))
                    .placeholder(R.drawable.cpic).error(R.drawable.cpic).into((ImageView) helper.convertView.findViewById(R.id.pic));
            helper.setText(R.id.title, item.getName());
            // The address is prefixed with 地址：.
            helper.setText(R.id.time, "地址：" + item.getAddress());
        }

        /**
         * Adds nothing to BaseViewHolder. It only names the holder type the adapter is declared
         * with.
         */
        class MyHoudle extends BaseViewHolder {

            public MyHoudle(View view) {
                super(view);
            }
        }
    }
}
