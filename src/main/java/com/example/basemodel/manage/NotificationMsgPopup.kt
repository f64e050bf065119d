/*
 * Explains permissions in a popup that joins each item's title and reason into one line. The view
 * is a single white TextView pinned to the top.
 */
package com.example.basemodel.manage

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.example.action.PermissionDesEnum
import com.lxj.xpopup.core.BasePopupView

/** A panel at the top of the screen saying why each of [items] is asked for. */
class NotificationMsgPopup(context: Context, private val items: List<PermissionDesEnum>) :
    BasePopupView(context) {

    override fun createImplView(): View = TextView(context).apply {
        // For [ITEM1, ITEM4], the text has two lines, one per item, each written as title：des.
        text = items.joinToString("\n") { it.title + "：" + it.des }
        setBackgroundColor(Color.WHITE)
        // Padding is 40 raw pixels, not dp.
        setPadding(40, 40, 40, 40)
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP
        )
    }
}
