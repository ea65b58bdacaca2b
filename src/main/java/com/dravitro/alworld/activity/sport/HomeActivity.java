/*
 * Builds a fixed list of ten entries, each a title paired with a ready intent, and shows them as
 * one-column rows labelled with those titles. A tap on a row's layout copies that entry's intent
 * and starts the copy, so the stored intents are never started themselves. The entries are added
 * in initData, after initView has found the list view.
 */
package com.dravitro.alworld.activity.sport;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravitro.alworld.R;
import com.dravitro.alworld.activity.activity.MyActivityActivity;
import com.dravitro.alworld.activity.home.YueSportsListActivity;
import com.dravitro.alworld.activity.home.ZhidaoyuanActivity;
import com.dravitro.alworld.activity.home.news.NewsListActivity;
import com.dravitro.alworld.activity.home.video.VideoListActivity;
import com.dravitro.alworld.activity.xiehui.XiehuiListActivity;
import com.dravitro.alworld.activity.jianshen.JianshenListActivity;
import com.dravitro.library.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动：各运动栏目的入口列表，每一项打开对应的页面。
 */
public class HomeActivity extends BaseActivity {
    private RecyclerView mDateRecyclerview;
    /**
     * The adapter is built from this list and the tap handler indexes it by row position, so both
     * depend on the same order.
     */
    private final List<Entry> entries = new ArrayList<>();

    /**
     * Pairs a row title with the intent that row opens. Both are fixed at construction.
     */
    private static class Entry {
        final String title;
        final Intent intent;

        Entry(String title, Intent intent) {
            this.title = title;
            this.intent = intent;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sport_home;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("我的活动");
        mDateRecyclerview = findViewById(R.id.include_recyclerview);
    }

    @Override
    protected void initData() {
        entries.add(new Entry("跑步技巧", new Intent(mContext, RuningListActivity.class)));
        entries.add(new Entry("推荐运动", new Intent(mContext, SportsListActivity.class)));
        entries.add(new Entry("健身教程", new Intent(mContext, JianshenActivity.class)));
        // This is the only entry that carries a "title" extra for the screen it opens.
        entries.add(new Entry("我参加的活动", new Intent(mContext, MyActivityActivity.class).putExtra("title", "我参加的活动")));
        entries.add(new Entry("约运动", new Intent(mContext, YueSportsListActivity.class)));
        entries.add(new Entry("社会指导员", new Intent(mContext, ZhidaoyuanActivity.class)));
        entries.add(new Entry("热门赛事新闻", new Intent(mContext, NewsListActivity.class)));
        entries.add(new Entry("视频", new Intent(mContext, VideoListActivity.class)));
        entries.add(new Entry("协会", new Intent(mContext, XiehuiListActivity.class)));
        entries.add(new Entry("健身", new Intent(mContext, JianshenListActivity.class)));
        HomeAdapter homeAdapter = new HomeAdapter(R.layout.item_sport_home, entries);
        mDateRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        mDateRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mDateRecyclerview.setAdapter(homeAdapter);
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // new Intent(...) starts a copy, leaving the stored intent as it was built.
                startActivity(new Intent(entries.get(position).intent));
            }
        });
    }

    /**
     * Static because it needs nothing from the activity. It only sets each row's title and makes
     * the row clickable.
     */
    private static class HomeAdapter extends BaseQuickAdapter<Entry, BaseViewHolder> {
        HomeAdapter(int layoutResId, List<Entry> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Entry item) {
            // Registers R.id.layout so that taps reach the item-child listener set in initData.
            helper.addOnClickListener(R.id.layout);
            helper.setText(R.id.name, item.title);
        }
    }
}
