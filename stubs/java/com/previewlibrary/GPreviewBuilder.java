// Stand-in for the ZoomPreviewPicture image preview library (not served by any registry): only the members this app calls.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/** Collects the images and options, then opens {@link GPreviewActivity}. */
public class GPreviewBuilder {
    static final String KEY_URLS = "preview_urls";
    static final String KEY_POSITION = "preview_position";
    static final String KEY_TYPE = "preview_type";

    public enum IndicatorType { Dot, Number }

    private final Activity activity;
    private final Intent intent;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> list) {
        ArrayList<String> urls = new ArrayList<>();
        for (T info : list) urls.add(info.getUrl());
        intent.putStringArrayListExtra(KEY_URLS, urls);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(KEY_POSITION, index);
        return this;
    }

    /** In this stand-in any tap closes the preview, so the flag is accepted and ignored. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        return this;
    }

    /** Drag-to-close is not offered by this stand-in; the flag is accepted and ignored. */
    public GPreviewBuilder setDrag(boolean drag) {
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(KEY_TYPE, type.name());
        return this;
    }

    public void start() {
        activity.startActivity(intent);
    }
}
