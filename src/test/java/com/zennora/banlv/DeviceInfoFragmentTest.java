/*
 * Checks the texts on the device page's overview cards and the detail rows each card opens. The
 * memory, storage, battery and screen figures are fixed in the shadows before each test. It also
 * checks that StorageMemoryUtil yields null when there are no figures, and that the page then
 * shows the labels with empty values.
 */
package com.zennora.banlv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.view.View;

import com.zennora.banlv.activty.DeviceDetailActivity;
import com.zennora.banlv.activty.MainActivity;
import com.zennora.banlv.h.StorageMemoryUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.util.List;

/**
 * 360x640 dp at xxhdpi (3 pixels per dp, 480 dpi) gives the 1080X1920 screen and the density 480
 * asserted below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DeviceInfoFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setFigures()
    {
        shadowOf(context.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 87);
        // Used memory is total minus available: 4.00 GB - 1.50 GB = 2.50 GB.
        setMemory(4_000_000_000L, 1_500_000_000L);
        // blocks of 4096 bytes: 8.19 GB in all, 2.05 GB available
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2_000_000, 600_000, 500_000);
    }

    private void setMemory(long total, long available)
    {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = total;
        memory.availMem = available;
        shadowOf(context.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
    }

    @Test
    public void overviewShowsTheFigures()
    {
        View page = Ui.shown(Ui.launch());
        assertEquals("电量：87%", Ui.text(page, R.id.dianliang));
        assertEquals("已用：2.50 GB", Ui.text(page, R.id.yiyong));
        assertEquals("可用：1.50 GB", Ui.text(page, R.id.keyong));
        // Storage used is total minus available blocks, not free ones: 8.19 GB - 2.05 GB = 6.14
        // GB. The 600,000 free blocks play no part.
        assertEquals("已用：6.14 GB", Ui.text(page, R.id.ccyiyong));
        assertEquals("可用：2.05 GB", Ui.text(page, R.id.cckeyong));
        assertEquals("分辨率：1080X1920", Ui.text(page, R.id.fblpx));
    }

    @Test
    public void eachCardOpensItsPage()
    {
        MainActivity main = Ui.launch();
        // Battery health reaches the page through this broadcast, so it is sent before the page is
        // read.
        main.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
        View page = Ui.shown(main);
        assertPage(page, R.id.batteryLayout, "电池状态", "电池健康 良好", "电量 87%");
        assertPage(page, R.id.memoryLayout, "内存状态", "已用 2.50 GB", "可用 1.50 GB");
        assertPage(page, R.id.storageLayout, "存储状态", "已用 6.14 GB", "可用 2.05 GB");
        assertPage(page, R.id.screenLayout, "屏幕信息", "屏幕宽度 1080", "屏幕高度 1920", "屏幕密度 480");
    }

    private static void assertPage(View page, int card, String title, String... rows)
    {
        DeviceDetailActivity detail = Ui.opens(page.findViewById(card), DeviceDetailActivity.class);
        assertEquals(List.of(rows), Ui.rows(detail.findViewById(R.id.list)));
        Ui.assertClosesBack(detail, title);
    }

    @Test
    public void usageIsNullWithoutFiguresAndElseAddsUpToTheTotal()
    {
        // No figures are registered for external storage yet, so the call gives null.
        assertNull(StorageMemoryUtil.getStorageUsage(context, 1));
        // 1,000,000 blocks of 4096 bytes make 4.10 GB in all and 250,000 available blocks make
        // 1.02 GB, so used is 3.07 GB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 300_000, 250_000);
        assertEquals(List.of("3.07 GB", "1.02 GB"), List.of(StorageMemoryUtil.getStorageUsage(context, 1)));

        // A total of zero makes getMemoryUsage return null. A freshly launched page then shows the
        // used and available labels with nothing after them.
        setMemory(0, 0);
        assertNull(StorageMemoryUtil.getMemoryUsage(context));
        View page = Ui.shown(Ui.launch());
        assertEquals("已用：", Ui.text(page, R.id.yiyong));
        assertEquals("可用：", Ui.text(page, R.id.keyong));
    }
}
