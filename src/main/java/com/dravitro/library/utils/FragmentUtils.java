/*
 * Static helpers for changing many fragments in one transaction.
 */
package com.dravitro.library.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/** Fragment helpers. */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    /** Removes every fragment the manager holds. */
    public static void removeAll(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        // With no fragments there is nothing to remove, so no transaction is started.
        if (fragments.isEmpty()) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            ft.remove(fragment);
        }
        // Committing with state loss allowed avoids an exception after the host's state is saved;
        // a state restored later may bring the fragments back.
        ft.commitAllowingStateLoss();
    }
}
