/*
 * initData fetches page 1 without a dialog. A successful first-page answer resets mPage to 1 and
 * replaces the adapter. loadMore asks for mPage + 1 and advances mPage only when that page brings
 * rows. Both go through request(), which sends the stored user id, the page number and a page size
 * of 10, and hands the parsed UserCommentBean to the given callback. An empty or missing first
 * page puts a tappable empty view in the list, which retries with the progress dialog.
 */
package com.dravitro.alworld.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.UserCommentBean;
import com.dravitro.alworld.utils.TimeFormat;
import com.dravitro.alworld.utils.TimeUtil;
import com.dravitro.library.base.BaseFragment;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.utils.ConmonUtil;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * The "Ta的评论" tab of OtherCardActivity: the comments of the user stored under Hawk "UserId", newest first, in the
 * rows of OtherStateFragment (day on the left, text on the right). Scrolling to the bottom loads the next page; a tap
 * opens the post the comment belongs to.
 */
public class OtherPartyFragment extends BaseFragment {
    /**
     * Recreated on each first-page answer. It is null until the first one arrives, and loadMore
     * does nothing while it is null.
     */
    private HomeAdapter homeAdapter;
    private RecyclerView mTestRecyclerview;
    /**
     * Last page appended to the list. It advances only after a non-empty next page arrives, so a
     * failed or empty request is retried with the same number.
     */
    private int mPage = 1;
    /**
     * Empty view built when the first page has no comments. A tap on it repeats the first-page
     * request with the dialog.
     */
    private View errorView;

    /**
     * params1 is not stored, and the arguments bundle stays empty.
     */
    public static OtherPartyFragment newInstance(String params1) {
        Bundle args = new Bundle();
        OtherPartyFragment fragment = new OtherPartyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_other_state;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mTestRecyclerview = root.findViewById(R.id.include_recyclerview);
        // A one-column grid, which lays the rows out as a plain vertical list.
        mTestRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        mTestRecyclerview.setItemAnimator(new DefaultItemAnimator());
        NestedScrollView scrollView = root.findViewById(R.id.fragment_dynamic_nescroll);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The offset equals the child's height minus the scroll view's height only at the
                // very bottom. For example, 2400 px of content in an 800 px view reaches the end
                // at scrollY 1600.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    loadMore();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Type 0: the first load shows no progress dialog.
        requestDate(0);
    }

    /** Page 1; type 1 (the empty view's retry) shows the progress dialog. */
    private void requestDate(final int type) {
        // Offline, nothing is requested and the current list stays as it is.
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("The network is not connected, please try again later");
            return;
        }
        if (type == 1) {
            showProgress("Waiting...");
        }
        request(1, new GenericsCallback<UserCommentBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToastC("Network exception, please try again later");
                if (type == 1) {
                    dismisProgress();
                }
            }

            @Override
            public void onResponse(UserCommentBean response, int id) {
                if (type == 1) {
                    dismisProgress();
                }
                // A first-page answer restarts paging, whether it came from the initial load or
                // from a retry.
                mPage = 1;
                // A missing data object is treated like an empty list.
                List<UserCommentBean.DataBean.UserCommentsBean> comments = response.getData() == null ? null : response.getData().getUserComments();
                // The adapter is replaced rather than updated, so pages loaded earlier are
                // dropped.
                homeAdapter = new HomeAdapter(R.layout.fi_other_intro_state_layout, comments);
                mTestRecyclerview.setAdapter(homeAdapter);
                if (comments != null && comments.size() > 0) {
                    homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // The tapped comment's post id is put into Hawk under "dynamic_id" as
                            // a string before the post detail screen opens.
                            Hawk.put("dynamic_id", homeAdapter.getData().get(position).getPostId() + "");
                            startActivity(new Intent(getActivity(), DongTaiDetailsNewActivity.class));
                        }
                    });
                } else {
                    // Inflated against the list's parent for its layout params but not attached.
                    // setEmptyView places it.
                    errorView = getLayoutInflater().inflate(R.layout.base_empty_view, (ViewGroup) mTestRecyclerview.getParent(), false);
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
        // No paging happens until a first page with rows has been shown.
        if (homeAdapter == null || homeAdapter.getData().isEmpty()) {
            return;
        }
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("The network is not connected, please try again later");
            return;
        }
        request(mPage + 1, new GenericsCallback<UserCommentBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToastC("Network exception, please try again later");
            }

            @Override
            public void onResponse(UserCommentBean response, int id) {
                // Rows are appended and mPage advances only for a non-empty page. With mPage 2, a
                // page 3 of 4 rows makes mPage 3, while an empty page 3 leaves it at 2 and shows a
                // toast.
                if (response.getData() != null && response.getData().getUserComments() != null && response.getData().getUserComments().size() > 0) {
                    mPage++;
                    homeAdapter.addData(response.getData().getUserComments());
                } else {
                    showToastC("暂无更多数据");
                }
            }
        });
    }

    /**
     * Builds the GET from the Hawk "UserId" value, the page number as text and a fixed page size
     * of 10, then passes the callback to execute.
     */
    private void request(int page, GenericsCallback<UserCommentBean> callback) {
        OkHttpUtils.get().url("https://api.backend.example/zone/v02/getUserCommentInfo")
                .addParams("userId", Hawk.get("UserId"))
                .addParams("pageNo", page + "")
                .addParams("pageSize", "10")
                .build().execute(callback);
    }

    /** One comment per row: its day in two lines, as OtherStateFragment shows a post's, and its text. */
    private class HomeAdapter extends BaseItemDraggableAdapter<UserCommentBean.DataBean.UserCommentsBean, BaseViewHolder> {
        public HomeAdapter(int layoutResId, List<UserCommentBean.DataBean.UserCommentsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserCommentBean.DataBean.UserCommentsBean item) {
            // Only taps on the row's R.id.layout child reach the item-child listener.
            helper.addOnClickListener(R.id.layout);
            // createTime is turned into milliseconds, and TimeFormat then turns that into a day
            // label.
            long time = TimeUtil.getTime(item.getCreateTime());
            String day = TimeFormat.format(time);
            // A label made only of Chinese ideographs is shown as it is, with getTimeStateNew
            // below it. Any other label is replaced by the four-digit year above month-day and
            // 24-hour time.
            if (day.matches("[\u4e00-\u9fa5]+")) {
                helper.setText(R.id.fi_me_intro_timestate, day);
                helper.setText(R.id.fi_me_intro_time, TimeFormat.getTimeStateNew(time));
            } else {
                helper.setText(R.id.fi_me_intro_timestate, new SimpleDateFormat("yyyy").format(new Date(time)));
                helper.setText(R.id.fi_me_intro_time, new SimpleDateFormat("MM-dd HH:mm").format(new Date(time)));
            }
            helper.setText(R.id.fi_me_intro_content, item.getComment());
        }
    }
}
