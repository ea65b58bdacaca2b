/*
 * Plays one video whose id arrives as the "id" string extra, as VideoListActivity sends it.
 * initView reads the id and the views, then requestDate posts the id and fills in the player URL,
 * thumbnail, title and description from the response. onPause, onDestroy and onKeyDown pass
 * lifecycle and volume-key events on to the player.
 */
package com.dravitro.alworld.activity.home.video;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.VideoInfo;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.tools.jzvd.JzvdStd;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.Validate;

import okhttp3.Call;

public class VideoInfoActivity extends BaseActivity {
    private JzvdStd jzvdStd;
    private TextView mTitle,mJianjie;
    private String Pid = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_info;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("视频详情");

        // getStringExtra gives null when the extra is absent, and the value is passed to the
        // request as is.
        Pid = getIntent().getStringExtra("id");

        jzvdStd = (JzvdStd) findViewById(R.id.videoplayer);

        mTitle = findViewById(R.id.title);
        mJianjie = findViewById(R.id.jianjie);

        requestDate(1, Pid);
    }

    @Override
    protected void initData() {

    }

    /**
     * This screen has no refresh layout, so the offline branch only shows a toast and returns.
     */
    private void requestDate(final int type, String id) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        OkHttpUtils.post()
                .url("http://203.0.113.10:8001/getappsportroominfo.rest")
                .addParams("pageCount","10")
                .addParams("pageNumber","1")
                .addParams("id",id)
                .build()
                .execute(new GenericsCallback<VideoInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastC("暂无数据，请稍后重试");
                        if (type == 1) dismisProgress();
                    }

                    @Override
                    public void onResponse(VideoInfo res, int id) {
                        if (type == 1) dismisProgress();
                        // setUp gives the player its stream URL with an empty title. The title is
                        // shown in mTitle instead.
                        jzvdStd.setUp(res.getRes().getSportroominfo().getLinkurl(), "");
                        // The cover image goes into the player's own thumbnail view, with cpic as
                        // both the placeholder and the error image.
                        Glide.with(mContext)
                                .load(res.getRes().getSportroominfo().getImgpath())
                                .placeholder(R.drawable.cpic)
                                .error(R.drawable.cpic)
                                .into(jzvdStd.thumbImageView);
                        mTitle.setText(res.getRes().getSportroominfo().getTitle());

                        // Concatenating with "" makes the description a String before it goes to
                        // Validate.isNullTodefault along with the fallback text.
                        mJianjie.setText(Validate.isNullTodefault(""+res.getRes().getSportroominfo().getDescs(),"暂无简介"));

                    }
                });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the current video when the screen leaves the foreground.
        JZVideoPlayerStandard.goOnPlayOnPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the players once the activity is torn down.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                jzvdStd.addVolumeImg();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                jzvdStd.subVolumeImg();
                break;
        }
        // The player is told about the volume key first, and super still receives the event so the
        // default key handling goes on.
        return super.onKeyDown(keyCode, event);
    }


}
