/*
 * Shows a titled page on the shared activity_page layout, with a back button that finishes it.
 * start() launches it from any Context, and the tests reach it by tapping a country row.
 */
package com.zennora.banlv.activty

import android.content.Context
import android.content.Intent
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zennora.banlv.R
import com.zennora.banlv.ViewIds
import com.zennora.banlv.base.BaseActivity

class ChooseAddrActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_page
    }

    override fun initViews() {
        findViewById<QMUITopBarLayout>(ViewIds.topBar)!!.setTitle("选择地址")
        findViewById<QMUITopBarLayout>(ViewIds.topBar)!!.addLeftBackImageButton()!!.setOnClickListener { finish() }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChooseAddrActivity::class.java))
        }
    }
}
