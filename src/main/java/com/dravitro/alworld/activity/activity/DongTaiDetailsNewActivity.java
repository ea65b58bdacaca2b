/*
 * Shows one post in detail. It takes the post id from Hawk under "dynamic_id", fetches the post
 * from a remote API, and fills in the header (avatar, name, time, text and like count). It also
 * builds a three-column image grid that opens a full-screen previewer, plus a comment list or a
 * tap-to-reload empty view. initView looks up the views and calls requestDate(1), whose success
 * callback drives setAdapter and setPingLunAdapter. Liking, commenting and replying send no
 * request: they show progress and a toast after 2000 ms, and liking also updates the icon and
 * count on screen. The zanDone field lets liking take effect only once per activity instance.
 */
package com.dravitro.alworld.activity.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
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
import com.dravitro.alworld.bean.DongTaiDetailsActivityBean;
import com.dravitro.alworld.bean.ImgBean;
import com.dravitro.alworld.bean.UserViewInfo;
import com.dravitro.alworld.utils.SlideFromBottomInputPopup;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.utils.AppBarStateChangeListener;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.Validate;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Handles taps on the like icon and the send button itself through onClick; the toolbar, the image
 * grid and the comment rows use their own listeners.
 */
public class DongTaiDetailsNewActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    /**
     * Replaced by a new instance on every successful load in setAdapter, so it always reflects the
     * latest response.
     */
    private LeftMenuAdapter rightContentAdapter;

    private TextView mIncludeDongtaiDetailsYueta;
    private TextView mIncludeDongtaiDetailsLable;
    private CircleImageView mIncludeDongtaiDetailsHeaderimg;
    private TextView mIncludeDongtaiDetailsName;
    private TextView mIncludeDongtaiDetailsCompnayname;
    private TextView mIncludeDongtaiDetailsContent;
    private TextView mIncludeDongtaiDetailsTime;
    private ImageView mIncludeDongtaiDetailsZan;
    //本页已点过赞
    private boolean zanDone;
    private TextView mIncludeDongtaiDetailsZanNum;
    private EditText mEdInput;
    private Button mBtnSend;
    private RecyclerView mRecyclerView2;
    private Toolbar toolbar;
    private AppBarLayout mActivityBarLayout;
    /**
     * Rebuilt on every successful load, either with the comment layout when comments exist or with
     * another layout plus an empty view when there are none.
     */
    private PinglunAdapter pinglunAdapter;
    private int userId;
    /**
     * Empty view for the comment list; a new one is inflated on each load that returns no
     * comments.
     */
    private View errorView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_dong_tai_details_new;
    }

    @Override
    protected void initData() {

    }
    /**
     * Every view must be looked up here before requestDate(1) at the end, because the network
     * callback writes straight into these fields.
     */
    @Override
    protected void initView() {
        super.initView();

        mIncludeDongtaiDetailsYueta = (TextView) findViewById(R.id.include_dongtai_details_yueta);
        mIncludeDongtaiDetailsYueta.setOnClickListener(this);
        mIncludeDongtaiDetailsLable = (TextView) findViewById(R.id.lable);
        mIncludeDongtaiDetailsZanNum = (TextView) findViewById(R.id.include_dianzan_nums);
        // Stays hidden; a successful load sets it GONE again.
        mIncludeDongtaiDetailsYueta.setVisibility(View.GONE);

        mIncludeDongtaiDetailsHeaderimg = (CircleImageView) findViewById(R.id.include_dongtai_details_headerimg);
        mIncludeDongtaiDetailsName = (TextView) findViewById(R.id.include_dongtai_details_name);
        mIncludeDongtaiDetailsCompnayname = (TextView) findViewById(R.id.include_dongtai_details_compnayname);
        mIncludeDongtaiDetailsContent = (TextView) findViewById(R.id.include_dongtai_details_content);
        mIncludeDongtaiDetailsTime = (TextView) findViewById(R.id.include_dongtai_details_time);
        mIncludeDongtaiDetailsZan = (ImageView) findViewById(R.id.include_dongtai_details_zan);
        mIncludeDongtaiDetailsZan.setOnClickListener(this);
        mEdInput = (EditText) findViewById(R.id.ed_input);
        mBtnSend = (Button) findViewById(R.id.btn_send);
        mBtnSend.setOnClickListener(this);

        /**
         * 初始化图片
         */
        initRecyclerImage();

        toolbar =  (Toolbar) findViewById(R.id.toolbar);
        mActivityBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout) ;
        mRecyclerView2 = (RecyclerView) findViewById(R.id.include_recyclerview2);
        // Each of the three app bar states sets the same back icon, so the navigation icon does
        // not change as the header collapses or expands.
        mActivityBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state==State.EXPANDED){
                    toolbar.setNavigationIcon(R.drawable.ic_action_bar_back);
                }else if (state==State.COLLAPSED){
                    toolbar.setNavigationIcon(R.drawable.ic_action_bar_back);
                }else {
                    toolbar.setNavigationIcon(R.drawable.ic_action_bar_back);
                }
            }
        });
        // The toolbar is installed as the action bar before its title is blanked and up-navigation
        // is enabled; getSupportActionBar is null-checked for that reason.
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null){
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle("");
        }

        // The toolbar's navigation button closes the screen instead of using the default up
        // behaviour.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Starts the first load with a blocking progress dialog.
        requestDate(1);
    }

    /**
     * Loads the post and its comments and rebuilds both lists. A type of 1 shows and later
     * dismisses the progress dialog; any other value loads without one. When offline it only shows
     * a toast and returns.
     */
    private void requestDate(int type) {
        if (!ConmonUtil.isConnected(mContext)){
            showToastC("The network is not connected, please try again later");
            return;
        }
        if (type==1){
            showProgress("Waiting...");
        }

        HashMap<String, String> map = new HashMap<>();
        // 清除集合操作
        map.clear();

        // The post id must already be stored in Hawk under "dynamic_id" before this screen opens;
        // it is sent as the postId query parameter.
        String dynamic_id = Hawk.get("dynamic_id");
         OkHttpUtils
                .get()
                .url("https://api.599.com/zone/v01/getPostInfoDetail")
                .addParams("postId",dynamic_id)
                .build()
                .execute(new GenericsCallback<DongTaiDetailsActivityBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastC("Network exception, please try again later");
                        if (type==1){
                            dismisProgress();
                        }
                    }

                    // The progress dialog is dismissed before the content checks, so it closes
                    // even when the response is discarded.
                    @Override
                    public void onResponse(DongTaiDetailsActivityBean response, int id) {
                        if (type==1){
                            dismisProgress();
                        }
                        // A response is used only when data is non-null and the code is the string
                        // "200"; otherwise the screen is left as it was.
                        if (response.getData()!=null){
                            if (response.getCode().equals("200")){
                                mIncludeDongtaiDetailsYueta.setVisibility(View.GONE);
                                // Loads the author avatar, showing the same drawable while loading
                                // and on error, with no fade so the placeholder swaps in directly.
                                Glide.with(mContext).load(response.getData().getPostInfo().getUserLogo()).placeholder(R.drawable.ic_eletric_fan).dontAnimate().error(R.drawable.ic_eletric_fan)
                                        .into(mIncludeDongtaiDetailsHeaderimg);
                                mIncludeDongtaiDetailsLable.setText("");
                                // An empty name, time or content string shows "No data"; only the
                                // empty string is caught by this check.
                                mIncludeDongtaiDetailsName.setText("".equals(response.getData().getPostInfo().getUserName())?"No data":response.getData().getPostInfo().getUserName());
                                mIncludeDongtaiDetailsTime.setText("".equals(response.getData().getPostInfo().getCreateTime())?"No data":response.getData().getPostInfo().getCreateTime());
                                mIncludeDongtaiDetailsContent.setText(!"".equals(response.getData().getPostInfo().getContent())?response.getData().getPostInfo().getContent():"No data");
                                // The icon shows the liked state whenever the server count is
                                // above zero. For example, likeNum 0 gives the unliked icon and
                                // "0", while likeNum 3 gives the liked icon and "3".
                                if (response.getData().getPostInfo().getLikeNum()==0){
                                    mIncludeDongtaiDetailsZan.setImageResource(R.mipmap.ic_home_zan_no);
                                    mIncludeDongtaiDetailsZanNum.setText(Validate.isNullTodefault(""+response.getData().getPostInfo().getLikeNum(), ""));
                                }else{
                                    mIncludeDongtaiDetailsZan.setImageResource(R.mipmap.ic_dongtai_zan_yes);
                                    mIncludeDongtaiDetailsZanNum.setText(Validate.isNullTodefault(""+response.getData().getPostInfo().getLikeNum(), ""));
                                }
                                //适配器
                                setAdapter(response);
                                // A non-empty comment list gets the full comment adapter and
                                // layout manager; an empty list falls through to the empty-view
                                // branch.
                                if (response.getData()!=null&&response.getData().getUserCommentList().size()>0){
                                    //评论列表
                                    setPingLunAdapter(response);
                                }else {
                                    // Uses a different item layout from the populated case, and
                                    // attaches the adapter before setting the empty view so the
                                    // reload view has an adapter to attach to.
                                    pinglunAdapter = new PinglunAdapter(R.layout.fi_dongtai_zan_layout,response.getData().getUserCommentList());
                                    mRecyclerView2.setAdapter(pinglunAdapter);
                                    //空视图，点击重新加载
                                    errorView = getLayoutInflater().inflate(R.layout.base_empty_view, (ViewGroup) pinglunAdapter.getEmptyView(),false);
                                    errorView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            requestDate(1);
                                        }
                                    });
                                    pinglunAdapter.setEmptyView(errorView);
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Shows comments in a single vertical column, using a one-span GridLayoutManager. The adapter
     * is registered for child clicks on the avatar and reply views, and this method routes them.
     */
    private void setPingLunAdapter(DongTaiDetailsActivityBean response) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView2.setLayoutManager(gridLayoutManager);
        mRecyclerView2.setItemAnimator(new DefaultItemAnimator());
        pinglunAdapter = new PinglunAdapter(R.layout.fi_dongtai_pinglun_layout,response.getData().getUserCommentList());
        pinglunAdapter.openLoadAnimation();
        mRecyclerView2.setAdapter(pinglunAdapter);
        pinglunAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.fi_dongtai_pinglun_layout_icon://头像
                        // Stores the tapped commenter's id, name and avatar in Hawk as strings
                        // before starting OtherCardActivity; the "" + concatenation turns the
                        // values into strings, so a null value is stored as the text "null".
                        Hawk.put("UserId",""+pinglunAdapter.getData().get(position).getUserId());
                        Hawk.put("UserName",""+pinglunAdapter.getData().get(position).getUserName());
                        Hawk.put("UserHeadimg",""+pinglunAdapter.getData().get(position).getUserLogo());
                        startActivity(new Intent(mContext, OtherCardActivity.class));
                        break;

                    case R.id.fi_dongtai_pinglun_layout_pingluns://评论
                        // Opens a bottom input popup for a reply. The typed text reaches ChickPos
                        // but is not sent anywhere; the callback only shows progress and, 2000 ms
                        // later, a toast on the main thread.
                        SlideFromBottomInputPopup slideFromBottomPopup = new SlideFromBottomInputPopup(mContext);
                        slideFromBottomPopup.showPopupWindow();
                        slideFromBottomPopup.setOnChickListiner(new SlideFromBottomInputPopup.ChickListioner() {
                            @Override
                            public void ChickPos(String eidtext) {
                                showProgress("Submitting...");
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismisProgress();
                                        showToastC("Submission successful! It will be displayed after approval");
                                    }
                                }, 2000);
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Builds two lists in step from the nine picture fields: ImgBean paths for the grid and
     * UserViewInfo entries for the previewer. Because both lists skip the same empty fields in the
     * same order, a grid position is also a valid previewer index.
     */
    private void setAdapter(DongTaiDetailsActivityBean response) {
        ArrayList<ImgBean> mListImgBean = new ArrayList();
        ArrayList<UserViewInfo> mListImgBean2 = new ArrayList();
        // A picture is kept only if it is non-null and its string form is non-empty. For example,
        // if only picOne and picThre are set, both lists hold two entries, and picThre sits at
        // index 1.
        if (response.getData().getPostInfo().getPicOne()!=null&&!TextUtils.isEmpty(response.getData().getPostInfo().getPicOne()+"")){
            ImgBean imgBean = new ImgBean();
            imgBean.setPath(response.getData().getPostInfo().getPicOne()+"");
            mListImgBean.add(imgBean);

            UserViewInfo userViewInfo = new UserViewInfo(response.getData().getPostInfo().getPicOne()+"");
            mListImgBean2.add(userViewInfo);

        }
        if (response.getData().getPostInfo().getPicTwo()!=null&&!TextUtils.isEmpty(response.getData().getPostInfo().getPicTwo()+"")){
            ImgBean imgBean = new ImgBean();
            imgBean.setPath(response.getData().getPostInfo().getPicTwo()+"");
            mListImgBean.add(imgBean);

            UserViewInfo userViewInfo = new UserViewInfo(response.getData().getPostInfo().getPicTwo()+"");
            mListImgBean2.add(userViewInfo);
        }

        if (response.getData().getPostInfo().getPicThre()!=null&&!TextUtils.isEmpty(response.getData().getPostInfo().getPicThre()+"")){
            ImgBean imgBean = new ImgBean();
            imgBean.setPath(response.getData().getPostInfo().getPicThre()+"");
            mListImgBean.add(imgBean);

            UserViewInfo userViewInfo = new UserViewInfo(response.getData().getPostInfo().getPicThre()+"");
            mListImgBean2.add(userViewInfo);

        }

        if (response.getData().getPostInfo().getPicFour()!=null&&!TextUtils.isEmpty(response.getData().getPostInfo().getPicFour()+"")){
            ImgBean imgBean = new ImgBean();
            imgBean.setPath(response.getData().getPostInfo().getPicFour()+"");
            mListImgBean.add(imgBean);

            UserViewInfo userViewInfo = new UserViewInfo(response.getData().getPostInfo().getPicFour()+"");
            mListImgBean2.add(userViewInfo);

        }

        if (response.getData().getPostInfo().getPicFive()!=null&&!TextUtils.isEmpty(response.getData().getPostInfo().getPicFive()+"")){
            ImgBean imgBean = new ImgBean();
            imgBean.setPath(response.getData().getPostInfo().getPicFive()+"");
            mListImgBean.add(imgBean);

            UserViewInfo userViewInfo = new UserViewInfo(response.getData().getPostInfo().getPicFive()+"");
            mListImgBean2.add(userViewInfo);

        }

        if (response.getData().getPostInfo().getPicSix()!=null&&!TextUtils.isEmpty(response.getData().getPostInfo().getPicSix()+"")){
            ImgBean imgBean = new ImgBean();
            imgBean.setPath(response.getData().getPostInfo().getPicSix()+"");
            mListImgBean.add(imgBean);

            UserViewInfo userViewInfo = new UserViewInfo(response.getData().getPostInfo().getPicSix()+"");
            mListImgBean2.add(userViewInfo);

        }

        if (response.getData().getPostInfo().getPicSeve()!=null&&!TextUtils.isEmpty(response.getData().getPostInfo().getPicSeve()+"")){
            ImgBean imgBean = new ImgBean();
            imgBean.setPath(response.getData().getPostInfo().getPicSeve()+"");
            mListImgBean.add(imgBean);

            UserViewInfo userViewInfo = new UserViewInfo(response.getData().getPostInfo().getPicSeve()+"");
            mListImgBean2.add(userViewInfo);

        }

        if (response.getData().getPostInfo().getPicEigh()!=null&&!TextUtils.isEmpty(response.getData().getPostInfo().getPicEigh()+"")){
            ImgBean imgBean = new ImgBean();
            imgBean.setPath(response.getData().getPostInfo().getPicEigh()+"");
            mListImgBean.add(imgBean);

            UserViewInfo userViewInfo = new UserViewInfo(response.getData().getPostInfo().getPicEigh()+"");
            mListImgBean2.add(userViewInfo);

        }

        if (response.getData().getPostInfo().getPicNine()!=null&&!TextUtils.isEmpty(response.getData().getPostInfo().getPicNine()+"")){
            ImgBean imgBean = new ImgBean();
            imgBean.setPath(response.getData().getPostInfo().getPicNine()+"");
            mListImgBean.add(imgBean);

            UserViewInfo userViewInfo = new UserViewInfo(response.getData().getPostInfo().getPicNine()+"");
            mListImgBean2.add(userViewInfo);
        }

        // The grid adapter gets only the paths; the previewer list is captured by the click
        // listener below.
        rightContentAdapter = new LeftMenuAdapter(R.layout.grid_item_image, mListImgBean);
        mRecyclerView.setAdapter(rightContentAdapter);
        rightContentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens the full-screen previewer on the tapped image. In the example above,
                // tapping the second cell starts at index 1 and shows picThre.
                GPreviewBuilder.from(DongTaiDetailsNewActivity.this)
                        .setData(mListImgBean2)
                        .setCurrentIndex(position) //指定图片的起始位置
                        .setSingleFling(false)  //是否在黑屏区域点击返回
                        .setDrag(false) //是否拖拽返回
                        .setType(GPreviewBuilder.IndicatorType.Dot) //指示器样式
                        .start();//启动

            }
        });
    }

    /**
     * Sets up the layout for the image grid only; setAdapter supplies its data once a response
     * arrives.
     */
    private void initRecyclerImage() {
        mRecyclerView = (RecyclerView) findViewById(R.id.include_recyclerview);
        // Three columns with vertical scrolling turned off, so the grid itself never scrolls
        // vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        }

    /**
     * Returning true shows the inflated menu in the toolbar installed in initView.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.intro_menu, menu);
        return true;
    }

    /**
     * Every menu item, including the home arrow, falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The like action always targets the post id currently in Hawk, the same key
            // requestDate uses.
            case R.id.include_dongtai_details_zan:
                String pos = Hawk.get("dynamic_id");
                dian_zan(1,""+pos);
                break;

            // Blocks posting when Validate.isNull reports the input as empty and shows a hint;
            // otherwise it hands the text to ping_lun with the current post id.
            case R.id.btn_send:
                String input = mEdInput.getText().toString();
                if (Validate.isNull(input)){
                    showToastC("Please fill in a comment before Posting~");
                    return;
                }
                String pos2 = Hawk.get("dynamic_id");
                ping_lun(1,""+pos2,input);
                break;

        }
    }

    /**
     * Marks the post liked on screen, then after 2000 ms on the main thread closes the progress
     * dialog and shows a toast. No request is made here; id, and whether this screen has liked the
     * post already, decide whether the icon and count change.
     */
    private void dian_zan(int type,String id) {
        if (!ConmonUtil.isConnected(mContext)){
            showToastC("The network is not connected, please try again later");
            return;
        }
        if (type==1){
            showProgress("Submitting...");
        }

        if (TextUtils.isEmpty(id)){
            dismisProgress();
            showToastC("Fail");
            return;
        }
        // A second tap on this screen only closes the progress dialog, so the count goes up at
        // most once per activity instance.
        if (zanDone){
            dismisProgress();
            return;
        }
        zanDone = true;

        mIncludeDongtaiDetailsZan.setImageResource(R.mipmap.ic_dongtai_zan_yes);
        // Adds one to the number currently shown rather than re-reading the server. For example,
        // "5" becomes "6". This relies on the label holding digits written by requestDate.
        mIncludeDongtaiDetailsZanNum.setText(Validate.isNullTodefault(""+(Integer.parseInt(mIncludeDongtaiDetailsZanNum.getText().toString())+1), ""));

        // The handler is bound to the main looper, so the delayed dismissal and toast run on the
        // UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismisProgress();
                showToastC("Success");
            }
        }, 2000);
    }

    /**
     * Reports a comment as submitted without sending it. It shows progress when type is 1, then
     * 2000 ms later closes progress and shows the approval toast; the id and input are not used in
     * this body.
     */
    private void ping_lun(int type,String id,String input) {
        if (!ConmonUtil.isConnected(mContext)){
            showToastC("The network is not connected, please try again later");
            return;
        }
        if (type==1){
            showProgress("评论中...");
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismisProgress();
                showToastC("Submission successful! It will be displayed after approval");
            }
        }, 2000);
    }

    /**
     * Grid adapter for the post images. Each cell loads its path with Glide and registers its
     * image view for child clicks, which setAdapter's listener turns into a preview.
     */
    private class LeftMenuAdapter extends BaseItemDraggableAdapter<ImgBean,LeftMenuAdapter.MyHoudle >{

        public LeftMenuAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle baseViewHolder, ImgBean item) {
            // The error drawable differs from the placeholder, so a failed load stays visually
            // distinct from one still in progress.
            Glide.with(mContext).load(item.getPath()).placeholder(R.drawable.ic_eletric_fan).dontAnimate().error(R.drawable.cpic)
                    .into(baseViewHolder.imageView);

            // Without this registration, taps on the image would not reach the
            // OnItemChildClickListener set in setAdapter.
            baseViewHolder.addOnClickListener(R.id.grid_item_image_img);
        }

        /**
         * Caches the image view at construction so convert does not repeat the lookup for each
         * bind.
         */
        class MyHoudle extends BaseViewHolder{

            ImageView imageView;
            public MyHoudle(View view) {
                super(view);
                imageView = view.findViewById(R.id.grid_item_image_img);
            }
        }
    }

    /**
     * Comment list adapter: binds text, author, time and avatar for each comment, and registers
     * three child views for clicks handled in setPingLunAdapter.
     */
    private class PinglunAdapter extends BaseItemDraggableAdapter<DongTaiDetailsActivityBean.DataBean.UserCommentListBean,PinglunAdapter.MyHoudle >{

        public PinglunAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle baseViewHolder, DongTaiDetailsActivityBean.DataBean.UserCommentListBean item) {
            // As in the header, only an empty string is replaced by "No data".
            baseViewHolder.setText(R.id.fi_dongtai_pinglun_layout_content,"".equals(item.getComment())?"No data":item.getComment());
            // Calls setGone with false on the secondary content group each time a row is bound.
            baseViewHolder.setGone(R.id.fi_dongtai_pinglun_layout_content2_group,false);
            baseViewHolder.setText(R.id.fi_dongtai_pinglun_layout_name,"".equals(item.getUserName())?"No data":item.getUserName());
            baseViewHolder.setText(R.id.fi_dongtai_pinglun_layout_time,!"".equals(item.getCrreteTime())?item.getCrreteTime():"No data");
            // The avatar is found through itemView because this holder caches no views; the same
            // default drawable covers loading and failure.
            Glide.with(mContext).load(item.getUserLogo()).placeholder(R.drawable.icon_morentoux).dontAnimate().error(R.drawable.icon_morentoux)
                    .into((ImageView)baseViewHolder.itemView.findViewById(R.id.fi_dongtai_pinglun_layout_icon));
            // The reply and avatar views are handled by the listener in setPingLunAdapter; the
            // content2_chick view is registered here too.
            baseViewHolder.addOnClickListener(R.id.fi_dongtai_pinglun_layout_pingluns);
            baseViewHolder.addOnClickListener(R.id.fi_dongtai_pinglun_layout_content2_chick);
            baseViewHolder.addOnClickListener(R.id.fi_dongtai_pinglun_layout_icon);
        }

        class MyHoudle extends BaseViewHolder{
            public MyHoudle(View view) {
                super(view);

            }
        }
    }
}
