// Stand-in for Banner 1.4 (not served by any registry): only the members this app calls.
package com.youth.banner;

public class BannerConfig {
    /** Indicator style: a row of dots, the current page's dot highlighted. */
    public static final int CIRCLE_INDICATOR = 1;
}
