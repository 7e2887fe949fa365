/*
 * Streams a file from a URL to disk on AsyncTask's background thread, then hashes the saved file
 * and compares it with the expected MD5. Progress and the final code flow back to the main thread
 * through the KuLRequestCallBack; the callback's doInBackground is never called, because this task
 * does the work itself.
 */
package com.syvavel.supersdk.download;

import android.content.Context;
import android.os.AsyncTask;

import com.syvavel.supersdk.callback.KuLRequestCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * Downloads url to localPath and checks the file's MD5. Reports through onResponse:
 * 1 = progress (response "bytes read now&total bytes"), 2 = done, 4 = download failed,
 * 5 = the file's MD5 differs from md5.
 */
public class DownloadAsyncTask extends AsyncTask<Void, String, Integer> {
    private String url;
    private String localPath;
    private String md5;
    private KuLRequestCallBack callBack;

    public DownloadAsyncTask(Context context, String url, String localPath, String md5, KuLRequestCallBack callBack) {
        this.url = url;
        this.localPath = localPath;
        this.md5 = md5;
        this.callBack = callBack;
    }

    @Override
    protected void onPreExecute() {
        callBack.onPreExecute();
    }

    @Override
    protected Integer doInBackground(Void... params) {
        File file = new File(localPath);
        try {
            file.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // getContentLength gives -1 when the server sends no length, and that -1 then appears
            // in every progress string.
            long total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    // Each progress value carries only this chunk's byte count, not a running sum;
                    // a 20000-byte file might report 8192&20000, 8192&20000, then 3616&20000, so
                    // the receiver must add them up.
                    publishProgress(read + "&" + total);
                }
            } finally {
                connection.disconnect();
            }
            // The hash is taken after the streams close, so the whole file has been written; the
            // comparison ignores case, so an upper-case expected value still matches. A null md5
            // throws here and is reported as 4.
            return md5.equalsIgnoreCase(fileMd5(file)) ? 2 : 5;
        } catch (Exception e) {
            e.printStackTrace();
            return 4;
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        callBack.onResponse(1, null, values[0]);
    }

    @Override
    protected void onPostExecute(Integer code) {
        callBack.onResponse(code, null, null);
    }

    private static String fileMd5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // b & 0xff turns a negative byte such as -1 into 255, printed as ff, so the result has
            // 32 hex digits.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
