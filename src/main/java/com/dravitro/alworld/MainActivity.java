/*
 * Builds nine tab fragments in initView and keeps their titles and fragments in two parallel lists
 * whose indexes match tab positions. Selecting a tab hides the fragment shown before and adds or
 * shows the chosen one in the content container. The first tab is selected only after the listener
 * is attached. The activity registers with the default EventBus so that a "shop" string event
 * selects the tab titled 商城, and onDestroy unregisters it.
 */
package com.dravitro.alworld;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dravitro.alworld.fragment.FragmentHome;
import com.dravitro.alworld.fragment.FragmentNew_Home;
import com.dravitro.alworld.fragment.ToolsFragment;
import com.dravitro.alworld.fragment.FragmentDiscover;
import com.dravitro.alworld.fragment.DiscoverFragment;
import com.dravitro.alworld.fragment.NewDiscoverFragment;
import com.dravitro.alworld.fragment.StudyListFragment;
import com.dravitro.alworld.fragment.FragmentMe;
import com.dravitro.alworld.fragment.ShopFragment;
import com.dravitro.library.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/** The launcher: the app's tab fragments under a tab bar; the "shop" event selects the shop tab. */
public class MainActivity extends BaseActivity {

    /**
     * Parallel to fragments: index i holds the title of the tab at position i. Only addTab fills
     * it.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private TabLayout mTabs;
    /**
     * The fragment now visible, or null before the first selection. show() hides it before
     * revealing the next one.
     */
    private Fragment current;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        mTabs = findViewById(R.id.main_tabs);
        addTab("首页", FragmentHome.newInstance(""));
        addTab("运动", new FragmentNew_Home());
        addTab("发现", FragmentDiscover.newInstance(""));
        addTab("圈子", DiscoverFragment.newInstance(""));
        addTab("推荐", NewDiscoverFragment.newInstance(""));
        addTab("学习", new StudyListFragment());
        addTab("商城", ShopFragment.newInstance(""));
        addTab("工具", ToolsFragment.newInstance(""));
        addTab("我的", FragmentMe.newInstance(""));
        for (int i = 0; i < titles.size(); i++) {
            // Tabs are added unselected, so no fragment is attached before the selection listener
            // exists. The explicit select below then shows the first one.
            mTabs.addTab(mTabs.newTab().setText(titles.get(i)), false);
        }
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                show(fragments.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (mTabs.getTabCount() > 0) {
            // Fires onTabSelected for position 0, so the home fragment is the first one put in the
            // container.
            mTabs.getTabAt(0).select();
        }
        EventBus.getDefault().register(this);
    }

    private void addTab(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }

    /**
     * Each fragment is added once and afterwards only hidden or shown, so it keeps its views
     * across tab switches. commitNow applies the change synchronously, so isAdded() is already
     * true on the next switch.
     */
    private void show(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            ft.hide(current);
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.main_content, fragment);
        }
        ft.commitNow();
        current = fragment;
    }

    /**
     * Runs on the main thread because it touches the tab bar. Any other string is ignored, and so
     * is the event when no 商城 tab exists (index -1).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        int shop = titles.indexOf("商城");
        if ("shop".equals(event) && shop >= 0) {
            mTabs.getTabAt(shop).select();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
