/*
 * rgb2Hex finds the first rgb(r, g, b) anywhere in the text and returns it as lowercase #rrggbb.
 */
package com.telravo.chinesehome.library.base.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 颜色代码转换
 */
public class ColorUtils {

    private static final Pattern RGB = Pattern.compile("rgb\\(\\s*(\\d{1,3}),\\s*(\\d{1,3}),\\s*(\\d{1,3})\\s*\\)");

    /**
     * rgb(255, 0, 0) -> #ff0000；不是rgb代码时原样返回
     */
    public static String rgb2Hex(String rgb) {
        Matcher m = RGB.matcher(rgb);
        if (!m.find()) {
            return rgb;
        }
        // Each value is masked to 8 bits, so 300 becomes 44, written as 2c.
        return String.format("#%02x%02x%02x", Integer.parseInt(m.group(1)) & 0xff,
                Integer.parseInt(m.group(2)) & 0xff, Integer.parseInt(m.group(3)) & 0xff);
    }
}
