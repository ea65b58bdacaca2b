/*
 * Shows a paged list of articles grouped by category. Categories fetched from the server become
 * tabs, and choosing a tab, pulling to refresh or scrolling to the end requests articles for the
 * category id held in Pid. initView wires the listeners and starts requestClassDate, whose
 * response rebuilds the tabs and triggers the first list load. requestLoadDate replaces the whole
 * adapter with a first page and resets page, while requestLoadMoreDate advances page and appends
 * to that adapter, so it needs a first load before it. Tapping an article opens ZixunInfoActivity
 * with the article's id.
 */
package com.dravitro.alworld.activity.zixun;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.ZixunClassBean;
import com.dravitro.alworld.bean.ZixunListBean;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.utils.CommonUtils;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class ZixunListActivity extends BaseActivity {

    private TabLayout mTabCollect;
    private RecyclerView mIncludeRecyclerview;
    private SmartRefreshLayout mRefreshLayout;
    // "faxianid" means no category is selected; the list is then requested without typeId
    private String Pid="faxianid";
    private HomeAdapter homeAdapter;
    /**
     * Holds the pageNo of the last page loaded for the current list. It starts at 1 with no
     * category and at 0 with one, as set after each first-page load.
     */
    private int page=0;
    /**
     * Number of articles asked for in every list request, sent as a string in the JSON body.
     */
    private int pageSize=20;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_zixun_list;
    }
    /**
     * titles and tabId are parallel lists indexed by tab position, so tabId.get(position) is the
     * category id of the tab at that position. Both are refilled together on each category
     * response.
     */
    private List<String>titles;
    private List<String>tabId;
    @Override
    protected void initView() {
        super.initView();
        setTitle("热门资讯");
        titles=new ArrayList<>();
        tabId=new ArrayList<>();
        mTabCollect = (TabLayout) findViewById(R.id.tab_collect);
        mIncludeRecyclerview = (RecyclerView) findViewById(R.id.include_recyclerview);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setHeaderHeight(80);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads the first page of the current category and rebuilds the adapter,
                // so any pages appended by load-more are dropped.
                requestLoadDate(1,Pid);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestLoadMoreDate(1,Pid);
            }
        });
        mTabCollect.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This lookup works only because tabs were added in the same order as tabId was
                // filled in requestClassDate.
                Pid=tabId.get(tab.getPosition());
                requestLoadDate(1,Pid);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

       // Categories load first because the list request uses Pid, which the category response
       // sets.
       requestClassDate(1);

    }
    /**
     * A type of 1 shows a progress dialog for the request and hides it on either outcome; other
     * values run without it. The only call passes 1.
     */
    private void requestClassDate(int type){
        // Without a network no tabs are built; a later pull-to-refresh still requests the list
        // with the current Pid.
        if (!ConmonUtil.isConnected(mContext)){
            showToastC("网络无链接,请稍后在试");
            return;
        }
        if (type==1){
            showProgress("查询中...");
        }

        OkHttpUtils
                .get()
                .url("https://api.newsfeed.example/content/article/type/list")
                .build()
                .execute(new GenericsCallback<ZixunClassBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastC("暂无数据，请稍后重试");
                        if (type==1){
                            dismisProgress();
                        }
                        Log.e("zjy", "onError: ===="+e.getMessage() );
                        Log.e("zjy", "onError: ===="+e );
                    }

                    @Override
                    public void onResponse(ZixunClassBean response, int id) {
                        if (type==1){
                            dismisProgress();
                        }
                        // Clearing before adding keeps the tabs from being duplicated and keeps
                        // both lists aligned with tab positions.
                        titles.clear();
                        tabId.clear();
                        mTabCollect.removeAllTabs();
                       for (int i=0;i<response.getData().size();i++){
                           titles.add(response.getData().get(i).getName());
                           tabId.add(response.getData().get(i).getId()+"");
                       }
                        // With an empty category list Pid keeps its previous value, so the list is
                        // then requested with whatever category, or none, was already set.
                        if (response.getData().size()>0){
                            Pid=response.getData().get(0).getId()+"";
                        }
                       for (int i=0;i<titles.size();i++){
                           TabLayout.Tab tab = mTabCollect.newTab();
                           tab.setTag(i);
                           tab.setText(titles.get(i));
                           mTabCollect.addTab(tab);
                       }
                       requestLoadDate(1,Pid);
                    }
                });

    }
    /**
     * Fetches the first page for typeId and, on success, replaces the adapter with it; type
     * controls the progress dialog as in requestClassDate.
     */
    private void requestLoadDate(int type,String typeId){
        if (!ConmonUtil.isConnected(mContext)){
            showToastC("网络无链接,请稍后在试");
            // The refresh header is closed here too, or a pull-to-refresh while offline would
            // leave it open.
            mRefreshLayout.finishRefresh();
            return;
        }
        if (type==1){
            showProgress("查询中...");
        }
        Map<String,String>map=new HashMap<>();
        // The two modes number pages differently: with no category the first page is pageNo 1,
        // with a category it is pageNo 0 plus typeId, e.g.
        // {"pageNo":"0","pageSize":"20","typeId":"7"}.
        if (typeId.equals("faxianid")){
            map.put("pageNo","1");
            map.put("pageSize",""+pageSize);
        }else {
            map.put("pageNo","0");
            map.put("pageSize",""+pageSize);
            map.put("typeId",typeId);
        }
        OkHttpUtils
                .postString()
                .url("https://api.newsfeed.example/content/article/find/list")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new GenericsCallback<ZixunListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastC("暂无数据，请稍后重试");
                        if (type==1){
                            dismisProgress();
                        }
                        // The refresh header is closed on both outcomes, or it would stay open
                        // after a failed refresh.
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(ZixunListBean response, int id) {
                        if (type==1){
                            dismisProgress();
                        }
                        mRefreshLayout.finishRefresh();
                       Log.e("zjy", "onResponse: ====="+new Gson().toJson(response) );
                       page=typeId.equals("faxianid")?1:0;// 列表换成第一页时才回到第一页
                       // A new adapter is built from this page, so the list shows only the first
                       // page after every tab change or refresh.
                       setAdapter(response);
                    }
                });

    }
    /**
     * Requests the page after the last loaded one and appends it to the existing adapter.
     */
    private void requestLoadMoreDate(int type,String typeId){
        if (!ConmonUtil.isConnected(mContext)){
            showToastC("网络无链接,请稍后在试");
            mRefreshLayout.finishLoadMore();
            return;
        }
        if (homeAdapter == null) {// 还没有列表：先加载第一页
            mRefreshLayout.finishLoadMore();
            requestLoadDate(type,typeId);
            return;
        }
        if (type==1){
            showProgress("查询中...");
        }
        // Incremented before the request so pageNo names the next page: with category 7 after the
        // first load page is 0 and 1 is sent; with no category page is 1 and 2 is sent.
        page=page+1;
        Map<String,String>map=new HashMap<>();
        if (typeId.equals("faxianid")){
            map.put("pageNo",""+page);
            map.put("pageSize",""+pageSize);
        }else {
            map.put("pageNo",""+page);
            map.put("pageSize",""+pageSize);
            map.put("typeId",typeId);
        }
        OkHttpUtils
                .postString()
                .url("https://api.newsfeed.example/content/article/find/list")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new GenericsCallback<ZixunListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastC("暂无数据，请稍后重试");
                        if (type==1){
                            dismisProgress();
                        }
                        mRefreshLayout.finishLoadMore();
                        // Rolls back the increment so the next load-more asks for the same page
                        // again.
                        page=page-1;
                    }

                    @Override
                    public void onResponse(ZixunListBean response, int id) {
                        if (type==1){
                            dismisProgress();
                        }
                        mRefreshLayout.finishLoadMore();
                        Log.e("zjy", "onResponse: ====="+response.getData().size() );
                       // Appends to the adapter built by setAdapter; an empty page adds nothing
                       // and only shows a toast.
                       if (response.getData().size()>0){
                           homeAdapter.addData(response.getData());
                       }else {
                           showToastC("暂无更多数据");
                       }

                    }
                });

    }
    /**
     * Creates a fresh adapter over the response list and reattaches the layout manager, animator
     * and click listener on every first-page load; a one-column grid lays items out as a vertical
     * list.
     */
    private void setAdapter(ZixunListBean data) {
        homeAdapter = new HomeAdapter(R.layout.kaoshi_items,data.getData());
        homeAdapter.openLoadAnimation();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        mIncludeRecyclerview.setLayoutManager(gridLayoutManager);
        mIncludeRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mIncludeRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mIncludeRecyclerview.setAdapter(homeAdapter);
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, including appended pages, and the
                // article id is passed under the "id" extra.
                startActivity(new Intent(mContext,ZixunInfoActivity.class).putExtra("id",homeAdapter.getData().get(position).getId()));
            }
        });
    }
    @Override
    protected void initData() {

    }

    /**
     * Binds each article to the kaoshi_items row: title, formatted creation time and cover image.
     */
    private  class HomeAdapter extends BaseQuickAdapter<ZixunListBean.DataBean, HomeAdapter.MyViewHolder> {

        public HomeAdapter(int layoutResId,  List<ZixunListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyViewHolder viewHolder, ZixunListBean.DataBean item) {
            // Registering R.id.layout is what lets the child-click listener set in setAdapter fire
            // for a row.
            viewHolder.addOnClickListener(R.id.layout);
            viewHolder.setText(R.id.desc,item.getTitle());
            viewHolder.setText(R.id.time, CommonUtils.longtoDate(item.getCreateTime()));
            // The cover is drawn with corner radius 5 through GlideRoundTransform, cached in
            // memory and on disk, with cpic shown while loading and when loading fails.
            Glide.with(mContext)
                    .load(item.getCoverImg())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .transform(new GlideRoundTransform(mContext,5))
                    .placeholder(R.drawable.cpic)
                    .error(R.drawable.cpic)
                    .into((ImageView) viewHolder.getView(R.id.icon));

        }




        /**
         * Serves as the holder type parameter of HomeAdapter and adds nothing to BaseViewHolder.
         */
        class MyViewHolder extends BaseViewHolder {

            public MyViewHolder(View view) {
                super(view);
            }
        }
    }

}
