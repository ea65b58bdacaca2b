/*
 * Shows a bottom-anchored dialog with a text input and a send button, and opens the keyboard with
 * it. A send tap trims the text, ignores it when nothing is left, and otherwise closes the dialog
 * and passes the text to the registered listener. Build the popup once, call setOnChickListiner()
 * and then showPopupWindow() each time it should appear; the input keeps its text between
 * showings.
 */
package com.dravitro.alworld.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.dravitro.alworld.R;
import com.dravitro.library.tools.dialog.DialogUtils;

/** A comment box that slides up from the bottom: an input and a send button that hands the text on and closes. */
public class SlideFromBottomInputPopup {

    /**
     * Receives the trimmed, non-empty text when send is tapped.
     */
    public interface ChickListioner {
        void ChickPos(String text);
    }

    private final Dialog dialog;
    private final EditText input;
    private ChickListioner listener;

    public SlideFromBottomInputPopup(Context context) {
        dialog = new Dialog(context, DialogUtils.getStyle());
        View view = LayoutInflater.from(context).inflate(R.layout.popup_slide_from_bottom_input, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Bottom gravity with full width and wrapped height makes the dialog sit as a strip along
        // the bottom edge of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Asks for the soft keyboard to be visible as soon as the window gets focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        input = view.findViewById(R.id.popup_input);
        view.findViewById(R.id.popup_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                // Blank input, including input made only of spaces, leaves the dialog open and
                // calls no one.
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                // The dialog is closed before the listener runs, so the listener may open another
                // popup or screen without this one staying on top.
                dialog.dismiss();
                if (listener != null) {
                    listener.ChickPos(text);
                }
            }
        });
    }

    public void showPopupWindow() {
        dialog.show();
        // Focusing the input puts the keyboard on that field when the dialog appears.
        input.requestFocus();
    }

    /**
     * One listener is kept; a later call replaces the earlier one, and with none set a send only
     * closes the dialog.
     */
    public void setOnChickListiner(ChickListioner listener) {
        this.listener = listener;
    }
}
