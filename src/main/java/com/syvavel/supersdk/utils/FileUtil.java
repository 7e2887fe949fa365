package com.syvavel.supersdk.utils;

import java.io.File;

public class FileUtil {

    /**
     * Size in bytes; 0 for a missing file.
     */
    public static long getFileSizes(File file) {
        return file.exists() ? file.length() : 0;
    }
}
