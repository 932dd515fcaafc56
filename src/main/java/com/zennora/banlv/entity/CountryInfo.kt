/*
 * One country row: a drawable resource id for its icon, and its name.
 */
package com.zennora.banlv.entity

data class CountryInfo(val icon: Int, val name: String)
