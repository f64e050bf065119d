/*
 * Holds one bottom tab's title and its two icon resource ids, and hands them back unchanged to the
 * tab layout through CustomTabEntity.
 */
package com.example.download.plugin.entity

import com.flyco.tablayout.listener.CustomTabEntity

// 底部导航的一项
class TabEntity(
    private val title: String,
    private val selectedIcon: Int,
    private val unselectedIcon: Int,
) : CustomTabEntity {
    override fun getTabTitle() = title

    override fun getTabSelectedIcon() = selectedIcon

    override fun getTabUnselectedIcon() = unselectedIcon
}
