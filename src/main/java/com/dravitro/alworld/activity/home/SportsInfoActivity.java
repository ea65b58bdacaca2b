/*
 * Shows one sports activity's details, fetched by the id passed in the launching intent, and
 * offers actions on them. initView binds the views, reads the id and num extras and calls
 * requestDate once. A successful response fills the views and replaces the shared bean field,
 * which the click handlers later read for the phone number, coordinates and address. Tapping the
 * organiser name asks for the call permission and then confirms a call, and tapping the address
 * opens a bottom sheet for choosing a navigation app.
 */
package com.dravitro.alworld.activity.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.maning.mndialoglibrary.MToast;
import com.qw.soul.permission.SoulPermission;
import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.SportsInfoBean;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.MapUtils;
import com.dravitro.library.utils.PhoneUtils;
import com.dravitro.library.utils.dialog.CommonDialog;

import okhttp3.Call;

public class SportsInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTitle, mAdress, mStarttime, mEndtime, mNum, mNotice, mName;
    private Button mSubmit;
    /**
     * id selects the record to fetch. num is not fetched here; it comes from the list screen and
     * is shown as the numerator of the count text.
     */
    private String id, num;
    /**
     * Starts as an empty ResBean and is replaced only by a response with code "200". The click
     * handlers read it, so until such a response arrives they see this empty default.
     */
    private SportsInfoBean.ResBean bean = new SportsInfoBean.ResBean();
    private RelativeLayout mLayout;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sports_info;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("详情");
        // Both extras are read as strings. YueSportsListActivity puts them with "" + value, so a
        // numeric id 42 arrives as the text "42".
        id = getIntent().getStringExtra("id");
        num = getIntent().getStringExtra("num");
        mLayout = findViewById(R.id.layout);
        mName = findViewById(R.id.name);
        mName.setOnClickListener(this);
        mTitle = findViewById(R.id.title);
        mAdress = findViewById(R.id.adress);
        mAdress.setOnClickListener(this);
        mStarttime = findViewById(R.id.starttime);
        mEndtime = findViewById(R.id.endtime);
        mNum = findViewById(R.id.num);
        mNum.setOnClickListener(this);
        mNotice = findViewById(R.id.notice);
        mSubmit = findViewById(R.id.submit);
        mSubmit.setOnClickListener(this);
        // Type 1 makes the fetch show a progress dialog and dismiss it later.
        requestDate(1, id);
    }

    @Override
    protected void initData() {

    }

    /**
     * Posts the id and fills the views on success. With no connection it shows a toast and returns
     * before any request, so no progress dialog is opened. Only type 1 shows the progress dialog,
     * and both callbacks dismiss it under the same check, so every show is paired with a dismiss.
     */
    private void requestDate(int type, String id) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        OkHttpUtils.post().url("http://203.0.113.10:8001/getappteamsportuserreportinfo.rest")
                .addParams("id", id)
                .build()
                .execute(new GenericsCallback<SportsInfoBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastC("暂无数据，请稍后重试");
                        if (type == 1) {
                            dismisProgress();
                        }
                    }

                    @Override
                    public void onResponse(SportsInfoBean response, int id) {
                        if (type == 1) {
                            dismisProgress();
                        }
                        // Logs the res part as JSON before the code check, so responses that are
                        // then ignored are logged too.
                        Log.e("dev", "onResponse: ====" + new Gson().toJson(response.getRes()));
                        // Any code other than "200" leaves bean and the views unchanged, and no
                        // message is shown.
                        if ("200".equals(response.getCode())) {
                            bean = response.getRes();
                            mLayout.setVisibility(View.VISIBLE);
                            mName.setText(bean.getNickname());
                            mTitle.setText(bean.getTitle());
                            mAdress.setText(bean.getAddress());
                            mStarttime.setText(bean.getReporttimebegin());
                            mEndtime.setText(bean.getReporttimeend());
                            // Joins the intent's num with the capacity from the response. For
                            // example, num "3" and capacity 10 give "3/10".
                            mNum.setText(num + "/" + bean.getCompusernum());
                            mNotice.setText(bean.getDescs());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.name:
                // The number comes from bean, so it is the one from the last successful fetch. If
                // permission is refused, a dialog that outside taps do not close offers a button
                // that opens the app's permission settings.
                mRxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(b -> {
                    if (b) {
                        callPhone(bean.getPhone());
                    } else {
                        new CommonDialog.Builder((Activity) mContext)
                                .setTitle("提示")
                                .setMessage("缺少电话权限，请前往设置－>权限管理，打开权限。")
                                .setCanceledOnTouchOutside(false)
                                .setPositiveButton("去设置", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SoulPermission.getInstance().goPermissionSettings();
                                    }
                                })
                                .setNegativeButton("取消", null).show(false);
                    }
                });
                break;
            case R.id.adress:
                // Latitude and longitude are held as strings in the bean and are parsed here. They
                // are passed to the map chooser together with the address.
                DialogBottomShowMap(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng()), bean.getAddress());
                break;
            case R.id.submit:
                // The submit button sends nothing and only shows a fixed notice.
                showToastC("对不起，活动已结束");
                break;
        }
    }

    /**
     * Asks for confirmation before dialling. Outside taps do not close the dialog, and only the
     * positive button passes the number to PhoneUtils.call.
     */
    private void callPhone(String phone) {
        new CommonDialog.Builder(SportsInfoActivity.this)
                .setTitle("提示")
                .setMessage("是否拨打电话" + phone + "?")
                .setCanceledOnTouchOutside(false)
                .setPositiveButton("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneUtils.call(phone);
                    }
                })
                .setNegativeButton("取消", null).show(true);
    }


    /**
     * Builds a bottom sheet with two navigation choices for the given point. The window is
     * anchored to the bottom, fills the width and wraps its content height, and uses the
     * BottomDialog animation. Each choice dismisses the sheet first. It then checks through
     * MapUtils whether its app is installed, and either starts navigation to lat/lng labelled with
     * the address or shows a long toast.
     */
    private void DialogBottomShowMap(double lat, double lng, String mAddress) {
        final Dialog bottomDialog = new Dialog(SportsInfoActivity.this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(SportsInfoActivity.this).inflate(R.layout.ai_map_choose, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView gaodeMapView = (TextView) contentView.findViewById(R.id.gaodei_map);
        TextView baiduMapView = (TextView) contentView.findViewById(R.id.baidu_map);
        gaodeMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != bottomDialog) {
                    bottomDialog.dismiss();
                }
                boolean isInstalled = MapUtils.isGdMapInstalled();
                if (isInstalled) {
                    MapUtils.openGaoDeNavi(getApplicationContext(), 0, 0, "", lat, lng, mAddress);
                } else {
                    MToast.makeTextLong(getApplicationContext(), "检测到当前手机未安装高德地图客户端，请前往应用商店下载最新版");
                }
            }
        });
        baiduMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != bottomDialog) {
                    bottomDialog.dismiss();
                }
                boolean isInstalled = MapUtils.isBaiduMapInstalled();
                // Same flow as the other option, using isBaiduMapInstalled and openBaiDuNavi.
                if (isInstalled) {
                    MapUtils.openBaiDuNavi(getApplicationContext(), 0, 0, "", lat, lng, mAddress);
                } else {
                    MToast.makeTextLong(getApplicationContext(), "检测到当前手机未安装百度地图客户端，请前往应用商店下载最新版");
                }
            }
        });
        bottomDialog.show();
    }
}
