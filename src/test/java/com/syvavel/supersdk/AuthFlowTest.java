/*
 * Drives the host's init through the SDK layers against the StandInServer and checks what the host
 * and user see. The first test follows init to the splash activity, starts it and waits until the
 * listener reports success. The second publishes a newer release on the update endpoints and gives
 * the device a connected Wi-Fi network. It then expects an update dialog with that release's
 * notes, and after a download click an install intent whose file matches the published bytes.
 * Every listener answer goes into heard, which must stay empty while the update is pending.
 */
package com.syvavel.supersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.belvazo.msdk.api.InitBean;
import com.belvazo.msdk.api.SQResultListener;
import com.belvazo.msdk.api.sdk.Syvavel;
import com.syvavel.supersdk.core.UpdateManager;
import com.syvavel.supersdk.view.activity.KuLInitAuthActivity;
import com.syvavel.supersdk.view.dialog.UpdataDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;
import standin.server.UpdateEndpoints;

/**
 * The host's init through KuL's update check, splash and managers, bridge196jh, YLSuperSDK and bridgehx; and the update
 * check when the stand-in update server has a newer release.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthFlowTest {

    /**
     * Listener answers may come from other threads, hence a copy-on-write list.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private Activity host;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Checks once before waiting, then up to 400 rounds of 25 ms with the main looper idled each
     * time; fails if the condition never holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        boolean met = done.getAsBoolean();
        for (int i = 0; i < 400 && !met; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            met = done.getAsBoolean();
        }
        assertTrue(met);
    }

    /**
     * Each call builds a new Syvavel with an empty InitBean whose listener records success as
     * "init ok" and failure as its code and message.
     */
    private Syvavel syvavel() {
        return new Syvavel(host, new InitBean(), new SQResultListener() {
            public void onSuccess(Bundle bundle) {
                heard.add("init ok");
            }

            public void onFailture(int code, String msg) {
                heard.add("init " + code + " " + msg);
            }
        });
    }

    @Test
    public void initRunsTheSplashAndBothBridgesAndTheAnswerReachesTheHost() throws Exception {
        syvavel().init();
        Intent[] splash = new Intent[1];
        // The lambda stores the intent it finds in the array so the test can read it after the
        // wait.
        await(() -> (splash[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(KuLInitAuthActivity.class.getName(), splash[0].getComponent().getClassName());

        // Robolectric only records the started intent, so the splash activity is built here from
        // that intent to let init continue.
        Robolectric.buildActivity(KuLInitAuthActivity.class, splash[0]).setup();
        await(() -> !heard.isEmpty());

        // YLSuperSDK answers ok only through bridgehx's YLSYGame.authorization
        assertEquals(Arrays.asList("init ok"), heard);
    }

    @Test
    public void aNewerReleaseShowsTheUpdateDialogWhoseDownloadIsChecked() throws Exception {
        // Its MD5 is checked later against the downloaded file.
        byte[] apk = "the 2.0 release".getBytes("UTF-8");
        UpdateEndpoints.publish("2.0", "2.0: 修复若干问题", apk);
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is set before init so the update download has a network to
        // use.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        try {
            syvavel().init();
            await(() -> ShadowDialog.getLatestDialog() instanceof UpdataDialog);
            // a second init while it is open: the newer dialog takes its place and stays
            Dialog first = ShadowDialog.getLatestDialog();
            syvavel().init();
            await(() -> ShadowDialog.getLatestDialog() != first);
            // Idling once more runs any pending main-thread work before checking which dialog is
            // still showing.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            TextView readme = dialog.findViewById(host.getResources().getIdentifier("kulsdk_updata_content", "id", host.getPackageName()));
            assertEquals("2.0: 修复若干问题", readme.getText().toString());

            dialog.findViewById(host.getResources().getIdentifier("kulsdk_updata_download", "id", host.getPackageName())).performClick();
            Intent[] install = new Intent[1];
            await(() -> (install[0] = shadowOf(host).getNextStartedActivity()) != null);

            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            // Comparing MD5 values shows the file the install intent points to holds exactly the
            // published release.
            assertEquals(StandInServer.md5(apk), StandInServer.md5(Files.readAllBytes(Paths.get(install[0].getData().getPath()))));
            // No further activity, such as the splash, has been started while the update is
            // pending.
            assertNull("auth waits for the update", shadowOf(host).getNextStartedActivity());
            assertTrue(heard.isEmpty());
        } finally {
            // Withdrawing the release and dismissing the dialog keeps later tests from seeing an
            // update.
            UpdateEndpoints.withdraw();
            UpdateManager.getInstance().dismissUpdateDialog();
        }
    }
}
