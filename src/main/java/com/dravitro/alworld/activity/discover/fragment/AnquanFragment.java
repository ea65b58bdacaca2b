/*
 * Shows a pull-to-refresh, paged list of entries fetched by POST from a remote endpoint with id
 * "9". Each row shows a title, a creation time and a rounded thumbnail, and a tap opens
 * AgentWebActivity with the row's content as the URL and its title. Opening the view runs a
 * first-page request. requestDate fetches page 1 and swaps in a new adapter when the reply has
 * rows, and requestLoadMoreDate fetches the following page and appends its rows. The shared page
 * counter is set to 1 after a non-empty first page, raised before each load-more and lowered again
 * when that load fails or returns nothing.
 */
package com.dravitro.alworld.activity.discover.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.KaoshiBean;
import com.dravitro.library.activity.web.AgentWebActivity;
import com.dravitro.library.base.BaseFragment;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.GlideRoundTransform;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/** 

* 安全 

*/
@SuppressLint("ValidFragment")
public class AnquanFragment extends BaseFragment {

  /**
   * Both request methods stop this layout's refresh or load-more animation on every outcome,
   * including the offline early return.
   */
  private RefreshLayout refreshLayout;
  private RecyclerView   mDateRecyclerview;

  /**
   * Null until a first page with rows arrives; load-more treats null as "no list yet".
   */
  private HomeAdapter homeAdapter;
  private String id;
  /**
   * Last page shown. For example, if page is 2 and the third page fails, it goes to 3 and then
   * back to 2.
   */
  private int     page     = 1;
  /**
   * Rows asked for per request, sent as pageCount in both request methods.
   */
  private int     pageSize = 10;

  public static AnquanFragment newInstance(String indexa) {
    AnquanFragment fragment = new AnquanFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getContentLayoutId() {
    // Uses the same layout resource as the exam list, which must hold R.id.refreshLayout and
    // R.id.include_recyclerview.
    return R.layout.fragment_kaoshi;
  }

  @SuppressLint("WrongConstant")
  @Override
  protected void initWidget(View root) {
    super.initWidget(root);
    // The views are found before the first request, since its callbacks call refreshLayout and
    // setAdapter needs mDateRecyclerview.
    refreshLayout = (RefreshLayout) root.findViewById(R.id.refreshLayout);
    refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
    refreshLayout.setHeaderHeight(80.0f);

    mDateRecyclerview = (RecyclerView) root.findViewById(R.id.include_recyclerview);

    // The initial request uses type 1, so a progress dialog covers the first load.
    requestDate(1);

    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-down refetches page 1 and replaces the list.
        requestDate(1);
      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        requestLoadMoreDate(1);
      }
    });
  }

  @Override
  protected void initData() {
    super.initData();
  }

  /** 请求数据 */
  private void requestDate(final int type) {
    // Without a connection the request is skipped and the refresh header is closed.
    if (!ConmonUtil.isConnected(mContext)) {
      showToastC("网络无链接,请稍后在试");
      refreshLayout.finishRefresh();
      return;
    }
    // The dialog appears only for type 1, and both callbacks dismiss it under the same condition.
    if (type == 1) {
      showProgress("查询中...");
    }
    // pageNumber is always "1" here, independent of page, so a refresh restarts from the first
    // page.
    OkHttpUtils.post()
            .url("https://203.0.113.10:8001/getappnewsbyclassidlist.rest")
            .addParams("id", "9")
            .addParams("pageCount", "" + pageSize)
            .addParams("pageNumber", "1")
            .build().execute(new GenericsCallback<KaoshiBean>(new JsonGenericsSerializator()) {
      @Override
      public void onError(Call call, Exception e, int id) {
        Log.e("NewsList", "onError: ======" + e);
        showToastC("网络异常，请稍后重试");
        if (type == 1) {
          dismisProgress();
        }
        refreshLayout.finishRefresh();
      }

      @Override
      public void onResponse(KaoshiBean response, int id) {
        if (type == 1) {
          dismisProgress();
        }
        refreshLayout.finishRefresh();
        Log.e("NewsList", "onError: ======" + new Gson().toJson(response.getRes()));
        // A reply with no rows keeps the old list and page. One with rows resets page to 1 and
        // rebuilds the adapter, discarding appended pages.
        if (response.getRes().size() > 0) {
          page = 1;
          setAdapter(response);
        }
      }
    });
  }

  /** 加载更多 */
  private void requestLoadMoreDate(final int type) {
    if (!ConmonUtil.isConnected(mContext)) {
      showToastC("网络无链接,请稍后在试");
      refreshLayout.finishLoadMore();
      return;
    }
    // With no adapter yet, a load-more becomes a first-page request, after closing the footer.
    if (homeAdapter == null) {// 还没有列表：先加载第一页
      refreshLayout.finishLoadMore();
      requestDate(type);
      return;
    }
    if (type == 1) {
      showProgress("查询中...");
    }
    // page is advanced before sending, so the request asks for the next page: 2 sends "2", then 3
    // sends "3".
    page += 1;
    Map<String, String> map = new HashMap<>();
    map.clear();
    OkHttpUtils.post()
            .url("https://203.0.113.10:8001/getappnewsbyclassidlist.rest")
            .addParams("id", "9")
            .addParams("pageCount", "" + pageSize)
            .addParams("pageNumber", "" + page)
            .build().execute(new GenericsCallback<KaoshiBean>(new JsonGenericsSerializator()) {
      @Override
      public void onError(Call call, Exception e, int id) {
        Log.e("NewsList", "onError: ======" + e);
        showToastC("网络异常，请稍后重试");
        // Restores page so a retry requests the same page.
        page -= 1;
        if (type == 1) {
          dismisProgress();
        }
        refreshLayout.finishLoadMore();
      }

      @Override
      public void onResponse(KaoshiBean response, int id) {
        if (type == 1) {
          dismisProgress();
        }
        refreshLayout.finishLoadMore();
        if (response.getRes().size() > 0) {
          // Appends after the rows already shown; item click positions refer to this grown list.
          homeAdapter.addData(response.getRes());
        } else {
          // An empty page means no more data: page drops back so a later pull tries the same
          // number.
          page -= 1;
          showToastC("暂无更多数据");
        }
      }
    });
  }

  /**
   * Each call creates a fresh adapter. The single-span GridLayoutManager gives a plain vertical
   * list, and over-scroll effects are turned off.
   */
  private void setAdapter(final KaoshiBean response) {
    homeAdapter = new HomeAdapter(R.layout.kaoshi_items, response.getRes());
    homeAdapter.openLoadAnimation();
    GridLayoutManager manager = new GridLayoutManager(mContext, 1);
    mDateRecyclerview.setLayoutManager(manager);
    mDateRecyclerview.setItemAnimator(new DefaultItemAnimator());
    mDateRecyclerview.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
    mDateRecyclerview.setAdapter(homeAdapter);
    // Fires only for the child view registered in convert. Title and URL come from the row at
    // position in homeAdapter's data.
    homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          case R.id.layout:
            startActivity(new Intent(mContext, AgentWebActivity.class)
                    .putExtra("url",
                            homeAdapter.getData().get(position).getContent())
                    .putExtra("title",
                            homeAdapter.getData().get(position).getTitle()));
            break;
        }
      }
    });
  }

  /** 内容适配器 */
  private class HomeAdapter extends BaseQuickAdapter<KaoshiBean.ResBean, HomeAdapter.MyHoudle> {

    /**
     * The given list is the adapter's backing data, which addData extends.
     */
    public HomeAdapter(int layoutResId, List data) {
      super(layoutResId, data);

    }

    @Override
    protected void convert(@NonNull HomeAdapter.MyHoudle myHoudle, @NonNull KaoshiBean.ResBean resBean) {
      // Registers R.id.layout as clickable so the item-child listener set in setAdapter receives
      // taps on it.
      myHoudle.addOnClickListener(R.id.layout);
      myHoudle.setText(R.id.desc, resBean.getTitle());
      myHoudle.setText(R.id.time, resBean.getCreatetime());
      // Loads the thumbnail with full disk caching, high priority and a corner radius of 5.
      // R.drawable.cpic is shown during the load and if it fails.
      Glide.with(mContext).load(resBean.getImgpath())
              .skipMemoryCache(false)
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .priority(Priority.HIGH)
              .transform(new GlideRoundTransform(mContext, 5))
              .placeholder(R.drawable.cpic)
              .error(R.drawable.cpic)
              .into((ImageView) myHoudle.convertView.findViewById(R.id.icon));

    }

    class MyHoudle extends BaseViewHolder {

      public MyHoudle(View itemView) {
        super(itemView);
      }
    }
  }
}
