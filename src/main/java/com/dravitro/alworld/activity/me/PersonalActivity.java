/*
 * Reads the avatar address, name and phone number that Hawk holds under tyb_icon, tyb_name and
 * tyb_phone and puts them into the three views found in initView. Apart from the avatar image,
 * nothing is requested.
 */
package com.dravitro.alworld.activity.me;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dravitro.alworld.R;
import com.dravitro.library.base.BaseActivity;
import com.orhanobut.hawk.Hawk;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人信息: the avatar, name and phone stored at login.
 */
public class PersonalActivity extends BaseActivity {
    private CircleImageView mHeadimg;
    private TextView mName;
    private TextView mPhone;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("个人信息");
        mHeadimg = (CircleImageView) findViewById(R.id.personal_headimg);
        mName = (TextView) findViewById(R.id.personal_name);
        mPhone = (TextView) findViewById(R.id.personal_phone);
    }

    @Override
    protected void initData() {
        // A missing icon becomes the text "null" through String.valueOf. When a load fails, the
        // default head picture is shown.
        Glide.with(mContext)
                .load("" + String.valueOf((Object) Hawk.get("tyb_icon")))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_morentoux)
                .error(R.drawable.icon_morentoux)
                .into(mHeadimg);
        // Both fall back to an empty string when nothing was stored.
        mName.setText(Hawk.get("tyb_name", ""));
        mPhone.setText(Hawk.get("tyb_phone", ""));
    }
}
