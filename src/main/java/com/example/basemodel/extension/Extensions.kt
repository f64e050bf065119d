/*
 * Small helpers for toasts, views, popups and delayed work. Every toast routes through
 * Context.showToast, which always shows on the main thread with the application context.
 */
package com.example.basemodel.extension

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.Utils
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Shows [msg] as a short toast; callable from any thread. */
fun Context.showToast(msg: CharSequence) {
    // Uses the application context, so the toast never holds the calling activity.
    val app = applicationContext
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(app, msg, Toast.LENGTH_SHORT).show()
    } else {
        // Off the main thread, the toast is posted to the main looper.
        Handler(Looper.getMainLooper()).post { Toast.makeText(app, msg, Toast.LENGTH_SHORT).show() }
    }
}

fun Fragment.showToast(msg: CharSequence) {
    // A fragment that is not attached shows nothing.
    context?.showToast(msg)
}

/**
 * Relies on Utils.init, which BaseApplication.onCreate runs.
 */
fun String.showToast() = Utils.getApp().showToast(this)

fun Context.toast(msg: CharSequence) = showToast(msg)

/** A (task id, message) pair shows its message. */
fun Context.toast(msg: Pair<Int, String>) = showToast(msg.second)

fun Fragment.toast(msg: CharSequence) = showToast(msg)

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hideSoftInput() = KeyboardUtils.hideSoftInput(this)

/**
 * Both builders return a fresh XPopup.Builder for context.
 */
fun popupBuilder(context: Context): XPopup.Builder = XPopup.Builder(context)

fun xPopup(context: Context): XPopup.Builder = XPopup.Builder(context)

/** Runs [block] on the main thread after [delayMs], unless the owner is destroyed first. */
fun LifecycleOwner.runDelayed(block: () -> Unit, delayMs: Long) {
    // lifecycleScope is cancelled on destroy, which cancels a pending delay before block runs.
    lifecycleScope.launch {
        delay(delayMs)
        block()
    }
}
