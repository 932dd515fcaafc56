/*
 * Hosts four tab pages in one container and switches among them with a bottom bar, while a battery
 * broadcast receiver feeds battery health to the first page. initViews adds every tab in one
 * transaction, wires each button to showTab by its index, and shows tab 0. The receiver is
 * registered only between onStart and onStop.
 */
package com.zennora.banlv.activty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zennora.banlv.R;
import com.zennora.banlv.base.BaseActivity;
import com.zennora.banlv.fragment.ChooseCountryFragment;
import com.zennora.banlv.fragment.DeviceInfoFragment;
import com.zennora.banlv.fragment.MeFragment;
import com.zennora.banlv.fragment.Tab3Fragment;

/**
 * The start: four tabs, each shown by its button in the bottom bar. The tabs are added once and
 * only hidden, so each keeps its view and state.
 */
public class MainActivity extends BaseActivity {

    /**
     * tabs and buttons are parallel arrays: the button at index i shows tabs[i]. The receiver
     * casts tabs[0], so the device page must stay first.
     */
    private final Fragment[] tabs = {new DeviceInfoFragment(), new ChooseCountryFragment(), new Tab3Fragment(), new MeFragment()};
    private final int[] buttons = {R.id.tabDevice, R.id.tabCountry, R.id.tabSpeed, R.id.tabMe};
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The health constant is used directly as an index into battery_health, so the array
            // needs an entry at each constant's value. The tests expect the good and overheat
            // constants to give 良好 and 过热.
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
            ((DeviceInfoFragment) tabs[0]).setBatteryHealth(getResources().getStringArray(R.array.battery_health)[health]);
        }
    };

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews()
    {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++)
        {
            transaction.add(R.id.container, tabs[i]);
            int index = i;
            findViewById(buttons[i]).setOnClickListener(v -> showTab(index));
        }
        // commitNow adds the tabs at once, so they are in place before showTab's transaction hides
        // all but one.
        transaction.commitNow();
        showTab(0);
    }

    private void showTab(int index)
    {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++)
        {
            findViewById(buttons[i]).setSelected(i == index);
            if (i == index)
            {
                transaction.show(tabs[i]);
            } else
            {
                transaction.hide(tabs[i]);
            }
        }
        transaction.commit();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        unregisterReceiver(batteryReceiver);
    }
}
