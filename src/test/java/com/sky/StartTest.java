/*
 * Checks ControlCenter's two start routes, its null-context guard, and AppInfoUtil against the
 * library's own package. Before each test the configuration is emptied and every channel is marked
 * uninitialized, as in a new process.
 */
package com.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.mt.util.ControlCenter;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * gd and dx both come back as NothingPayChannel, but each is still checked here.
     */
    private static final String[] CODES = {"lt", "mm", "gd", "dx", "mango"};
    private Application app;

    @Before
    public void freshProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Type "none" and no channels, so a later "mm" proves that the asset was read.
        PayManager.load(TestGame.config(app).put("currentType", "none").put("channels", new JSONArray()));
        for (String code : CODES) {
            channel(code).setInitialized(false);
        }
    }

    private static PayChannel channel(String code) {
        return PayChannelFactory.getChannel(new ChannelDescriptor(code));
    }

    @Test
    public void initLoadsTheConfigurationAndStartsEachChannel() {
        ControlCenter.init(app);
        assertEquals("mm", PayManager.getCurrentType());
        // The mm app key can only have come from the asset.
        assertEquals("ABCDEF0123456789", PayManager.getPayParam("mm").appKey);
        for (String code : CODES) {
            assertTrue(code, channel(code).isInitialized());
        }
        // init leaves isInitOp true.
        assertTrue(ControlCenter.isInitOp());
    }

    @After
    public void endProcess() throws Exception {
        // initWithCaller clears the flag for the whole process; the next test starts as a new one.
        Field initOperating = ControlCenter.class.getDeclaredField("initOperating");
        initOperating.setAccessible(true);
        // With a null target, setBoolean sets the static field.
        initOperating.setBoolean(null, true);
    }

    @Test
    public void initWithCallerMarksChannelsWithoutTheirSdkInit() {
        ControlCenter.initWithCaller(app);
        assertEquals("mm", PayManager.getCurrentType());
        for (String code : CODES) {
            assertTrue(code, channel(code).isInitialized());
        }
        // Unlike init, initWithCaller leaves isInitOp false.
        assertFalse(ControlCenter.isInitOp());
    }

    @Test
    public void aMissingContextLeavesEverythingAsItWas() {
        // Neither entry point changes anything on a null context: the type stays "none", mm stays
        // uninitialized, and nothing throws.
        ControlCenter.init(null);
        ControlCenter.initWithCaller(null);
        assertEquals("none", PayManager.getCurrentType());
        assertFalse(channel("mm").isInitialized());
        assertNull(PayChannelFactory.getChannel(null));
    }

    @Test
    public void appInfoDescribesTheLibrarysPackage() {
        assertEquals("SkyPay", AppInfoUtil.getAppName(app));
        assertEquals("1.0", AppInfoUtil.getVersionName(app));
        assertEquals(1, AppInfoUtil.getVersionCode(app));
        assertEquals("com.sky", AppInfoUtil.getPackageName(app));
        // While the package has no meta-data, any key gives an empty string.
        assertEquals("", AppInfoUtil.getMetaDataValue(app, "channel"));

        Bundle metaData = new Bundle();
        // An int value, which getMetaDataValue returns as text ("7").
        metaData.putInt("channel", 7);
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.sky");
        // Edits Robolectric's package record for com.sky so that AppInfoUtil sees the new
        // meta-data.
        info.applicationInfo.metaData = metaData;
        assertEquals("7", AppInfoUtil.getMetaDataValue(app, "channel"));
        // Once meta-data exists, a missing key gives "0" rather than "", while an empty key still
        // gives "".
        assertEquals("0", AppInfoUtil.getMetaDataValue(app, "missing"));
        assertEquals("", AppInfoUtil.getMetaDataValue(app, ""));
    }
}
