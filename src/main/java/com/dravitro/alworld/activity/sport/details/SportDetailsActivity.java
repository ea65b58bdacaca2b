/*
 * Shows one video from the SportsList row passed in the intent, plays its link in the JzvdStd
 * player, and lists other videos below it. initView reads the extra, fills the title and view
 * count, and sets up the player. It then calls requestDate(1), which checks connectivity, shows a
 * progress dialog, issues a GET request and passes the parsed SportsList to setAdapter. Tapping a
 * list row opens another instance of this activity with that row as its bean. Lifecycle and
 * volume-key overrides pass events on to the player.
 */
package com.dravitro.alworld.activity.sport.details;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.SportsList;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.tools.jzvd.JzvdStd;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.GlideRoundTransform;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;

public class SportDetailsActivity extends BaseActivity {
    private SportsList.RowsDTO bean = new SportsList.RowsDTO();
    private TextView mTitle;
    private RecyclerView mDateRecyclerview;
    private JzvdStd jzvdStd;
    private TextView mJianjie;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sport_details;
    }

    @Override
    protected void initView() {
        super.initView();
        // The caller must put a SportsList.RowsDTO under "bean", because the lines below call its
        // getters directly and this replaces the field's initial empty instance.
        bean = (SportsList.RowsDTO) getIntent().getSerializableExtra("bean");
        setTitle("视频详情");
        jzvdStd = findViewById(R.id.videoplayer);
        mTitle = findViewById(R.id.name);
        mJianjie = findViewById(R.id.jianjie);
        mDateRecyclerview = findViewById(R.id.fragment_home_list);
        mTitle.setText(bean.getTitle());
        mJianjie.setText(bean.getUpVote() + "次观看");
        // The second argument is the player's own title, left empty here; the name is shown in
        // mTitle instead.
        jzvdStd.setUp(bean.getLink(), "");
        requestDate(1);
    }

    @Override
    protected void initData() {
    }

    /**
     * A type of 1 marks a foreground load that shows the progress dialog and later dismisses it,
     * while any other value loads silently; initView passes only 1.
     */
    private void requestDate(final int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        // The query is fixed to the first page of ten items, with empty category, order and search
        // filters, so the list does not depend on the current bean.
        OkHttpUtils.get().url("http://203.0.113.10:8088//api/video/list?app_id=YOUR_APP_ID&category_id=&order_by=&page_index=1&page_size=10&search_val=&user_id=")
                .build().execute(new GenericsCallback<SportsList>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                showToastC("暂无数据，请稍后重试");
                // The dialog is dismissed only under the same condition that showed it.
                if (type == 1) {
                    dismisProgress();
                }
            }

            @Override
            public void onResponse(SportsList response, int id) {

                if (type == 1) {
                    dismisProgress();
                }
                // Logs the whole parsed response as JSON at error level under the tag "sportdev".
                Log.e("sportdev", "onResponse: =====" + new Gson().toJson(response));
                setAdapter(response);

            }
        });
    }

    /**
     * Builds a new adapter on every response and replaces any earlier one. A one-column
     * GridLayoutManager makes the grid a plain vertical list.
     */
    private void setAdapter(SportsList response) {
        HomeAdapter homeAdapter = new HomeAdapter(R.layout.activity_sports_items, response.getRows());
        homeAdapter.openLoadAnimation();
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
        // 设置布局管理器
        mDateRecyclerview.setLayoutManager(mLayoutManager);
        mDateRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mDateRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mDateRecyclerview.setAdapter(homeAdapter);
        // Child clicks fire only for views registered with addOnClickListener in convert, which
        // here is R.id.layout.
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data. The row is cast to Serializable so it
                // can travel as the same "bean" extra that initView reads.
                startActivity(new Intent(mContext, SportDetailsActivity.class).putExtra("bean", (Serializable) homeAdapter.getData().get(position)));

            }
        });
    }

    private class HomeAdapter extends BaseItemDraggableAdapter<SportsList.RowsDTO, HomeAdapter.MyHoudle> {

        public HomeAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle helper, SportsList.RowsDTO item) {
            helper.addOnClickListener(R.id.layout);
            helper.setText(R.id.name, item.getTitle());
            helper.setText(R.id.num, item.getUpVote() + "次观看");
            // Loads the cover with corners rounded by radius 5 and caches it on disk. It shows
            // cpic while the image loads and banner1 if loading fails.
            Glide.with(mContext)
                    .load(item.getCoverImage())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .transform(new GlideRoundTransform(mContext, 5))
                    .placeholder(R.drawable.cpic)
                    .error(R.drawable.banner1)
                    .into((ImageView) helper.convertView.findViewById(R.id.icon));
        }

        /**
         * Adds nothing to BaseViewHolder and serves as the holder type parameter of HomeAdapter.
         */
        class MyHoudle extends BaseViewHolder {

            public MyHoudle(View view) {
                super(view);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the current video when the activity leaves the foreground.
        JZVideoPlayerStandard.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player once the activity is destroyed.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The volume keys only update the player's volume indicator. The call to super afterwards
        // still lets the system change the volume.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:  //增大音量--音量+
                jzvdStd.addVolumeImg();
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:  //减小音量--音量-
                jzvdStd.subVolumeImg();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
