/*
 * Hosts four child fragments (KaoshiFragment, ShiliFragment, JianshenFragment, AnquanFragment, in
 * that order) in a ViewPager linked to a SlidingTabLayout. initWidget refills mFragments and
 * builds a new MyPagerAdapter each time it runs. The adapter takes the page count and pages from
 * mFragments and the tab titles from mTitles by the same position, so both must keep the same
 * length and order.
 */
package com.dravitro.alworld.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravitro.alworld.R;
import com.dravitro.alworld.activity.discover.KaoshiFragment;
import com.dravitro.alworld.activity.discover.fragment.AnquanFragment;
import com.dravitro.alworld.activity.discover.fragment.JianshenFragment;
import com.dravitro.alworld.activity.discover.fragment.ShiliFragment;
import com.dravitro.library.base.BaseFragment;
import com.dravitro.library.utils.FragmentUtils;

import java.util.ArrayList;

public class FragmentDiscover extends BaseFragment {

    public static Fragment newInstance(String param) {
        Bundle args = new Bundle();
        FragmentDiscover fragment = new FragmentDiscover();
        fragment.setArguments(args);
        return fragment;
    }

    private SlidingTabLayout tabLayout_9;
    private ViewPager vp;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Title i labels mFragments.get(i); a page added without a matching title makes getPageTitle
     * throw for that index.
     */
    private final String[] mTitles = {"体育考试", "视力保健", "科学健身", "安全健康"};
    private MyPagerAdapter mAdapter;


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_fragment_discover;
    }

    @Override
    protected void initWidget(@NonNull View view) {
        super.initWidget(view);
        tabLayout_9 = view.findViewById(R.id.table_tl_9);
        vp = view.findViewById(R.id.table_vp);

        // FragmentUtils.removeAll is called on the child fragment manager before the list is
        // cleared and refilled with new instances.
        if (mFragments != null) {
            FragmentUtils.removeAll(getChildFragmentManager());
        }
        mFragments.clear();
        mFragments.add(KaoshiFragment.newInstance(""));
        mFragments.add(ShiliFragment.newInstance(""));
        mFragments.add(JianshenFragment.newInstance(""));
        mFragments.add(AnquanFragment.newInstance(""));

        // The child fragment manager makes these pages children of this fragment rather than of
        // the activity.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(mAdapter);
        tabLayout_9.setViewPager(vp);
        vp.setCurrentItem(0);


    }

    @Override
    protected void initData() {
        super.initData();

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * Left empty without calling super, so pages that move out of the ViewPager's range are
         * not detached and keep their views.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
