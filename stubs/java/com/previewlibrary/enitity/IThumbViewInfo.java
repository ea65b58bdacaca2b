// Stand-in for the ZoomPreviewPicture image preview library (not served by any registry): only the members this app calls.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

/** One image handed to the preview screen. */
public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    /** Screen bounds of the thumbnail the preview opens from (may be null). */
    Rect getBounds();

    /** Video address, or null for a still image. */
    String getVideoUrl();
}
