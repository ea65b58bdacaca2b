// Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A header shown above the content while pulling and refreshing. */
public interface RefreshHeader {
    View getView();

    void setPrimaryColors(int... colors);

    /** percent is the pull distance divided by the header height (1 or more = release to refresh). */
    void onPulling(float percent);

    void onRefreshing();

    void onFinish();
}
