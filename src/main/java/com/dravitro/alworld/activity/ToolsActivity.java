/*
 * Shows a three-column grid of fitness tools read from a bundled JSON asset, where tapping a tile
 * opens a web page for that tool. initView builds the grid and calls requestDate. requestDate
 * checks connectivity, reads and parses the asset, then after a one-second delay dismisses the
 * progress dialog and hands the list to setAdapter. setAdapter binds each ToolsBean's name and
 * icon through HomeAdapter and routes tile clicks to AgentWebActivity with the tool's title and
 * URL.
 */
package com.dravitro.alworld.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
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
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.animation.BaseAnimation;
import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.ToolsBean;
import com.dravitro.library.activity.web.AgentWebActivity;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.GlideRoundTransform;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 健身工具
 */
public class ToolsActivity extends BaseActivity {
    private RecyclerView mList;

    @Override
    protected void initView() {
        super.initView();
        setTitle("健身工具");
        mList = findViewById(R.id.list);
        mList.setLayoutManager(new GridLayoutManager(mContext, 3));
        mList.setItemAnimator(new DefaultItemAnimator());
        mList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mList.setNestedScrollingEnabled(false);

        // Type 1 is the only value that shows the "查询中..." progress dialog before loading.
        requestDate(1);
    }

    @Override
    protected void initData() {

    }

    private void requestDate(int type) {
        // When offline the method returns before reading the asset, so the grid stays empty even
        // though the data is local.
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            return;
        }
        if (type == 1) {
            showProgress("查询中...");

        }
        // The asset is read synchronously on the calling thread, here the UI thread during
        // initView.
        String con = readTextFromSDcard();
        List<ToolsBean> lists = JSON.parseArray(con, ToolsBean.class);

        // Posting to the main looper with a 1000 ms delay keeps the progress dialog visible for
        // about a second before the list appears.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismisProgress();
                setAdapter(lists);
            }
        }, 1000);
    }

    private void setAdapter(List<ToolsBean> list) {
        HomeAdapter homeAdapter = new HomeAdapter(R.layout.fragment_car_server_items, list);
        homeAdapter.openLoadAnimation(new BaseAnimation() {
            @Override
            public Animator[] getAnimators(View view) {
                // Each item pulses from its normal size to 110% and back on both axes as it first
                // appears.
                return new Animator[]{
                        ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f),
                        ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
                };
            }
        });
        mList.setAdapter(homeAdapter);
        // Clicks arrive as child clicks because convert registers items_layout, and position
        // indexes the adapter's current data to pick the title and URL extras.
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mContext, AgentWebActivity.class)
                        .putExtra("title", homeAdapter.getData().get(position).getName())
                        .putExtra("url", homeAdapter.getData().get(position).getUrl()));
            }
        });
    }

    // 适配器
    private class HomeAdapter extends BaseItemDraggableAdapter<ToolsBean, HomeAdapter.MyHoudle> {
        public HomeAdapter(int layoutResId, List<ToolsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle helper, ToolsBean item) {
            // Registering items_layout here is what makes the child-click listener in setAdapter
            // fire for the whole tile.
            helper.addOnClickListener(R.id.items_layout);
            helper.setText(R.id.title, item.getName());
            // The icon is center-cropped with rounded corners of radius 5, cached on disk and in
            // memory, and shows cpic both while loading and if loading fails.
            Glide.with(mContext).load(item.getIcon())
                    .skipMemoryCache(false)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .transform(new GlideRoundTransform(mContext, 5))
                    .placeholder(R.drawable.cpic)
                    .error(R.drawable.cpic)
                    .into((ImageView) helper.convertView.findViewById(R.id.img));
        }

        class MyHoudle extends BaseViewHolder {

            public MyHoudle(View view) {
                super(view);
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tools;
    }

    /**
     * 读取文件
     */
    private String readTextFromSDcard() {
        StringBuilder str = new StringBuilder();
        try {
            // gj.json is read from the app's assets as UTF-8 text.
            InputStreamReader is = new InputStreamReader(mContext.getAssets().open("gj.json"), "UTF-8");
            BufferedReader reader = new BufferedReader(is);
            String line;//用来保存每行读取的内容
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators, which keeps the JSON valid because line
                // breaks carry no meaning between tokens.
                str.append(line);
            }
            is.close();
            reader.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If opening or reading fails, the exception is only printed and whatever was read so far,
        // possibly an empty string, is returned.
        return str.toString();
    }
}
