/*
 * Shows a titled, single-column list of label/value pairs that arrive through the launching
 * Intent. The companion's start puts a "title" and a "dataList" extra into the Intent, and
 * initViews reads both back. initViews sets the top-bar title and a back button that finishes the
 * screen, then hands the list to DeviceInfoAdapter inside a one-column grid with spacing between
 * rows.
 */
package com.zennora.banlv.activty

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zennora.banlv.R
import com.zennora.banlv.ViewIds
import com.zennora.banlv.adapter.DeviceInfoAdapter
import com.zennora.banlv.base.BaseActivity
import com.zennora.banlv.entity.DeviceInfo
import com.zennora.banlv.decoration.GridSpacingItemDecoration
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import java.util.ArrayList

class DeviceDetailActivity : BaseActivity() {

    private lateinit var adapter: DeviceInfoAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_device_detail
    }

    override fun initViews() {
        findViewById<QMUITopBarLayout>(ViewIds.topBar)!!.setTitle(intent.getStringExtra("title"))
        findViewById<QMUITopBarLayout>(ViewIds.topBar)!!.addLeftBackImageButton()!!.setOnClickListener { finish() }
        // The extra must be an ArrayList of DeviceInfo stored under "dataList", as start writes
        // it; any other type makes this cast throw.
        val dataList = intent.getSerializableExtra("dataList") as ArrayList<DeviceInfo>
        adapter = DeviceInfoAdapter()
        adapter.setList(dataList)
        // A span count of 1 lays the grid out as a single column, so each pair takes its own row.
        findViewById<RecyclerView>(ViewIds.list)!!.layoutManager = GridLayoutManager(this, 1)
        findViewById<RecyclerView>(ViewIds.list)!!
            .addItemDecoration(
                GridSpacingItemDecoration(
                    1,
                    QMUIDisplayHelper.dp2px(mContext, 16),
                    0
                )
            )
        findViewById<RecyclerView>(ViewIds.list)!!.adapter = adapter
        attachContainer(findViewById<FrameLayout>(ViewIds.frameContainer))
    }

    companion object {
        fun start(
            context: Context,
            title: String,
            dataList: ArrayList<DeviceInfo>
        ) {
            val intent = Intent(context, DeviceDetailActivity::class.java)
            // These keys must match the ones initViews reads, or the detail screen gets no title
            // or list.
            intent.putExtra("dataList", dataList)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
