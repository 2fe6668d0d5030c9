package com.brivovex.utils;

import android.support.annotation.StringRes;

import com.brivovex.App;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    private StringUtils() {
    }

    public static String getString(@StringRes int resId) {
        return App.getInstance().getString(resId);
    }

    /**
     * "1, 22,333" gives [1, 22, 333].
     */
    public static List<Long> parseCSV(String csv) {
        List<Long> values = new ArrayList<>();
        for (String value : csv.split(",")) {
            values.add(Long.valueOf(value.trim()));
        }
        return values;
    }

    /**
     * "(212) 555-0101" gives "2125550101".
     */
    public static String filterDigits(String text) {
        return text.replaceAll("\\D", "");
    }

    /**
     * A tag naming an account, such as "@brivovex".
     */
    public static boolean isSocialHandle(String tag) {
        return tag.startsWith("@") && tag.length() > 1;
    }

    /**
     * The search term for posts written by the account: "@brivovex" gives "from:brivovex".
     */
    public static String createSocialHandle(String tag) {
        return "from:" + tag.substring(1);
    }

    /**
     * The first character, upper-cased, as a String, or "" for an empty name.
     */
    public static String getFirstChar(String text) {
        return text == null || text.isEmpty() ? "" : text.substring(0, 1).toUpperCase();
    }
}
