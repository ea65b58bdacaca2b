/*
 * Shows a shop screen with two lists: product categories, and products fetched over HTTP for the
 * picked category. initWidget sets up both lists and the pull-to-refresh header, then builds the
 * categories and requests products for the first one. Tapping a category makes it the only checked
 * row and requests products for its label. Pulling down rebuilds the categories and reloads the
 * first one. Each product response is shuffled and shown in a newly created adapter, and tapping a
 * product opens ProductInfoActivity with its tao_id.
 */
package com.dravitro.alworld.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravitro.alworld.R;
import com.dravitro.alworld.activity.shop.ProductInfoActivity;
import com.dravitro.alworld.bean.TuijianBean;
import com.dravitro.alworld.bean.TypeBean;
import com.dravitro.library.base.BaseFragment;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class ShopFragment extends BaseFragment {
    private RecyclerView mList1,mList2;
    private SmartRefreshLayout mRefreshLayout;
    private HomeAdapter homeAdapter;
    private GoldHomeAdapter goldHomeAdapter;
    /**
     * Category rows. requstType replaces this with a new list on each call, and the category click
     * handler clears the check flags through it.
     */
    private List<TypeBean> typeBeanList=new ArrayList<>();



    /**
     * Returns a fragment with an empty arguments Bundle; nothing is read from the arguments.
     */
    public static ShopFragment newInstance(String param1) {
        ShopFragment fragment = new ShopFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();


    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mList1 = root.findViewById(R.id.list1);
        mList2 = root.findViewById(R.id.list2);
        mRefreshLayout=root.findViewById(R.id.refreshLayout);
        // A grid with a span count of 1 lays the items out one per row, like a vertical list.
        mList1.setLayoutManager(new GridLayoutManager(mContext, 1));
        mList1.setItemAnimator(new DefaultItemAnimator());
        mList1.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        mList2.setLayoutManager(new GridLayoutManager(mContext, 1));
        mList2.setItemAnimator(new DefaultItemAnimator());
        mList2.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        // Tints the refresh header with this primary color.
        mRefreshLayout.setPrimaryColors(Color.parseColor("#b0429f"));
        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        mRefreshLayout.setRefreshHeader(classicsHeader);
        mRefreshLayout.setHeaderHeight(80.0f);
        // Refresh also resets the selection: requstType rebuilds the categories with the first one
        // checked, and products are reloaded for that first label, whichever category was picked
        // before.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requstType();
                requstData(1,"推荐");
            }
        });


        // The first load shows the categories first, then the products for the category that
        // starts checked.
        requstType();
        requstData(1,"推荐");
    }

    private void requstData(int type,String q) {
        // The label "推荐" is never sent as the query; it is swapped for "体育用品". Other labels go out
        // as they are, so tapping "篮球" sends q=篮球.
        if ("推荐".equals(q)){
            q="体育用品";
        }
        // With no connection, this shows a toast and returns before any dialog opens or request is
        // sent.
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            return;
        }
        // Every caller in this class passes 1. Both callbacks close the dialog under the same
        // condition, so it is closed however the request ends.
        if (type==1) {
            showProgress("查询中...");
        }
        OkHttpUtils
                .get()
                .url("https://api.zhetaoke.com:10003/api/api_quanwang.ashx?appkey=YOUR_APP_KEY&page=1&page_size=20&sort=new&q="+q)
                .build()
                .execute(new GenericsCallback<TuijianBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (type==1) {
                            dismisProgress();
                        }
                        // The refresh header is closed 2000 ms later on the main thread, so after
                        // a pull it stays visible for at least two seconds past the response.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            public void run() {
                               mRefreshLayout.finishRefresh();
                            }
                        }, 2000);
                        Log.e("zju", "onError: ===="+e );

                    }

                    @Override
                    public void onResponse(TuijianBean response, int id) {
                        if (type==1) {
                            dismisProgress();
                        }

                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                mRefreshLayout.finishRefresh();
                            }
                        }, 2000);


                        // The rows are shuffled in place, so the same query can show a different
                        // order on each load.
                        List<TuijianBean.ContentBean> list = response.getContent();
                        Collections.shuffle(list);
                        setGoldAdapter(list);

                    }
                });

    }

    /**
     * Builds the categories locally with no network call: ten entries, and only the first, "推荐"
     * with id "0", starts checked. The ids jump from "6" to "8". The list is then handed to
     * setAdapter, which replaces the adapter on mList1.
     */
    private void requstType() {

        typeBeanList=new ArrayList<>();

        TypeBean typeBean6=new TypeBean();
        typeBean6.setTypeId("0");
        typeBean6.setType("推荐");
        typeBean6.setCheck(true);
        typeBeanList.add(typeBean6);

        TypeBean typeBean=new TypeBean();
        typeBean.setTypeId("1");
        typeBean.setType("羽毛球");
        typeBean.setCheck(false);
        typeBeanList.add(typeBean);

        TypeBean typeBean7=new TypeBean();
        typeBean7.setTypeId("2");
        typeBean7.setType("哑铃");
        typeBean7.setCheck(false);
        typeBeanList.add(typeBean7);

        TypeBean typeBean9=new TypeBean();
        typeBean9.setTypeId("3");
        typeBean9.setType("自行车");
        typeBean9.setCheck(false);
        typeBeanList.add(typeBean9);

        TypeBean typeBean16=new TypeBean();
        typeBean16.setTypeId("4");
        typeBean16.setType("运动手表");
        typeBean16.setCheck(false);
        typeBeanList.add(typeBean16);

        TypeBean typeBean3=new TypeBean();
        typeBean3.setTypeId("5");
        typeBean3.setType("运动服");
        typeBean3.setCheck(false);
        typeBeanList.add(typeBean3);

        TypeBean typeBean4=new TypeBean();
        typeBean4.setTypeId("6");
        typeBean4.setType("滑板");
        typeBean4.setCheck(false);
        typeBeanList.add(typeBean4);

        TypeBean typeBean41=new TypeBean();
        typeBean41.setTypeId("8");
        typeBean41.setType("跳绳");
        typeBean41.setCheck(false);
        typeBeanList.add(typeBean41);

        TypeBean typeBean5=new TypeBean();
        typeBean5.setTypeId("9");
        typeBean5.setType("篮球");
        typeBean5.setCheck(false);
        typeBeanList.add(typeBean5);

        TypeBean typeBean4s=new TypeBean();
        typeBean4s.setTypeId("10");
        typeBean4s.setType("足球");
        typeBean4s.setCheck(false);
        typeBeanList.add(typeBean4s);

        setAdapter(typeBeanList);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_shop;
    }




    /**
     * 更改条目
     *
     */
    private void setAdapter(List<TypeBean> list) {


        // A new adapter is made on every call. After a refresh the old one is dropped, and the
        // click listener below is attached to the new one.
        homeAdapter=new HomeAdapter(R.layout.type_items_shop,list);
        homeAdapter.openLoadAnimation();
        mList1.setAdapter(homeAdapter);
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag first keeps at most one category checked. The tapped row is
                // then checked, all rows are redrawn, and products are requested for its label.
                for (int i = 0; i < typeBeanList.size(); i++) {
                    typeBeanList.get(i).setCheck(false);
                }
                homeAdapter.getData().get(position).setCheck(true);
                homeAdapter.notifyDataSetChanged();

                requstData(1,homeAdapter.getData().get(position).getType());

            }

        });


    }

    private void setGoldAdapter(List<TuijianBean.ContentBean> list) {
        // Each response gets a fresh adapter, so the product list is replaced rather than appended
        // to.
        goldHomeAdapter=new GoldHomeAdapter(R.layout.fragment_home_tuijian_heng_items,list);
        goldHomeAdapter.openLoadAnimation();
        mList2.setAdapter(goldHomeAdapter);
        // Returning false leaves the long click unconsumed.
        goldHomeAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

                return false;
            }
        });

        goldHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens the product page with the tapped item's tao_id and an empty "type" extra.
                startActivity(new Intent(mContext, ProductInfoActivity.class).putExtra("tao_id",goldHomeAdapter.getData().get(position).getTao_id()).putExtra("type",""));
            }
        });
    }

    /**
     * Draws the category rows. The checked row gets a white background and every other row gets
     * #F1F1F1, so redrawing after a tap moves the highlight.
     */
    private class HomeAdapter extends BaseItemDraggableAdapter<TypeBean, HomeAdapter.MyHoudle> {

        public HomeAdapter(int layoutResId, @Nullable List<TypeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle helper, TypeBean item) {
            // Registers R.id.layout as a child-click target. Without it, the
            // OnItemChildClickListener set in setAdapter would not fire.
            helper.addOnClickListener(R.id.layout);
            helper.setText(R.id.type,item.getType());

            if (item.isCheck()){
                helper.setBackgroundColor(R.id.type, Color.parseColor("#ffffff"));
            }else {
                helper.setBackgroundColor(R.id.type,Color.parseColor("#F1F1F1"));
            }

        }

        class MyHoudle extends BaseViewHolder{

            public MyHoudle(View view) {
                super(view);
            }
        }
    }

    /**
     * Draws the product rows: title, price after coupon, sold count, coupon amount, struck-through
     * original price and a rounded picture. Each row's R.id.items_layout is the click target.
     */
    private class GoldHomeAdapter extends BaseItemDraggableAdapter<TuijianBean.ContentBean, GoldHomeAdapter.MyHoudle> {

        public GoldHomeAdapter(int layoutResId, @Nullable List<TuijianBean.ContentBean> data) {
            super(layoutResId, data);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(MyHoudle helper, TuijianBean.ContentBean item) {
            helper.addOnClickListener(R.id.items_layout);

            helper.setText(R.id.fg_home_items_name, item.getTitle());
            helper.setText(R.id.fg_home_items_price,"¥ "+ item.getQuanhou_jiage());
            helper.setText(R.id.fg_home_items_number,"已售:"+ item.getSellCount());
            helper.setText(R.id.fg_home_items_quan,item.getCoupon_info_money()+"元券");
            // setFlags replaces all paint flags, so anti-aliasing is set again together with
            // strike-through.
            helper.yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            helper.yuanjia.setText("原价:"+item.getSize());


            // Loads the picture center-cropped with rounded corners of radius 5, caching on disk
            // and in memory. cpic is shown while loading and on failure.
            Glide.with(mContext).load(item.getPict_url())
                    .skipMemoryCache(false)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .transform(new GlideRoundTransform(mContext,5))
                    .placeholder(R.drawable.cpic)
                    .error(R.drawable.cpic)
                    .into((ImageView) helper.getView(R.id.fg_home_items_img));

        }

        /**
         * Looks up the original-price TextView once, when the holder is created, so convert can
         * use the field directly.
         */
        class MyHoudle extends BaseViewHolder{
            TextView yuanjia;
            public MyHoudle(View view) {
                super(view);
                yuanjia=view.findViewById(R.id.fg_home_items_yuanjia);
            }
        }
    }


}
