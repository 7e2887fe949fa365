/*
 * Encodes bytes as standard Base64 on one line, without line breaks.
 */
package com.hx.layout.util.codec;

import android.util.Base64;

public class Base64Encoder {

    /**
     * 标准 Base64，不换行.
     */
    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
