package com.zennora.banlv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zennora.banlv.activty.DeviceDetailActivity;
import com.zennora.banlv.entity.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {

    @Test
    public void showsItsTitleAndRowsAndTheBackButtonCloses()
    {
        DeviceDetailActivity.Companion.start(Ui.launch(), "内存状态",
                new ArrayList<>(List.of(new DeviceInfo("已用", "2.50 GB"), new DeviceInfo("可用", "1.50 GB"))));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DeviceDetailActivity page = Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup().get();

        assertEquals("内存状态", Ui.title(page.getWindow().getDecorView()));
        assertEquals(List.of("已用 2.50 GB", "可用 1.50 GB"), Ui.rows(page.findViewById(R.id.list)));
        page.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(page.isFinishing());
    }
}
