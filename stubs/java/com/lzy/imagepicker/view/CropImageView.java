// Stand-in for ImagePicker (not served by any registry): only the members this app calls.
package com.lzy.imagepicker.view;

/** Crop view of the picker; this stand-in does not crop, it only names the crop-frame style. */
public class CropImageView {
    public enum Style { RECTANGLE }
}
