/*
 * Shows a one-column list of zone categories fetched from a remote endpoint, each row holding a
 * nested four-column grid of zones, plus a button that opens a dialog listing the same categories
 * for choosing where to post. initData, pull-to-refresh and the empty view's click all call
 * requestDate. It drops categories whose name contains 电竞游戏, stores the result in bean and
 * installs a HomeAdapter. showTypeDailog later reads bean to fill a DicHomeAdapter. Both outer
 * adapters strip zones whose title contains 电竞 while binding and hand the grid to LeftMenuAdapter,
 * whose image taps open QuanziListActivity from the page, or close the dialog and open
 * FabuDongtaiActivity from it.
 */
package com.dravitro.alworld.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.previewlibrary.ZoomMediaLoader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravitro.alworld.R;
import com.dravitro.alworld.activity.activity.FabuDongtaiActivity;
import com.dravitro.alworld.activity.activity.QuanziListActivity;
import com.dravitro.alworld.bean.QuanziBean;
import com.dravitro.library.base.BaseFragment;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.tools.dialog.DialogUtils;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.TestImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class DiscoverFragment extends BaseFragment {

    private RecyclerView mTestRecyclerview;


    private View errorView;
    private ImageView mFabu;
    /**
     * Every exit of requestDate calls finishRefresh on this, so the pull header is released
     * whether the request is skipped, fails or succeeds.
     */
    private RefreshLayout refreshLayout;
    /**
     * Assigned by showTypeDailog and dismissed by DicHomeAdapter's click handler; DicHomeAdapter
     * is only built inside showTypeDailog, so the field is set before any such click can happen.
     */
    private Dialog dialog;

    public static DiscoverFragment newInstance(String param) {
        DiscoverFragment fragment = new DiscoverFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private int mPage = 1;
    private int mPageNums = 4;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_discover;
    }

    /**
     * Replaced only when a response carries a non-empty list, so the posting dialog shows the last
     * non-empty result even after a later empty or failed reload.
     */
    private QuanziBean bean = new QuanziBean();

    @Override
    protected void initWidget(@NonNull View view) {
        super.initWidget(view);
        // Registers TestImageLoader with the ZoomMediaLoader singleton before the list is built.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        initRecyclerView(view);
    }

    @Override
    protected void initData() {
        super.initData();
        // First load uses type 1, which shows the progress dialog and dismisses it in either
        // callback.
        requestDate(1);
    }

    private void initRecyclerView(View view) {
        mFabu = view.findViewById(R.id.fabu);
        mFabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeDailog();
            }
        });
        mTestRecyclerview = view.findViewById(R.id.include_recyclerview);
        // A one-column grid acts as a vertical list of categories; each row then lays out its own
        // nested grid.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        mTestRecyclerview.setLayoutManager(manager);
        mTestRecyclerview.setItemAnimator(new DefaultItemAnimator());
        refreshLayout = view.findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setHeaderHeight(80);
        // Load-more is off, so only a pull-down refresh reloads, and it always reloads the whole
        // list with no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestDate(1);
            }
        });
    }

    /**
     * type 1 means show the progress dialog before the call and dismiss it in the callback; every
     * caller here passes 1.
     */
    private void requestDate(final int type) {
        // Without a connection the request is never sent, so no callback will run and the refresh
        // header has to be finished here.
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("当前无网络，请稍后再试。。。");
            refreshLayout.finishRefresh();
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        OkHttpUtils.get().url("https://api.zone.example/zone/v01/queryZoneByType").build().
                execute(new GenericsCallback<QuanziBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastC("网络异常");
                        if (type == 1) {
                            dismisProgress();
                        }
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(QuanziBean ziBean, int id) {
                        if (type == 1) {
                            dismisProgress();
                        }
                        refreshLayout.finishRefresh();
                        // A null or empty list goes to the else branch, which shows an empty view
                        // instead of rows.
                        if (ziBean.getData() != null && ziBean.getData().size() > 0) {
                            //去除电竞游戏
                            for (int i = 0; i < ziBean.getData().size(); ) {
                                // The index only advances when nothing is removed, because remove
                                // shifts later items down; for names [X电竞游戏, Y电竞游戏, Z], i stays 0
                                // through two removals, then Z is kept and the loop ends.
                                if (ziBean.getData().get(i).getName().contains("电竞游戏")) {
                                    ziBean.getData().remove(i);
                                } else {
                                    i++;
                                }
                            }
                            // Stored before the adapter is set so the posting dialog reuses this
                            // same filtered list.
                            bean = ziBean;
                            setAdapter(ziBean);
                        } else {
                            // The adapter is still given the null or empty data so setEmptyView
                            // has an attached adapter to show it in; tapping that view calls
                            // requestDate(1) again.
                            homeAdapter = new HomeAdapter(R.layout.fi_home_quanzi_layout, (ziBean.getData()));
                            mTestRecyclerview.setAdapter(homeAdapter);
                            errorView = getLayoutInflater().inflate(R.layout.base_empty_view, (ViewGroup) mTestRecyclerview.getParent(), false);
                            errorView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestDate(1);
                                }
                            });
                            homeAdapter.setEmptyView(errorView);

                        }

                    }

                });
    }

    private void showTypeDailog() {
        // A new dialog is built on every tap and kept in the field so DicHomeAdapter can dismiss
        // it.
        dialog = new Dialog(getActivity(), DialogUtils.getStyle());
        View input = LayoutInflater.from(getActivity()).inflate(R.layout.fabu_type_items, null);
        dialog.setContentView(input);
        dialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams params = input.getLayoutParams();
        // Sized from the screen, not from a parent: on a 1080 x 1920 display the content becomes
        // 972 x 1344 pixels.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);
        input.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.CENTER);
        //类型按钮
        RecyclerView mTestRecyclerview = input.findViewById(R.id.include_recyclerview11);
        // This local RecyclerView shadows the field and lives only inside the dialog layout.
        mTestRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        mTestRecyclerview.setItemAnimator(new DefaultItemAnimator());
        // Reads bean, so the dialog lists whatever requestDate last stored.
        DicHomeAdapter adapter = new DicHomeAdapter(R.layout.fi_home_quanzi_layout, bean.getData());
        adapter.openLoadAnimation();
        mTestRecyclerview.setAdapter(adapter);
        dialog.show();
    }

    private HomeAdapter homeAdapter;

    private void setAdapter(QuanziBean ziBean) {
        // A fresh adapter is created on each successful load rather than updating the previous
        // one.
        homeAdapter = new HomeAdapter(R.layout.fi_home_quanzi_layout, ziBean.getData());
        homeAdapter.openLoadAnimation();
        mTestRecyclerview.setAdapter(homeAdapter);
    }
    //将时间转换为时间戳

    private Long StringChageLong(String createAt) {
        Long time = null;
        SimpleDateFormat sdf = null;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");//时间格式一定要和相应的Str保持一致
        Date date = null;
        try {
            date = sdf.parse(createAt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        time = date.getTime();//Date转long类型
        return time;
    }

    /**
     * Binds one category row on the main page: title, filtered zones, and a nested LeftMenuAdapter
     * whose image taps open QuanziListActivity.
     */
    private class HomeAdapter extends BaseItemDraggableAdapter<QuanziBean.DataBean, HomeAdapter.MyHoudle> {


        public HomeAdapter(int layoutResId, @Nullable List<QuanziBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle helper, QuanziBean.DataBean item) {
            helper.setText(R.id.title, item.getName());
            final RecyclerView mTestRecyclerview = helper.getView(R.id.include_recyclerview);

            // Removes zones whose title contains 电竞 in place, advancing i only when nothing is
            // removed; because the item's own list is changed, a later bind of the same item finds
            // nothing left to remove.
            for (int i = 0; i < item.getZoneInfoList().size(); ) {
                if (item.getZoneInfoList().get(i).getShowTitle().contains("电竞")) {
                    item.getZoneInfoList().remove(i);
                } else {
                    i++;
                }
            }

            final LeftMenuAdapter rightContentAdapter = new LeftMenuAdapter(R.layout.quanzi_item_image, item.getZoneInfoList());
            // Four columns with vertical scrolling disabled, so the nested grid never scrolls by
            // itself and the outer list does the scrolling.
            GridLayoutManager manager = new GridLayoutManager(mContext, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            manager.setOrientation(GridLayoutManager.VERTICAL);
            mTestRecyclerview.setLayoutManager(manager);
            mTestRecyclerview.setAdapter(rightContentAdapter);
            // position indexes the nested adapter's data, which is the filtered zone list just set
            // above.
            rightContentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    // Each extra is appended to an empty string, so id, name, picture URL and
                    // count all arrive as String values.
                    startActivity(new Intent(mContext, QuanziListActivity.class)
                            .putExtra("id", rightContentAdapter.getData().get(position).getId() + "")
                            .putExtra("name", rightContentAdapter.getData().get(position).getName() + "")
                            .putExtra("pic", rightContentAdapter.getData().get(position).getPicUrl() + "")
                            .putExtra("num", rightContentAdapter.getData().get(position).getShowNum() + "")
                    );
                }
            });
        }

        class MyHoudle extends BaseViewHolder {

            public MyHoudle(View itemView) {
                super(itemView);
            }
        }
    }


    /**
     * Same binding as HomeAdapter but with fabu_quanzi_item_image cells; an image tap closes the
     * posting dialog and opens FabuDongtaiActivity with only the zone name.
     */
    private class DicHomeAdapter extends BaseItemDraggableAdapter<QuanziBean.DataBean, DicHomeAdapter.MyHoudle> {


        public DicHomeAdapter(int layoutResId, @Nullable List<QuanziBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle helper, QuanziBean.DataBean item) {
            helper.setText(R.id.title, item.getName());
            final RecyclerView mTestRecyclerview = helper.getView(R.id.include_recyclerview);

            // Same in-place filter as HomeAdapter; both work on the category objects held in bean,
            // so zones removed here are also gone from the main page's data.
            for (int i = 0; i < item.getZoneInfoList().size(); ) {
                if (item.getZoneInfoList().get(i).getShowTitle().contains("电竞")) {
                    item.getZoneInfoList().remove(i);
                } else {
                    i++;
                }
            }

            final LeftMenuAdapter rightContentAdapter = new LeftMenuAdapter(R.layout.fabu_quanzi_item_image, item.getZoneInfoList());
            GridLayoutManager manager = new GridLayoutManager(mContext, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            manager.setOrientation(GridLayoutManager.VERTICAL);
            mTestRecyclerview.setLayoutManager(manager);
            mTestRecyclerview.setAdapter(rightContentAdapter);
            rightContentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Dismissed before the activity starts so the dialog is not left open over the
                    // list.
                    dialog.dismiss();
                    startActivity(new Intent(mContext, FabuDongtaiActivity.class)
                            .putExtra("name", rightContentAdapter.getData().get(position).getName())
                    );
                }
            });
        }

        class MyHoudle extends BaseViewHolder {

            public MyHoudle(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Draws one zone cell with its image, title and count; the layout id passed in selects the
     * page cell or the dialog cell.
     */
    private class LeftMenuAdapter extends BaseItemDraggableAdapter<QuanziBean.DataBean.ZoneInfoListBean, LeftMenuAdapter.MyHoudle> {
        public LeftMenuAdapter(int layoutResId, @Nullable List<QuanziBean.DataBean.ZoneInfoListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle helper, QuanziBean.DataBean.ZoneInfoListBean item) {
            // cpic is shown both while loading and on failure; dontAnimate skips Glide's default
            // transition.
            Glide.with(mContext).load(item.getPicUrl()).placeholder(R.drawable.cpic).dontAnimate().error(R.drawable.cpic).into(helper.imageView);
            helper.setText(R.id.title, item.getShowTitle());
            helper.setText(R.id.num, item.getShowNum());

            // Only the image is registered as a child-click target, so onItemChildClick fires for
            // image taps and not for other parts of the cell.
            helper.addOnClickListener(R.id.grid_item_image_img);
        }

        class MyHoudle extends BaseViewHolder {
            ImageView imageView;

            public MyHoudle(View itemView) {
                // Looked up once per holder so convert can pass the image view straight to Glide.
                super(itemView);
                imageView = itemView.findViewById(R.id.grid_item_image_img);
            }
        }
    }
}
