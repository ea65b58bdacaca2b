/*
 * Shows a scrolling feed of posts from the followed-users endpoint, each with its text, a
 * formatted time and up to nine thumbnail pictures that open a zoomable preview. The first page is
 * requested in initData; reaching the bottom of the NestedScrollView calls loadMore, which fetches
 * pages 2 to 4 and appends them to the same HomeAdapter. Both responses drop posts whose zone name
 * contains either of two excluded substrings before display. The user id for requests and the id
 * of a tapped post are both kept in Hawk storage. HomeAdapter binds each post and builds a nested
 * LeftMenuAdapter grid for its pictures.
 */
package com.dravitro.alworld.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.hawk.Hawk;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.ImgBean;
import com.dravitro.alworld.bean.MyStateBean;
import com.dravitro.alworld.bean.UserViewInfo;
import com.dravitro.alworld.utils.TimeFormat;
import com.dravitro.library.base.BaseFragment;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.TestImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OtherStateFragment extends BaseFragment {
    private HomeAdapter homeAdapter;
    private RecyclerView mTestRecyclerview;
    LeftMenuAdapter rightContentAdapter;
    /**
     * Next page number for loadMore; it starts at 1 because requestDate always asks for page 1, so
     * the first loadMore requests page 2.
     */
    private int mPage = 1;
    /**
     * Upper bound on pages: with 4, loadMore fetches pages 2, 3 and 4, and the next attempt raises
     * mPage to 5 and only shows the no-more-data toast.
     */
    private int mPageNums = 4;
    private View errorView;


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_other_state;
    }

    public static OtherStateFragment newInstance(String params1) {
        Bundle args = new Bundle();
        OtherStateFragment fragment = new OtherStateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        requestDate(0);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // The preview library needs an image loader before GPreviewBuilder can display pictures
        // tapped in the grid.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        initRecyclerView(root);
    }

    private void initRecyclerView(View root) {
        mTestRecyclerview = (RecyclerView) root.findViewById(R.id.include_recyclerview);
        // One span makes the grid act as a single-column list of posts.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        mTestRecyclerview.setLayoutManager(manager);
        mTestRecyclerview.setItemAnimator(new DefaultItemAnimator());
        NestedScrollView fragment_dynamic_nescroll = root.findViewById(R.id.fragment_dynamic_nescroll);
        //滑动到指定位置
        fragment_dynamic_nescroll.smoothScrollTo(0, 0);
        fragment_dynamic_nescroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when the scroll offset equals the content height minus the visible
                // height, i.e. exactly at the bottom; for a 3000px child in a 1200px view that is
                // scrollY == 1800. It assumes the scroll view has a child at index 0.
                if (scrollY == scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight()) {
                    //加载更多
                    loadMore();
                }
            }
        });
    }

    /**
     * type 0 loads silently on first display; type 1 wraps the request in a progress dialog and is
     * used by the empty-view retry and by loadMore before any list exists.
     */
    private void requestDate(final int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("The network is not connected, please try again later");
            return;
        }

        if (type == 1) {
            showProgress("Waiting...");
        }
        //我关注的用户信息接口
        String userId = Hawk.get("UserId");
        OkHttpUtils.get().url("https://api.backend.example/zone/v02/getUserFolowInfo")
                .addParams("userId", userId)
                .addParams("type", "1")
                .addParams("pageNo", "1")
                .addParams("pageSize", "10")
                .build().execute(new GenericsCallback<MyStateBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToastC("Network exception, please try again later");
                // The progress dialog is only open when type is 1, so it is only dismissed in that
                // case.
                if (type == 1) {
                    dismisProgress();
                }
            }

            @Override
            public void onResponse(MyStateBean response, int id) {
                if (type == 1) {
                    dismisProgress();
                }
                if (response.getData().getTjUserDynamics() != null && response.getData().getTjUserDynamics().size() > 0) {
                    for (int i = 0; i < response.getData().getTjUserDynamics().size(); i++) {
                        // Removing an item shifts the rest left, so the index is stepped back to
                        // re-check the same slot; for [excluded, B], B moves to 0 and i goes -1
                        // then 0, so B is still checked.
                        if (response.getData().getTjUserDynamics().get(i).getZoneName().contains("游戏") || response.getData().getTjUserDynamics().get(i).getZoneName().contains("电竞")) {
                            response.getData().getTjUserDynamics().remove(i);
                            i--;
                        }

                    }
                    setAdapter(response);
                } else {
                    // An empty or null list still gets an adapter so the empty view can be shown
                    // in the RecyclerView.
                    homeAdapter = new HomeAdapter(R.layout.fi_other_intro_state_layout, response.getData().getTjUserDynamics());
                    mTestRecyclerview.setAdapter(homeAdapter);
                    errorView = getLayoutInflater().inflate(R.layout.base_empty_view, (ViewGroup) mTestRecyclerview.getParent(), false);
                    // Tapping the empty view retries the first page with a progress dialog.
                    errorView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestDate(1);
                        }
                    });
                    homeAdapter.setEmptyView(errorView);
                }
            }
        });
    }

    private void loadMore() {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("The network is not connected, please try again later");
            return;
        }
        if (homeAdapter == null) {// 还没有列表：先加载第一页
            requestDate(1);
            return;
        }
        // The page is incremented before the limit check, so it keeps growing past mPageNums on
        // later calls, while the request below is never sent again.
        mPage++;
        if (mPage > mPageNums) {
            showToastC("暂无更多数据");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.clear();
        String token = Hawk.get("AuthorizationPersonage");
        String personageId = Hawk.get("PersonageId");
        String userId = Hawk.get("UserId");
        OkHttpUtils.get().url("https://api.backend.example/zone/v02/getUserFolowInfo")
                .addParams("userId", userId)
                .addParams("type", "1")
                .addParams("pageNo", mPage + "")
                .addParams("pageSize", "10")
                .build().execute(new GenericsCallback<MyStateBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToastC("Network exception, please try again later");
                // Rolling the counter back makes the next bottom scroll request the same page
                // again.
                mPage--;
            }

            @Override
            public void onResponse(MyStateBean response, int id) {
                if (response.getData().getTjUserDynamics() != null && response.getData().getTjUserDynamics().size() > 0) {
                    // Dynamics of the same excluded zones as on the first page are dropped.
                    for (int i = 0; i < response.getData().getTjUserDynamics().size(); i++) {
                        if (response.getData().getTjUserDynamics().get(i).getZoneName().contains("游戏") || response.getData().getTjUserDynamics().get(i).getZoneName().contains("电竞")) {
                            response.getData().getTjUserDynamics().remove(i);
                            i--;
                        }
                    }
                    // Appending keeps earlier pages in place; nothing is added when the page comes
                    // back empty.
                    homeAdapter.addData(response.getData().getTjUserDynamics());
                    homeAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Replaces any existing adapter with a fresh one for the first page, which also discards pages
     * appended earlier by loadMore.
     */
    private void setAdapter(final MyStateBean response) {
        homeAdapter = new HomeAdapter(R.layout.fi_other_intro_state_layout, response.getData().getTjUserDynamics());
        homeAdapter.openLoadAnimation();
        mTestRecyclerview.setAdapter(homeAdapter);
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //获取动态id
                Hawk.put("dynamic_id", homeAdapter.getData().get(position).getId() + "");
                startActivity(new Intent(getActivity(), DongTaiDetailsNewActivity.class));
            }
        });
    }


    /**
     * Binds one post per row; the row's R.id.layout is registered as a child click target so the
     * listener set in setAdapter receives taps.
     */
    private class HomeAdapter extends BaseItemDraggableAdapter<MyStateBean.DataBean.TjUserDynamicsBean, HomeAdapter.MyHolder> {
        public HomeAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final MyHolder helper, final MyStateBean.DataBean.TjUserDynamicsBean item) {
            final RecyclerView images_recycler = helper.getView(R.id.include_recyclerview);
            helper.addOnClickListener(R.id.layout);

            // Two lists are filled in step, one feeding the thumbnail grid and one feeding the
            // preview, so a thumbnail's grid position matches its index in the preview.
            ArrayList<ImgBean> mltImgBean = new ArrayList<>();
            final List<UserViewInfo> mListImgBean = new ArrayList<>();
            // Each of the nine picture fields is added only when it is non-null and its string
            // form is non-empty, so gaps collapse; a post with only pictures one and three shows
            // two thumbnails at positions 0 and 1.
            if (item.getPicOne() != null && !TextUtils.isEmpty(item.getPicOne() + "")) {
                ImgBean bean0 = new ImgBean();
                bean0.setPath(item.getPicOne() + "");
                mltImgBean.add(bean0);
                mListImgBean.add(new UserViewInfo(item.getPicOne() + ""));
            }

            if (item.getPicTwo() != null && !TextUtils.isEmpty(item.getPicTwo() + "")) {
                ImgBean bean1 = new ImgBean();
                bean1.setPath(item.getPicTwo() + "");
                mltImgBean.add(bean1);
                mListImgBean.add(new UserViewInfo(item.getPicTwo() + ""));
            }

            if (item.getPicThre() != null && !TextUtils.isEmpty(item.getPicThre() + "")) {
                ImgBean bean2 = new ImgBean();
                bean2.setPath(item.getPicThre() + "");
                mltImgBean.add(bean2);
                mListImgBean.add(new UserViewInfo(item.getPicThre() + ""));
            }
            if (item.getPicFour() != null && !TextUtils.isEmpty(item.getPicFour() + "")) {
                ImgBean bean3 = new ImgBean();
                bean3.setPath(item.getPicFour() + "");
                mltImgBean.add(bean3);
                mListImgBean.add(new UserViewInfo(item.getPicFour() + ""));
            }
            if (item.getPicFive() != null && !TextUtils.isEmpty(item.getPicFive() + "")) {
                ImgBean bean4 = new ImgBean();
                bean4.setPath(item.getPicFive() + "");
                mltImgBean.add(bean4);
                mListImgBean.add(new UserViewInfo(item.getPicFive() + ""));
            }
            if (item.getPicSix() != null && !TextUtils.isEmpty(item.getPicSix() + "")) {
                ImgBean bean5 = new ImgBean();
                bean5.setPath(item.getPicSix() + "");
                mltImgBean.add(bean5);
                mListImgBean.add(new UserViewInfo(item.getPicSix() + ""));
            }
            if (item.getPicSeve() != null && !TextUtils.isEmpty(item.getPicSeve() + "")) {
                ImgBean bean6 = new ImgBean();
                bean6.setPath(item.getPicSeve() + "");
                mltImgBean.add(bean6);
                mListImgBean.add(new UserViewInfo(item.getPicSeve() + ""));
            }
            if (item.getPicEigh() != null && !TextUtils.isEmpty(item.getPicEigh() + "")) {
                ImgBean bean7 = new ImgBean();
                bean7.setPath(item.getPicEigh() + "");
                mltImgBean.add(bean7);
                mListImgBean.add(new UserViewInfo(item.getPicEigh() + ""));
            }
            if (item.getPicNine() != null && !TextUtils.isEmpty(item.getPicNine() + "")) {
                ImgBean bean8 = new ImgBean();
                bean8.setPath(item.getPicNine() + "");
                mltImgBean.add(bean8);
                mListImgBean.add(new UserViewInfo(item.getPicNine() + ""));
            }

            // A new nested adapter is built on every bind, and the field is left pointing at the
            // one for the most recently bound row.
            rightContentAdapter = new LeftMenuAdapter(R.layout.grid_item_image, mltImgBean);
            // Three columns per row; vertical scrolling is disabled so the inner grid sizes to its
            // content and the outer scroll view does all scrolling.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            images_recycler.setLayoutManager(gridLayoutManager);
            images_recycler.setAdapter(rightContentAdapter);

            rightContentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The preview opens on the tapped thumbnail, using this row's list as captured
                    // when the row was bound.
                    GPreviewBuilder.from(getActivity())
                            .setData(mListImgBean)
                            .setCurrentIndex(position)
                            .setSingleFling(false)
                            .setDrag(false)
                            .setType(GPreviewBuilder.IndicatorType.Dot)
                            .start();
                }
            });


            String time = TimeFormat.format(StringChageLong(item.getCreateTime()));
            // The regex matches only when the whole formatted string is made of CJK ideographs in
            // U+4E00 to U+9FA5; in that case both time fields come from TimeFormat, otherwise the
            // raw timestamp is split into a year and a month-day-time text.
            boolean matches = time.matches("[\u4e00-\u9fa5]+");
            if (matches) {

                //是否存在中文
                helper.setText(R.id.fi_me_intro_timestate, TimeFormat.format(StringChageLong(item.getCreateTime())));
                helper.setText(R.id.fi_me_intro_time, TimeFormat.getTimeStateNew(StringChageLong(item.getCreateTime())));
            } else {
                SimpleDateFormat sdf_year = new SimpleDateFormat("yyyy");
                SimpleDateFormat sdf_date = new SimpleDateFormat("MM-dd HH:mm");
                helper.setText(R.id.fi_me_intro_timestate, sdf_year.format(new Date(StringChageLong(item.getCreateTime()))));
                helper.setText(R.id.fi_me_intro_time, sdf_date.format(new Date(StringChageLong(item.getCreateTime()))));
            }

            // Only an exactly empty content string is replaced with "No data"; other text is shown
            // as is.
            helper.setText(R.id.fi_me_intro_content, "".equals(item.getContent()) ? "No data" : item.getContent());
        }

        class MyHolder extends BaseViewHolder {
            public MyHolder(View view) {
                super(view);

            }
        }
    }

    /**
     * Parses createTime in the "yyyy-MM-dd HH:mm" pattern using the device's default time zone and
     * returns epoch milliseconds for TimeFormat and Date.
     */
    private Long StringChageLong(String data) {
        String time = data;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long ts = date.getTime();
        return ts;
    }


    /**
     * Binds the image paths of one post into the three-column thumbnail grid.
     */
    private class LeftMenuAdapter extends BaseItemDraggableAdapter<ImgBean, LeftMenuAdapter.MyHolder> {

        public LeftMenuAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final MyHolder helper, ImgBean item) {
            // The same drawable serves as placeholder while loading and as the image on failure;
            // dontAnimate skips Glide's fade.
            Glide.with(mContext).load(item.getPath()).placeholder(R.drawable.cpic).dontAnimate().error(R.drawable.cpic)
                    .into(helper.imageView);

            // Registering the image as a child click target is what makes the preview listener in
            // HomeAdapter.convert fire.
            helper.addOnClickListener(R.id.grid_item_image_img);

        }

        class MyHolder extends BaseViewHolder {

            /**
             * Looked up once per holder so convert can load into it without searching the view
             * again.
             */
            ImageView imageView;

            public MyHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.grid_item_image_img);

            }
        }
    }
}
