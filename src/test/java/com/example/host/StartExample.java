/*
 * Runs ExampleGameActivity under Robolectric and acts as the system for every Activity the code
 * starts or finishes, saving each screen as a PNG. drive keeps a stack of ActivityControllers
 * whose top is the Activity in front, and it pumps the main looper on each pass. Each started
 * Intent pushes a new controller, and each finishing Activity is popped after its screen is saved.
 * Activities and shown Dialogs are saved once they have been visible for 600 ms, and save lays out
 * and draws a view into a bitmap. The loop stops when results have arrived and nothing has changed
 * for 1.5 s, or when maxMillis runs out.
 */
package com.example.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Map;

import standin.server.StandInServer;

/**
 * The start: runs the example game (ExampleGameActivity) under Robolectric with the stand-in server
 * up, plays the system's part for the screens the SDK opens (starts the Activities it asks for,
 * returns to the previous one when one finishes), and saves a PNG of each Activity and Dialog shown
 * to target/screens/. Left out of the normal test run; run it with
 * mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false  (-Dstart.seconds=N, default 10).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // start.seconds is read in seconds and turned into milliseconds, so with no property drive
        // gets 10 * 1000 = 10000.
        drive(Long.getLong("start.seconds", 10) * 1000, new File("target/screens"));
        System.out.println("host listener results: " + ExampleGameActivity.RESULTS);
    }

    /**
     * Drives the example until the host has its answers and no SDK screen is left open, or maxMillis
     * pass. Each screen is saved once it has been shown for a moment (or as it closes) when screens
     * is not null.
     */
    public static void drive(long maxMillis, File screens) throws Exception {
        // RESULTS is static, so it is cleared here; the quiet-period check below then counts only
        // answers from this run.
        ExampleGameActivity.RESULTS.clear();
        if (screens != null) {
            screens.mkdirs();
        }
        Application app = RuntimeEnvironment.getApplication();
        // The bottom entry is the game itself, and the finish loop never pops it because it stops
        // at size 1.
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        // Keyed by identity so each Activity or Dialog object gets its own first-seen time and
        // saved flag, even if two compare as equal.
        Map<Object, Long> firstSeen = new IdentityHashMap<>();
        Map<Object, Boolean> saved = new IdentityHashMap<>();
        // One-element array so save can advance a counter shared by every call; the first file
        // gets number 01.
        int[] count = {0};
        stack.push(Robolectric.buildActivity(ExampleGameActivity.class).setup());
        long end = System.currentTimeMillis() + maxMillis;
        // This is the last moment anything changed, reset whenever the result count moves, a
        // second Activity is open or a dialog shows.
        long quietSince = System.currentTimeMillis();
        int results = 0;
        while (System.currentTimeMillis() < end) {
            // Runs the pending main-thread work, including callbacks posted from other threads,
            // before the loop checks what was started or finished.
            shadowOf(Looper.getMainLooper()).idle();
            long now = System.currentTimeMillis();

            Intent next;
            // Each queued Intent is consumed once: the current top is paused, and a controller for
            // the named class is set up with that Intent so the new Activity sees its extras.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                stack.peek().pause();
                stack.push(Robolectric.buildActivity(type, next).setup());
                System.out.println("start: " + type.getSimpleName() + " started");
            }
            // Finishing Activities are saved before they are destroyed, so a screen shown for less
            // than 600 ms still gets a file, and then the one underneath is resumed.
            while (stack.size() > 1 && stack.peek().get().isFinishing()) {
                Activity done = stack.peek().get();
                save(screens, done, done.getWindow().getDecorView(), saved, count);
                stack.pop().pause().stop().destroy();
                stack.peek().resume();
                System.out.println("start: " + done.getClass().getSimpleName() + " finished");
            }
            Activity top = stack.peek().get();
            firstSeen.putIfAbsent(top, now);
            // The delay lets layout and content settle before the capture; saved keeps each screen
            // to a single file.
            if (now - firstSeen.get(top) >= 600) {
                save(screens, top, top.getWindow().getDecorView(), saved, count);
            }
            boolean dialogOpen = false;
            // getShownDialogs also lists dialogs that have since been dismissed, so only those
            // still showing count as open or get saved.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    dialogOpen = true;
                    firstSeen.putIfAbsent(dialog, now);
                    if (now - firstSeen.get(dialog) >= 600) {
                        save(screens, dialog, dialog.getWindow().getDecorView(), saved, count);
                    }
                }
            }

            // Example: results go from 0 to 1 at 2000 ms, then only the game is left and no dialog
            // shows; the loop breaks on the first pass at or after 3500 ms. With no results yet,
            // it runs until end.
            if (ExampleGameActivity.RESULTS.size() != results || stack.size() > 1 || dialogOpen) {
                results = ExampleGameActivity.RESULTS.size();
                quietSince = now;
            } else if (results > 0 && now - quietSince >= 1500) {
                break;
            }
            // The sleep lets real time pass and background threads make progress between passes.
            Thread.sleep(50);
        }
    }

    /**
     * saved.put checks and marks in one step: a second call for the same screen gets true back and
     * returns without drawing.
     */
    private static void save(File screens, Object screen, View view, Map<Object, Boolean> saved, int[] count) throws Exception {
        if (screens == null || saved.put(screen, true) != null) {
            return;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        // A window that has not been laid out reports 0×0, so it is measured AT_MOST the display
        // size and laid out at the origin at its own measured size.
        if (width == 0 || height == 0) {
            DisplayMetrics dm = view.getResources().getDisplayMetrics();
            view.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            width = view.getWidth();
            height = view.getHeight();
        }
        // Math.max keeps the bitmap at least 1×1, because createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The name is a two-digit sequence number and the class name; for example, the third save
        // of a Dialog gives 03-Dialog.png.
        File file = new File(screens, String.format("%02d-%s.png", ++count[0], screen.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: screen saved to " + file);
    }
}
