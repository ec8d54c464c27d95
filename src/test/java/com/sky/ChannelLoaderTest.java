/*
 * Walks through the game's start order on ControlCenter. initDex loads the shipped configuration,
 * initThird starts every SDK channel and startThird enters them, after which a Mango payment
 * succeeds. Shared static state is reset first.
 */
package com.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.mt.util.ControlCenter;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nomel.moc.GeUtl;

@RunWith(RobolectricTestRunner.class)
public class ChannelLoaderTest {

    @Test
    public void initDexInitThirdAndStartThirdStartAndEnterTheChannels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Empties the current type and the channels, so the "mm" read later proves that initDex
        // loaded the asset.
        PayManager.load(TestGame.config(app).put("currentType", "none").put("channels", new JSONArray()));
        for (String code : new String[] {"lt", "mm", "mango"}) {
            PayChannelFactory.getChannel(new ChannelDescriptor(code)).setInitialized(false);
        }
        // Leaves the Mango stub outside a game, so the later successful prop depends on startThird
        // entering it.
        GeUtl.onExitGame(activity);

        ControlCenter.initDex(app);
        assertEquals("mm", PayManager.getCurrentType());
        ControlCenter.initThird(app);
        for (String code : new String[] {"lt", "mm", "mango"}) {
            assertTrue(code, PayChannelFactory.getChannel(new ChannelDescriptor(code)).isInitialized());
        }
        ControlCenter.startThird(activity);

        TestGame.useType(app, "mango");
        GeUtl.propAnswer = GeUtl.PROP_SUCCESS;
        // The result is the stub's propName and amount for pay point 1 of the shipped
        // configuration.
        assertEquals("success:100金币 2", new TestGame().pay(activity, "1", null, false));
        // Puts the static answer back to the stub's default so that later tests are not affected.
        GeUtl.propAnswer = GeUtl.PROP_FAIL;
    }
}
