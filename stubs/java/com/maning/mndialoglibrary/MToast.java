// Stand-in for MNProgressHUD's MToast (not served by any registry): only the members this app calls.
package com.maning.mndialoglibrary;

import android.content.Context;
import android.widget.Toast;

public class MToast {
    /** Shows the text as a long toast and returns it. */
    public static Toast makeTextLong(Context context, CharSequence text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.show();
        return toast;
    }
}
