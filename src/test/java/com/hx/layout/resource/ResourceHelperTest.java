package com.hx.layout.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.layout.constant.PathConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
// a plain Application: the test needs no SDK start-up
@Config(application = android.app.Application.class)
public class ResourceHelperTest {

	@Test
	public void inflatesALayoutOfTheResourceApkByName() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// where YLSYGame.authorization copies the apk built from src/main/resapk
		File apk = new File(activity.getFilesDir(), PathConstants.resourceApkPath);
		apk.getParentFile().mkdirs();
		Files.copy(new File("target/assets/HXResApk.apk").toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);

		ResourceHelper helper = ResourceHelper.getInstance(activity);
		View view = helper.inflateLayout("yl_dialog_loading");
		TextView hint = (TextView) helper.findView(view, "loading_tv_hint");
		ImageView image = (ImageView) helper.findView(view, "loading_img");

		assertEquals("加载中...", hint.getText().toString());
		assertTrue(image.getBackground() instanceof AnimationDrawable);
		assertEquals(2, ((AnimationDrawable) image.getBackground()).getNumberOfFrames());
	}
}
