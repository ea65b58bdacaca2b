// Stand-in for 3dTagCloudAndroid (not served by any registry): only the members this app calls.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Supplies the tags of a TagCloudView. */
public abstract class TagsAdapter {
    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract Object getItem(int position);

    /** Weight of a tag; heavier tags are drawn slightly larger. */
    public abstract int getPopularity(int position);

    /** Called with a colour for the tag's depth (front tags darker) each time the cloud is laid out. */
    public abstract void onThemeColorChanged(View view, int themeColor);
}
