// Stand-in for the ShengPay express SDK's com.shengpay.express.smc.utils.StringUtils (vendor jar,
// not on Maven Central): the one member SFTPayControl calls.
package com.shengpay.express.smc.utils;

public class StringUtils {

    public static boolean hasText(String text) {
        return text != null && text.trim().length() > 0;
    }
}
