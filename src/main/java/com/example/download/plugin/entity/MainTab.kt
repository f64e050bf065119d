/*
 * Each tab pairs its title, the icons for its selected and unselected states, and the fragment it
 * shows; all three tabs use the same two icons. Each fragment is created once, when the enum is
 * first used, so every reader of MainTab gets the same instances.
 */
package com.example.download.plugin.entity

import androidx.fragment.app.Fragment
import com.example.download.plugin.R
import com.example.download.plugin.fragment.CloudFragment
import com.example.download.plugin.fragment.HomeFragment
import com.example.download.plugin.fragment.MineFragment

/**
 * The main screen's tabs, in order. Home must stay first: MainActivity finds it at index 0.
 */
enum class MainTab(
    val title: String,
    private val selectIds: Int,
    private val unselectIds: Int,
    val fragment: Fragment,
) {
    HOME("首页", R.drawable.ic_tab_on, R.drawable.ic_tab_off, HomeFragment()),
    CLOUD("云盘", R.drawable.ic_tab_on, R.drawable.ic_tab_off, CloudFragment()),
    MINE("我的", R.drawable.ic_tab_on, R.drawable.ic_tab_off, MineFragment());

    fun getSelectIds() = selectIds

    fun getUnselectIds() = unselectIds
}
