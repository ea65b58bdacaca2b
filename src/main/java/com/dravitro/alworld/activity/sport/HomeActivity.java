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
import com.dravitro.library.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动：各运动栏目的入口列表，每一项打开对应的页面。
 */
public class HomeActivity extends BaseActivity {
    private static final String APP = "com.dravitro.alworld.activity.";

    private RecyclerView mDateRecyclerview;
    private final List<Entry> entries = new ArrayList<>();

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
        entries.add(new Entry("我参加的活动", new Intent(mContext, MyActivityActivity.class).putExtra("title", "我参加的活动")));
        entries.add(new Entry("约运动", named("home.YueSportsListActivity")));
        entries.add(new Entry("社会指导员", named("home.ZhidaoyuanActivity")));
        entries.add(new Entry("热门赛事新闻", named("home.news.NewsListActivity")));
        entries.add(new Entry("视频", named("home.video.VideoListActivity")));
        entries.add(new Entry("协会", named("xiehui.XiehuiListActivity")));
        entries.add(new Entry("健身", named("jianshen.JianshenListActivity")));
        HomeAdapter homeAdapter = new HomeAdapter(R.layout.item_sport_home, entries);
        mDateRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        mDateRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mDateRecyclerview.setAdapter(homeAdapter);
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(entries.get(position).intent));
            }
        });
    }

    /** Screens of other areas not yet in the build, started by class name. */
    private Intent named(String name) {
        return new Intent().setClassName(mContext, APP + name);
    }

    private static class HomeAdapter extends BaseQuickAdapter<Entry, BaseViewHolder> {
        HomeAdapter(int layoutResId, List<Entry> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Entry item) {
            helper.addOnClickListener(R.id.layout);
            helper.setText(R.id.name, item.title);
        }
    }
}
