/*
 * Makes sure the SDK's folder under the app's files directory exists, and copies an asset or a
 * file to a destination path; both copies share one stream loop.
 */
package com.hx.layout.util;

import android.content.Context;

import com.hx.layout.constant.PathConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * SDK 的文件目录（files/YLSuperSDK_HX）存在或能建出来.
     */
    public static boolean checkEnvironment(Context context) {
        File dir = new File(context.getApplicationContext().getFilesDir(), PathConstants.rootDir);
        // isDirectory is checked first because mkdirs returns false for a folder that already
        // exists.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static void copyAsset(Context context, String assetName, String destPath) throws IOException {
        copy(context.getAssets().open(assetName), destPath);
    }

    public static void copyFile(Context context, String srcPath, String destPath) throws IOException {
        copy(new FileInputStream(srcPath), destPath);
    }

    private static void copy(InputStream in, String destPath) throws IOException {
        File dest = new File(destPath);
        // Creates any missing parent folders so the FileOutputStream can open; the result is
        // ignored, so a failure shows up as that stream's exception.
        dest.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(dest);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
