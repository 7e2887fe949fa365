/*
 * Computes MD5 digests of a file or of UTF-8 text and renders them as 32 uppercase hex characters;
 * both paths share newDigest and toHex.
 */
package com.hx.layout.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * 文件的 MD5，大写十六进制.
     */
    public static String getFileMd5(File file) throws IOException {
        MessageDigest md = newDigest();
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            // Reads in 8 KB blocks, so a file of any size is hashed without being loaded whole.
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return toHex(md.digest());
    }

    /**
     * 文本（UTF-8）的 MD5，大写十六进制.
     */
    public static String md5(String text) {
        return toHex(newDigest().digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required Java algorithm, so its absence is reported unchecked.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] digest) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // & 0xff undoes sign extension and %02X pads to two digits: byte -1 becomes FF, and
            // byte 10 becomes 0A.
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
