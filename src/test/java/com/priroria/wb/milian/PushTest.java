/*
 * Checks that PushUtil.init registers with the push SDK that matches the device brand. brand sets
 * both Build.BRAND and Build.MANUFACTURER through ShadowBuild and re-runs init, and the test then
 * reads each SDK's private fields by reflection to see whether it registered. The first assertion
 * relies on nothing having set a brand yet, so the brand calls stay in their order.
 */
package com.priroria.wb.milian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.heytap.mcssdk.PushManager;
import com.huawei.android.hms.agent.HMSAgent;
import com.priroria.wb.im.utils.PrivateConstants;
import com.priroria.wb.im.utils.PushUtil;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** Push registers with the vendor service of the phone's brand (read from the vendor stand-ins). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Reads a private field by reflection; pass null as of for a static field.
     */
    private static Object state(Class<?> cls, String name, Object of) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }

    private static void brand(String brand) {
        ShadowBuild.setBrand(brand);
        ShadowBuild.setManufacturer(brand);
        PushUtil.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void registersWithTheServiceOfThePhonesBrand() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Before any brand is set, the default Robolectric device leaves the Xiaomi client
        // unregistered.
        assertNull("a robolectric phone is no Xiaomi", state(MiPushClient.class, "registeredAppId", null));
        brand("Xiaomi");
        assertEquals(PrivateConstants.XM_PUSH_APPID, state(MiPushClient.class, "registeredAppId", null));
        assertEquals(PrivateConstants.XM_PUSH_APPKEY, state(MiPushClient.class, "registeredAppKey", null));
        brand("HUAWEI");
        assertSame(app, state(HMSAgent.class, "application", null));
        brand("vivo");
        // vivo's initialized flag is an instance field, so it is read from the client for this
        // application.
        assertEquals(true, state(PushClient.class, "initialized", PushClient.getInstance(app)));
        brand("OPPO");
        assertTrue(PushManager.isSupportPush(app));
    }
}
