// Stand-in for ImagePicker (not served by any registry): only the members this app calls.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One picked image. */
public class ImageItem implements Serializable {
    /** Absolute file path of the image. */
    public String path;
}
