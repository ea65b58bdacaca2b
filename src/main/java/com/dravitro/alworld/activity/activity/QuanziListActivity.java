/*
 * Shows one zone: a collapsing header with the zone's picture, name and topic count, and below it
 * a list of the zone's posts. initView reads the zone name and id from the launching Intent, wires
 * the toolbar to the app bar's collapse state, then starts two independent GET requests: one fills
 * the header, the other fills the list through HomeAdapter. Each post row nests a three-column
 * image grid (LeftMenuAdapter) whose taps open a full-screen preview. Row buttons open detail or
 * profile screens, bump the like count in memory, open a comment popup or show a report dialog.
 * Values passed to the detail and profile screens go through Hawk storage, not Intent extras.
 */
package com.dravitro.alworld.activity.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.orhanobut.hawk.Hawk;
import com.previewlibrary.GPreviewBuilder;
import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.DongtaiListBean;
import com.dravitro.alworld.bean.ImgBean;
import com.dravitro.alworld.bean.QuanziInfo;
import com.dravitro.alworld.bean.UserViewInfo;
import com.dravitro.alworld.utils.SlideFromBottomInputPopup;
import com.dravitro.alworld.utils.StatusBarCompat;
import com.dravitro.alworld.utils.TimeUtil;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.tools.dialog.DialogUtils;
import com.dravitro.library.utils.AppBarStateChangeListener;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.StatusBarUtil;
import com.dravitro.library.utils.Validate;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Screen for a single zone. The zone id and name must arrive as Intent extras "id" and "name"
 * before initView runs, because both requests and the collapsed title use them.
 */
public class QuanziListActivity extends BaseActivity {

    private Toolbar toolbar;
    private AppBarLayout mActivityBarLayout;
    private ImageView mIcon;
    private TextView mName;
    private TextView mMum;
    /**
     * Zone name from the "name" extra, shown as the toolbar title only while the app bar is
     * collapsed.
     */
    private String name;
    /**
     * Zone id from the "id" extra, appended as the zoneId query value in both requests.
     */
    private String Pid;

    private RecyclerView mTestRecyclerview;
    /**
     * Replaced with a new instance on every list response, so it always refers to the adapter
     * currently attached to the RecyclerView.
     */
    private HomeAdapter homeAdapter;
    /**
     * Empty-state view, inflated only when the post request returns no items; tapping it repeats
     * the request.
     */
    private View errorView;
    /**
     * Reassigned each time a post row is bound, so after scrolling it holds the grid adapter of
     * the last bound row, not of any particular one.
     */
    LeftMenuAdapter rightContentAdapter;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_quanzi_list;
    }

    @Override
    protected void initView() {
        super.initView();

        // Read before the requests below, which build their URLs from Pid.
        name=getIntent().getStringExtra("name");
        Pid=getIntent().getStringExtra("id");

        // Makes the status bar translucent so the expanded header image can draw behind it.
        StatusBarCompat.translucentStatusBar(this, true);
       mIcon= (ImageView) findViewById(R.id.icon);
        mName= (TextView) findViewById(R.id.name);
        mMum= (TextView) findViewById(R.id.num);
        mTestRecyclerview = (RecyclerView) findViewById(R.id.include_recyclerview);
        // A one-span grid behaves as a plain vertical list; each post fills a full row.
        GridLayoutManager manager= new GridLayoutManager(mContext, 1);
        mTestRecyclerview.setLayoutManager(manager);
        mTestRecyclerview.setItemAnimator(new DefaultItemAnimator());

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The listener reports three states. Expanded and the in-between state both use the white
        // back icon, no title and white status bar content, to sit over the header image.
        // Collapsed switches to the dark icon, the zone name as a black title and light status bar
        // mode.
        mActivityBarLayout =  findViewById(R.id.appbar_layout);
        mActivityBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    toolbar.setNavigationIcon(R.drawable.ic_action_bar_back_white);
                    toolbar.setTitle("");
                    toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
                    StatusBarUtil.statusBarWhiteMode((Activity) mContext);
                } else if (state == State.COLLAPSED) {
                    toolbar.setNavigationIcon(R.drawable.ic_action_bar_back);
                    toolbar.setTitle(name);
                    toolbar.setTitleTextColor(Color.parseColor("#000000"));
                    StatusBarUtil.statusBarLightMode((Activity) mContext);
                } else {
                    toolbar.setNavigationIcon(R.drawable.ic_action_bar_back_white);
                    toolbar.setTitle("");
                    StatusBarUtil.statusBarWhiteMode((Activity) mContext);
                    toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
                }
            }
        });

        // Header and list requests run in parallel with no ordering between their callbacks; each
        // updates only its own views.
        requestByIdDate(1);
        requestDate(1);
    }


    /**
     * Fetches the zone's header data by Pid. Type 1 shows and later dismisses a blocking progress
     * dialog; other values skip the dialog. With no connection it shows a toast and returns before
     * any request is sent.
     */
    private void requestByIdDate(final int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("The network is not connected, please try again later");
            return;
        }

        if (type == 1) {
            showProgress("Waiting...");
        }

        // The zoneId query value is appended as-is from the Intent extra.
        OkHttpUtils
                .get()
                .url("https://api.599.com/zone/v01/queryZoneById?zoneId="+Pid)
                .build()
                .execute(new GenericsCallback<QuanziInfo>(new JsonGenericsSerializator()) {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the header keeps whatever the layout shows by default; only
                        // the progress dialog is closed.
                        showToastC("Network exception, please try again later");
                        if (type == 1) {
                            dismisProgress();
                        }
                    }

                    @Override
                    public void onResponse(QuanziInfo response, int id) {
                        // The dialog is dismissed before the body is checked, so it closes even
                        // when data is missing.
                        if (type == 1) {
                            dismisProgress();
                        }

                        // When data is null, none of the three header views is touched.
                        if (response.getData()!= null) {
                            Glide.with(mContext).load(response.getData().getPicUrl())
                                    .placeholder(R.drawable.cpic)
                                    .dontAnimate()
                                    .error(R.drawable.cpic)
                                    .into(mIcon);
                            mName.setText(response.getData().getName());
                            // The count is shown with a fixed suffix, e.g. showNum 12 gives "12
                            // topic".
                            mMum.setText(response.getData().getShowNum()+" topic");
                        }


                    }
                });

    }

    /**
     * Fetches up to 50 posts of the zone (limit=50 in the query). Type has the same
     * progress-dialog meaning as in requestByIdDate. There is no paging: each call replaces the
     * whole adapter.
     */
    private void requestDate(final int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("当前无网络，请稍后再试");
            return;
        }

        if (type == 1) {
            showProgress("查询中...");
        }
     String UserId= Hawk.get("UserId");

        OkHttpUtils
                .get().url("https://api.599.com/zone/v01/initZonePostInfo?zoneId=" + Pid +  "&limit=50").build().execute(new GenericsCallback<DongtaiListBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToastC("网络异常");

                if (type == 1) {
                    dismisProgress();
                }

            }

            @Override
            public void onResponse(DongtaiListBean response, int id) {

                if (type == 1) {
                    dismisProgress();
                }

                // Non-empty data goes to setAdapter with the full post layout and click handling.
                // Null or empty data goes to the branch below, which only attaches an empty view.
                if (response.getData() != null && response.getData().size() > 0) {
                    setAdapter(response);
                } else {
                    // This adapter uses a different row layout and gets no child-click listener,
                    // since it exists only to host the empty view.
                    homeAdapter = new HomeAdapter(R.layout.fi_home_quanzi_layout, response.getData());
                    mTestRecyclerview.setAdapter(homeAdapter);
                    // Inflated against the RecyclerView's parent without attaching (false), so it
                    // gets layout params but the adapter decides where it is shown.
                    errorView = getLayoutInflater().inflate(R.layout.base_empty_view, (ViewGroup) mTestRecyclerview.getParent(), false);
                    errorView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retries with type 1, so the progress dialog shows again during the
                            // retry.
                            requestDate(1);
                        }
                    });
                    homeAdapter.setEmptyView(errorView);
                }

            }
        });

    }

    @Override
    protected void initData() {

    }
    /**
     * Attaches a fresh adapter for the loaded posts and maps each registered child view id to its
     * action. Positions come from the click callback and index into homeAdapter's current data,
     * which is the same list the rows were bound from.
     */
    private void setAdapter(DongtaiListBean bean) {
        homeAdapter = new HomeAdapter(R.layout.fi_home_dynamic_layout, bean.getData());
        homeAdapter.openLoadAnimation();
        mTestRecyclerview.setAdapter(homeAdapter);
        homeAdapter.setOnItemChildClickListener( new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Tapping either the text or the group area opens the post detail screen.
                    case R.id.fi_home_dynamic_layout_content://动态详情
                    case R.id.fi_home_dynamic_layout_group://动态详情
                        // Passes the post id through Hawk under "dynamic_id" as a string; the
                        // detail activity is started with no extras.
                        Hawk.put("dynamic_id", "" + homeAdapter.getData().get(position).getId());
                        startActivity(new Intent(mContext, DongTaiDetailsNewActivity.class));
                        break;
                    case R.id.fi_home_dynamic_layout_headicon://个人名片
                        // Overwrites the shared Hawk keys "UserId", "UserName" and "UserHeadimg"
                        // with the tapped post's author, then opens the profile card with no
                        // extras.
                        Hawk.put("UserId", "" + homeAdapter.getData().get(position).getUserId());
                        Hawk.put("UserName", "" + homeAdapter.getData().get(position).getUserName());
                        Hawk.put("UserHeadimg", "" + homeAdapter.getData().get(position).getUserLogo());
                        startActivity(new Intent(mContext, OtherCardActivity.class));
                        break;
                    case R.id.fi_home_dynamic_layout_dianzan://点赞
                        // Raises the like count by one only in memory and redraws that row. No
                        // request is made. For example, 0 becomes 1, and on redraw convert
                        // switches the icon from the empty to the filled one.
                        homeAdapter.getData().get(position).setLikeNum(homeAdapter.getData().get(position).getLikeNum() + 1);
                        homeAdapter.setData(position, homeAdapter.getData().get(position));
                        homeAdapter.notifyItemChanged(position);
                        break;
                    case R.id.fi_home_dynamic_layout_pinglun://评论
                        // Opens a bottom input popup; the listener below runs when the user
                        // submits text from it.
                        SlideFromBottomInputPopup pop = new SlideFromBottomInputPopup(mContext);
                        pop.showPopupWindow();
                        pop.setOnChickListiner(new SlideFromBottomInputPopup.ChickListioner() {
                            @Override
                            public void ChickPos(String conment) {
                                // Shows a progress dialog, then on the main thread after 2000 ms
                                // dismisses it and shows a toast. The submitted text is not passed
                                // anywhere from this method.
                                showProgress("提交中...");
                                // 2s之后弹窗消失
                                new Handler(Looper.getMainLooper()).postDelayed(
                                        new Runnable() {
                                            public void run() {
                                                dismisProgress();
                                                showToastC("评论成功，审核成功之后予以展示！");
                                            }
                                        },
                                        2000);

                            }
                        });
                        break;
                    /*举报*/
                    case R.id.fi_home_dongtai_layout_jubao:
                        showPrivacyDailog();
                        break;
                }
            }
        });
    }
    /**
     * Builds a bottom-anchored report dialog with six choices and a cancel button.
     */
    private void showPrivacyDailog() {
        final Dialog dialog = new Dialog(mContext, DialogUtils.getStyle());
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.jubao_show, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams params = inflate.getLayoutParams();
        double displayWidth = getResources().getDisplayMetrics().widthPixels;
        // The content is sized to 95% of the screen width, e.g. 1080 px gives (int)(1080 * 0.95) =
        // 1026 px.
        params.width = (int) (displayWidth * 0.95);
        inflate.setLayoutParams(params);
        Window dialogWindow = dialog.getWindow();
        // Gravity.BOTTOM pins the dialog window to the bottom edge; together with
        // setCanceledOnTouchOutside, tapping outside it closes it.
        dialogWindow.setGravity(Gravity.BOTTOM);
        TextView cancle= (TextView) inflate.findViewById(R.id.cancle);
        TextView one= (TextView) inflate.findViewById(R.id.one);
        TextView two= (TextView) inflate.findViewById(R.id.two);
        TextView three= (TextView) inflate.findViewById(R.id.three);
         TextView four= (TextView) inflate.findViewById(R.id.four);
        TextView five= (TextView) inflate.findViewById(R.id.five);
        TextView six= (TextView) inflate.findViewById(R.id.six);
        // All six choices behave the same way: close the dialog, show a progress dialog, and after
        // 1000 ms on the main thread dismiss it and show a toast. Nothing differs by which choice
        // was tapped.
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showProgress("举报中...");
                new Handler(Looper.getMainLooper()).postDelayed(
                        new Runnable() {
                            public void run() {
                                dismisProgress();
                                showToastC("举报成功");
                            }
                        },
                        1000);

            }
        });

        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showProgress("举报中...");
                new Handler(Looper.getMainLooper()).postDelayed(
                        new Runnable() {
                            public void run() {
                                dismisProgress();
                                showToastC("举报成功");
                            }
                        },
                        1000);

            }
        });
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showProgress("举报中...");
                new Handler(Looper.getMainLooper()).postDelayed(
                        new Runnable() {
                            public void run() {
                                dismisProgress();
                                showToastC("举报成功");
                            }
                        },
                        1000);

            }
        });
        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showProgress("举报中...");
                new Handler(Looper.getMainLooper()).postDelayed(
                        new Runnable() {
                            public void run() {
                                dismisProgress();
                                showToastC("举报成功");
                            }
                        },
                        1000);

            }
        });
        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showProgress("举报中...");
                new Handler(Looper.getMainLooper()).postDelayed(
                        new Runnable() {
                            public void run() {
                                dismisProgress();
                                showToastC("举报成功");
                            }
                        },
                        1000);

            }
        });
        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showProgress("举报中...");
                new Handler(Looper.getMainLooper()).postDelayed(
                        new Runnable() {
                            public void run() {
                                dismisProgress();
                                showToastC("举报成功");
                            }
                        },
                        1000);

            }
        });
        // Cancel only closes the dialog, with no progress dialog or toast.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // Shown only after every listener is set, so no button can be tapped before it has a
        // handler.
        dialog.show();
    }

    /**
     * Binds each post to a row: avatar, name, text, zone label, time, like and comment counts, and
     * a nested grid of up to nine images.
     */
    private class HomeAdapter extends BaseItemDraggableAdapter<DongtaiListBean.DataBean, HomeAdapter.MyHoudle> {

        public HomeAdapter(int layoutResId, List<DongtaiListBean.DataBean> data) {
            super(layoutResId, data);
        }


        /**
         * Caches the avatar and the verification-hint image once per holder, so convert can use
         * the fields instead of looking them up again.
         */
        class MyHoudle extends BaseViewHolder {
            CircleImageView circleImageView;
            ImageView rzhit;

            public MyHoudle(View itemView) {
                super(itemView);
                circleImageView = (CircleImageView) itemView.findViewById(R.id.fi_home_dynamic_layout_headicon);
                rzhit = (ImageView) itemView.findViewById(R.id.fi_home_dynamic_layout_rzhint);
            }
        }

        @Override
        protected void convert(MyHoudle helper, DongtaiListBean.DataBean item) {
            // The nested grid lives inside the row layout under the same id as the outer list, but
            // it is looked up in this row's view, so the outer RecyclerView is not affected.
            RecyclerView mRecyclerView = helper.getView(R.id.include_recyclerview);
            helper.addOnClickListener(R.id.layout);
            // Two lists are filled in the same order, one for the grid cells and one for the
            // preview. Because the order matches, a grid position is also the right preview index.
            List<ImgBean> listImgBean = new ArrayList<>();
            List<UserViewInfo> mListImgBean = new ArrayList<>();
            // A slot is skipped when its value is null or when its string form is empty. For
            // example, if only slots one and three are set, both lists get two entries, and
            // tapping grid position 1 previews slot three's image.
            if (item.getPicOne() != null && !TextUtils.isEmpty(""+item.getPicOne())) {
                ImgBean imgBean = new ImgBean();
                imgBean.setPath(""+item.getPicOne());
                listImgBean.add(imgBean);
                mListImgBean.add(new UserViewInfo(item.getPicOne() + ""));

            }
            if (item.getPicTwo() != null&& !TextUtils.isEmpty(""+item.getPicTwo())) {
                ImgBean imgBean = new ImgBean();
                imgBean.setPath(""+item.getPicTwo());
                listImgBean.add(imgBean);
                mListImgBean.add(new UserViewInfo(item.getPicTwo() + ""));

            }
            if (item.getPicThre() != null&& !TextUtils.isEmpty(""+item.getPicThre())) {
                ImgBean imgBean = new ImgBean();
                imgBean.setPath(""+item.getPicThre());
                listImgBean.add(imgBean);
                mListImgBean.add(new UserViewInfo(item.getPicThre() + ""));

            }
            if (item.getPicFour() != null&& !TextUtils.isEmpty(""+item.getPicFour())) {
                ImgBean imgBean = new ImgBean();
                imgBean.setPath(""+item.getPicFour());
                listImgBean.add(imgBean);
                mListImgBean.add(new UserViewInfo(item.getPicFour() + ""));

            }
            if (item.getPicFive() != null&& !TextUtils.isEmpty(""+item.getPicFive())) {
                ImgBean imgBean = new ImgBean();
                imgBean.setPath(""+item.getPicFive());
                listImgBean.add(imgBean);
                mListImgBean.add(new UserViewInfo(item.getPicFive() + ""));

            }
            if (item.getPicSix() != null&& !TextUtils.isEmpty(""+item.getPicSix())) {
                ImgBean imgBean = new ImgBean();
                imgBean.setPath(""+item.getPicSix());
                listImgBean.add(imgBean);
                mListImgBean.add(new UserViewInfo(item.getPicSix() + ""));

            }
            if (item.getPicSeve() != null&& !TextUtils.isEmpty(""+item.getPicSeve())) {
                ImgBean imgBean = new ImgBean();
                imgBean.setPath(""+item.getPicSeve());
                listImgBean.add(imgBean);
                mListImgBean.add(new UserViewInfo(item.getPicSeve() + ""));

            }
            if (item.getPicEigh() != null&& !TextUtils.isEmpty(""+item.getPicEigh())) {
                ImgBean imgBean = new ImgBean();
                imgBean.setPath(""+item.getPicEigh());
                listImgBean.add(imgBean);
                mListImgBean.add(new UserViewInfo(item.getPicEigh() + ""));

            }
            if (item.getPicNine() != null&& !TextUtils.isEmpty(""+item.getPicNine())) {
                ImgBean imgBean = new ImgBean();
                imgBean.setPath(""+item.getPicNine());
                listImgBean.add(imgBean);
                mListImgBean.add(new UserViewInfo(item.getPicNine() + ""));

            }


            // Each row gets its own grid adapter over that row's images only.
            rightContentAdapter = new LeftMenuAdapter(R.layout.grid_item_image,listImgBean);
            // Three columns with vertical scrolling turned off, so the grid takes its full height
            // inside the outer list and does not scroll by itself. Five images lay out as two
            // rows, 3 + 2.
            GridLayoutManager manager= new GridLayoutManager(mContext, 3){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            manager.setOrientation(OrientationHelper.VERTICAL);

            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(rightContentAdapter);
            rightContentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


                    // Opens the preview over all of this row's images, starting at the tapped
                    // cell, with dot indicators, single-fling and drag turned off.
                    GPreviewBuilder.from((Activity) mContext)
                            .setData(mListImgBean)
                            .setCurrentIndex(position)
                            .setSingleFling(false)
                            .setDrag(false)
                            .setType(GPreviewBuilder.IndicatorType.Dot)
                            .start();

                }
            });
            // Zero likes uses the empty like icon and any other count uses the filled one. The
            // count view is set to gone in both branches.
            if (item.getLikeNum() ==0) {
                helper.setImageResource(R.id.fi_home_dynamic_layout_dianzan, R.mipmap.ic_home_zan_no);
                helper.setGone(R.id.fi_home_dynamic_layout_dianzan_nums, true);
            } else {
                helper.setGone(R.id.fi_home_dynamic_layout_dianzan_nums, true);
                helper.setImageResource(R.id.fi_home_dynamic_layout_dianzan, R.mipmap.ic_dongtai_zan_yes);
            }

            if (item.getCommentNum() ==0) {
                helper.setGone(R.id.fi_home_dynamic_layout_pinglun_nums, true);
            } else {
                helper.setGone(R.id.fi_home_dynamic_layout_pinglun_nums, true);
            }

            // The verification hint is made visible on every row, whatever the item holds.
            helper.rzhit.setVisibility(View.VISIBLE);
            // Only an empty string is replaced with "No data" for name and content; any other
            // value, null included, goes to setText as-is.
            helper.setText(R.id.fi_home_dynamic_layout_name, "".equals(item.getUserName()) ? "No data" : item.getUserName());
            helper.setText(R.id.fi_home_dynamic_layout_content, "".equals(item.getContent()) ? "No data" : item.getContent());
            TextView lable = (TextView) helper.convertView.findViewById(R.id.fi_home_dynamic_layout_lable);
          // Concatenating with "" turns a null zone name into the text "null" instead of failing.
          String  leibei= item.getZoneName() + "";

            lable.setText(leibei + "");

            // When the time passes Validate.noNull it is converted by TimeUtil.getTime and
            // formatted by TimeUtil.formatDate; otherwise the time view is left blank, so a
            // recycled row does not keep an earlier post's time.
            if (Validate.noNull(item.getCreateTime())) {
                helper.setText(R.id.fi_home_dynamic_layout_time, TimeUtil.formatDate(TimeUtil.getTime(item.getCreateTime())));
            } else {
                helper.setText(R.id.fi_home_dynamic_layout_time, "");
            }

            // A non-zero like count is shown as its decimal text, e.g. 7 gives "7"; zero is shown
            // as "0".
            if (item.getLikeNum() !=0) {
                helper.setText(R.id.fi_home_dynamic_layout_dianzan_nums, Validate.isNullTodefault(item.getLikeNum() + "", "") == "" ? "No data" : Validate.isNullTodefault(item.getLikeNum() + "", ""));
            } else {
                helper.setText(R.id.fi_home_dynamic_layout_dianzan_nums, "0");
            }
            // The comment count is shown as its decimal text, passed through
            // Validate.isNullTodefault with "0" as the default.
            helper.setText(R.id.fi_home_dynamic_layout_pinglun_nums, Validate.isNullTodefault(item.getCommentNum() + "", "0") == "" ? "No data" : Validate.isNullTodefault(item.getCommentNum() + "", "0"));


            // The avatar uses the same placeholder and error image as the header, and dontAnimate
            // avoids a fade on the circular image view.
            Glide.with(mContext).load(item.getUserLogo()).placeholder(R.drawable.cpic).dontAnimate().error(R.drawable.cpic).into(helper.circleImageView);

            // Registers the child views whose taps reach the listener set in setAdapter; it must
            // run on every bind so recycled rows keep their click targets.
            helper.addOnClickListener(R.id.fi_home_dynamic_layout_group);
            helper.addOnClickListener(R.id.fi_home_dynamic_layout_content);
            helper.addOnClickListener(R.id.fi_home_dynamic_layout_dianzan);
            helper.addOnClickListener(R.id.fi_home_dynamic_layout_pinglun);
            helper.addOnClickListener(R.id.fi_home_dynamic_layout_headicon);
            helper.addOnClickListener(R.id.fi_home_dongtai_layout_jubao);



        }
    }


    /**
     * Adapter for a row's image grid: loads each path into a cell and reports image taps back to
     * the listener set in HomeAdapter.convert.
     */
    private class LeftMenuAdapter extends BaseItemDraggableAdapter<ImgBean, LeftMenuAdapter.MyHoudle> {

        public LeftMenuAdapter(int layoutResId, List<ImgBean> data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(MyHoudle helper, final ImgBean item) {
            Glide.with(mContext).load(item.getPath()).placeholder(R.drawable.cpic).dontAnimate().error(R.drawable.cpic).into(helper.imageView);
            // Registering the image as a child click target is what lets the row's listener open
            // the preview at the tapped cell position.
            helper.addOnClickListener(R.id.grid_item_image_img);

        }
        /**
         * Holds the cell's ImageView so convert can load into it without another lookup.
         */
        class MyHoudle extends BaseViewHolder{
             ImageView imageView;

            public MyHoudle(View itemView) {
                super(itemView);
                imageView= (ImageView) itemView.findViewById(R.id.grid_item_image_img);
            }
        }


    }
    /**
     * Parses a "yyyy-MM-dd HH:mm" string in the default time zone and returns it as epoch
     * milliseconds. A ParseException is printed and not rethrown.
     */
    private Long StringChageLong(String time) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();

    }
}
