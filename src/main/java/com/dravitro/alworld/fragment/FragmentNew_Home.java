/*
 * Drives a fitness home screen that shows step progress, local weather, a looping banner and two
 * content lists. initWidget wires the views, binds and starts the step service, asks for a
 * one-shot location and fires the weather, video and article requests. Location results are stored
 * in Hawk, and requestDate reads the "adcode" key from there. Each network response rebuilds its
 * list's adapter, and every request path calls finishRefresh so a pull-to-refresh ends after any
 * of them answers. The plan step count in SharedPreferences is shared by the service callback,
 * setUi and the plan dialog.
 */
package com.dravitro.alworld.fragment;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.everglow.paobu.huanlepao.step.UpdateUiCallBack;
import com.everglow.paobu.huanlepao.step.service.StepService;
import com.everglow.paobu.huanlepao.step.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravitro.alworld.R;
import com.dravitro.alworld.activity.ToolsActivity;
import com.dravitro.alworld.activity.changguan.ChangguanListActivity;
import com.dravitro.alworld.activity.home.saishi.SaishiListActivity;
import com.dravitro.alworld.activity.peixun.PeixunListActivity;
import com.dravitro.alworld.activity.sport.details.SportDetailsActivity;
import com.dravitro.alworld.activity.zixun.ZixunInfoActivity;
import com.dravitro.alworld.activity.zixun.ZixunListActivity;
import com.dravitro.alworld.bean.SportsList;
import com.dravitro.alworld.bean.WatherBean;
import com.dravitro.alworld.bean.ZixunListBean;
import com.dravitro.alworld.utils.CircularProgressView;
import com.dravitro.library.base.BaseFragment;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.storge.LattePreference;
import com.dravitro.library.tools.dialog.DialogUtils;
import com.dravitro.library.tools.viewpage.MyGallyPageTransformer;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.GlideRoundTransform;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

public class FragmentNew_Home extends BaseFragment implements View.OnClickListener {
    private TextView mCloud, mDushu, mReliang, mBushuNum;
    private ViewPager vp;
    /**
     * Drawable ids for the banner, filled once in initViewPager and read by MyViewpagerAdapter
     * through the position modulo its size.
     */
    private List<Integer> images = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    private TextView mOne, mTwo, mThree, mFour, mFive, mSeeMoreZixun;
    private ImageView mYjdc, mFxhw, mJfsc;
    private RecyclerView mList, mList1;
    private CircularProgressView mJibu, mQiangdu;
    private LinearLayout mLayout1, mLayout2;
    /**
     * Article category id passed to requestZixunDate; the value "faxianid" selects the branch that
     * sends no typeId.
     */
    private String Pid = "faxianid";

    @Override
    protected void initData() {
        // No data is loaded here; every request starts from initWidget instead.
        super.initData();

    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        mCloud = view.findViewById(R.id.cloud);
        mDushu = view.findViewById(R.id.dushu);
        vp = view.findViewById(R.id.vp);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setPrimaryColors(Color.parseColor("#b0429f"));
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        mRefreshLayout.setRefreshHeader(classicsHeader);
        mRefreshLayout.setHeaderHeight(80f);//dp
        // Pull-to-refresh reruns all three requests; each one's callback calls finishRefresh, so
        // the header closes when the first of them answers.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestDate();
                requestZixunDate(1, Pid);
                requestTuijianDate(1);

            }
        });
        mOne = view.findViewById(R.id.one);
        mTwo = view.findViewById(R.id.two);
        mThree = view.findViewById(R.id.three);
        mFour = view.findViewById(R.id.four);
        mFive = view.findViewById(R.id.five);
        mOne.setOnClickListener(this);
        mTwo.setOnClickListener(this);
        mThree.setOnClickListener(this);
        mFour.setOnClickListener(this);
        mFive.setOnClickListener(this);
        mYjdc = view.findViewById(R.id.yjdc);
        mYjdc.setOnClickListener(this);
        mFxhw = view.findViewById(R.id.fxhw);
        mFxhw.setOnClickListener(this);
        mJfsc = view.findViewById(R.id.jfsc);
        mJfsc.setOnClickListener(this);
        mJibu = view.findViewById(R.id.bushu);
        mQiangdu = view.findViewById(R.id.qiangdu);
        mLayout1 = view.findViewById(R.id.Layout1);
        mLayout2 = view.findViewById(R.id.Layout2);
        mLayout1.setOnClickListener(this);
        mLayout2.setOnClickListener(this);
        mSeeMoreZixun = view.findViewById(R.id.seeMore);
        mSeeMoreZixun.setOnClickListener(this);
        mReliang = view.findViewById(R.id.reliang);
        mBushuNum = view.findViewById(R.id.bushuNum);
        mList = view.findViewById(R.id.fragment_home_list);
        mList1 = view.findViewById(R.id.fragment_home_list1);
        // A one-column grid acts as a vertical list; setAdapter(SportsList) installs a new manager
        // again once data arrives.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        mList.setLayoutManager(gridLayoutManager);
        mList.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so the list scrolls with the outer refresh layout instead
        // of on its own.
        mList.setNestedScrollingEnabled(false);
        sp = new SharedPreferencesUtils(getActivity());
        // Placeholder values until onServiceConnected supplies the real step count.
        mBushuNum.setText("0");
        mReliang.setText("0");
        mJibu.setProgress(200);
        mQiangdu.setProgress(0);
        // The service is bound before the location and network calls so its step count can reach
        // the UI as early as possible.
        setupService();
        getLocation();
        initViewPager(view);
        // The location callback is asynchronous, so this first weather request uses whatever
        // adcode Hawk already holds, or the default when none was stored.
        requestDate();
        requestTuijianDate(1);
        requestZixunDate(1, Pid);
    }

    /**
     * Wraps the preferences where the daily plan is kept under "planWalk_QTY" as a string.
     */
    private SharedPreferencesUtils sp;
    /**
     * Holds the result of bindService; onDestroy unbinds only when it is true.
     */
    private boolean isBind = false;

    /**
     * 开启计步服务
     */
    private void setupService() {
        Intent intent = new Intent(getActivity(), StepService.class);
        // BIND_AUTO_CREATE creates the service if it is not running, and conn receives the binder
        // once connected.
        isBind = getActivity().bindService(intent, conn, Context.BIND_AUTO_CREATE);
        // Starting as well as binding keeps the service alive after onDestroy unbinds, since a
        // started service runs until it is stopped.
        getActivity().startService(intent);
    }

    /**
     * 用于查询应用服务（application Service）的状态的一种interface，
     * 更详细的信息可以参考Service 和 context.bindService()中的描述，
     * 和许多来自系统的回调方式一样，ServiceConnection的方法都是进程的主线程中调用的。
     */
    ServiceConnection conn = new ServiceConnection() {
        /**
         * 在建立起于Service的连接时会调用该方法，目前Android是通过IBind机制实现与服务的连接。
         * @param name 实际所连接到的Service组件名称
         * @param service 服务的通信信道的IBind，可以通过Service访问对应服务
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only for a binder returned by StepService; getService gives the live
            // service so its count and callbacks can be used directly.
            StepService stepService = ((StepService.StepBinder) service).getService();
            //设置初始化数据
            String planWalk_QTY = (String) sp.getParam("planWalk_QTY", "7000");
            mBushuNum.setText(stepService.getStepCount() + "");
            // Calories are steps times 0.04 with two decimals; 5000 steps shows as "200.00".
            String lipingzhilu = String.format("%.2f", (stepService.getStepCount() * 0.04));
            mReliang.setText(lipingzhilu);
            setUi(Integer.parseInt(planWalk_QTY), stepService.getStepCount());
            //设置步数监听回调
            stepService.registerCallback(new UpdateUiCallBack() {
                @Override
                public void updateUi(int stepCount) {
                    String planWalk_QTY = (String) sp.getParam("planWalk_QTY", "7000");
                    mBushuNum.setText(stepCount + "");
                    String lipingzhilu = String.format("%.2f", (stepService.getStepCount() * 0.04));
                    mReliang.setText(lipingzhilu);
                    setUi(Integer.parseInt(planWalk_QTY), stepCount);
                }
            });
        }

        /**
         * 当与Service之间的连接丢失的时候会运行，比如当Service崩溃或被强行杀死的时候。
         * @param name 丢失连接的组件名称
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * 更新ui
     *
     * @param planWalk_QTY 计划步数
     * @param stepCount    当前步数
     */
    private void setUi(int planWalk_QTY, int stepCount) {
        // Plan progress is steps divided by plan as a percentage, truncated; 3500 steps against
        // 7000 gives 50.
        mJibu.setProgress((int) ((stepCount / (float) planWalk_QTY) * 100));
        // Intensity treats 2000 calories as 100 percent; 5000 steps gives 5000 × 0.04 = 200, and
        // 200 / 2000 × 100 = 10.
        mQiangdu.setProgress((int) ((stepCount * 0.04 / 2000) * 100));
    }


    private void initViewPager(View view) {
        vp = view.findViewById(R.id.vp);
        images.add(R.drawable.banner33);
        images.add(R.drawable.banner22);
        images.add(R.drawable.banner11);
        // Keeps three pages on each side alive so neighbouring banners are already drawn when the
        // gallery transformer shows them.
        vp.setOffscreenPageLimit(3);
        // The pager takes four fifths of the screen width, leaving room for neighbours to peek in;
        // 1080 px gives 864 px.
        int targetWidth = (int) (4 * getResources().getDisplayMetrics().widthPixels / 5.0f);
        ViewGroup.LayoutParams layoutParams = vp.getLayoutParams();
        // A pager not yet attached to a parent may have no layout params, so fresh ones are
        // created in that case.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(targetWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams.width = targetWidth;
        }
        vp.setLayoutParams(layoutParams);
        vp.setPageMargin(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
        vp.setPageTransformer(true, new MyGallyPageTransformer());
        MyViewpagerAdapter myViewpagerAdapter = new MyViewpagerAdapter(images);
        vp.setAdapter(myViewpagerAdapter);
        //设定当前界面
        vp.setCurrentItem(2000);
    }

    private void requestDate() {
        // The adcode written by the location listener selects the city; the default is used until
        // a location has been stored.
        String adcode = Hawk.get("adcode", "110101");
        OkHttpUtils.get().url("https://restapi.amap.com/v3/weather/weatherInfo?" + "city=" + adcode + "&key=" + "YOUR_AMAP_WEB_KEY").build().execute(new GenericsCallback<WatherBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", "onError: ====" + e);
                // The refresh header is closed two seconds later on the main thread, whether the
                // request failed or succeeded.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //关闭刷新
                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void onResponse(WatherBean response, int i) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //关闭刷新
                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);
                // Only the first live weather entry is shown; an empty list leaves the previous
                // text unchanged.
                if (response.getLives().size() > 0) {
                    mCloud.setText(response.getLives().get(0).getWeather());
                    mDushu.setText(response.getLives().get(0).getTemperature() + " ℃");
                }
            }
        });
    }

    /**
     * 请求推荐数据
     */
    private void requestTuijianDate(final int refreshtype) {
        // With no connection nothing is requested, so finishRefresh is not called by this method
        // in that case.
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            return;
        }
        // Only refreshtype 1 shows the progress dialog, and the callbacks dismiss it under the
        // same condition so show and dismiss stay paired.
        if (refreshtype == 1) {
            showProgress("查询中...");
        }
        OkHttpUtils.get()
                .url("http://203.0.113.10:8088//api/video/list" + "?app_id=bodybuilding&category_id=103&order_by=&page_index=1&page_size=10&search_val=&user_id=")
                .build()
                .execute(new GenericsCallback<SportsList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastC("暂无数据，请稍后重试");
                        if (refreshtype == 1) {
                            dismisProgress();
                        }
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(SportsList response, int id) {
                        if (refreshtype == 1) {
                            dismisProgress();
                        }
                        mRefreshLayout.finishRefresh();
                        // Builds a fresh adapter from the response rows, replacing whatever list
                        // was shown before.
                        setAdapter(response);
                    }
                });
    }

    /**
     * 请求资讯数据
     */
    private void requestZixunDate(final int refreshtype, String id) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            return;
        }
        if (refreshtype == 1) {
            showProgress("查询中...");
        }
        // Every value goes into the map as a string, so the JSON body carries quoted numbers such
        // as "pageNo":"1".
        Map<String, String> tokenMap = new HashMap<>();
        tokenMap.clear();

        // The default category asks for page 1 with no typeId, while any other id asks for page 0
        // and filters by typeId; both use pageSize 20.
        if (id.equals("faxianid")) {
            page = 1;
            tokenMap.put("pageNo", page + "");
            tokenMap.put("pageSize", pageSize + "");
        } else {
            page = 0;
            tokenMap.put("pageNo", page + "");
            tokenMap.put("pageSize", pageSize + "");
            tokenMap.put("typeId", id);
        }
        OkHttpUtils.postString().url("https://api.article-service.example/content/article/find/list")
                .content(new Gson().toJson(tokenMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new GenericsCallback<ZixunListBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToastC("暂无数据，请稍后重试");
                if (refreshtype == 1) {
                    dismisProgress();
                }
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(ZixunListBean response, int id) {
                if (refreshtype == 1) {
                    dismisProgress();
                }
                mRefreshLayout.finishRefresh();
                // The article list gets a new adapter built from the data list in the response.
                setAdapter(response.getData());
            }
        });
    }


    /**
     * Builds the horizontal article strip; called once for each article response.
     */
    private void setAdapter(List<ZixunListBean.DataBean> list) {
        ZixunAdapter zixunAdapter = new ZixunAdapter(R.layout.fg_home_item, list);
        zixunAdapter.openLoadAnimation();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mList1.setLayoutManager(layoutManager);
        mList1.setItemAnimator(new DefaultItemAnimator());
        mList1.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mList1.setAdapter(zixunAdapter);
        // Clicks arrive here only for child views registered with addOnClickListener in convert,
        // and the article id at that position is passed to the detail screen.
        zixunAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mContext, ZixunInfoActivity.class).putExtra("id", zixunAdapter.getData().get(position).getId()));
            }
        });
    }

    /**
     * Builds the vertical video list from the response rows; called once for each video response.
     */
    private void setAdapter(SportsList list) {
        HomeAdapter homeAdapter = new HomeAdapter(R.layout.fragment_sports_items, list.getRows());
        homeAdapter.openLoadAnimation();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        mList.setLayoutManager(gridLayoutManager);
        mList.setItemAnimator(new DefaultItemAnimator());
        mList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mList.setAdapter(homeAdapter);
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole row object is passed as a Serializable extra, so SportsList.RowsDTO
                // must be serializable or the cast fails at runtime.
                startActivity(new Intent(mContext, SportDetailsActivity.class).putExtra("bean", (Serializable) homeAdapter.getData().get(position)));
            }
        });
    }

    /**
     * Binds a video row: title, view count and a rounded cover image, with the whole row and the
     * study button clickable.
     */
    private class HomeAdapter extends BaseItemDraggableAdapter<SportsList.RowsDTO, HomeAdapter.MyHoudle> {

        public HomeAdapter(int layoutResId, List<SportsList.RowsDTO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle helper, SportsList.RowsDTO item) {
            // Registering these ids is what lets onItemChildClick in setAdapter fire for taps on
            // the row or on the study button.
            helper.addOnClickListener(R.id.layout);
            helper.addOnClickListener(R.id.study);
            helper.setText(R.id.name, item.getTitle());
            helper.setText(R.id.num, item.getUpVote() + "次观看");
            Glide.with(mContext)
                    .load(item.getCoverImage())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存原始数据和转换后的图片
                    .priority(Priority.HIGH)
                    .transform(new GlideRoundTransform(mContext, 5))
                    .placeholder(R.drawable.cpic)
                    .error(R.drawable.banner1)
                    .into((ImageView) helper.convertView.findViewById(R.id.icon));
        }

        class MyHoudle extends BaseViewHolder {
            public MyHoudle(View view) {
                super(view);
            }
        }
    }

    /**
     * Binds an article card: title and a center-cropped cover, with the card clickable through
     * R.id.layout.
     */
    private class ZixunAdapter extends BaseQuickAdapter<ZixunListBean.DataBean, ZixunAdapter.MyHoudle> {

        public ZixunAdapter(int layoutResId, List<ZixunListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle helper, ZixunListBean.DataBean item) {
            helper.addOnClickListener(R.id.layout);
            helper.setText(R.id.title, item.getTitle());
            Glide.with(mContext)
                    .load(item.getCoverImg())
                    .skipMemoryCache(false)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存原始数据和转换后的图片
                    .priority(Priority.HIGH)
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


    /**
     * Serves banner pages for a pager that looks endless: the count is Integer.MAX_VALUE and each
     * position maps onto the list by modulo.
     */
    class MyViewpagerAdapter extends PagerAdapter {
        private List<Integer> images;

        public MyViewpagerAdapter(List<Integer> banners) {
            this.images = banners;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            //创建圆角轮播图片
            ImageView itme_image = new ImageView(getActivity());
            // Position modulo list size picks the banner, so position 2001 with three images shows
            // index 0; the list must not be empty or the modulo throws.
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), BitmapFactory.decodeResource(getResources(), images.get(position % images.size())));
            itme_image.setImageResource(images.get(position % images.size()));
            itme_image.setScaleType(ImageView.ScaleType.FIT_XY);
            // The rounded drawable set next replaces the plain image resource set above, so only
            // the rounded version is shown.
            drawable.setCornerRadius(30);
            itme_image.setImageDrawable(drawable);
            itme_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((position % images.size()) != 0 && (position % images.size()) != 1) {
                        int index = position % images.size();
                    }
                }
            });
            // The view is returned as the page key, which is why isViewFromObject compares by
            // identity and destroyItem removes the object itself.
            container.addView(itme_image);
            return itme_image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // An effectively infinite count lets the user swipe in either direction without
            // reaching an end.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * 高德定位
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * 获取高德位置
     */
    private void getLocation() {
        // An empty "ShowPolicyBtb" preference stops here, so no location client is created and
        // Hawk keeps its earlier or default values.
        if (TextUtils.isEmpty(LattePreference.getCustomAppProfile("ShowPolicyBtb"))) {
            return;// 用户尚未同意隐私政策（首页的隐私弹窗）：不上报同意、不定位
        }
        // The SDK privacy show and agree calls are made before the client is built.
        AMapLocationClient.updatePrivacyShow(mContext, true, true);
        AMapLocationClient.updatePrivacyAgree(mContext, true);
        try {
            // The constructor is wrapped because it can throw; on failure the client stays null
            // and the null check below skips starting it.
            mLocationClient = new AMapLocationClient(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLocationOption = new AMapLocationClientOption();
        // One-shot mode delivers a single fix, which the listener then stops explicitly.
        mLocationOption.setOnceLocation(true);//只定位一次
        if (null != mLocationClient) {
            mLocationClient.setLocationListener(mAMapLocationListener);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }

    /**
     * 高德定位监听器
     */
    private AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (null != amapLocation) {
                if (amapLocation.getErrorCode() == 0) {
                    if (amapLocation.getCity() == null || amapLocation.getCity().equals("")) {
                        Hawk.put("city", "北京");
                        Hawk.put("province", "北京");
                        Hawk.put("adcode", "110101");
                        Hawk.put("lat", "39.993015");
                        Hawk.put("lng", "116.473168");
                    } else {
                        Log.e("HomeLocation", "onLocationChanged: ====" + new Gson().toJson(amapLocation));
                        Log.e("HomeLocation", "onLocationChanged: ====" + amapLocation);
                        Log.e("HomeLocation", "onLocationChanged: ====" + amapLocation.getLatitude());
                        // The character 市 is stripped from the city name before it is stored under
                        // "city".
                        Hawk.put("city", amapLocation.getCity().replace("市", ""));
                        Hawk.put("province", amapLocation.getProvince());
                        Hawk.put("adcode", amapLocation.getAdCode());
                        Hawk.put("lat", amapLocation.getLatitude() + "");
                        Hawk.put("lng", amapLocation.getLongitude() + "");
                    }
                    // Stopping happens only on a successful fix; after an error the client is left
                    // until onDestroy releases it.
                    mLocationClient.stopLocation();
                } else {
                    Hawk.put("city", "北京");
                    Hawk.put("province", "北京");
                    Hawk.put("adcode", "110101");
                    Hawk.put("lat", "39.993015");
                    Hawk.put("lng", "116.473168");
                    Log.e("高德地图", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };


    @Override
    public void onClick(View view) {
        // Each id maps to one action; R.id.one and R.id.yjdc open the same screen, as do R.id.five
        // and R.id.seeMore.
        switch (view.getId()) {
            case R.id.one:
            case R.id.yjdc:
                startActivity(new Intent(mContext, ChangguanListActivity.class));
                break;
            case R.id.two:
                startActivity(new Intent(mContext, SaishiListActivity.class));
                break;
            case R.id.three:
                startActivity(new Intent(mContext, ToolsActivity.class));
                break;
            case R.id.four:
                startActivity(new Intent(mContext, PeixunListActivity.class));
                break;
            case R.id.five:
            case R.id.seeMore:
                startActivity(new Intent(mContext, ZixunListActivity.class));
                break;
            case R.id.fxhw:
                // Posts the string "shop" on the default bus so a subscriber elsewhere can react;
                // this fragment only sends it.
                EventBus.getDefault().post("shop");
                break;
            case R.id.jfsc:
                showToastC("敬请期待~");
                break;
            case R.id.Layout1:
                showBushu();
                break;
            case R.id.Layout2:
                showKa();
                break;
        }

    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_new__home;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding only when bindService returned true avoids the IllegalArgumentException thrown
        // for a connection that was never registered.
        if (isBind) {
            getActivity().unbindService(conn);
        }
        if (mLocationClient != null) {
            // Releases the location client, including one whose one-shot request ended in an error
            // and was never stopped.
            mLocationClient.onDestroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Set by requestZixunDate just before each request, so the start value here is always
     * overwritten.
     */
    private int page = 0;
    /**
     * Number of articles asked for in each article request.
     */
    private int pageSize = 20;

    /**
     * Shows a dialog to edit the daily step plan and redraws the plan progress once it is
     * confirmed.
     */
    private void showBushu() {
        final Dialog dialog = new Dialog(getActivity(), DialogUtils.getStyle());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.bushu_show, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The dialog content is sized to 90 percent of the screen width; 1080 px gives 972 px.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        view.setLayoutParams(params);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        TextView bushuFinish = view.findViewById(R.id.sure);
        EditText bushu = view.findViewById(R.id.tv_step_number);
        String planWalkQTY = (String) sp.getParam("planWalk_QTY", "7000");
        // The field is prefilled with the saved plan, and a saved "0" is shown as 7000 instead.
        if (!planWalkQTY.isEmpty()) {
            if ("0".equals(planWalkQTY)) {
                bushu.setText("7000");
            } else {
                bushu.setText(planWalkQTY);
            }
        }

        bushuFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bushuEtText = bushu.getText().toString().trim();
                // An empty or "0" entry falls back to 7000, which is both stored and used for the
                // division below, so the divisor is never zero.
                if (bushuEtText.isEmpty() || "0".equals(bushuEtText)) {
                    bushuEtText = "7000";
                    sp.setParam("planWalk_QTY", "7000");
                } else {
                    sp.setParam("planWalk_QTY", bushuEtText);
                }
                // Progress is recomputed from the step count currently on screen; 3500 against
                // 7000 gives 50, and non-numeric text makes parseInt throw NumberFormatException.
                float num = (Integer.parseInt(mBushuNum.getText().toString()) / (float) Integer.parseInt(bushuEtText)) * 100;
                mJibu.setProgress((int) num);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows an information dialog sized like the plan dialog, whose only action is to close it.
     */
    private void showKa() {
        final Dialog dialog = new Dialog(getActivity(), DialogUtils.getStyle());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.qianka_show, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        view.setLayoutParams(params);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        TextView bushuFinish = view.findViewById(R.id.sure);
        bushuFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
