/*
 * Shows a three-column grid of tools read from the bundled JSON asset gj.json, and opens each
 * tool's URL in AgentWebActivity. initWidget sets up the grid and calls requestDate(1).
 * requestDate checks connectivity, shows a progress dialog, then reads and parses the asset. After
 * a 1000 ms delay on the main thread, it hides the progress and installs HomeAdapter. HomeAdapter
 * binds each tool's name and rounded icon and registers the child click that setAdapter turns into
 * an activity launch.
 */
package com.dravitro.alworld.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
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
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.ToolsBean;
import com.dravitro.library.activity.web.AgentWebActivity;
import com.dravitro.library.base.BaseFragment;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.GlideRoundTransform;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class ToolsFragment extends BaseFragment {

    private RecyclerView mList;

    /**
     * The str argument is not stored, so the fragment always gets an empty arguments bundle.
     */
    public static ToolsFragment newInstance(String str) {
        ToolsFragment toolsFragment = new ToolsFragment();
        toolsFragment.setArguments(new Bundle());
        return toolsFragment;
    }


    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected void initWidget(View rootView) {
        super.initWidget(rootView);
        mList = rootView.findViewById(R.id.list);
        // Each row holds three items.
        mList.setLayoutManager(new GridLayoutManager(mContext, 3));
        mList.setItemAnimator(new DefaultItemAnimator());
        mList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With nested scrolling off, the grid does not pass its scroll events to a
        // nested-scrolling parent.
        mList.setNestedScrollingEnabled(false);
        // Type 1 is the only value that shows the "查询中..." progress dialog.
        requestDate(1);
    }

    private void requestDate(int type) {
        // With no connection this shows a toast and returns, so the grid stays empty even though
        // the data is local.
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            return;
        }
        if (type == 1)
            showProgress("查询中...");
        // The asset is read and parsed on the calling thread before the delay starts, so the delay
        // adds to the parse time.
        final List lists = JSON.parseArray(readTextFromSDcard(), ToolsBean.class);
        // The progress stays visible for 1000 ms before the adapter is installed on the main
        // looper.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismisProgress();
                setAdapter(lists);
            }
        }, 1000);
    }


    private void setAdapter(List<ToolsBean> tools) {
        HomeAdapter homeAdapter = new HomeAdapter(R.layout.fragment_car_server_items, tools);
        // As each item appears, it scales from 1 to 1.1 and back on both axes.
        homeAdapter.openLoadAnimation(view -> new Animator[]{
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f),
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)});
        mList.setAdapter(homeAdapter);
        // Only clicks on views registered in convert (items_layout) reach this listener, and
        // position indexes the adapter's current data.
        homeAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) ->
                startActivity(new Intent(mContext, AgentWebActivity.class).putExtra("title", homeAdapter.getData().get(position).getName())
                        .putExtra("url", homeAdapter.getData().get(position).getUrl())));
    }

    /**
     * Reads assets/gj.json as UTF-8 and joins its lines without line terminators. If an
     * IOException occurs, it returns whatever was read so far, possibly an empty string.
     */
    private String readTextFromSDcard() {
        /*待读取的json文件名*/
        String FILE_NAME = "gj.json";
        InputStreamReader isr = null;
        BufferedReader bufferedReader = null;
        /*定义储存的数据的变量*/
        StringBuilder stringBuilder = new StringBuilder();
        try {
            /*读取assets目录下的json文件*/
            isr = new InputStreamReader(mContext.getAssets().open(FILE_NAME), "UTF-8");
            bufferedReader = new BufferedReader(isr);
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            isr.close();
            bufferedReader.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();

    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_tools;
    }


    private class HomeAdapter extends BaseItemDraggableAdapter<ToolsBean, HomeAdapter.MyHoudle> {


        public HomeAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }


        class MyHoudle extends BaseViewHolder {

            public MyHoudle(View itemView) {
                super(itemView);
            }
        }

        @Override
        protected void convert(MyHoudle houdle, ToolsBean item) {
            // This registration is what makes the fragment's item-child click listener fire for
            // this row.
            houdle.addOnClickListener(R.id.items_layout);
            houdle.setText(R.id.title, item.getName());
            // Loads the icon with corner radius 5 and caches it on disk (DiskCacheStrategy.ALL).
            // The cpic drawable shows while loading and again if the load fails.
            Glide.with(mContext).load(item.getIcon())
                    .skipMemoryCache(false).centerCrop().dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .transform(new GlideRoundTransform(mContext, 5))
                    .placeholder(R.drawable.cpic)
                    .error(R.drawable.cpic).into((ImageView) houdle.convertView.findViewById(R.id.img));
        }

    }
}
