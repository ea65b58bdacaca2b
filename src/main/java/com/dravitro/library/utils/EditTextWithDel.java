/*
 * Adds a clear icon at the end of the field that shows only while there is text. Its visibility is
 * kept in step through a text watcher, and a tap on it empties the field.
 */
package com.dravitro.library.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/** An EditText with a clear button at its end, shown while it holds text. */
public class EditTextWithDel extends AppCompatEditText {

    private Drawable deleteDrawable;

    public EditTextWithDel(Context context) {
        this(context, null);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style keeps the look of a normal EditText.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        deleteDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        // setCompoundDrawables() uses the drawable's own bounds, so the 20dp size has to be set
        // here; at density 2 it is 40 pixels.
        deleteDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteButton();
            }
        });
        // The field's first text is set before the watcher is added, so the icon's initial state
        // has to be set here.
        updateDeleteButton();
    }

    private void updateDeleteButton() {
        Drawable[] drawables = getCompoundDrawables();
        // Only the end drawable changes, and the left, top and bottom drawables are kept.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? deleteDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap counts when it ends to the right of width minus right padding minus the icon
        // width. For example, width 300, padding 10 and icon 40 give x > 250.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() > getWidth() - getPaddingRight() - deleteDrawable.getBounds().width()) {
            // The resulting text change makes the watcher hide the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
