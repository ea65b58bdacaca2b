/*
 * Lists venues read from the bundled asset fitness.json, shuffled into a new order on each load,
 * and opens the detail screen for a tapped item. initView triggers the first load and the
 * pull-to-refresh listener repeats it. requestDate reads and parses the file, then after one
 * second on the main looper stops the progress and refresh indicators and hands the list to
 * setAdapter. setAdapter builds a fresh ListHomeAdapter each time and sends item taps to
 * JianshenInfoActivity with the bean as extra "bean".
 */
package com.dravitro.alworld.activity.jianshen;

import android.content.Intent;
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
import com.dravitro.alworld.bean.JianshenBean;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.GlideRoundTransform;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;

public class JianshenListActivity extends BaseActivity {
    private RefreshLayout refreshLayout;
    private RecyclerView mDateRecyclerview;
    private ListHomeAdapter listHomeAdapter;


    @Override
    protected void initView() {
        super.initView();
        setTitle("健身");

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setHeaderHeight(80);

        refreshLayout.setEnableAutoLoadMore(true);
        mDateRecyclerview = (RecyclerView) findViewById(R.id.include_recyclerview);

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

    /**
     * When offline, this only shows a toast and stops the refresh header. The list is left
     * unchanged and nothing is scheduled.
     */
    private void requestDate(final int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            refreshLayout.finishRefresh();
        } else {
            // Type 1 adds a progress dialog; both callers here pass 1, so the dialog shows on the
            // first load and on every pull-to-refresh.
            if (type == 1) {
                showProgress("查询中...");
            }

            // Reading and parsing run synchronously on the calling thread; only the UI update is
            // deferred by 1000 ms.
            String content = readTextFromSDcard();
            final List<JianshenBean> lists = JSON.parseArray(content, JianshenBean.class);

            // Shuffling in place means each refresh shows the same venues in a new random order.
            Collections.shuffle(lists);

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismisProgress();
                    refreshLayout.finishRefresh();
                    setAdapter(lists);
                }
            }, 1000);

        }
    }

    private void setAdapter(List<JianshenBean> lists) {
        // A new adapter replaces the previous one on every load, so the list is rebuilt rather
        // than appended to.
        listHomeAdapter = new ListHomeAdapter(R.layout.peixun_item, lists);
        listHomeAdapter.openLoadAnimation();
        //列表
        mDateRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        mDateRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mDateRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mDateRecyclerview.setAdapter(listHomeAdapter);

        listHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the bean passed on is the
                // one shown at that row after shuffling.
                startActivity(new Intent(mContext, JianshenInfoActivity.class)
                        .putExtra("bean", (Serializable) listHomeAdapter.getData().get(position))
                );
            }
        });
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_jianshen_list;
    }


    /**
     * Binds each JianshenBean to the peixun_item layout; MyHoudle adds nothing to BaseViewHolder.
     */
    private class ListHomeAdapter extends BaseQuickAdapter<JianshenBean, ListHomeAdapter.MyHoudle> {


        public ListHomeAdapter(int layoutResId, List<JianshenBean> data) {
            super(layoutResId, data);
        }

        class MyHoudle extends BaseViewHolder {

            public MyHoudle(View view) {
                super(view);
            }
        }

        @Override
        protected void convert(MyHoudle h, JianshenBean homePage) {

            // Registering the layout id as a child click source is what routes row taps to the
            // OnItemChildClickListener set in setAdapter.
            h.addOnClickListener(R.id.layout);
            // Center-crops and then rounds the corners with radius 5, without the fade animation,
            // falling back to cpic while loading or on error.
            Glide.with(mContext).load(homePage.getContentpic()).skipMemoryCache(false).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).transform(new GlideRoundTransform(mContext, 5)).placeholder(R.drawable.cpic).error(R.drawable.cpic).into((ImageView) h.convertView.findViewById(R.id.pic));

            h.setText(R.id.title, homePage.getSite_name());
            h.setText(R.id.time, "地址：" + homePage.getSite_addr());
        }
    }


    /**
     * Reads fitness.json from the app assets as UTF-8 text.
     */
    private String readTextFromSDcard() {
        StringBuilder builder = new StringBuilder();
        String text = null;

        //从assets中读取fitness.json
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(getAssets().open("fitness.json"), "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            // readLine drops line terminators, so the lines are joined without separators; lines
            // "[{" and "}]" become "[{}]", which is still valid JSON for the parser.
            while ((text = bufferedReader.readLine()) != null) {
                builder.append(text);
            }
            inputStreamReader.close();
            bufferedReader.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

}
