/*
 * Shows a list of training entries read from a bundled JSON asset, in random order, with
 * pull-to-refresh. initView sets up the refresh header and loads once through requestDate(1), and
 * every refresh calls requestDate(1) again. requestDate checks connectivity, then reads, parses
 * and shuffles the asset on the calling thread. After a one-second delay on the main thread it
 * dismisses the progress, ends the refresh and builds a fresh adapter through setAdapter. Tapping
 * a row's child view with id layout opens PeixunInfoActivity with that entry's sportsid as the
 * string extra "id".
 */
package com.dravitro.alworld.activity.peixun;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.PeixunBean;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.GlideRoundTransform;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;

/**
 * 培训
 */
public class PeixunListActivity extends BaseActivity {
    private RecyclerView mDateRecyclerview;
    /**
     * A new adapter replaces this one on every load, so the click listener reads positions from
     * whichever list is currently shown.
     */
    private ListHomeAdapter listHomeAdapter;
    private RefreshLayout refreshLayout;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_peixun_list;
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle("培训");
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setHeaderHeight(80);
        refreshLayout.setEnableAutoLoadMore(true);
        mDateRecyclerview = findViewById(R.id.include_recyclerview);
        // The refresh listener also passes 1, so the progress dialog appears on pull-to-refresh as
        // well as on the first load.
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
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            // Ending the refresh here stops the header spinning when offline; the current list is
            // left as it is.
            refreshLayout.finishRefresh();
            return;
        }
        if (type == 1) showProgress("查询中...");

        // The asset is read synchronously on the UI thread; after an IOException the string holds
        // whatever lines were read before it.
        String json= readTextFromSDcard();
        final List<PeixunBean> lists = JSON.parseArray(json,PeixunBean.class);
        // Shuffling in place gives a different order on each load, so a refresh reorders the same
        // entries.
        Collections.shuffle(lists);
        // The fixed 1000 ms delay runs on the main looper because the progress, refresh header and
        // RecyclerView must be touched from the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismisProgress();
                refreshLayout.finishRefresh();
                setAdapter(lists);
            }
        }, 1000);

    }

    private void setAdapter(List<PeixunBean> lists) {
        listHomeAdapter = new ListHomeAdapter(R.layout.peixun_item, lists);
        listHomeAdapter.openLoadAnimation();
        // A span count of 1 lays the items out as a single column.
        mDateRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        mDateRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mDateRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mDateRecyclerview.setAdapter(listHomeAdapter);
        listHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(mContext, PeixunInfoActivity.class);
                // Concatenating with an empty string makes the extra a String; a null id arrives
                // as the text "null".
                intent.putExtra("id",""+listHomeAdapter.getData().get(position).getSportsid());
                startActivity(intent);
            }
        });
    }

    private class ListHomeAdapter extends BaseQuickAdapter<PeixunBean, ListHomeAdapter.MyHoudle> {

        public ListHomeAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle helper, PeixunBean item) {
            // Registering the child id is what routes taps to the OnItemChildClickListener set in
            // setAdapter.
            helper.addOnClickListener(R.id.layout);
            // The cpic drawable is shown both while the image loads and when it fails, and corners
            // are rounded with a radius of 5.
            Glide.with(mContext).load(item.getContentpic()).skipMemoryCache(false).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).transform(new GlideRoundTransform(mContext, 5)).placeholder(R.drawable.cpic).error(R.drawable.cpic).into((ImageView) helper.convertView.findViewById(R.id.pic));
            helper.setText(R.id.title, item.getName());
            helper.setText(R.id.time, "截止日期："+item.getExpirytime());

        }

        class MyHoudle extends BaseViewHolder {

            public MyHoudle(View view) {
                super(view);
            }
        }
    }

    /**
     * Opens train.json from the app's assets, decodes it as UTF-8 and joins the lines with no
     * separator, so line breaks inside the JSON are dropped.
     */
    private String readTextFromSDcard() {
        InputStream is = null;
        AssetManager assetManager = getAssets();
        StringBuilder builder = new StringBuilder();
        try {
            is = assetManager.open("train.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

            String nextLine;
            while ((nextLine = reader.readLine()) != null) {
                builder.append(nextLine);
            }
            is.close();
            reader.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }



}
