/*
 * Permission checks and requests for a screen. request finds the ComponentActivity behind a
 * context, registers a one-shot result launcher under a fresh key and launches the system dialog.
 * When the result arrives, the launcher unregisters itself and the callback gets exactly one
 * answer. No state outlives a request except the key counter.
 */
package com.example.basemodel

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runtime permissions through the system dialog: [request] asks for the missing ones and
 * answers the callback from the result.
 */
object PermissionManager {

    val REQUEST_INSTALL_PACKAGES = arrayOf(Manifest.permission.REQUEST_INSTALL_PACKAGES)

    /** Android 11+: the list of installed apps. */
    val GROUP_ALL_PACKAGES = arrayOf(Manifest.permission.QUERY_ALL_PACKAGES)

    /** Android 10 and older: storage and installing the downloaded apps. */
    val GROUP_INSTALL_PACKAGES = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.REQUEST_INSTALL_PACKAGES
    )

    /**
     * Each request takes a new registry key, such as permission#3, so overlapping requests never
     * share a launcher.
     */
    private val nextKey = AtomicInteger()

    fun isGranted(context: Context, permissions: Array<String>): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * [context] must be (or wrap) the activity on screen. A denied permission whose rationale the
     * system no longer offers was refused for good: those go to
     * [PermissionCallback.onNeverAskAgain].
     */
    fun request(context: Context, permissions: List<String>, callback: PermissionCallback) {
        var ctx = context
        // Unwraps ContextWrapper layers until it reaches a ComponentActivity. A context with none
        // behind it fails the cast on the next line with ClassCastException.
        while (ctx !is ComponentActivity && ctx is ContextWrapper) ctx = ctx.baseContext
        val activity = ctx as ComponentActivity
        val key = "permission#" + nextKey.incrementAndGet()
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        // Registered straight on the registry instead of through registerForActivityResult, so it
        // can run at any point in the activity's life. The launcher unregisters itself on the
        // first result.
        launcher = activity.activityResultRegistry.register(
            key, ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            // A permission missing from the result counts as denied, just like one mapped to
            // false.
            val denied = permissions.filter { result[it] != true }
            // For example, if READ and WRITE are denied and only WRITE's rationale is no longer
            // offered, never is [WRITE] and onNeverAskAgain gets [WRITE].
            val never = denied.filterNot { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
            when {
                // Checked in this order: all granted wins, then any permanent refusal, then a
                // plain denial.
                denied.isEmpty() -> callback.onGranted()
                never.isNotEmpty() -> callback.onNeverAskAgain(never)
                else -> callback.onDenied()
            }
        }
        launcher.launch(permissions.toTypedArray())
    }
}
