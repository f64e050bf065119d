// Stand-in for the TitleBar library (com.hjq.bar), which no registry serves: a bar showing its
// android:title (or the activity's title) with a back button on the left that finishes the
// activity.
package com.hjq.bar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class TitleBar(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        var ctx = context
        while (ctx !is Activity && ctx is ContextWrapper) ctx = ctx.baseContext
        val activity = ctx as? Activity
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.title))
        val title = a.getText(0) ?: activity?.title
        a.recycle()
        addView(TextView(context).apply { text = title }, LayoutParams(-2, -2, Gravity.CENTER))
        addView(TextView(context).apply {
            text = "返回"
            setPadding(40, 30, 40, 30)
            setOnClickListener { activity?.finish() }
        }, LayoutParams(-2, -2, Gravity.START or Gravity.CENTER_VERTICAL))
    }
}
