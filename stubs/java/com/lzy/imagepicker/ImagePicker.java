// Stand-in for ImagePicker (not served by any registry): only the members this app calls.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

/** Global picker settings read by the picker screens. Camera and cropping are not offered by this stand-in. */
public class ImagePicker {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;

    private static final ImagePicker INSTANCE = new ImagePicker();
    private ImageLoader imageLoader;
    private int selectLimit = 9;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int limit) {
        selectLimit = limit;
    }

    // Camera and cropping are not offered here: their settings are accepted and not kept.
    public void setShowCamera(boolean value) {
    }

    public void setCrop(boolean value) {
    }

    public void setSaveRectangle(boolean value) {
    }

    public void setStyle(CropImageView.Style value) {
    }

    public void setFocusWidth(int value) {
    }

    public void setFocusHeight(int value) {
    }

    public void setOutPutX(int value) {
    }

    public void setOutPutY(int value) {
    }
}
