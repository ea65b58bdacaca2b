// Stand-in for the ZoomPreviewPicture image preview library (not served by any registry): only the members this app calls.
package com.previewlibrary;

import com.previewlibrary.loader.IZoomMediaLoader;

/** Holds the app's image loader used by the preview screen. */
public class ZoomMediaLoader {
    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();
    private IZoomMediaLoader loader;

    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IZoomMediaLoader zoomMediaLoader) {
        loader = zoomMediaLoader;
    }

    public IZoomMediaLoader getLoader() {
        return loader;
    }
}
