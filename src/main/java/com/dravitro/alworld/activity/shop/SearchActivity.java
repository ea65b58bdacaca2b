/*
 * Runs the product search screen: it shows saved search history and a list of recommended
 * products, fetches results for a keyword, and switches between the history/recommendation panel
 * and the results panel. initView wires the views, loads history from the local SQLite table
 * "history", and requests recommendations. Each search path (button, preset keyword, history item)
 * first records the keyword in that table if it is new, then calls Search, whose response hides
 * the history panel and shows the results list. Clearing the input restores the history panel, and
 * the clear button wipes the table after confirmation. Tapping a recommended or result product
 * opens ProductInfoActivity with its tao_id.
 */
package com.dravitro.alworld.activity.shop;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.HistoryBean;
import com.dravitro.alworld.bean.TuijianBean;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.EditTextWithDel;
import com.dravitro.library.utils.GlideRoundTransform;
import com.dravitro.library.utils.dialog.CommonDialog;
import com.dravitro.library.utils.sql.SQLdm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * @function 搜索页面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    //返回
    private LinearLayout mSearchBack;
    //输入框
    private EditTextWithDel mInput;
    //搜索
    private TextView mSearchBtn;
    //清空
    private TextView mQkBtn;
    //搜索历史
    private RecyclerView mSearchHistoryList;
    //搜索历史 条数集合
    private List<HistoryBean> list = new ArrayList<>();
    /**
     * Replaced by a new adapter on every history reload; the item click handler reads rows through
     * this field, so it always indexes the grid currently on screen.
     */
    private HomeAdapter homeAdapter;
    //推荐
    private TextView mOne;
    private TextView mTwo;
    private TextView mThree;
    private TextView mFour;
    //推荐商品 列表
    private RecyclerView mSearchTuijianList;
    /**
     * Set once per successful recommendation response; its click handler looks up the tapped
     * product through this field.
     */
    private TuiJianHomeAdapter tuiJianHomeAdapter;
    //推荐商品 布局
    private LinearLayout mTuijianLayout;

    //搜索历史、推荐布局
    private NestedScrollView mSearchLayout;

    //无数据
    private TextView mNoData;
    //商品数据列表
    private RecyclerView mDataList;
    /**
     * Rebuilt on every successful search, so results are never appended to earlier ones.
     */
    private SearchHomeAdapter searchHomeAdapter;
    //查询结果布局
    private NestedScrollView mDataLayout;

    //历史布局
    private RelativeLayout mHistoryLayout;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {

    }

    /**
     * Every RecyclerView gets its layout manager before initHistoryData and initTuiJianData can
     * attach adapters. Nested scrolling is turned off because each list sits inside a
     * NestedScrollView.
     */
    @Override
    protected void initView() {
        super.initView();

        mHistoryLayout=findViewById(R.id.history_layout);

        mSearchBack = (LinearLayout) findViewById(R.id.search_back);
        mSearchBack.setOnClickListener(this);

        mInput=findViewById(R.id.input);

        mSearchBtn=findViewById(R.id.search_btn);
        mSearchBtn.setOnClickListener(this);

        mQkBtn=findViewById(R.id.qk_btn);
        mQkBtn.setOnClickListener(this);

        mSearchHistoryList = (RecyclerView) findViewById(R.id.search_history_list);

        mOne=findViewById(R.id.one);mOne.setOnClickListener(this);
        mTwo=findViewById(R.id.two);mTwo.setOnClickListener(this);
        mThree=findViewById(R.id.three);mThree.setOnClickListener(this);
        mFour=findViewById(R.id.four);mFour.setOnClickListener(this);

        mSearchTuijianList=findViewById(R.id.search_tuijian_list);
        mTuijianLayout=findViewById(R.id.tuijian_layout);

        mSearchLayout=findViewById(R.id.search_layout);

        mNoData=findViewById(R.id.no_data);
       mDataList=findViewById(R.id.data_list);
        // A one-column grid gives one product per row in the results list.
        GridLayoutManager resultLayoutManager = new GridLayoutManager(mContext, 1);
        mDataList.setLayoutManager(resultLayoutManager);
        mDataList.setItemAnimator(new DefaultItemAnimator());
        mDataList.setNestedScrollingEnabled(false);
       mDataLayout=findViewById(R.id.data_layout);

        GridLayoutManager tuijianLayoutManager = new GridLayoutManager(mContext, 1);
        mSearchTuijianList.setLayoutManager(tuijianLayoutManager);
        mSearchTuijianList.setItemAnimator(new DefaultItemAnimator());
        mSearchTuijianList.setNestedScrollingEnabled(false);

        // Four columns of history chips: for example, 6 saved keywords fill one row of 4 and a
        // second row of 2.
        GridLayoutManager historyLayoutManager = new GridLayoutManager(mContext, 4);
        mSearchHistoryList.setLayoutManager(historyLayoutManager);
        mSearchHistoryList.setItemAnimator(new DefaultItemAnimator());
        mSearchHistoryList.setNestedScrollingEnabled(false);

        // History comes from local storage at once; recommendations arrive later through the
        // network callback, which then shows mTuijianLayout.
        initHistoryData();
        initTuiJianData(1);

        // The screen starts on the history/recommendation panel; only a successful search response
        // swaps to mDataLayout.
        mSearchLayout.setVisibility(View.VISIBLE);
        mDataLayout.setVisibility(View.GONE);

       mInput.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
                // Only a fully empty input resets the screen. History is reloaded here, which is
                // how keywords saved by the preset buttons, which do not reload it, appear in the
                // grid.
                if (s.length()==0){
                    initHistoryData();
                    mSearchLayout.setVisibility(View.VISIBLE);
                    mDataLayout.setVisibility(View.GONE);
                }
           }
       });
    }
    //读取历史数据
    private void initHistoryData() {
        // Builds a fresh list on each call, so rows deleted by the clear dialog disappear on the
        // next load.
        List<HistoryBean> historyList = new ArrayList<>();
        SQLiteDatabase db = new SQLdm().openDatabase(getApplicationContext());
        // Reads every row with no ORDER BY or LIMIT; the order is lost anyway in the shuffle
        // below.
        Cursor cursor = db.rawQuery("select * from history  ", null);
        while (cursor.moveToNext()) {
            HistoryBean bean = new HistoryBean();
            bean.setId(cursor.getInt(cursor.getColumnIndex("id")));
            bean.setName(cursor.getString(cursor.getColumnIndex("name")));
            historyList.add(bean);
        }
        // The cursor is closed before its database; each caller opens its own connection through
        // SQLdm.
        cursor.close();
        db.close();
        // The order is shuffled on each load, so the same saved keywords appear in a different
        // order every time. With no rows the whole history section is hidden, and no adapter is
        // set.
        if (historyList.size() > 0) {
            Collections.shuffle(historyList);
            mHistoryLayout.setVisibility(View.VISIBLE);
            setAdapter(historyList);
        } else {
            mHistoryLayout.setVisibility(View.GONE);
        }
    }
    //获取推荐数据
    private void initTuiJianData(int type) {
        // Without a connection it shows a toast and returns before any progress dialog opens, so
        // nothing is left for the callbacks to dismiss.
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            return;
        }
        // Only type 1 shows the progress dialog, and both callbacks dismiss it only for type 1,
        // keeping show and dismiss paired. The one shown caller passes 1.
        if (type == 1) {
            showProgress("查询中...");
        }

        // The query is fixed: page 1, 20 items, sorted by "new", one hard-coded keyword, so
        // recommendations do not depend on what the user types.
        OkHttpUtils
                .get()
                .url("https://api.zhetaoke.com:10003/api/api_quanwang.ashx?appkey=YOUR_APP_KEY&page=1&page_size=20&sort=new&q=体育用品")
                .build()
                .execute(new GenericsCallback<TuijianBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog is dismissed on failure as well, so a failed request does not
                        // leave the screen blocked. Only a log entry is written here, with no
                        // toast, unlike Search.
                        if (type == 1) {
                            dismisProgress();
                        }

                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {

                            }
                        }, 2000);
                        Log.e("zju", "onError: ====" + e);
                    }

                    @Override
                    public void onResponse(TuijianBean bean, int id) {
                        if (type == 1) {
                            dismisProgress();
                        }

                        // The returned list is shuffled in place and then handed to the adapter,
                        // so its display order differs on each request.
                        Collections.shuffle(bean.getContent());
                        mTuijianLayout.setVisibility(View.VISIBLE);
                        setTuiJianAdapter(bean.getContent());
                    }
                });
    }
    /**
     * A new adapter is made on each call rather than updating the old one's data. The click
     * handler takes the keyword from the adapter's data at the tapped position, puts it in the
     * input, and runs the search.
     */
    private void setAdapter(List<HistoryBean> list) {
        homeAdapter = new HomeAdapter(R.layout.history_items, list);
        homeAdapter.openLoadAnimation();
        mSearchHistoryList.setAdapter(homeAdapter);
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Setting a non-empty text does not trigger the reset in afterTextChanged, so the
                // results panel shown by Search stays up.
                mInput.setText(homeAdapter.getData().get(position).getName());
                Search(1,homeAdapter.getData().get(position).getName());
            }
        });
    }
    /**
     * Tapping a recommended product's registered child view opens its detail page with the
     * product's tao_id and an empty "type" extra.
     */
    private void setTuiJianAdapter(List<TuijianBean.ContentBean> list) {
        tuiJianHomeAdapter = new TuiJianHomeAdapter(R.layout.fragment_home_tuijian_heng_items, list);
        tuiJianHomeAdapter.openLoadAnimation();
        mSearchTuijianList.setAdapter(tuiJianHomeAdapter);

        tuiJianHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mContext, ProductInfoActivity.class).putExtra("tao_id",tuiJianHomeAdapter.getData().get(position).getTao_id()).putExtra("type",""));
            }
        });
    }
    /**
     * Builds the adapter for search results. It uses the same item layout and detail navigation as
     * the recommendation list but is bound to mDataList.
     */
    private void setSearchAdapter(List<TuijianBean.ContentBean> list) {
        searchHomeAdapter = new SearchHomeAdapter(R.layout.fragment_home_tuijian_heng_items, list);
        searchHomeAdapter.openLoadAnimation();
        mDataList.setAdapter(searchHomeAdapter);

        searchHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mContext, ProductInfoActivity.class).putExtra("tao_id",searchHomeAdapter.getData().get(position).getTao_id()).putExtra("type",""));
            }
        });
    }
    @Override
    public void onClick(View view) {
        // Opened on every click, including the back button, before the view id is checked, and
        // closed once the click is handled.
        SQLiteDatabase database = new SQLdm().openDatabase(getApplicationContext());
        switch (view.getId()){
            case R.id.search_back:
                finish();
                break;
            // The four preset keyword buttons follow one sequence: copy the label into the input,
            // insert it into history only if no row has that name, then search. The history grid
            // is not reloaded here.
            case R.id.one:
                mInput.setText(mOne.getText().toString());
                // 判断 数据库表内是否存在name是 内容的行
                Cursor cursor1 = database.rawQuery("select * from history where name=?", new String[]{mOne.getText().toString()});
                // The lookup by exact name keeps duplicates out, so pressing the same keyword
                // twice stores one row.
                if (cursor1.getCount() == 0) {
                    // 2.1 如果行数为0，则说明不存在，执行插入数据操作
                    ContentValues values = new ContentValues(); // 生成ContentValues对象
                    // 往ContentValues对象存放数据，键-值对模式
                    values.put("name", mOne.getText().toString());
                    database.insert("history", null, values);
                }
                cursor1.close(); // 关闭游标
                Search(1,mOne.getText().toString());
                break;
            case R.id.two:
                mInput.setText(mTwo.getText().toString());
                // 判断 数据库表内是否存在name是 内容的行
                Cursor cursor2 = database.rawQuery("select * from history where name=?", new String[]{mTwo.getText().toString()});
                if (cursor2.getCount() == 0) {
                    // 2.1 如果行数为0，则说明不存在，执行插入数据操作
                    ContentValues values = new ContentValues(); // 生成ContentValues对象
                    // 往ContentValues对象存放数据，键-值对模式
                    values.put("name", mTwo.getText().toString());
                    database.insert("history", null, values);
                }
                cursor2.close(); // 关闭游标
                Search(1,mTwo.getText().toString());
                break;
            case R.id.three:
                mInput.setText(mThree.getText().toString());
                // 判断 数据库表内是否存在name是 内容的行
                Cursor cursor3 = database.rawQuery("select * from history where name=?", new String[]{mThree.getText().toString()});
                if (cursor3.getCount() == 0) {
                    // 2.1 如果行数为0，则说明不存在，执行插入数据操作
                    ContentValues values = new ContentValues(); // 生成ContentValues对象
                    // 往ContentValues对象存放数据，键-值对模式
                    values.put("name", mThree.getText().toString());
                    database.insert("history", null, values);
                }
                cursor3.close(); // 关闭游标
                Search(1,mThree.getText().toString());
                break;
            case R.id.four:
                mInput.setText(mFour.getText().toString());
                // 判断 数据库表内是否存在name是 内容的行
                Cursor cursor4 = database.rawQuery("select * from history where name=?", new String[]{mFour.getText().toString()});
                if (cursor4.getCount() == 0) {
                    // 2.1 如果行数为0，则说明不存在，执行插入数据操作
                    ContentValues values = new ContentValues(); // 生成ContentValues对象
                    // 往ContentValues对象存放数据，键-值对模式
                    values.put("name", mFour.getText().toString());
                    database.insert("history", null, values);
                }
                cursor4.close(); // 关闭游标
                Search(1,mFour.getText().toString());
                break;
            // Only asks for confirmation; the rows are deleted in the dialog's positive-button
            // handler.
            case R.id.qk_btn:
                showTip("是否清空历史搜索？");
                break;
            case R.id.search_btn:
                // The keyword is used exactly as typed, so "shoes" and " shoes" count as different
                // history entries.
                String keyword=mInput.getText().toString();
                if (TextUtils.isEmpty(keyword)){
                    showToastC("请输入关键字");
                    // Closed here because the return skips the shared close at the end of onClick.
                    database.close();
                    return;
                }
                // 判断 数据库表内是否存在name是 内容的行
                Cursor cursor = database.rawQuery("select * from history where name=?", new String[]{keyword});
                if (cursor.getCount() == 0) {
                    // 2.1 如果行数为0，则说明不存在，执行插入数据操作
                    ContentValues values = new ContentValues(); // 生成ContentValues对象
                    // 往ContentValues对象存放数据，键-值对模式
                    values.put("name", keyword);
                    database.insert("history", null, values);
                }
                cursor.close(); // 关闭游标
                // History is reloaded before the request is sent, so the new keyword is already in
                // the grid when the user clears the input to return to it.
                initHistoryData();
                Search(1,keyword);
                break;
        }
        // Shared close for the database opened at the top, covering every case that reaches the
        // end of the switch.
        database.close();
    }
    //提示弹窗
    private void showTip(String  title) {
        // Touching outside does not dismiss the dialog. The negative button passes no listener, so
        // declining runs no code from this class.
        new CommonDialog.Builder(this)
                .setTitle("提示")
                .setMessage(title)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SQLiteDatabase db = new SQLdm().openDatabase(getApplicationContext());
                        // 参数1 是要删除的表名
                        // 参数2 是删除条件，空表示删除全部
                        // 参数3 是条件中占位符的值
                        db.delete("history", "", null) ;
                        db.close();
                        // Reloading an empty table hides the history section.
                        initHistoryData();
                    }
                })
                .setNegativeButton("取消",null).show(true);
    }
    /**
     * Same request flow as initTuiJianData, but the query comes from the keyword and the response
     * swaps to the results panel.
     */
    private void Search(int type,String word) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }

        OkHttpUtils
                .get()
                .url("https://api.zhetaoke.com:10003/api/api_quanwang.ashx?appkey=YOUR_APP_KEY&page=1&page_size=20&sort=new&q="+Uri.encode(word))
                .build()
                .execute(new GenericsCallback<TuijianBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (type == 1) {
                            dismisProgress();
                        }

                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {

                            }
                        }, 2000);
                        // Unlike the recommendation request, a failed search is reported to the
                        // user. The panels are not switched, so the history view stays visible.
                        showToastC("网络异常，请稍后重试");
                        Log.e("zju", "onError: ====" + e);
                    }

                    @Override
                    public void onResponse(TuijianBean bean, int id) {
                        if (type == 1) {
                            dismisProgress();
                        }
                        // The panels are switched before any count check, so an empty response
                        // still moves to the results panel, where mNoData explains the empty list.
                        mSearchLayout.setVisibility(View.GONE);
                        mDataLayout.setVisibility(View.VISIBLE);
                        // An empty list shows the "no data" label, and a non-empty one hides it.
                        // The label is updated on every response, so a later successful search
                        // clears an earlier "no data" state.
                        if (bean.getContent().size()>0){
                            mNoData.setVisibility(View.GONE);
                        }else {
                            mNoData.setVisibility(View.VISIBLE);
                        }
                        Collections.shuffle(bean.getContent());
                        mTuijianLayout.setVisibility(View.VISIBLE);
                        setSearchAdapter(bean.getContent());
                    }
                });
    }
    /*-----推荐  适配器---------*/
    private class TuiJianHomeAdapter extends BaseItemDraggableAdapter<TuijianBean.ContentBean, TuiJianHomeAdapter.MyHoudle> {

        /**
         * The raw List parameter is passed straight to the base adapter, which binds it as
         * ContentBean items.
         */
        public TuiJianHomeAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle helper, TuijianBean.ContentBean item) {
            // Registers the item container for child clicks. Without this, the listener set in
            // setTuiJianAdapter would never fire.
            helper.addOnClickListener(R.id.items_layout);


            //设置名字
            helper.setText(R.id.fg_home_items_name, item.getTitle());
            //设置价格

            String gm = item.getQuanhou_jiage();
            // The price is shown as a string after a currency prefix: for example, a quanhou_jiage
            // of "19.9" displays as "¥ 19.9", and the coupon money "5" displays as "5元券".
            helper.setText(R.id.fg_home_items_price, "¥ " + gm);
            //设置销售数量
            helper.setText(R.id.fg_home_items_number, "已售:" + item.getSellCount());
            //设置优惠券
            String cp = item.getCoupon_info_money();
            helper.setText(R.id.fg_home_items_quan, cp + "元券");
            // setFlags replaces all existing paint flags, so anti-aliasing is set here along with
            // strike-through to keep the crossed-out text smooth.
            helper.yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // The struck-through value comes from getSize. The product image is then loaded
            // through Glide, using the same placeholder and error drawable and a
            // GlideRoundTransform given 5.
            helper.yuanjia.setText("原价:" + item.getSize());

            //设置单图
            //加载圆角图片
            Glide.with(mContext).load(item.getPict_url())
                    .skipMemoryCache(false)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .transform(new GlideRoundTransform(mContext, 5))
                    .placeholder(R.drawable.cpic)
                    .error(R.drawable.cpic)
                    .into((ImageView) helper.convertView.findViewById(R.id.fg_home_items_img));
        }

        /**
         * Looks up the strike-through TextView once per holder, so convert does not search the
         * view tree on each bind.
         */
        class MyHoudle extends BaseViewHolder {
            TextView yuanjia;
            public MyHoudle(View view) {
                super(view);
                yuanjia = (TextView) view.findViewById(R.id.fg_home_items_yuanjia);
            }

        }
    }
    /*-----搜索结果  适配器---------*/
    private class SearchHomeAdapter extends BaseItemDraggableAdapter<TuijianBean.ContentBean, SearchHomeAdapter.MyHoudle> {

        /**
         * Same constructor as the recommendation adapter; kept as a separate class so results and
         * recommendations have independent adapters and click handlers.
         */
        public SearchHomeAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle helper, TuijianBean.ContentBean item) {
            // The binding matches TuiJianHomeAdapter field for field, so a change to the item
            // layout must be made in both convert methods.
            helper.addOnClickListener(R.id.items_layout);


            //设置名字
            helper.setText(R.id.fg_home_items_name, item.getTitle());
            //设置价格

            String gm = item.getQuanhou_jiage();
            helper.setText(R.id.fg_home_items_price, "¥ " + gm);
            //设置销售数量
            helper.setText(R.id.fg_home_items_number, "已售:" + item.getSellCount());
            //设置优惠券
            String cp = item.getCoupon_info_money();
            helper.setText(R.id.fg_home_items_quan, cp + "元券");
            // Strike-through and anti-aliasing are set together because setFlags overwrites, as in
            // the recommendation adapter.
            helper.yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            helper.yuanjia.setText("原价:" + item.getSize());

            //设置单图
            //加载圆角图片
            Glide.with(mContext).load(item.getPict_url())
                    .skipMemoryCache(false)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .transform(new GlideRoundTransform(mContext, 5))
                    .placeholder(R.drawable.cpic)
                    .error(R.drawable.cpic)
                    .into((ImageView) helper.convertView.findViewById(R.id.fg_home_items_img));
        }

        /**
         * Caches the same original-price view as the recommendation holder, for the same reason.
         */
        class MyHoudle extends BaseViewHolder {
            TextView yuanjia;
            public MyHoudle(View view) {
                super(view);
                yuanjia = (TextView) view.findViewById(R.id.fg_home_items_yuanjia);
            }

        }
    }
    /*-----搜索历史   适配器---------*/
    private class HomeAdapter extends BaseItemDraggableAdapter<HistoryBean, HomeAdapter.MyHoudle> {

        /**
         * Binds HistoryBean rows to the history_items layout in the four-column grid.
         */
        public HomeAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle helper, HistoryBean item) {
            // Registering R.id.layout is what lets the history click handler in setAdapter receive
            // taps. Only the name is shown; the id read from the table is not displayed.
            helper.addOnClickListener(R.id.layout);
            helper.setText(R.id.title, item.getName());

        }

        /**
         * Adds no cached views, because the history item only sets one text field through setText.
         */
        class MyHoudle extends BaseViewHolder {
            public MyHoudle(View view) {
                super(view);

            }

        }

    }
}
