// Stand-in for Banner 1.4 (not served by any registry): only the members this app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/** Creates the view of one banner page and loads an image into it. */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
