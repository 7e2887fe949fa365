/*
 * Example host: plays the game's part. It builds the channel platform Syvavel, forwards its
 * lifecycle, calls init and, when init succeeds, login, printing each listener result (on its screen,
 * to stdout, and in RESULTS for the start runner and the tests).
 */
package com.example.host;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belvazo.msdk.api.InitBean;
import com.belvazo.msdk.api.SQResultListener;
import com.belvazo.msdk.api.sdk.Platform;
import com.belvazo.msdk.api.sdk.Syvavel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExampleGameActivity extends Activity {

    public static final List<String> RESULTS = new CopyOnWriteArrayList<>();

    private Platform platform;
    private TextView screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = new TextView(this);
        setContentView(screen);
        platform = new Syvavel(this, new InitBean(), new Printer("init") {
            @Override
            public void onSuccess(Bundle bundle) {
                super.onSuccess(bundle);
                platform.login(new Printer("login"));
            }
        });
        Platform.back2GameListener = new Printer("back2Game");
        platform.init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        platform.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        platform.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        platform.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        platform.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        platform.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        platform.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        platform.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        platform.onActivityResult(requestCode, resultCode, data);
    }

    private class Printer implements SQResultListener {
        private final String call;

        Printer(String call) {
            this.call = call;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            report(call + " onSuccess " + bundle);
        }

        @Override
        public void onFailture(int code, String msg) {
            report(call + " onFailture " + code + " " + msg);
        }

        private void report(String line) {
            RESULTS.add(line);
            screen.append(line + "\n");
            System.out.println("host: " + line);
        }
    }
}
