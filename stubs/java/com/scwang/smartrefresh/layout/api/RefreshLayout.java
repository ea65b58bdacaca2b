// Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** Pull-to-refresh container as seen by the app. */
public interface RefreshLayout {
    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setHeaderHeight(float dp);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setPrimaryColors(int... colors);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /** Starts a refresh as if the user had pulled down; false when one is already running. */
    boolean autoRefresh();

    /** Starts loading more as if the user had pulled up; false when not possible now. */
    boolean autoLoadMore();
}
