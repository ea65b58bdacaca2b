/*
 * HTML fragments as string constants; color takes a color, then text.
 */
package com.dravitro.alworld.utils;

public interface Htmls {
    String space = "&nbsp;";
    String br = "<br>";
    String color = "<font color='%s'>%s</font>";
}
