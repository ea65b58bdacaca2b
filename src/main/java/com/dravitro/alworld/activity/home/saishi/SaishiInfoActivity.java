/*
 * Shows the details of one event. initView reads the "id" extra, binds the views and calls
 * requestDate. requestDate GETs the details with that id as the last path segment. When the reply
 * code is "100", it fills labelled text views and loads the rules HTML into a WebView, wrapped by
 * getHtmlData. Several labels get fixed text instead of response fields.
 */
package com.dravitro.alworld.activity.home.saishi;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.SaishiInfo;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.utils.CommonUtils;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.Validate;

import okhttp3.Call;

public class SaishiInfoActivity extends BaseActivity {

    /**
     * Event id from the launching intent, appended directly to the request path.
     */
    private String Pid;
    private ImageView mImglist;
    private TextView mTitle,mZhubanfang,mChengbanfang,mXiebanfang,mLianxifangshi;
    private TextView mKssj,mJssj,mStarttime,mEndtime,mAddress,mPrice;
    private TextView mBaomingzige,mRenyuanxiane,mStatus,mRenshu;
    private WebView mXuzhi;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_saishi_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("赛事详情");
        Pid=getIntent().getStringExtra("id");
        mImglist=findViewById(R.id.imglist);
        mTitle=findViewById(R.id.title);
        mZhubanfang=findViewById(R.id.zhubanfang);
        mChengbanfang=findViewById(R.id.chengbanfang);
        mXiebanfang=findViewById(R.id.xiebanfang);
        mLianxifangshi=findViewById(R.id.lianxifangshi);
        mKssj=findViewById(R.id.kssj);
        mJssj=findViewById(R.id.jssj);
        mStarttime=findViewById(R.id.starttime);
        mEndtime=findViewById(R.id.endtime);
        mAddress=findViewById(R.id.address);
        mPrice=findViewById(R.id.price);
        mBaomingzige=findViewById(R.id.baomingzige);
        mRenyuanxiane=findViewById(R.id.renyuanxiane);
        mStatus=findViewById(R.id.status);
        mRenshu=findViewById(R.id.renshu);
        mXuzhi=findViewById(R.id.xuzhi);
        requestDate(1);
    }

    /**
     * A type of 1 shows a progress dialog for the request; the offline branch returns before any
     * dialog opens.
     */
    private void requestDate(int type){
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        // A GET with no parameters; the id travels only in the path.
        OkHttpUtils.get()
                .url("https://api.ligusports.com/biggame/biggame/getBigGameDetails/"+Pid)
                .build()
                .execute(new GenericsCallback<SaishiInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastC("暂无数据，请稍后重试");
                        if (type == 1) {
                            dismisProgress();
                        }
                    }

                    @Override
                    public void onResponse(SaishiInfo response, int id) {
                        // Dismissed before the code check, so the dialog closes even when the code
                        // is not "100".
                        if (type == 1) {
                            dismisProgress();
                        }
                        // The code is compared as a string. Calling equals on the literal gives
                        // false rather than throwing when the code is null.
                        if ("100".equals(response.getCode())){
                            SaishiInfo.DataBean data=response.getData();
                            Glide.with(mContext)
                                    .load(data.getLogo())
                                    .placeholder(R.drawable.cpic)
                                    .centerCrop()
                                    .dontAnimate()
                                    .error(R.drawable.cpic)
                                    .into(mImglist);
                            // replaceAll removes every occurrence of the word, not just the first.
                            if (data.getTitle().contains("测试")){
                                mTitle.setText(data.getTitle().replaceAll("测试",""));
                            }else {
                                mTitle.setText(data.getTitle());
                            }


                            // The organiser and co-organiser labels show fixed text, not response
                            // data.
                            mZhubanfang.setText("主办方："+"示例");
                            mChengbanfang.setText("承办方："+"示例");
                            mLianxifangshi.setText("联系方式："+ Validate.isNullTodefault(data.getContactPhone(),""));
                            // Each timestamp is converted with CommonUtils.longtoDate before the
                            // label is prefixed.
                            mKssj.setText("报名开始时间："+Validate.isNullTodefault(CommonUtils.longtoDate(data.getJoinStartTime()),""));
                            mJssj.setText("报名结束时间："+Validate.isNullTodefault(CommonUtils.longtoDate(data.getJoinEndTime()),""));
                            mStarttime.setText("比赛开始时间："+Validate.isNullTodefault(CommonUtils.longtoDate(data.getStartTime()),""));
                            mEndtime.setText("比赛结束时间："+Validate.isNullTodefault(CommonUtils.longtoDate(data.getEndTime()),""));
                            // Province and city are joined with a middle dot into one location
                            // string.
                            mAddress.setText("比赛地点："+Validate.isNullTodefault(data.getProvince()+"·"+data.getCity(),""));
                            mPrice.setText("报名费用："+Validate.isNullTodefault(data.getFee()+"元",""));
                            mBaomingzige.setText("比赛赛制："+Validate.isNullTodefault(data.getTypeTip(),""));
                            // Lineup size and age range are fixed strings, not taken from the
                            // response.
                            mRenyuanxiane.setText("比赛阵容："+"5人制");
                            mStatus.setText("年龄限制："+"15岁-55岁");
                            mRenshu.setText("团队限制："+Validate.isNullTodefault(data.getTeamCountMax()+"支队伍",""));
                            // Shows only the first sponsor; an event without sponsors shows none.
                            mXiebanfang.setText("赞助商："+(data.getOffers() == null || data.getOffers().isEmpty() ? "" : data.getOffers().get(0).getName()));

                            // A null base URL loads the wrapped HTML as an inline document. A
                            // brand name in the rules text is replaced first.
                            mXuzhi.loadDataWithBaseURL(null, getHtmlData(data.getRoleContent().replaceAll("立咕运动","示例")), "text/html", "utf-8", null);
                        }
                    }
                });
    }

    /**
     * Wraps an HTML fragment in a full page. The viewport meta makes it render at device width
     * without user zoom, and the img rule caps images at 100% width so they don't scroll sideways.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }
}
