/*
 * Formats dates with a pattern and draws random lowercase letters.
 */
package com.hx.layout.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class FormatUtil {
    private static final Random random = new Random();

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 随机一个小写字母.
     */
    public static char randomChar() {
        // nextInt(26) gives 0 to 25, so the result runs from 'a' to 'z'.
        return (char) ('a' + random.nextInt(26));
    }
}
