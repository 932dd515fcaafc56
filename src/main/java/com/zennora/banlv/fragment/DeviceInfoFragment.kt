/*
 * Fills a device summary screen with the model, manufacturer, system version, memory, storage,
 * resolution and battery level, then lets four cards open a detail page. A tapped card is stored
 * in clickedView before requestLoad is called. When onLazyLoad runs, it matches that view against
 * the four card layouts, launches the matching show method, and clears the field. Each show method
 * builds a small DeviceInfo list and passes it to DeviceDetailActivity.start. Battery health is
 * not read here: it only arrives through setBatteryHealth, which caches it for the battery detail
 * page.
 */
package com.zennora.banlv.fragment

import android.content.Context
import android.os.BatteryManager
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zennora.banlv.R
import com.zennora.banlv.ViewIds
import com.zennora.banlv.activty.DeviceDetailActivity
import com.zennora.banlv.base.BaseFragment
import com.zennora.banlv.entity.DeviceInfo
import com.zennora.banlv.h.DisplayInfoUtil
import com.zennora.banlv.h.StorageMemoryUtil
import java.util.ArrayList

class DeviceInfoFragment : BaseFragment() {
    private var clickedView: View? = null
    /**
     * Stays empty until setBatteryHealth is called, and showBatteryInfo passes whatever value it
     * holds at that moment.
     */
    private var batteryHealth = ""

    private fun showStorageInfo() {
        // The result is read as [used, available], the same order updateStorageUsage labels on the
        // card; a null result throws here through the !! operator.
        val arrays = StorageMemoryUtil.getStorageUsage(context, 0)
        val dataList = ArrayList<DeviceInfo>()
        val u = DeviceInfo("已用", arrays!![0])
        val k = DeviceInfo("可用", arrays[1])
        dataList.add(u)
        dataList.add(k)
        DeviceDetailActivity.start(requireActivity(), "存储状态", dataList)
    }

    private fun showBatteryInfo() {
        val batteryManager = activity?.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // The capacity property is a whole-number percentage, so a reading of 85 becomes the value
        // "85%".
        val battery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        val dataList = ArrayList<DeviceInfo>()
        val u = DeviceInfo("电池健康", batteryHealth)
        val k = DeviceInfo("电量", "$battery%")
        dataList.add(u)
        dataList.add(k)
        DeviceDetailActivity.start(requireActivity(), "电池状态", dataList)
    }

    private fun showMemoryInfo() {
        // The memory array uses the same [used, available] order as the storage array.
        val arrays = StorageMemoryUtil.getMemoryUsage(context)
        val dataList = ArrayList<DeviceInfo>()
        val u = DeviceInfo("已用", arrays!![0])
        val k = DeviceInfo("可用", arrays[1])
        dataList.add(u)
        dataList.add(k)
        DeviceDetailActivity.start(requireActivity(), "内存状态", dataList)
    }

    private fun showScreenInfo() {
        val dataList = ArrayList<DeviceInfo>()
        // Width, height and density are passed on as their plain string forms, with no units
        // added.
        val screenWidth = DisplayInfoUtil.getScreenWidth(context)
        val screenHeight = DisplayInfoUtil.getScreenHeight(context)
        val screenDensity = DisplayInfoUtil.getScreenDensity(context)
        val u = DeviceInfo("屏幕宽度", screenWidth.toString())
        val k = DeviceInfo("屏幕高度", screenHeight.toString())
        val m = DeviceInfo("屏幕密度", screenDensity.toString())
        dataList.add(u)
        dataList.add(k)
        dataList.add(m)
        DeviceDetailActivity.start(requireActivity(), "屏幕信息", dataList)
    }

    private fun onViewClick(v: View) {
        // Recorded before requestLoad, because onLazyLoad picks the detail page
        // from this field.
        clickedView = v
        requestLoad()
    }

    private fun updateStorageUsage() {
        val storageUsage = StorageMemoryUtil.getStorageUsage(context, 0)
        // On a null result the two storage text views keep their previous text.
        if (storageUsage != null) {
            requireView().findViewById<TextView>(ViewIds.ccyiyong)!!
                .text = "已用：" + storageUsage[0]
            requireView().findViewById<TextView>(ViewIds.cckeyong)!!
                .text = "可用：" + storageUsage[1]
        }
    }

    private fun updateBatteryLevel() {
        val batteryManager = activity?.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val battery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        requireView().findViewById<TextView>(ViewIds.dianliang)!!.text = "电量：$battery%"
    }

    private fun updateResolution() {
        // A width of 1080 and a height of 2400 produce "分辨率：1080X2400".
        requireView().findViewById<TextView>(ViewIds.fblpx)!!.text =
            "分辨率：" + DisplayInfoUtil.getScreenWidth(context) + "X" +
                    DisplayInfoUtil.getScreenHeight(context)
    }

    private fun updateMemoryUsage() {
        val memoryUsage = StorageMemoryUtil.getMemoryUsage(context)
        // A null result leaves both memory text views unchanged.
        if (memoryUsage != null) {
            requireView().findViewById<TextView>(ViewIds.yiyong)!!.text = "已用：" + memoryUsage[0]
            requireView().findViewById<TextView>(ViewIds.keyong)!!.text =
                "可用：" + memoryUsage[1]
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_ui
    }

    /**
     * Every summary value is read only once, here; apart from battery health through
     * setBatteryHealth, nothing shown refreshes them later.
     */
    override fun initView() {
        super.initView()
        requireView().findViewById<QMUITopBarLayout>(ViewIds.topBar)!!.setTitle("设备信息")
        requireView().findViewById<TextView>(ViewIds.shebeixinghao)!!.text =
            "设备型号：" + Build.MODEL
        requireView().findViewById<TextView>(ViewIds.shebeimingcheng)!!.text =
            "设备名称：" + Build.MANUFACTURER
        requireView().findViewById<TextView>(ViewIds.xitong)!!.text =
            "系统版本：" + DisplayInfoUtil.getSystemVersion()
        updateMemoryUsage()
        updateStorageUsage()
        updateResolution()
        updateBatteryLevel()
        // All four cards share one handler, and onLazyLoad tells them apart only by comparing the
        // stored view with each layout.
        requireView().findViewById<ConstraintLayout>(ViewIds.batteryLayout)!!
            .setOnClickListener { onViewClick(it) }
        requireView().findViewById<ConstraintLayout>(ViewIds.memoryLayout)!!
            .setOnClickListener { onViewClick(it) }
        requireView().findViewById<ConstraintLayout>(ViewIds.storageLayout)!!
            .setOnClickListener { onViewClick(it) }
        requireView().findViewById<ConstraintLayout>(ViewIds.screenLayout)!!
            .setOnClickListener { onViewClick(it) }
    }

    // Opens the detail page matching the card that was clicked last.
    override fun onLazyLoad() {
        // Posting to the top bar defers the match and the launch to a later main-thread message
        // instead of running them inside the current call.
        requireView().findViewById<QMUITopBarLayout>(ViewIds.topBar)!!.post {
            // View does not override equals, so each comparison checks whether clickedView is that
            // exact layout instance.
            if (clickedView == view?.findViewById<ConstraintLayout>(ViewIds.batteryLayout)) {
                showBatteryInfo()
            } else if (clickedView == view?.findViewById<ConstraintLayout>(ViewIds.memoryLayout)) {
                showMemoryInfo()
            } else if (clickedView == view?.findViewById<ConstraintLayout>(ViewIds.storageLayout)) {
                showStorageInfo()
            } else if (clickedView == view?.findViewById<ConstraintLayout>(ViewIds.screenLayout)) {
                showScreenInfo()
            }
            // Cleared after every run so a later call does not reopen the same detail page.
            clickedView = null
        }
    }

    /**
     * Requires the fragment's view to exist, because requireView throws otherwise.
     */
    fun setBatteryHealth(healthStr: String) {
        requireView().findViewById<TextView>(ViewIds.health)!!.text = "电池健康：$healthStr"
        // Cached so that a later battery detail page shows the same health text as the card.
        batteryHealth = healthStr
    }
}
