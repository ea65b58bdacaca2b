// Stand-in for ImagePicker (not served by any registry): only the members this app calls.
package com.lzy.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Crop view of the picker; this stand-in does not crop, it only carries the crop-frame style. */
public class CropImageView extends ImageView {
    public enum Style { RECTANGLE, CIRCLE }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
