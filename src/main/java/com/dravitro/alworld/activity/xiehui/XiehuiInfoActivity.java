/*
 * Shows the detail page for one association, using the id passed in the launching Intent. It sends
 * two independent POST requests with that id: one for the profile fields and one for the first
 * page of album images. The profile response fills the header image and the text views. The album
 * response is flattened into a three-column grid that does not scroll. Tapping a grid image opens
 * a full-screen preview starting at that image, using a preview list built in the same order as
 * the grid entries.
 */
package com.dravitro.alworld.activity.xiehui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.ImgBean;
import com.dravitro.alworld.bean.ImgList;
import com.dravitro.alworld.bean.UserViewInfo;
import com.dravitro.alworld.bean.XiehuiInfoBean;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.TestImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class XiehuiInfoActivity extends BaseActivity {
    private CircleImageView mHeadimg;
    private TextView mName;
    private TextView mAddress;
    private TextView mYear;
    private TextView mNum;
    private TextView mCount;
    private TextView mChangguan;
    private TextView mIntro;
    private RecyclerView mIncludeRecyclerview;
    /**
     * Read from the "id" extra in initView and sent as the "id" parameter of both requests, so it
     * must be set before either request is issued.
     */
    private String Pid;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_xiehui_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("详情");
        // The preview library needs its image loader set before GPreviewBuilder.start is called in
        // the grid click handler, so it is configured here on every view creation.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        Pid=getIntent().getStringExtra("id");
        mHeadimg = (CircleImageView) findViewById(R.id.headimg);
        mName = (TextView) findViewById(R.id.name);
        mAddress = (TextView) findViewById(R.id.address);
        mYear = (TextView) findViewById(R.id.year);
        mNum = (TextView) findViewById(R.id.num);
        mCount = (TextView) findViewById(R.id.count);
        mChangguan = (TextView) findViewById(R.id.changguan);
        mIntro = (TextView) findViewById(R.id.intro);
        mIncludeRecyclerview = (RecyclerView) findViewById(R.id.include_recyclerview);
        // Both requests are called with type 1, so each one shows the progress indicator and
        // dismisses it in its own callback.
        requestDate(1);
        requestImgDate(1);
    }

    /**
     * A type of 1 shows a progress indicator; other values skip it. When offline, the method only
     * shows a toast and returns, so the views keep their layout defaults.
     */
    private void requestDate(final int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            return;
        }
        if (type == 1)
            showProgress("查询中...");

        OkHttpUtils.post().url("http://203.0.113.10:8001/getappsocietymaininfo.rest")
                .addParams("id", ""+Pid)
                .build().execute(new GenericsCallback<XiehuiInfoBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToastC("暂无数据，请稍后重试");
                if (type == 1)
                    dismisProgress();
            }

            @Override
            public void onResponse(final XiehuiInfoBean bean, int id) {
                if (type == 1)
                    dismisProgress();
                // The default avatar drawable is shown while the image loads and is kept if the
                // load fails.
                Glide.with(mContext).load(bean.getRes().getImgpath()).placeholder(R.drawable.icon_morentoux).centerCrop().dontAnimate().error(R.drawable.icon_morentoux).into(mHeadimg);
                mName.setText(bean.getRes().getName());
                mAddress.setText(bean.getRes().getAddress());
                // Joins timestr and unit with no separator, so the text is the time value followed
                // directly by its unit.
                mYear.setText(bean.getRes().getBetweenYM().getTimestr()+bean.getRes().getBetweenYM().getUnit());
                // Counts are plain numbers with a unit character appended.
                mNum.setText(bean.getRes().getPeoplenum()+"人");
                mCount.setText(bean.getRes().getClubnum()+"所");
                mChangguan.setText(bean.getRes().getStadiumnum()+"所");
                mIntro.setText(bean.getRes().getDescs());
            }
        });
    }
    /**
     * Only pageNumber 1 with pageCount 10 is requested; this page never asks for later album
     * pages.
     */
    private void requestImgDate(final int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            return;
        }
        if (type == 1)
            showProgress("查询中...");

        OkHttpUtils.post().url("http://203.0.113.10:8001/getappsocietytabalbumlist.rest")
                .addParams("id", ""+Pid)
                .addParams("pageCount", "10")
                .addParams("pageNumber", "1")
                .build().execute(new GenericsCallback<ImgList>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToastC("暂无数据，请稍后重试");
                if (type == 1)
                    dismisProgress();
            }

            @Override
            public void onResponse(final ImgList list, int id) {
                if (type == 1)
                    dismisProgress();
               // Each successful response builds a new adapter and replaces the grid's existing
               // one.
               setAdapter(list);
            }
        });
    }
    /**
     * Binds each ImgBean path into one grid cell and routes image taps to the child-click listener
     * registered in setAdapter.
     */
    private class LeftMenuAdapter extends BaseQuickAdapter<ImgBean, LeftMenuAdapter.MyHoudle> {
        public LeftMenuAdapter(int layoutResId, List<ImgBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle houdle, ImgBean bean) {
            Glide.with(mContext)
                    .load(bean.getPath())
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.ic_eletric_fan)
                    .dontAnimate()
                    .error(R.drawable.ic_eletric_fan)
                    .into(houdle.imageView);
            // Without this registration, the OnItemChildClickListener set in setAdapter would
            // never receive taps on the image.
            houdle.addOnClickListener(R.id.grid_item_image_img);
        }

        /**
         * Looks up the image view once per holder, so convert does not search the view tree for
         * every bind.
         */
        class MyHoudle extends BaseViewHolder {
            ImageView imageView;
            public MyHoudle(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.grid_item_image_img);
            }
        }
    }
    /**
     * Flattens every album's imgList into one sequence in album order. For example, albums with 2
     * and 3 images give grid positions 0–4. The path list and the preview list are filled in the
     * same loop, so a grid position always matches the same preview index.
     */
    private void setAdapter(final ImgList list){
        List<ImgBean> imgBeans=new ArrayList<>();
        final List<UserViewInfo> sampleList = new ArrayList<>();
        for (int i = 0; i <list.getRes().size(); i++) {
            for (int j = 0; j <list.getRes().get(i).getImgList().size() ; j++) {
                ImgBean bean=new ImgBean();
                bean.setPath(list.getRes().get(i).getImgList().get(j).getFilepath());
                imgBeans.add(bean);
                UserViewInfo sampleBean = new UserViewInfo(list.getRes().get(i).getImgList().get(j).getFilepath());
                sampleList.add(sampleBean);
            }
        }
        final LeftMenuAdapter leftMenuAdapter = new LeftMenuAdapter(R.layout.grid_item_image, imgBeans);
        // Three columns. With vertical scrolling turned off, the grid never scrolls on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mIncludeRecyclerview.setLayoutManager(gridLayoutManager);
        mIncludeRecyclerview.setAdapter(leftMenuAdapter);
        leftMenuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // The tapped adapter position is used directly as the preview's start index; this
                // works because sampleList has the same order and length as imgBeans.
                GPreviewBuilder.from(XiehuiInfoActivity.this)
                        .setData(sampleList)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setDrag(false)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            }

        });
    }

}
