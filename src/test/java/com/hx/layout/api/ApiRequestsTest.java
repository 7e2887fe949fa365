/*
 * Tests ApiRequests signing and the request paths against the server that StandInServer starts.
 * setUp copies PID and PKEY from the HXConfig.ini asset into UrlConstants, so requests are signed
 * with the pair read from the assets. The signing test computes the expected MD5 on its own, while
 * the other tests send real requests and check how a success and a refusal reach the caller.
 */
package com.hx.layout.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Looper;

import com.hx.layout.bean.response.ResultWrapper;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.constant.UrlConstants;
import com.hx.layout.request.SmsCodeRequest;

import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// the manifest's KuLApp belongs to another layer; these tests need a plain application
@Config(application = android.app.Application.class)
public class ApiRequestsTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        context = RuntimeEnvironment.getApplication();
        // as YLSYGame.authorization stores the HXConfig.ini pair
        Properties ini = new Properties();
        try (InputStream in = context.getAssets().open("HXConfig.ini")) {
            ini.load(in);
        }
        // Both fields are static and shared by every test, so a test that changes one must put it
        // back, as the bad-key test does in its finally block.
        UrlConstants.platformPid = ini.getProperty("PID");
        UrlConstants.platformPkey = ini.getProperty("PKEY");
    }

    @Test
    public void signIsMd5OfParamsSortedByNameThenKey() throws Exception {
        // The parameters are added out of order to show that sign sorts them by name: time, phone,
        // pid become phone, pid, time, and key=K is appended last.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("time", "1700000000"));
        params.add(new BasicNameValuePair("phone", "13800138000"));
        params.add(new BasicNameValuePair("pid", "7"));
        byte[] digest = MessageDigest.getInstance("MD5")
                .digest("phone=13800138000&pid=7&time=1700000000&key=K".getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, ...) reads the digest as a positive number, and %032X prints it as 32
        // uppercase hex digits with any leading zeros kept.
        assertEquals(String.format("%032X", new BigInteger(1, digest)), ApiRequests.sign(params, "K"));
    }

    @Test
    public void signedRequestIsAnsweredAndBadKeyIsRefusedWithTheServersMessage() throws Exception {
        // ok[0] is the what code passed to the callback; 1 together with state "1" and no error
        // code is the answered case.
        Object[] ok = send("13800138000");
        assertEquals(1, ok[0]);
        assertEquals("1", ((ResultWrapper) ok[1]).getState());
        assertNull(((ResultWrapper) ok[1]).getError_code());

        String key = UrlConstants.platformPkey;
        // With a wrong key the signature no longer matches, and the callback gets what code 2 with
        // the server's message string as its object.
        UrlConstants.platformPkey = "not-the-key";
        Object[] refused;
        try {
            refused = send("13800138000");
        } finally {
            UrlConstants.platformPkey = key;
        }
        assertEquals(2, refused[0]);
        assertEquals("签名错误", refused[1]);
    }

    @Test
    public void serverRefusalCarriesItsErrorCode() throws Exception {
        // Called directly, without a callback, the refusal comes back as a ResultWrapper that
        // keeps the server's state and error code.
        ResultWrapper result = ApiRequests.sendPhoneCode("12345");
        assertEquals("0", result.getState());
        assertEquals("2006", result.getError_code());
    }

    /** Runs SmsCodeRequest and returns {code, data} from its callback. */
    private Object[] send(String phone) throws InterruptedException {
        final Object[] result = new Object[2];
        new SmsCodeRequest(context).sendCode(phone, new ActionCallBack() {
            @Override
            public void onActionResult(int what, Object obj) {
                result[0] = what;
                result[1] = obj;
            }
        });
        // Polls up to 1000 times at 10 ms, idling the main looper on each pass so a callback
        // posted to the main thread can run. On timeout both slots stay null and the assertions
        // fail.
        for (int i = 0; i < 1000 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }
}
