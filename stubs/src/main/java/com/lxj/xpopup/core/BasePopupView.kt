// Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not served), written from this app's
// callers: a popup is a dimmed layer over the activity's content holding its own view.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

abstract class BasePopupView(context: Context) : FrameLayout(context) {

    internal var dismissOnBackPressed = true
    internal var dismissOnTouchOutside = true

    /** The popup's own view, made on the first [show]. */
    lateinit var popupImplView: View
        private set

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (dismissOnBackPressed) dismiss()
        }
    }

    val isShow: Boolean
        get() = parent != null

    /** The layout that [createImplView] inflates. */
    protected open fun getImplLayoutId(): Int = 0

    protected open fun createImplView(): View =
        LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)

    /** Called once, after [popupImplView] is made. */
    protected open fun onCreate() {}

    /**
     * Appends the popup at once, with no show animation, unlike XPopup, which animates it in.
     */
    fun show(): BasePopupView {
        if (isShow) return this
        var ctx = context
        while (ctx !is Activity && ctx is ContextWrapper) ctx = ctx.baseContext
        val activity = ctx as Activity
        if (childCount == 0) {
            setBackgroundColor(0x80000000.toInt())
            setOnClickListener { if (dismissOnTouchOutside) dismiss() }
            popupImplView = createImplView()
            popupImplView.isClickable = true
            val lp = popupImplView.layoutParams as? LayoutParams
                ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            if (lp.gravity == LayoutParams.UNSPECIFIED_GRAVITY) lp.gravity = Gravity.CENTER
            addView(popupImplView, lp)
            onCreate()
        }
        (activity.findViewById<View>(android.R.id.content) as ViewGroup)
            .addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(backCallback)
        return this
    }

    /**
     * Removes the popup at once, with no dismiss animation, unlike XPopup, which animates it out
     * before detaching it.
     */
    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
        backCallback.remove()
    }
}
