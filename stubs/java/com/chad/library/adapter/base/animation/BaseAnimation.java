// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): only the members this app calls.
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

/** Supplies the animators run on an item view when it first appears. */
public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
