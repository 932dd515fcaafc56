/*
 * Checks that the app opens on the device page, that each bottom button shows its titled page, and
 * that a battery broadcast reaches the device page.
 */
package com.zennora.banlv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;

import com.zennora.banlv.activty.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnDeviceInfoAndEachButtonShowsItsPage()
    {
        MainActivity main = Ui.launch();
        View deviceInfo = main.getSupportFragmentManager().getFragments().get(0).requireView();
        assertEquals("设备信息", Ui.title(Ui.shown(main)));
        assertEquals("我的", Ui.title(Ui.tab(main, R.id.tabMe)));
        assertEquals("网络测速", Ui.title(Ui.tab(main, R.id.tabSpeed)));
        assertEquals("选择国家", Ui.title(Ui.tab(main, R.id.tabCountry)));
        // assertSame shows that the device page kept its view across the switches, since tabs are
        // hidden rather than replaced.
        assertSame(deviceInfo, Ui.tab(main, R.id.tabDevice));
    }

    @Test
    public void batteryHealthShowsOnTheDeviceInfoPage()
    {
        MainActivity main = Ui.launch();
        main.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT));
        // Runs the main looper so the broadcast is delivered before the text is read.
        Ui.idle();
        assertEquals("电池健康：过热", Ui.text(main.getWindow().getDecorView(), R.id.health));
    }
}
