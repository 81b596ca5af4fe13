/*
 * Feeds decoded reply envelopes into NetObserver and records which NetCallback method it calls and
 * with what. outcome parses a reply with Gson, passes it to onNext and returns either "ok" plus
 * the info text or the failure code and message. The assertions show data.code and data.msg reach
 * onFailure when ret is 200, and -1 with the top-level msg when ret is not 200 or data is missing.
 * The error test shows CustomException failing quietly and other exceptions failing with a toast.
 */
package com.priroria.wb.milian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.base.NetObserver;
import com.priroria.wb.common.network.exception.CustomException;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The reply envelope rules every screen rests on: only ret 200 with data.code 0 succeeds. */
@RunWith(RobolectricTestRunner.class)
public class NetObserverTest {

    private static String outcome(String reply) {
        // A one-slot array because the anonymous callback can only write to an effectively final
        // local.
        String[] result = new String[1];
        NetObserver observer = new NetObserver(new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {
                result[0] = "ok " + data.getData().getInfo();
            }

            @Override
            public void onFailure(int code, String msg) {
                result[0] = code + " " + msg;
            }
        });
        // The result is read right after onNext returns, so these assertions need onNext to call
        // back before returning; if neither callback runs, outcome returns null.
        observer.onNext(new Gson().fromJson(reply, JsonBean.class));
        return result[0];
    }

    @Test
    public void envelopeDecidesSuccessOrFailure() {
        assertEquals("ok [{\"id\":\"1\"}]", outcome("{\"ret\":200,\"msg\":\"\",\"data\":{\"code\":0,\"msg\":\"\",\"info\":[{\"id\":\"1\"}]}}"));
        assertEquals("1002 验证码错误", outcome("{\"ret\":200,\"msg\":\"\",\"data\":{\"code\":1002,\"msg\":\"验证码错误\",\"info\":[]}}"));
        assertEquals("700 您的登陆状态失效，请重新登陆！", outcome("{\"ret\":200,\"data\":{\"code\":700,\"msg\":\"您的登陆状态失效，请重新登陆！\"}}"));
        // A non-200 ret fails with -1 and the top-level msg even though data is null.
        assertEquals("-1 非法请求", outcome("{\"ret\":400,\"msg\":\"非法请求\",\"data\":null}"));
        assertEquals("-1 服务异常", outcome("{\"ret\":200,\"msg\":\"服务异常\"}"));
    }

    @Test
    public void infoThatIsNoListIsLoggedAndGivesNull() {
        // info here is an object, not an array, so fromJsonList cannot read it as a list: it
        // returns null and logs exactly one entry under the fromJsonList tag.
        JsonBean bean = new Gson().fromJson("{\"ret\":200,\"data\":{\"code\":0,\"info\":{\"id\":\"1\"}}}", JsonBean.class);
        assertNull(bean.fromJsonList(new TypeToken<List<Object>>() {
        }.getType()));
        assertEquals(1, ShadowLog.getLogsForTag("fromJsonList").size());
    }

    @Test
    public void errorsFailWithMinusOneAndToastUnlessAlreadyHandled() {
        int[] code = new int[1];
        NetObserver observer = new NetObserver(new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean data) {
            }

            @Override
            public void onFailure(int c, String msg) {
                code[0] = c;
            }
        });
        // A CustomException fails with -1 and shows no toast.
        observer.onError(new CustomException("已处理"));
        assertEquals(-1, code[0]);
        assertNull(ShadowToast.getLatestToast());
        // Any other exception also fails, and its message becomes a toast; the main looper is
        // idled first so work queued on the main thread has run before the toast is read.
        observer.onError(new IOException("timeout"));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("timeout", AppTestBase.latestToast());
    }
}
