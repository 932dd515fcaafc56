package com.zennora.banlv.entity

import java.io.Serializable

/** One row of a detail page; it travels in the Intent, so it is Serializable. */
data class DeviceInfo(val name: String, val value: String) : Serializable
