/*
 * Wraps the platform AlertDialog.Builder in a chained Builder. Title, message and button calls
 * pass straight through to it. The outside-touch setting is held until show, because only the
 * created dialog accepts it. Button listeners are View.OnClickListeners and are called with a null
 * view. show comes last in the chain and creates a new dialog each time it is called.
 */
package com.dravitro.library.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/** A confirm dialog: title, message, a positive and a negative button; either button closes it. */
public class CommonDialog {

    public static class Builder {
        private final Activity activity;
        private final AlertDialog.Builder builder;
        /**
         * Defaults to true and is applied to the dialog in show.
         */
        private boolean canceledOnTouchOutside = true;

        public Builder(Activity activity) {
            this.activity = activity;
            this.builder = new AlertDialog.Builder(activity);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setPositiveButton(String text, final View.OnClickListener listener) {
            // Drops the dialog interface and button index. A null listener leaves the button with
            // only its closing effect, and a non-null one receives a null View, so it must not use
            // its argument.
            builder.setPositiveButton(text, (dialog, which) -> {
                if (listener != null) {
                    listener.onClick(null);
                }
            });
            return this;
        }

        public Builder setNegativeButton(String text, final View.OnClickListener listener) {
            builder.setNegativeButton(text, (dialog, which) -> {
                if (listener != null) {
                    listener.onClick(null);
                }
            });
            return this;
        }

        /** Shows the dialog; cancelable says whether the back key closes it. */
        public AlertDialog show(boolean cancelable) {
            // The back-key setting goes on the builder before create, while the outside-touch
            // setting goes on the created dialog.
            AlertDialog dialog = builder.setCancelable(cancelable).create();
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // Showing over a finishing activity is skipped. The dialog is still returned, unshown.
            if (!activity.isFinishing()) {
                dialog.show();
            }
            return dialog;
        }
    }
}
