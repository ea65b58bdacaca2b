/*
 * Builds the home screen: a weather header, an image banner, a horizontal strip of up to five
 * articles and a vertical list of five randomly picked training items. initWidget binds the views
 * and shows the privacy dialog until consent is stored. It then starts a one-shot location fix and
 * fires the weather, banner, article and training loads, and each pull-to-refresh repeats those
 * four loads. The location listener writes city, adcode and coordinates into Hawk, and the weather
 * request reads the adcode back from there, so a new fix only affects the next weather load. Taps
 * on tiles and links are routed in onClick, where most destinations need a non-empty login status.
 */
package com.dravitro.alworld.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravitro.alworld.R;
import com.dravitro.alworld.activity.changguan.ChangguanListActivity;
import com.dravitro.alworld.activity.login.LoginActivity;
import com.dravitro.alworld.activity.peixun.PeixunInfoActivity;
import com.dravitro.alworld.activity.peixun.PeixunListActivity;
import com.dravitro.alworld.activity.shop.SearchActivity;
import com.dravitro.alworld.activity.sport.MyCountActivity;
import com.dravitro.alworld.activity.zixun.ZixunInfoActivity;
import com.dravitro.alworld.activity.zixun.ZixunListActivity;
import com.dravitro.alworld.bean.PeixunBean;
import com.dravitro.alworld.bean.WatherBean;
import com.dravitro.alworld.bean.ZixunListBean;
import com.dravitro.alworld.bean.bannerBean;
import com.dravitro.library.activity.web.AgentWebActivity;
import com.dravitro.library.base.BaseFragment;
import com.dravitro.library.manager.AppManager;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.storge.LattePreference;
import com.dravitro.library.tools.dialog.DialogUtils;
import com.dravitro.library.utils.AppBarStateChangeListener;
import com.dravitro.library.utils.BannerImageLoader;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.GlideRoundTransform;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 首页fragment
 */
public class FragmentHome extends BaseFragment implements View.OnClickListener{

    /**
     * The header text views also show the weather: mShouye holds the province or the home label,
     * mGoldPrice the weather text and mLaiyuan the temperature.
     */
    private TextView mLaiyuan,mGoldPrice,mShouye,mOne,mTwo,mThree,mFour,mSeeMoreZixun,mSeeMorePx;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView mYjdc,mFxhw,mJfsc;
    private Banner mVp;
    private RecyclerView mList1,mList2;
    private AppBarLayout appBarLayout;
    private EditText mSearch,mSearch_;
    private NestedScrollView mScrollView;

    private RelativeLayout mTop;
    /**
     * Factory that returns a new fragment carrying an empty arguments bundle.
     */
    public static Fragment newInstance(String info) {
        Bundle args = new Bundle();
        FragmentHome fragment = new FragmentHome();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Parallel lists filled by requestBannerDate. Entry i of mBannList is the image in banner slot
     * i, and entry i of mBannUrl is the page opened when that slot is clicked, so the two are
     * always cleared and appended together.
     */
    private List<String> mBannList = new ArrayList<>();
    private List<String> mBannUrl = new ArrayList<>();

    /**
     * The value "faxianid" makes requestZixunDate send an unfiltered query with pageNo 1; any
     * other value is sent as typeId with pageNo 0.
     */
    private String Pid = "faxianid";

    /**
     * Paging state for the article request. page is overwritten on every call, and pageSize 20
     * caps how many articles the server is asked for before the list is cut down to five.
     */
    private int page = 0;
    private int pageSize = 20;

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initWidget(View mContentView) {
        super.initWidget(mContentView);

        // With no stored "ShowPolicyBtb" value the consent dialog is shown. The same check makes
        // getLocation return early below, so locating starts only after the confirm button stores
        // the flag.
        if(TextUtils.isEmpty(LattePreference.getCustomAppProfile("ShowPolicyBtb"))){
            showPrivacyDailog();
        }
        mRefreshLayout = (SmartRefreshLayout) mContentView.findViewById(R.id.refreshLayout);
        mScrollView =  (NestedScrollView) mContentView.findViewById(R.id.scrollView);
        mTop = (RelativeLayout) mContentView.findViewById(R.id.top);
        mShouye = (TextView) mContentView.findViewById(R.id.shouye);
        mLaiyuan = (TextView) mContentView.findViewById(R.id.laiyuan);
        mLaiyuan.setOnClickListener(this);
        mGoldPrice = (TextView) mContentView.findViewById(R.id.goldPrice);
        mGoldPrice.setOnClickListener(this);
        mOne = (TextView) mContentView.findViewById(R.id.one);
        mOne.setOnClickListener(this);
        mThree = (TextView) mContentView.findViewById(R.id.three);
        mThree.setOnClickListener(this);
        mTwo = (TextView) mContentView.findViewById(R.id.two);
        mTwo.setOnClickListener(this);
        mFour = (TextView) mContentView.findViewById(R.id.four);
        mFour.setOnClickListener(this);
        mSeeMoreZixun = (TextView) mContentView.findViewById(R.id.seeMore);
        mSeeMoreZixun.setOnClickListener(this);
        mSeeMorePx = (TextView) mContentView.findViewById(R.id.seeMorePx);
        mSeeMorePx.setOnClickListener(this);
        mYjdc = (ImageView) mContentView.findViewById(R.id.yjdc);
        mYjdc.setOnClickListener(this);
        mFxhw = (ImageView) mContentView.findViewById(R.id.fxhw);
        mFxhw.setOnClickListener(this);
        mJfsc = (ImageView) mContentView.findViewById(R.id.jfsc);
        mJfsc.setOnClickListener(this);
        mVp = (Banner) mContentView.findViewById(R.id.vp);
        mSearch = (EditText) mContentView.findViewById(R.id.search);
        // The field is not focusable, so a tap opens SearchActivity through the click listener
        // instead of raising the keyboard. mSearch_ is the compact copy shown while the app bar is
        // partly scrolled, and it is handled the same way.
        mSearch.setFocusable(false);
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
        mSearch_ = (EditText) mContentView.findViewById(R.id.search_);
        mSearch_.setFocusable(false);
        mSearch_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
        //运动动画
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        // mShowAction slides a view down from one of its own heights above into place over 300 ms;
        // mgone below does the reverse, moving it up by its own height.
        mShowAction.setDuration(300);
        final TranslateAnimation mgone = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        mgone.setDuration(300);

        appBarLayout = (AppBarLayout) mContentView.findViewById(R.id.appbar_layout);
        // Pull-to-refresh is enabled only while the app bar is fully expanded. On expand, the
        // large search field slides back in and the compact one is hidden. In the in-between state
        // they swap the other way. The collapsed state only disables refresh and leaves whichever
        // field was last shown.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if(state == State.EXPANDED){
                    mRefreshLayout.setEnabled(true);
                    mSearch.startAnimation(mShowAction);
                    mSearch.setVisibility(View.VISIBLE);
                    mSearch_.setVisibility(View.GONE);
                }else if(state == State.COLLAPSED){
                    mRefreshLayout.setEnabled(false);
                }else {
                    mRefreshLayout.setEnabled(false);
                    mSearch.startAnimation(mgone);
                    mSearch.setVisibility(View.INVISIBLE);
                    mSearch_.setVisibility(View.VISIBLE);
                }
            }
        });

        // The four tiles slide in from above, sharing the animation object used for the search
        // field.
        mOne.startAnimation(mShowAction);
        mTwo.startAnimation(mShowAction);
        mThree.startAnimation(mShowAction);
        mFour.startAnimation(mShowAction);

        mRefreshLayout.setPrimaryColors(Color.parseColor("#b0429f"));
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setHeaderHeight(80);
        // Each refresh reissues the weather, banner and article loads and reshuffles the training
        // list. The spinner is closed by the weather, banner or article callbacks; the weather
        // callbacks do so two seconds late.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestDate();
                requestBannerDate();
                requestZixunDate(1,Pid);
                requestTuijianDate(1);
            }
        });

        mList1 = mContentView.findViewById(R.id.fragment_home_list1);
        mList2 = mContentView.findViewById(R.id.fragment_home_list2);

        // getLocation starts first but completes asynchronously. The requestDate call right after
        // it therefore still uses the adcode saved by an earlier fix, or the built-in default on
        // first launch.
        getLocation();
        requestDate();
        requestBannerDate();
        requestZixunDate(1,Pid);
        requestTuijianDate(1);
    }

    /**
     * 从assets读取培训数据，随机推荐5条
     */
    private void requestTuijianDate(int type) {
        // The whole asset is parsed, shuffled in place and its first five items kept. The file
        // must hold at least five entries, since list.get(i) throws on a shorter list; for
        // example, twelve entries yield five distinct ones in random order.
        List<PeixunBean> list = JSON.parseArray(readTextFromSDcard(), PeixunBean.class);
        Collections.shuffle(list);
        final List<PeixunBean> mList = new ArrayList<>();
        for(int i=0;i<5;i++){
            mList.add(list.get(i));
        }

        // The adapter is attached one second later, on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                setTuijianAdapter(mList);
            }
        }, 1000);
    }

    /**
     * Reads train.json from the app assets as UTF-8 and joins its lines with no separators, which
     * leaves JSON content intact. On an I/O error the stack trace is printed and whatever was read
     * so far is returned, which may be an empty string.
     */
    private String readTextFromSDcard() {
        StringBuilder buffer = new StringBuilder();
        try {
            InputStreamReader isr = new InputStreamReader(getActivity().getAssets().open("train.json"), "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String str;
            while ((str = br.readLine()) != null) {
                buffer.append(str);
            }
            isr.close();
            br.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    private void setTuijianAdapter(final List<PeixunBean> mList) {
        // A fresh adapter replaces the previous one on every call. A one-column GridLayoutManager
        // makes this a plain vertical list.
        final ListHomeAdapter adapter = new ListHomeAdapter(R.layout.peixun_item,mList);
        adapter.openLoadAnimation();
        mList2.setLayoutManager(new GridLayoutManager(mContext, 1));
        mList2.setItemAnimator(new DefaultItemAnimator());
        mList2.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mList2.setAdapter(adapter);
        // Taps arrive here because the adapter registers R.id.layout as a child-click view. i
        // indexes the same list the adapter shows, and the numeric sportsid is passed on as a
        // string extra.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int i) {
                startActivity(new Intent(mContext, PeixunInfoActivity.class).putExtra("id",""+mList.get(i).getSportsid()));
            }
        });
    }

    /**
     * 健康资讯
     */
    private void requestZixunDate(final int type, final String Pid) {
        // With no connection the method toasts and returns before any progress dialog or request
        // is made, and this path does not finish a running pull-to-refresh.
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            return;
        }
        // Only type 1 shows the progress dialog, and both callbacks test type the same way, so
        // every dialog shown is later dismissed.
        if(type == 1){
            showProgress("查询中...");
        }
        Map<String, String> mMap=new HashMap();
        mMap.clear();
        // For example, the default Pid sends {"pageNo":"1","pageSize":"20"}, while a Pid of "7"
        // sends pageNo "0", pageSize "20" and typeId "7". The numbers go as strings because the
        // map holds strings before Gson serializes it.
        if(Pid.equals("faxianid")){
            page = 1;
            mMap.put("pageNo",page+"");
            mMap.put("pageSize",pageSize+"");
        }else {
            page = 0;
            mMap.put("pageNo",page+"");
            mMap.put("pageSize",pageSize+"");
            mMap.put("typeId",Pid);
        }
        // The map is posted as a JSON request body, and the generic callback parses the reply into
        // ZixunListBean.
        OkHttpUtils
                .postString()
                .url("https://api.homeapp.example/content/article/find/list")
                .content(new Gson().toJson(mMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new GenericsCallback<ZixunListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastC("暂无数据，请稍后重试");
                        if(type == 1){
                            dismisProgress();
                        }
                        mRefreshLayout.finishRefresh();
                    }
                    @Override
                    public void onResponse(ZixunListBean response, int id) {
                        if(type == 1){
                            dismisProgress();
                        }
                        mRefreshLayout.finishRefresh();
                        Log.e("home", "onResponse: ====="+new Gson().toJson(response));
                        List<ZixunListBean.DataBean> mList = new ArrayList<>();
                        // Keeps only the first five items. Eight results become five, while three
                        // results are passed on as the same list unchanged.
                        if(response.getData().size()>5){
                            for(int i=0;i<5;i++){
                                mList.add(response.getData().get(i));
                            }
                        }else {
                            mList = response.getData();
                        }
                        setAdapter(mList);
                    }
                });
    }

    private void requestDate() {
        // Reads the adcode stored by the location listener, falling back to a fixed default when
        // nothing is stored yet, and sends it as the city parameter of the weather query.
        String adcode = Hawk.get("adcode","110101");
        OkHttpUtils.get().url("https://restapi.amap.com/v3/weather/weatherInfo?city="+adcode+"&key=YOUR_AMAP_WEB_KEY")
                .build().execute(new GenericsCallback<WatherBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "onError: ===="+e);
                // Both callbacks close the refresh spinner after a two-second delay on the main
                // thread rather than at once.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    public void run() {
                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
            @Override
            public void onResponse(WatherBean response, int id) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    public void run() {
                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);
                // Only the first live report is shown, and an empty list leaves the header texts
                // as they were. The location listener also writes mShouye, so whichever callback
                // runs last decides that text.
                if(response.getLives().size()>0){
                    mShouye.setText(response.getLives().get(0).getProvince());
                    mGoldPrice.setText(response.getLives().get(0).getWeather());
                    mLaiyuan.setText(response.getLives().get(0).getTemperature()+" ℃");
                }
            }
        });
    }

    private void setAdapter(final List<ZixunListBean.DataBean> mList) {
        // Builds a new horizontal adapter on every call. Taps on an item's R.id.layout child open
        // the article detail with that item's id.
        HomeAdapter adapter = new HomeAdapter(R.layout.fg_home_item,mList);
        adapter.openLoadAnimation();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mList1.setLayoutManager(manager);
        mList1.setItemAnimator(new DefaultItemAnimator());
        mList1.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mList1.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int i) {
                startActivity(new Intent(mContext, ZixunInfoActivity.class).putExtra("id",mList.get(i).getId()));
            }
        });
    }

    /**
     * Loads type-1 banners, drops entries with one fixed id and rebuilds the carousel from the
     * remaining images and links.
     */
    private void requestBannerDate() {
        OkHttpUtils.get().url("https://api.homeapp.example/content/banner/banner/list?type=1")
                .build().execute(new GenericsCallback<bannerBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "onError: ===="+e);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    public void run() {
                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
            @Override
            public void onResponse(bannerBean response, int id) {
                Log.e("home", "onError: ======"+new Gson().toJson(response.getData()));
                mRefreshLayout.finishRefresh();
                // An empty reply leaves the previous banner and lists untouched; a non-empty one
                // clears both lists before refilling them.
                if(response.getData().size()>0){
                    mBannList.clear();
                    mBannUrl.clear();
                    for(int i=0;i<response.getData().size();i++){
                        // Removing an item shifts the next one into slot i, so i is stepped back
                        // and that slot is read again. Example: with [A, X, B] where X matches,
                        // i=1 removes X, i drops to 0, and the loop then moves to 1 and reads B.
                        if (response.getData().get(i).getId().equals("WfyqQMtcqaKwR8jSOHR")){
                            response.getData().remove(i);
                            // 下标回退，避免跳过或越界
                            i--;
                            continue;
                        }
                        // Image and link are appended in the same step, so banner position i maps
                        // to mBannUrl.get(i) in the click handler.
                        mBannList.add(response.getData().get(i).getImgUrl());
                        mBannUrl.add(response.getData().get(i).getActiveUrl());
                    }
                    mVp.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    //设置图片数据
                    mVp.setImageLoader(new BannerImageLoader());
                    // If every entry was filtered out, the banner starts with an empty image list.
                    mVp.setImages(mBannList);
                    //设置轮播时间
                    mVp.setDelayTime(3000);
                    //banner设置方法全部调用完毕时最后调用
                    mVp.start();
                    // A click opens the link for slot i in the in-app web page with a fixed title.
                    mVp.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int i) {
                            startActivity(new Intent(mContext, AgentWebActivity.class).putExtra("url",mBannUrl.get(i)).putExtra("title","资讯详情"));
                        }
                    });
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_fragment_home;
    }

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Does nothing until consent is stored. After that it reports the privacy display and
     * agreement to the location SDK before building a client. It then asks for a single fix,
     * delivered to mAMapLocationListener.
     */
    private void getLocation() {
        if (TextUtils.isEmpty(LattePreference.getCustomAppProfile("ShowPolicyBtb"))) {
            return;// 用户尚未同意隐私政策：不上报同意、不定位，同意后再调用
        }
        //动态配置高德隐私合规接口
        AMapLocationClient.updatePrivacyShow(mContext,true,true);
        AMapLocationClient.updatePrivacyAgree(mContext,true);
        //初始化定位
        try {
            mLocationClient = new AMapLocationClient(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(mAMapLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();

        //获取一次定位结果：
        mLocationOption.setOnceLocation(true);

        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * 定位监听
     */
    private AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {

            // A null result is ignored. There are three outcomes: a fix with a city stores its own
            // values, a fix without a city stores the fixed fallback set, and an error code stores
            // that same fallback and logs the code and message. Each outcome also sets the home
            // label.
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    if(location.getCity() != null && !location.getCity().equals("")){
                        Log.e("home", "onLocationChanged: ===="+new Gson().toJson(location));
                        Log.e("home", "onLocationChanged: ===="+location);
                        Log.e("home", "onLocationChanged: ===="+location.getLatitude());
                        mShouye.setText("首页");
                        // Removes "市" from the city name before saving it, and saves the
                        // coordinates as strings. Province and adcode are stored as returned.
                        Hawk.put("city",location.getCity().replace("市",""));
                        Hawk.put("province",location.getProvince());
                        Hawk.put("adcode",location.getAdCode());
                        Hawk.put("lat",location.getLatitude()+"");
                        Hawk.put("lng",location.getLongitude()+"");
                    }else {
                        // The fallback values give later readers of Hawk, such as requestDate, a
                        // city, adcode and coordinates to use.
                        mShouye.setText("首页");
                        Hawk.put("city","北京");
                        Hawk.put("province","北京");
                        Hawk.put("adcode","110101");
                        Hawk.put("lat","39.993015");
                        Hawk.put("lng","116.473168");
                    }
                    // stopLocation is called only in this success branch.
                    mLocationClient.stopLocation();
                } else {
                    mShouye.setText("首页");
                    Hawk.put("city","北京");
                    Hawk.put("province","北京");
                    Hawk.put("adcode","110101");
                    Hawk.put("lat","39.993015");
                    Hawk.put("lng","116.473168");
                    //定位失败
                    Log.e("高德地图", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Destroys the location client only if one was created, and unregisters from EventBus only
        // when registered, so an unregistered fragment skips that call.
        super.onDestroy();
        // 销毁定位客户端，同时销毁本地定位服务。
        if(null != mLocationClient){
            mLocationClient.onDestroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Shows the consent dialog. Its text is built from five pieces with the two document titles
     * made clickable; the buttons either store consent and start locating or close every activity.
     */
    private void showPrivacyDailog() {
        final Dialog dialog = new Dialog(getActivity(), DialogUtils.getStyle());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.privacy_show, null);
        //将布局设置给Dialog
        dialog.setContentView(view);
        //用于点击外面的时候不能让dialog消失
        dialog.setCanceledOnTouchOutside(false);
        String content1 = "感谢您选择示例应用! 我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读";
        String content2 = "《用户协议》";
        String content21 = "和";
        String content22 = "《隐私政策》";
        String content3 = "内的所有条款,尤其是:1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款; 2. 约定我们的限制责任、免责条款; 3.其他以颜色或加粗进行标识的重要条款。如您对以上协议有任何疑问，可通过人工客服或发邮件至service@mail.example与我们联系。您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击”同意并继续”，开始使用我们的产品和服务!";
        ViewGroup.LayoutParams params = view.getLayoutParams();

        // Sets the dialog view to 90% of the screen width; for example, 1080 px gives 972 px.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        //设置布局参数
        view.setLayoutParams(params);
        Window window = dialog.getWindow();
        //设置窗口的位置
        window.setGravity(Gravity.CENTER);

        TextView confirm_button= (TextView) view.findViewById(R.id.dialog_positive);
        TextView cancle_button= (TextView) view.findViewById(R.id.dialog_cancle);
        TextView content = (TextView) view.findViewById(R.id.content);
        SpannableString spannableString1 = new SpannableString(content1);
        SpannableString spannableString2 = new SpannableString(content2);
        SpannableString spannableString21 = new SpannableString(content21);
        SpannableString spannableString22 = new SpannableString(content22);
        SpannableString spannableString3 = new SpannableString(content3);
        // Each link span opens its document in the in-app web page and draws in the brand color on
        // a white background. The span covers the whole bracketed title.
        spannableString2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(mContext, AgentWebActivity.class).putExtra("url","https://web.homeapp.example/agreement.html").putExtra("title","用户协议"));
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#b0429f"));
                ds.bgColor= Color.parseColor("#ffffff");
            }
        },0,spannableString2.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString22.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(mContext, AgentWebActivity.class).putExtra("url","https://web.homeapp.example/policy.html").putExtra("title","隐私协议"));
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#b0429f"));
                ds.bgColor= Color.parseColor("#ffffff");
            }
        },0,spannableString2.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Pieces are appended in reading order: intro, agreement link, joining word, policy link,
        // then the terms.
        content.append(spannableString1);
        content.append(spannableString2);
        content.append(spannableString21);
        content.append(spannableString22);
        content.append(spannableString3);
        // LinkMovementMethod is what delivers taps to the ClickableSpan onClick methods; without
        // it the titles would only be colored text.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        //确定按钮
        confirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storing "1" is what stops the dialog from appearing on later launches, and what
                // lets getLocation report the consent and start locating.
                LattePreference.addCustomAppProfile("ShowPolicyBtb","1");
                dialog.dismiss();
                getLocation();
            }
        });
        // Declining dismisses the dialog and finishes all activities through AppManager without
        // storing anything, so the dialog appears again the next time the fragment is set up.
        cancle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            dialog.dismiss();
            AppManager.getInstance().finishAllActivity();
            }
        });
        //显示dialog
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // An empty login status counts as logged out. The gated cases then toast and open
        // LoginActivity instead of their destination.
        String statu =   Hawk.get("already_login_status","");
        // The laiyuan and goldPrice views also send clicks here, but no case matches their ids, so
        // those taps do nothing.
        switch (view.getId()) {
            // The fourth tile and the training "see more" link both lead to PeixunListActivity.
            case R.id.four:
            case R.id.seeMorePx:
                if(TextUtils.isEmpty(statu)){
                    showToastC("请先登录~");
                    startActivity(new Intent(mContext, LoginActivity.class));
                }else {
                    startActivity(new Intent(mContext, PeixunListActivity.class));
                }
                break;
            // Posts the string "shop" on the default EventBus; this fragment only sends it.
            case R.id.fxhw:
                EventBus.getDefault().post("shop");
                break;
            // No navigation here, only a toast, and no login check is made.
            case R.id.jfsc:
                showToastC("一大波积分福利正在紧锣密鼓的进行准备中，敬请期待~");
                break;
            // The first tile and the yjdc image both lead to ChangguanListActivity.
            case R.id.one:
            case R.id.yjdc:
                if(TextUtils.isEmpty(statu)){
                    showToastC("请先登录~");
                    startActivity(new Intent(mContext, LoginActivity.class));
                }else {
                    startActivity(new Intent(mContext, ChangguanListActivity.class));
                }
                break;
            // The article "see more" link and the second tile both lead to ZixunListActivity.
            case R.id.seeMore:
            case R.id.two:
                if(TextUtils.isEmpty(statu)){
                    showToastC("请先登录~");
                    startActivity(new Intent(mContext, LoginActivity.class));
                }else {
                    startActivity(new Intent(mContext, ZixunListActivity.class));
                }
                break;
            case R.id.three:
                if(TextUtils.isEmpty(statu)){
                    showToastC("请先登录~");
                    startActivity(new Intent(mContext, LoginActivity.class));
                }else {
                    startActivity(new Intent(mContext, MyCountActivity.class));
                }
                break;
        }
    }

    /**
     * Binds each article to fg_home_item: the title text, plus a cover image loaded through Glide,
     * cached on disk, with cpic as both placeholder and error image. R.id.layout is registered as
     * a child-click view so the listener set in setAdapter receives taps.
     */
    private class HomeAdapter extends BaseQuickAdapter<ZixunListBean.DataBean, HomeAdapter.MyHoudle> {
        class MyHoudle extends BaseViewHolder {

            public MyHoudle(View itemView) {
                super(itemView);
            }
        }
        public HomeAdapter(int layoutResId, @Nullable List<ZixunListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle helper, ZixunListBean.DataBean item) {
            helper.addOnClickListener(R.id.layout);
            helper.setText(R.id.title,item.getTitle());
            Glide.with(mContext).load(item.getCoverImg())
                    .skipMemoryCache(false)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.cpic)
                    .error(R.drawable.cpic)
                    .into((ImageView) helper.getConvertView().findViewById(R.id.img));
        }
    }

    /**
     * Binds each training item to peixun_item with a Glide cover image passed through
     * GlideRoundTransform, plus the name and the expiry time after its label. R.id.layout is
     * registered for child clicks, which setTuijianAdapter handles.
     */
    private class ListHomeAdapter extends BaseQuickAdapter<PeixunBean, ListHomeAdapter.MyHoudle> {
        class MyHoudle extends BaseViewHolder {
            public MyHoudle(View itemView) {
                super(itemView);
            }
        }
        public ListHomeAdapter(int layoutResId, @Nullable List<PeixunBean> data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(MyHoudle helper, PeixunBean item) {
            helper.addOnClickListener(R.id.layout);
            Glide.with(mContext).load(item.getContentpic())
                    .skipMemoryCache(false)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .transform(new GlideRoundTransform(mContext, 5))
                    .placeholder(R.drawable.cpic)
                    .error(R.drawable.cpic)
                    .into((ImageView) helper.getConvertView().findViewById(R.id.pic));
            helper.setText(R.id.title, item.getName());
            helper.setText(R.id.time, "截止日期："+item.getExpirytime());
        }
    }
}
