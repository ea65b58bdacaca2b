/*
 * Fetches up to 30 recommended users from the zone endpoint and shows them as tags in a
 * TagCloudView, each tag with an avatar and a name. initWidget binds the cloud and immediately
 * calls requestDate(1). That call checks connectivity, shows a progress dialog and sends an OkHttp
 * GET whose JSON is parsed into RecommendBean. A non-empty response builds a TagCloudViewAdapter
 * over the list. It also sets a click listener that saves the chosen user's id, name and logo to
 * Hawk and then opens OtherCardActivity.
 */
package com.dravitro.alworld.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.moxun.tagcloudlib.view.TagsAdapter;
import com.orhanobut.hawk.Hawk;
import com.dravitro.alworld.R;
import com.dravitro.alworld.activity.activity.OtherCardActivity;
import com.dravitro.alworld.bean.RecommendBean;
import com.dravitro.library.base.BaseFragment;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.utils.ConmonUtil;

import java.util.List;

import okhttp3.Call;

public class NewDiscoverFragment extends BaseFragment {
    private TagCloudView mTagCloudView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_new_discover;
    }

    /**
     * Returns a new instance with an empty argument Bundle; titleName is not read.
     */
    public static NewDiscoverFragment newInstance(String titleName) {
        Bundle args = new Bundle();
        NewDiscoverFragment fragment = new NewDiscoverFragment();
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

        mTagCloudView = (TagCloudView) root.findViewById(R.id.mTagCloudView);
        requestDate(1);
    }

    /**
     * 推荐列表
     *
     * @param type 为1时显示进度框
     */
    private void requestDate(final int type) {
        // Without a connection the method returns before showing progress, so there is nothing to
        // dismiss.
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无连接，请稍后再试！");
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        // The query's type=1 and limit=30 are fixed in the URL. The method's type parameter only
        // decides whether the progress dialog appears.
        String url = "https://api.sport.example/zone/v01/initByType?&type=1&limit=30&userId=user0000000001";
        OkHttpUtils.get().url(url)
                .build()
                .execute(new GenericsCallback<RecommendBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastC("网络异常，请稍后再试");
                        // Progress is dismissed only when type is 1, which is the only case in
                        // which showProgress was called.
                        if (type == 1) {
                            dismisProgress();
                        }
                    }

                    @Override
                    public void onResponse(final RecommendBean response, int id) {
                        if (type == 1) {
                            dismisProgress();
                        }
                        // Null or empty data leaves the cloud without an adapter or click
                        // listener, and no message is shown.
                        if (response.getData() != null && response.getData().size() > 0) {
                            TagCloudViewAdapter mAdapter = new TagCloudViewAdapter(mContext, response.getData());
                            mTagCloudView.setAdapter(mAdapter);
                            mTagCloudView.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
                                @Override
                                public void onItemClick(ViewGroup parent, View view, int position) {
                                    // position indexes the same response list the adapter was
                                    // built on. Concatenating with "" stores a null field as the
                                    // text "null". The chosen user goes to Hawk under UserId,
                                    // UserName and UserHeadimg rather than as Intent extras, and
                                    // each tap overwrites these keys.
                                    Hawk.put("UserId", response.getData().get(position).getUserId() + "");
                                    Hawk.put("UserName", response.getData().get(position).getUserName() + "");
                                    Hawk.put("UserHeadimg", response.getData().get(position).getUserLogo() + "");
                                    startActivity(new Intent(mContext, OtherCardActivity.class));
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Adapts the response list for TagCloudView and keeps a reference to that same list, so the
     * cloud and the click handler see the same items at each position.
     */
    class TagCloudViewAdapter extends TagsAdapter {

        private Context mContext;
        private List<RecommendBean.DataBean> mList;
        private LayoutInflater inflater;

        public TagCloudViewAdapter(Context context, List<RecommendBean.DataBean> list) {
            this.mContext = context;
            mList = list;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public View getView(Context context, int position, ViewGroup parent) {
            // A new holder and view are made on every call, and no earlier view is reused.
            // Inflating with a null parent drops the layout params declared on the item layout's
            // root.
            ViewHolder holder = new ViewHolder();
            View view = inflater.inflate(R.layout.layout_3d_item, null);
            holder.iv_star_icon = (ImageView) view.findViewById(R.id.heading);
            holder.tv_star_name = (TextView) view.findViewById(R.id.title);
            holder.tv_star_dis = (TextView) view.findViewById(R.id.dis);
            view.setTag(holder);

            // A null or failing logo URL shows the default head image, and nothing is shown while
            // the image loads.
            Glide.with(mContext)
                    .load(mList.get(position).getUserLogo())
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .error(R.drawable.icon_morentoux)
                    .into(holder.iv_star_icon);
            holder.tv_star_name.setText(mList.get(position).getUserName());

            return view;
        }

        @Override
        public int getPopularity(int position) {
            // Every tag reports the same popularity, 7, so no tag is weighted above another.
            return 7;
        }

        /**
         * Theme color changes leave the tag views as they are.
         */
        @Override
        public void onThemeColorChanged(View view, int themeColor) {

        }

        class ViewHolder {
            private ImageView iv_star_icon;
            private TextView tv_star_name;
            private TextView tv_star_dis;
        }
    }
}
