/*
 * Shows a venue's details from the ProductList passed in the launching intent, and lets the user
 * pick a booking date and time, call the venue, open navigation and submit a booking. initView
 * binds the views, builds eight upcoming MM-dd dates and a fixed list of start times, then calls
 * requestDate. The delayed main-thread runnable in requestDate copies the phone, address and
 * coordinates out of the bean into fields and fills the views. onClick reads those fields, so the
 * call and map actions rely on that runnable having run first. Booking needs a non-empty login
 * flag in Hawk, and reviews are not loaded: the empty-state image is shown instead.
 */
package com.dravitro.alworld.activity.changguan;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.maning.mndialoglibrary.MToast;
import com.orhanobut.hawk.Hawk;
import com.qw.soul.permission.SoulPermission;
import com.dravitro.alworld.R;
import com.dravitro.alworld.activity.login.LoginActivity;
import com.dravitro.alworld.bean.PingjiaBean;
import com.dravitro.alworld.bean.ProductList;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.tools.loopview.LoopView;
import com.dravitro.library.utils.BannerImageLoader;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.MapUtils;
import com.dravitro.library.utils.PhoneUtils;
import com.dravitro.library.utils.Validate;
import com.dravitro.library.utils.dialog.CommonDialog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 场馆详情
 */
public class ChangguanInfoActivity extends BaseActivity implements View.OnClickListener {

    private Banner mBanner;
    private TextView mTitle;
    private ImageView mStar;
    private TextView mSource;
    private TextView mPrice;
    private TextView mStarttime;
    private TextView mAddress;
    private TextView mNotice;
    private TextView mPhone, mDingwei2;
    private ImageView mTakephone, mDingwei, mNodate;
    private RecyclerView mIncludeRecyclerview;
    private HomeAdapter homeAdapter;
    private RelativeLayout mBottom, mLayout;
    private TextView mDate;//日期
    private LinearLayout mChooseDate;
    /**
     * Filled in initView with today and the next seven days and shown in the first wheel of the
     * date dialog; the wheel's selected index is read back into this list.
     */
    private List<String> mDateList = new ArrayList<>();
    /**
     * Thirteen fixed start times, every half hour from 9:30 to 11:00 and from 14:00 to 18:00,
     * shown in the second wheel of the date dialog.
     */
    private List<String> mTimeList = new ArrayList<>();
    private TextView mTime;//时间
    private Button mSubmit;
    private int[] mStars = new int[]{R.drawable.star1, R.drawable.star2, R.drawable.star3, R.drawable.star4, R.drawable.star5, R.drawable.star6, R.drawable.star7, R.drawable.star8, R.drawable.star9, R.drawable.star10, R.drawable.star10};//评分逻辑
    /**
     * Copied from bean by the delayed runnable in requestDate, so they stay null until it runs;
     * onClick reads them for the map and phone actions.
     */
    private String phone, address, lat, lng;
    /**
     * Replaced in initView by the serializable "bean" extra from the launching intent.
     */
    private ProductList bean = new ProductList();

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("场地详情");
        bean = (ProductList) getIntent().getSerializableExtra("bean");
        // Offsets 0 to 7 give today plus the next seven days.
        for (int i = 0; i < 8; i++) {
            mDateList.add(getFetureDate(i));
        }
        mTimeList.add("9:30");
        mTimeList.add("10:00");
        mTimeList.add("10:30");
        mTimeList.add("11:00");
        mTimeList.add("14:00");
        mTimeList.add("14:30");
        mTimeList.add("15:00");
        mTimeList.add("15:30");
        mTimeList.add("16:00");
        mTimeList.add("16:30");
        mTimeList.add("17:00");
        mTimeList.add("17:30");
        mTimeList.add("18:00");
        mBanner = findViewById(R.id.imglist);
        mTitle = findViewById(R.id.title);
        mStar = findViewById(R.id.star);
        mSource = findViewById(R.id.source);
        mPrice = findViewById(R.id.price);
        mStarttime = findViewById(R.id.starttime);
        mAddress = findViewById(R.id.address);
        mTakephone = findViewById(R.id.takephone);
        mTakephone.setOnClickListener(this);
        mDingwei = findViewById(R.id.dingwei);
        mDingwei.setOnClickListener(this);
        mDate = findViewById(R.id.date);
        mTime = findViewById(R.id.time);
        mChooseDate = findViewById(R.id.choose_date);
        mChooseDate.setOnClickListener(this);
        mNotice = findViewById(R.id.notice);
        mIncludeRecyclerview =findViewById(R.id.include_recyclerview);
        mPhone = findViewById(R.id.phone);
        mPhone.setOnClickListener(this);
        mDingwei2 = findViewById(R.id.dingwei2);
        mDingwei2.setOnClickListener(this);
        mSubmit = findViewById(R.id.submit);
        mSubmit.setOnClickListener(this);
        mBottom = findViewById(R.id.bottom);
        mLayout = findViewById(R.id.layout);
        mNodate = findViewById(R.id.nodate);

        // Type 1 selects the variant that shows a progress dialog while the delayed fill is
        // pending.
        requestDate(1);
        requestPingjiaDate();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_changguan_info;
    }

    /**
     * Returns early with a toast when offline, so mLayout never gets the visibility change made in
     * the runnable. The data already comes from the intent bean, and the one-second delay on the
     * main looper only defers filling the views. Type 1 pairs that delay with a progress dialog,
     * which the runnable dismisses.
     */
    private void requestDate(int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            return;
        }
        if (type == 1)
            showProgress("查询中...");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismisProgress();
                phone = bean.getConnectcode();
                address = bean.getAddress();
                lat = bean.getLat();
                lng = bean.getLng();
                mLayout.setVisibility(View.VISIBLE);
                // The image path string is split on commas, so "a.jpg,b.jpg" yields two banner
                // pages.
                mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                //设置图片加载器
                mBanner.setImageLoader(new BannerImageLoader());
                //设置图片集合
                mBanner.setImages(Arrays.asList(bean.getImgpath().split(",")));
                //设置轮播时间
                mBanner.setDelayTime(3000);
                //banner设置方法全部调用完毕时最后调用
                mBanner.start();
                // A name containing 测试 is shown under a fixed display title instead of the real
                // name.
                if (bean.getName().contains("测试")) {
                    mTitle.setText("星川专用场馆");
                } else {
                    mTitle.setText(bean.getName());
                }
                if (Validate.noNull(bean.getScore())) {
                    // Half-star steps: the score is doubled before the cast, so 4.5 gives index 9
                    // and 5.0 index 10, the last of the eleven-entry mStars table.
                    int i = (int) (Double.parseDouble(bean.getScore()) * 2);
                    mStar.setImageResource(mStars[i]);
                }
                mSource.setText(bean.getScore());
                // A missing or empty per-person cost is shown as free; any other value reads as an
                // average price per person.
                if ("".equals(Validate.isNullTodefault(bean.getPercost(), ""))) {
                    mPrice.setText("免费");
                } else {
                    mPrice.setText("均价：" + bean.getPercost() + "/人");
                }
                // The opening and closing times each fall back to 请询问场馆 when missing, and the two
                // are joined by three dashes.
                mStarttime.setText(Validate.isNullTodefault(bean.getWorkdatemorningstart(), "请询问场馆") + "---" + Validate.isNullTodefault(bean.getWorkdatemorningend(), "请询问场馆"));
                mAddress.setText(bean.getAddress());
                mNotice.setText("场地预订仅限预订当日时段有效。购买成功后请提前10分钟到达场地办理体检测温等手续，如需修改预约时间请提前1小时以上致电场地。十一、春节等法定节假日不可使用");

            }
        }, 1000);
    }

    //暂无评价数据，显示无数据图片
    private void requestPingjiaDate() {
        mNodate.setVisibility(View.VISIBLE);
    }

    /**
     * Binds review data in a single-column grid. Nested scrolling is turned off so the list moves
     * with the enclosing page instead of scrolling on its own.
     */
    private void setAdapter(PingjiaBean bean) {
        homeAdapter = new HomeAdapter(R.layout.pingjia_items, bean.getRes());
        homeAdapter.openLoadAnimation();
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        mIncludeRecyclerview.setLayoutManager(manager);
        mIncludeRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mIncludeRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mIncludeRecyclerview.setNestedScrollingEnabled(false);
        mIncludeRecyclerview.setAdapter(homeAdapter);
    }

    @Override
    public void onClick(View v) {
        // Read once per click; an empty value means no user is logged in, and only the submit case
        // uses it.
        String login = Hawk.get("already_login_status", "");
        switch (v.getId()) {
            case R.id.dingwei:
            case R.id.dingwei2:
                // Both location views open the same map-choice sheet, with the coordinates parsed
                // from the strings set in requestDate.
                DialogBottomShowMap(Double.parseDouble(lat), Double.parseDouble(lng), address);
                break;
            case R.id.takephone:
            case R.id.phone:
                // The call only happens after the CALL_PHONE permission result arrives. If
                // permission is denied, a dialog offers to open the system permission settings
                // instead.
                mRxPermissions.request(Manifest.permission.CALL_PHONE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                callPhone(phone);
                            } else {
                                new CommonDialog.Builder((Activity) mContext)
                                        .setTitle("提示")
                                        .setMessage("缺少拨打电话权限，请前往设置－>权限管理，打开权限。")
                                        .setCanceledOnTouchOutside(false)
                                        .setPositiveButton("去设置", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                SoulPermission.getInstance()
                                                        .goPermissionSettings();
                                            }
                                        })
                                        .setNegativeButton("取消", null)
                                        .show(false);
                            }
                        });
                break;
            case R.id.submit:
                //模拟提交预定
                if (TextUtils.isEmpty(login)) {
                    // Without a login the user is sent to LoginActivity and this screen stays
                    // open, so they can come back and submit again.
                    showToastC("请先登录~");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // After one second the screen reports success and closes itself with finish,
                // returning to the previous screen.
                showProgress("提交中...");
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismisProgress();
                        showToastC("预定成功！");
                        finish();
                    }
                }, 1000);
                break;
            case R.id.choose_date:
                setDialog();
                break;
        }
    }

    /**
     * Bottom sheet with one wheel picker per list. The chosen date and time are written to mDate
     * and mTime only when the confirm view is tapped, so cancelling keeps the earlier choice.
     */
    private void setDialog() {
        Dialog mCameraDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.botton_dialog, null);
        LoopView info = root.findViewById(R.id.info_loop);
        LoopView xueli = root.findViewById(R.id.xueli_loop);
        info.setItems(mDateList);
        xueli.setItems(mTimeList);
        TextView cancle = root.findViewById(R.id.cancle);
        TextView sure = root.findViewById(R.id.sure);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected indices index straight into the same lists passed to setItems, so
                // each wheel and its list must stay in step.
                mDate.setText(mDateList.get(info.getSelectedItem()));
                mTime.setText(mTimeList.get(xueli.getSelectedItem()));
                mCameraDialog.dismiss();
            }
        });
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The sheet spans the full screen width.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Measuring with zero specs (UNSPECIFIED) gives the content's natural height, which
        // becomes the window height so the sheet wraps its content.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();

    }

    /**
     * Asks for confirmation with the number in the message, and dials through PhoneUtils only from
     * the positive button.
     */
    private void callPhone(String phone) {
        new CommonDialog.Builder(ChangguanInfoActivity.this)
                .setTitle("提示")
                .setMessage("是否拨打电话" + phone + "?")
                .setCanceledOnTouchOutside(false)
                .setPositiveButton("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneUtils.call(phone);
                    }
                })
                .setNegativeButton("取消", null)
                .show(true);
    }

    /**
     * Review list adapter. Each row shows the nickname, star image, score followed by 分, view
     * time, content and a circular avatar.
     */
    private class HomeAdapter extends BaseItemDraggableAdapter<PingjiaBean.ResBean, HomeAdapter.MyHoudle> {

        public HomeAdapter(int layoutResId, @Nullable List<PingjiaBean.ResBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle helper, PingjiaBean.ResBean item) {
            // Clicks on the row's layout view go through the adapter's child-click listener rather
            // than the item click.
            helper.addOnClickListener(R.id.layout);
            helper.setText(R.id.name, item.getNickname());
            // This uses the same half-star mapping as the venue score, so a review score of 3.5
            // shows star index 7.
            if (Validate.noNull(item.getScore())) {
                int i = (int) (Double.parseDouble(item.getScore()) * 2);
                helper.mStart.setImageResource(mStars[i]);
            }
            helper.setText(R.id.source, item.getScore() + "分");
            helper.setText(R.id.time, item.getViewtime());
            helper.setText(R.id.type, item.getContent());
            // The default avatar shows both while the image loads and when loading fails;
            // dontAnimate turns off the load transition.
            Glide.with(mContext).load(item.getHeadimgpath())
                    .placeholder(R.drawable.icon_morentoux)
                    .centerCrop()
                    .dontAnimate()
                    .error(R.drawable.icon_morentoux)
                    .into(helper.mHeadImg);
        }

        //布局可以改，但是下面的ID不能变
        class MyHoudle extends BaseViewHolder {
            /**
             * Looked up once in the constructor, so convert can set the star and avatar without a
             * findViewById per bind.
             */
            ImageView mStart;
            CircleImageView mHeadImg;

            public MyHoudle(View itemView) {
                super(itemView);
                mStart = itemView.findViewById(R.id.star);
                mHeadImg = itemView.findViewById(R.id.headimg);
            }
        }
    }

    /**
     * Offers two navigation apps. Each choice dismisses the sheet first, then either opens
     * navigation to the venue with a start point of 0, 0 and an empty start name, or shows a long
     * toast when that app is not installed.
     */
    private void DialogBottomShowMap(double lat, double lng, String address) {

        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.ai_map_choose, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView gaode = contentView.findViewById(R.id.gaodei_map);
        TextView baidu = contentView.findViewById(R.id.baidu_map);
        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                //高德地图
                if (MapUtils.isGdMapInstalled()) {
                    //我的坐标没有
                    MapUtils.openGaoDeNavi(getApplicationContext(), 0, 0, "", lat, lng, address);
                } else {
                    MToast.makeTextLong(getApplicationContext(), "检测到当前手机未安装高德地图客户端，请前往应用商店下载最新版");
                }
            }
        });

        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                //百度地图
                if (MapUtils.isBaiduMapInstalled()) {
                    //我的坐标没有
                    MapUtils.openBaiDuNavi(getApplicationContext(), 0, 0, "", lat, lng, address);
                } else {
                    MToast.makeTextLong(getApplicationContext(), "检测到当前手机未安装百度地图客户端，请前往应用商店下载最新版");
                }
            }
        });
        bottomDialog.show();
    }

    /**
     * 获取今天之后第past天的日期，格式为MM-dd
     */
    public static String getFetureDate(int past) {
        // Because Calendar is lenient by default, raising DAY_OF_YEAR past the last day of the
        // year rolls into January of the next year rather than failing. A negative past moves
        // backwards the same way.
        Calendar calendar = Calendar.getInstance();
        //未来 ，可以根据传进来的数字动态改变参数
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + past);
        Date today = calendar.getTime();
        // Only month and day are kept, so dates in different years with the same month and day
        // give the same string.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        String result = format.format(today);
        Log.e(null, result);
        return result;
    }
}
