/*
 * Checks that the resource package shipped as the HXResApk.apk asset defines every layout,
 * drawable, colour and animation name in NAMES. The test copies the asset to the app's files
 * directory. It opens the copy through a fresh AssetManager as a second package with its own
 * Resources, then looks each name up under the "com.hx.res" package, collecting every name that
 * does not resolve.
 */
package com.hx.layout.resource;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The resource package the base SDK ships in its assets holds every resource the code looks up by name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HXResApkTest {

    /** type/name of each resource the code asks ResourceHelper for (layouts, drawables, colour, animations). */
    private static final String[] NAMES = {
            "layout/yl_dialog_login", "layout/yl_pop_options", "layout/yl_dialog_logining",
            "layout/yl_dialog_login_backdoor", "layout/yl_dialog_regist_normal", "layout/yl_dialog_reg_phone_code",
            "layout/yl_dialog_reg_set_pwd", "layout/yl_dialog_find_pwd_by_phone",
            "layout/yl_dialog_find_pwd_select_usename", "layout/yl_dialog_reset_pwd", "layout/yl_dialog_account_center",
            "layout/yl_dialog_account_seafety", "layout/yl_dialog_bind_safety", "layout/yl_dialog_update_pwd",
            "layout/yl_dialog_pay_record", "layout/yl_dialog_win_bag", "layout/yl_dialog_giftkey_get",
            "layout/yl_game_and_lbcz_layout", "layout/yl_dialog_notice", "layout/yl_dialog_normal",
            "layout/yl_dialog_exit_game", "layout/yl_dialog_pay_tip", "layout/yl_dialog_idcard_layout",
            "layout/yl_dialog_idcard_point", "layout/yl_dialog_loading", "layout/yl_dialog_wheelcity_cities",
            "layout/yl_dialog_select_timepicker", "layout/yl_floatview_logo", "layout/yl_activity_msf_webview",
            "layout/yl_activity_msf_webview_2", "layout/yl_activity_welcome", "layout/yl_yx_webview",
            "layout/yl_refresh_head", "layout/yl_refresh_foot", "layout/yl_item_account", "layout/yl_item_username",
            "layout/yl_item_gift", "layout/yl_item_pay_record", "layout/yl_activity_pay_center",
            "layout/yl_dialog_voucher", "layout/yl_dialog_delete_account", "layout/yl_dialog_user_info",
            "drawable/background_corners_edit", "drawable/yl_bg_transparent", "drawable/personal_default_img",
            "drawable/border_shape", "drawable/hx_ic_icon_safety_bind", "drawable/hx_ic_logo_gift",
            "drawable/hx_ic_wel_h", "drawable/hx_ic_wel_v", "drawable/yl_shape_select_on",
            "drawable/yl_shape_select_off", "color/personal_text1",
            "anim/yl_anim_photo_dialog_in", "anim/yl_anim_photo_dialog_out",
    };

    /**
     * Every name is looked up before the single assertion, so one run reports all missing entries
     * rather than the first.
     */
    @Test
    public void everyNameTheCodeLooksUpResolvesInTheShippedApk() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Copied out of the assets as YLSYGame.authorization does, then opened as a second package.
        File apk = new File(context.getFilesDir(), "HXResApk.apk");
        // Both streams close when the block ends, so the file is complete before addAssetPath
        // reads it.
        try (InputStream in = context.getAssets().open("HXResApk.apk"); OutputStream out = new FileOutputStream(apk)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks; the loop stops when read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // AssetManager has no public constructor to add an arbitrary path, so it is created and
        // given the copied file through reflection.
        AssetManager assets = AssetManager.class.newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getAbsolutePath());
        // Reusing the app's display metrics and configuration makes resolution follow the same
        // device settings as the app's own resources.
        Resources res = new Resources(assets, context.getResources().getDisplayMetrics(),
                context.getResources().getConfiguration());

        List<String> missing = new ArrayList<>();
        for (String name : NAMES) {
            // Each entry is "type/name", e.g. "anim/yl_anim_photo_dialog_in" splits into "anim"
            // and "yl_anim_photo_dialog_in".
            String[] typeAndName = name.split("/");
            // getIdentifier returns 0 when the package has no resource of that type and name.
            if (res.getIdentifier(typeAndName[1], typeAndName[0], "com.hx.res") == 0) {
                missing.add(name);
            }
        }
        // Comparing with an empty list makes a failure print the whole list of missing names.
        assertEquals("missing from HXResApk.apk", new ArrayList<String>(), missing);
    }
}
