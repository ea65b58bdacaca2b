// Stand-in for the ZoomPreviewPicture image preview library (not served by any registry): only the members this app calls.
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

/** Loads images for the preview screen. */
public interface IZoomMediaLoader {
    void displayImage(Context context, String path, ImageView imageView);

    void clearMemory(Context c);
}
