/*
 * Shows a profile card with a collapsing header, a tinted header image and two tabbed pages.
 * initView binds the views and changes the toolbar icon, title and status bar mode as the app bar
 * expands or collapses. It also loads the header image from the value stored under the Hawk key
 * UserHeadimg and sets up a ViewPager whose tab titles come from titles. requestDate then fills
 * the name from the Hawk key UserName and hides the sex, age and position fields. The selected tab
 * is styled by swapping in a larger blue label, which is removed when the tab loses selection.
 */
package com.dravitro.alworld.activity.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;
import com.dravitro.alworld.R;
import com.dravitro.alworld.utils.StatusBarCompat;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.utils.AppBarStateChangeListener;
import com.dravitro.library.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

/**
 * 名片页面
 **/

public class OtherCardActivity extends BaseActivity {


    private Toolbar toolbar;
    private AppBarLayout mActivityBarLayout;
    private ImageView mActivityOtherCardImage;
    private TextView mActivityOtherCardIsrz;
    private TextView mActivityOtherCardName;
    private TextView mActivityOtherCardCity;
    private TextView mActivityOtherCardCompany;
    private TextView mActivityOtherCardPositionOne;
    private TextView mActivityOtherCardPositionTwo;
    private TextView mActivityOtherCardIntro;
    private TextView mActivityOtherCardSex;
    private TextView mActivityOtherCardAge;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private LinearLayout mActivityOtherCardPositionLayout;
    private TextView mActivityOtherCardYueta;
    private ImageView mActivityOtherCardRzhint;
    private String phone;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_other_card;
    }

    @Override
    protected void initView() {
        super.initView();
        // Makes the status bar translucent; the state listener below then switches the status bar
        // mode to match the header colours.
        StatusBarCompat.translucentStatusBar(this, true);
        toolbar = findViewById(R.id.toolbar);
        // The navigation icon only closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mActivityOtherCardName = findViewById(R.id.activity_other_card_name);
        mActivityOtherCardCity = findViewById(R.id.activity_other_card_city);
        mActivityOtherCardCompany = findViewById(R.id.activity_other_card_company);
        mActivityOtherCardPositionOne = findViewById(R.id.activity_other_card_position_one);
        mActivityOtherCardPositionTwo = findViewById(R.id.activity_other_card_position_two);
        mActivityOtherCardPositionLayout = findViewById(R.id.activity_other_card_position_layout);
        mActivityOtherCardIntro = findViewById(R.id.activity_other_card_intro);
        mActivityOtherCardYueta = findViewById(R.id.activity_other_card_yueta);
        mActivityBarLayout = findViewById(R.id.appbar_layout);
        mActivityBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded uses the white back icon with no title. Collapsed uses the dark back
                // icon, a black title and light status bar mode. Any position in between falls to
                // the else branch, which repeats the expanded look.
                if (state == State.EXPANDED) {
                    //展开状态
                    toolbar.setNavigationIcon(R.drawable.ic_action_bar_back_white);
                    toolbar.setTitle("");
                    toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
                    StatusBarUtil.statusBarWhiteMode((Activity) mContext);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    toolbar.setNavigationIcon(R.drawable.ic_action_bar_back);
                    toolbar.setTitle("Talent Information");
                    toolbar.setTitleTextColor(Color.parseColor("#000000"));
                    StatusBarUtil.statusBarLightMode((Activity) mContext);

                } else {
                    //中间状态
                    toolbar.setNavigationIcon(R.drawable.ic_action_bar_back_white);
                    toolbar.setTitle("");
                    StatusBarUtil.statusBarWhiteMode((Activity) mContext);

                    toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
                }
            }
        });
        // The button and the certification hint start hidden, but the image-load listener below
        // still restyles the button in either outcome.
        mActivityOtherCardYueta.setVisibility(View.GONE);
        mActivityOtherCardRzhint = findViewById(R.id.activity_other_card_rzhint);
        mActivityOtherCardRzhint.setVisibility(View.GONE);
        mActivityOtherCardIsrz = findViewById(R.id.activity_other_card_isrz);
        // Background alpha runs from 0 to 255, so 100 leaves the badge background partly
        // transparent.
        mActivityOtherCardIsrz.getBackground().setAlpha(100);
        mActivityOtherCardSex = findViewById(R.id.activity_other_card_sex);
        mActivityOtherCardAge = findViewById(R.id.activity_other_card_age);
        mActivityOtherCardImage = findViewById(R.id.activity_other_card_image);
        // Concatenating "" turns the stored value into a string, so a missing value becomes the
        // text "null". The same solid colour is shown while loading and on failure, and the colour
        // filter transformation tints the loaded bitmap.
        Glide.with(mContext).load(Hawk.get("UserHeadimg") + "")
                .placeholder(Color.parseColor("#0f3b7c"))
                .error(Color.parseColor("#0f3b7c"))
                .dontAnimate()
                .bitmapTransform(new ColorFilterTransformation(mContext, 0x99333333))
                .listener(new RequestListener() {
                    // Both callbacks return false, so Glide still carries out its normal handling
                    // and sets the error colour or the loaded image into the ImageView. Each
                    // callback only restyles the button to match the outcome.
                    @Override
                    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                        mActivityOtherCardYueta.setBackgroundResource(R.drawable.background_white_white);
                        mActivityOtherCardYueta.setTextColor(Color.parseColor("#003f9b"));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFirstResource, boolean isFromMemoryCache) {
                        mActivityOtherCardYueta.setBackgroundResource(R.drawable.background_banding);
                        mActivityOtherCardYueta.setTextColor(Color.parseColor("#ffffff"));

                        return false;
                    }
                })
                .into(mActivityOtherCardImage);
        mViewPager = findViewById(R.id.viewpager);
        mTabLayout = findViewById(R.id.tablayout);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Pages come from getFragments by position and tab labels from titles at the same
        // position, so the two lists must stay index-aligned: position 0 is the state page and
        // position 1 the party page.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getFragments().get(position);
            }

            @Override
            public int getCount() {
                return getFragments().size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // setupWithViewPager creates one tab per page, names each tab with getPageTitle, and keeps
        // the selected tab and the visible page in sync both ways.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new 20sp blue label is inflated on each selection and set as the tab's custom
                // view. onTabUnselected clears it, so the tab returns to its default title.
                TextView textView = (TextView) LayoutInflater.from(OtherCardActivity.this).inflate(R.layout.tab_layout_child_layout, null);
                textView.setText(titles.get(tab.getPosition()));
                textView.setTextSize(20);
                textView.setTextColor(getResources().getColor(R.color.p_color_blue));
                tab.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Runs last, after every view it writes to has been bound.
        requestDate(1);
    }

    /**
     * Each call creates new instances of the two pages, both given "1", and appends the two
     * matching titles to titles in the same order as the fragments.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragmentList = new ArrayList<>();

        fragmentList.add(OtherStateFragment.newInstance("1"));
        fragmentList.add(OtherPartyFragment.newInstance("1"));
        titles.add("Ta的动态");
        titles.add("Ta的评论");
        return fragmentList;
    }

    private void requestDate(int accid) {


        // A missing UserName shows as the text "null" because of the concatenation with "".
        mActivityOtherCardName.setText(Hawk.get("UserName")+"");
        mActivityOtherCardCity.setText("");
        // The badge is shown with fixed text, the city is blanked, and the sex, age and both
        // position labels are hidden.
        mActivityOtherCardIsrz.setVisibility(View.VISIBLE);
        mActivityOtherCardIsrz.setText("Certified");
        mActivityOtherCardSex.setVisibility(View.GONE);
        mActivityOtherCardAge.setVisibility(View.GONE);
        mActivityOtherCardPositionOne.setVisibility(View.GONE);
        mActivityOtherCardPositionTwo.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    /**
     * 创建一个 titles集合 来存放 选项卡的标题
     */
    List<String> titles = new ArrayList<>();

}
