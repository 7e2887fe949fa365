// Stand-in for the safe-pay plug-in library's com.raldanor.safetypay.PudUtil (own-family module, not in
// this tree): copyApkFromAssets, which PayTipDialog calls, copies the plug-in APK for real.
package com.raldanor.safetypay;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PudUtil {

    /**
     * Copies the asset fileName to dir/fileName, creating dir. Returns false when the asset is
     * missing or the file cannot be written.
     */
    public static boolean copyApkFromAssets(Context context, String fileName, String dir) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File folder = new File(dir);
            if (!folder.exists() && !folder.mkdirs()) {
                return false;
            }
            in = context.getAssets().open(fileName);
            out = new FileOutputStream(new File(folder, fileName));
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
