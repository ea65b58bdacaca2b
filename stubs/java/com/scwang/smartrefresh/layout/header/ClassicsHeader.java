// Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** Text header: tells the user to pull, to release, that it is refreshing, then that it finished. */
public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setText("Pull down to refresh");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) setTextColor(colors[1]);
    }

    @Override
    public void onPulling(float percent) {
        setText(percent >= 1f ? "Release to refresh" : "Pull down to refresh");
    }

    @Override
    public void onRefreshing() {
        setText("Refreshing...");
    }

    @Override
    public void onFinish() {
        setText("Refresh finished");
    }
}
