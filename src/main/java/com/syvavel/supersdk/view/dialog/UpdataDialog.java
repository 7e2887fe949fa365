/*
 * Shows an update prompt with the release notes and a download button, then downloads the release
 * APK and opens the package installer. A tap on the button removes any old file at the target
 * path, checks the network, asks first when not on Wi-Fi, and starts a DownloadAsyncTask that
 * reports back through mRequestCallBack. The callback adds progress into shared byte counters, and
 * a one-second Timer posts to mHandler, which passes those counters to refreshProcess to update
 * the views. Success, failure and detaching from the window all cancel the timer.
 */
package com.syvavel.supersdk.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvavel.supersdk.crash.BaseNothingDialog;
import com.syvavel.supersdk.api.KuLSuperException;
import com.syvavel.supersdk.callback.KuLRequestCallBack;
import com.syvavel.supersdk.constants.KuLSuperConstants;
import com.syvavel.supersdk.download.DownloadAsyncTask;
import com.syvavel.supersdk.model.bean.UpdataResponse;
import com.syvavel.supersdk.utils.CheckUtil;
import com.syvavel.supersdk.utils.FileUtil;
import com.syvavel.supersdk.utils.KuLToastUtil;
import com.syvavel.supersdk.utils.TelephoneUtil;
import com.syvavel.supersdk.utils.Utils;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 版本更新提示框
 *
 */
public class UpdataDialog extends BaseNothingDialog {
    private View contentView;
    private TextView tvContent;
    private TextView tvDownLoad;
    private TextView tvSpeed;
    private TextView tvReal;
    private TextView tvSum;
    private ImageView imgLoading;
    /**
     * Ticks once per second during a download; it is replaced on each start and cancelled on
     * success, failure or detach.
     */
    private Timer timer;
    private long waitTime = 2000;
    private long touchTime = 0;
    /**
     * Bytes received since the last on-screen refresh; refreshProcess sets it back to 0 after
     * showing the speed, so it counts bytes per tick.
     */
    private long secondSize;
    /**
     * Running total of bytes received in the current download; only starDownLoad resets it.
     */
    private long downloadSize;
    /**
     * Total size reported by the download task, copied from the second part of each progress
     * message.
     */
    private long sumSize;
    private String localPath;
    private KuLRequestCallBack mRequestCallBack;
    private UpdataResponse mUpdataResponse;

    public UpdataDialog(Context context, UpdataResponse mUpdataResponse) {
        super(context);
        this.mUpdataResponse = mUpdataResponse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取Layout布局资源
        int layoutId = mContext.getResources().getIdentifier("kulsdk_updata_layout", "layout", getContext().getPackageName());
        contentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        // 设置显示视图
        setContentView(contentView);
        // The file name is the release MD5 plus ".apk", so each release writes to its own file
        // under the download directory on external storage.
        this.localPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + KuLSuperConstants.YD_APKDOWNLOAD_DIR + File.separator + mUpdataResponse.getReleaseMd5() + ".apk";
        initCallBack();
        initView();
        initListener();
    }

    /**
     * 初始化回调监听
     *
     */
    private void initCallBack() {
        mRequestCallBack = new KuLRequestCallBack() {

            @Override
            public void onResponse(int enCodeType, String msg, Object response) {
                // Code 1 is progress and 2 is success; 4 and 5 both stop the timer and reset the
                // view, and any other code is ignored.
                switch (enCodeType) {
                    case 1:
                        // Progress arrives as "chunk&total": for example "8192&1048576" adds 8192
                        // to both counters and sets the total to 1048576. A string that does not
                        // split into exactly two parts is skipped, while a non-numeric part throws
                        // NumberFormatException.
                        String[] sizeInfo = ((String) response).split("&");
                        if (sizeInfo.length == 2) {
                            secondSize = secondSize + Integer.parseInt(sizeInfo[0]);
                            downloadSize = downloadSize + Integer.parseInt(sizeInfo[0]);
                            sumSize = Integer.parseInt(sizeInfo[1]);
                        }
                        break;
                    case 2:// 下载成功
                        if (timer != null) {
                            timer.cancel();
                        }
                        File file = new File(localPath);
                        if (file.exists() && file.isFile()) {
                            long fileSize = FileUtil.getFileSizes(file);
                            // Passing the file size as both the done and the total values selects
                            // the finished branch of refreshProcess, which shows the download
                            // button again.
                            refreshProcess(0, fileSize, fileSize);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setDataAndType(Uri.parse("file://" + localPath), "application/vnd.android.package-archive");
                            TelephoneUtil.scanForActivity(mContext).startActivity(intent);
                        } else {
                            // A missing or non-regular file is handled like a failure: negative
                            // values select the reset branch.
                            refreshProcess(-1, -1, -1);
                        }
                        break;
                    case 4:
                        if (timer != null) {
                            timer.cancel();
                        }
                        refreshProcess(-1, -1, -1);
                        break;
                    case 5:
                        if (timer != null) {
                            timer.cancel();
                        }
                        refreshProcess(-1, -1, -1);
                        break;
                }
            }

            @Override
            public void onPreExecute() {
            }

            @Override
            public Object doInBackground() throws KuLSuperException {
                return null;
            }
        };
    }

    private void initView() {
        int contentmdId = mContext.getResources().getIdentifier("kulsdk_updata_content", "id", getContext().getPackageName());
        tvContent = (TextView) contentView.findViewById(contentmdId);
        int downLoadId = mContext.getResources().getIdentifier("kulsdk_updata_download", "id", getContext().getPackageName());
        tvDownLoad = (TextView) contentView.findViewById(downLoadId);
        int speedId = mContext.getResources().getIdentifier("kulsdk_updata_speed", "id", getContext().getPackageName());
        tvSpeed = (TextView) contentView.findViewById(speedId);
        int realId = mContext.getResources().getIdentifier("kulsdk_updata_real", "id", getContext().getPackageName());
        tvReal = (TextView) contentView.findViewById(realId);
        int sumId = mContext.getResources().getIdentifier("kulsdk_updata_sum", "id", getContext().getPackageName());
        tvSum = (TextView) contentView.findViewById(sumId);
        int imgId = mContext.getResources().getIdentifier("kulsdk_updata_loading_img", "id", getContext().getPackageName());
        imgLoading = (ImageView) contentView.findViewById(imgId);
        tvContent.setText(mUpdataResponse.getReleaseVersionReadme());
    }

    private void initListener() {
        tvDownLoad.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any earlier file at the target path is deleted first, so the new download does
                // not start on top of old bytes.
                File file = new File(localPath);
                if (file.exists()) {
                    if (file.isDirectory()) {
                        file.delete();
                    } else {
                        file.delete();
                    }
                }
                // Without a network connection the dialog only shows a toast and nothing starts.
                if (!CheckUtil.checkNetworkConnection(mContext)) {
                    KuLToastUtil.showToast("无网络，无法下载!", mContext);
                } else {
                    // 非wifi网络
                    if (!TelephoneUtil.isWifi(mContext)) {
                        // On mobile data the download starts only through the positive button;
                        // cancelling just closes the prompt.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage("当前处于3G/4G/移动网络环境，是否下载？");
                        builder.setTitle("提示");
                        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                starDownLoad();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    } else {
                        starDownLoad();
                    }
                }
            }
        });
    }

    /**
     * 开始下载方法
     *
     */
    private void starDownLoad() {
        // The counters are cleared so that a retry does not add to the totals of an earlier run.
        downloadSize = 0;
        sumSize = 0;
        secondSize = 0;
        DownloadAsyncTask mDownloadAsyncTask = new DownloadAsyncTask(
                mContext, mUpdataResponse.getReleaseUrl(), localPath, mUpdataResponse.getReleaseMd5(), mRequestCallBack);
        // From Honeycomb onward, execute() runs tasks one at a time on a serial executor, so the
        // thread pool is used to keep the download from waiting behind other tasks.
        if (Utils.hasHoneycomb()) {
            mDownloadAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            mDownloadAsyncTask.execute();
        }
        // With all values at 0, neither the finished nor the reset branch matches, so this hides
        // the button, starts the spinner and hides the size text until a total is known.
        refreshProcess(0, 0, 0);
        // Any earlier timer is cancelled so that two tick streams never drive the view at once.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The first tick comes after one second and then one every second; it runs on the timer
        // thread, so it only posts a message.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        }, 1000, 1000);
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the dialog, so
     * refreshProcess changes the views there and not on the timer thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshProcess(secondSize, downloadSize, sumSize);
        }
    };

    /**
     * 刷新界面方法
     *
     * @param secondSize 本秒内下载的字节数
     * @param realSize 已下载的字节数
     * @param sumSize 总字节数
     */
    public void refreshProcess(long secondSize, long realSize, long sumSize) {
        // The branch is chosen by the values: equal and positive means finished, both negative
        // means failed, and anything else means still in progress.
        if (realSize == sumSize && realSize > 0) {
            tvReal.setVisibility(View.GONE);
            tvSum.setVisibility(View.GONE);
            tvSpeed.setVisibility(View.GONE);
            imgLoading.setVisibility(View.GONE);
            tvDownLoad.setVisibility(View.VISIBLE);
        } else if (realSize < 0 && sumSize < 0) {
            tvReal.setVisibility(View.GONE);
            tvSum.setVisibility(View.GONE);
            tvSpeed.setVisibility(View.GONE);
            imgLoading.setVisibility(View.GONE);
            tvReal.setText("");
            tvSum.setText("");
            tvSpeed.setText("");
            // Reset clears the per-tick and total counters but not downloadSize, which
            // starDownLoad clears before the next run.
            this.secondSize = 0;
            this.sumSize = 0;
            tvDownLoad.setVisibility(View.VISIBLE);
        } else {
            tvDownLoad.setVisibility(View.GONE);
            // The animation starts only when the spinner first becomes visible, so it does not
            // restart on every tick; the ImageView background must be an AnimationDrawable or the
            // cast fails.
            if (imgLoading.getVisibility() != View.VISIBLE) {
                imgLoading.setVisibility(View.VISIBLE);
                AnimationDrawable anim = (AnimationDrawable) imgLoading.getBackground();
                anim.start();
            }
            // Example: real 1572864 gives "1.50M/", sum 3145728 gives "3.00M", and second 51200
            // gives "50.00kb/s". Dividing without a scale works only because 1048576 and 1024 are
            // powers of two, so every quotient ends.
            if (sumSize > 0) {
                DecimalFormat df = new DecimalFormat("0.00");
                String MB = 1024.0 * 1024.0 + "";
                BigDecimal real = new BigDecimal(realSize + "");
                BigDecimal div = new BigDecimal(MB);
                String realpSize = df.format(real.divide(div).doubleValue());

                BigDecimal sum = new BigDecimal(sumSize + "");
                BigDecimal div1 = new BigDecimal(MB);
                String sumpSize = df.format(sum.divide(div1).doubleValue());
                BigDecimal e = new BigDecimal(secondSize + "");
                BigDecimal div2 = new BigDecimal(1024 + "");
                String speedMB1 = df.format(e.divide(div2).doubleValue());
                tvReal.setText(realpSize + "M/");
                tvSum.setText(sumpSize + "M");
                tvSpeed.setText(speedMB1 + "kb/s");
                tvReal.setVisibility(View.VISIBLE);
                tvSum.setVisibility(View.VISIBLE);
                tvSpeed.setVisibility(View.VISIBLE);
                // Clearing the field after each display makes the next tick show only new bytes,
                // which is what turns the count into a per-second speed.
                this.secondSize = 0;
            } else {
                tvReal.setVisibility(View.GONE);
                tvSum.setVisibility(View.GONE);
                tvSpeed.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops ticks from reaching mHandler after the dialog has left the window.
        if (timer != null) {
            timer.cancel();
        }
    }
}
