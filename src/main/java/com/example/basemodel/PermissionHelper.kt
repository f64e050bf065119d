/*
 * Forwards to PermissionManager. The group fields are the same array instances, so either name
 * works.
 */
package com.example.basemodel

import android.app.Activity

/** The activity-side names of [PermissionManager]. */
object PermissionHelper {

    val GROUP_ALL_PACKAGES = PermissionManager.GROUP_ALL_PACKAGES

    val GROUP_INSTALL_PACKAGES = PermissionManager.GROUP_INSTALL_PACKAGES

    fun checkPermissions(activity: Activity, permissions: Array<String>): Boolean =
        PermissionManager.isGranted(activity, permissions)

    fun requestPermissions(activity: Activity, permissions: List<String>, callback: PermissionCallback) =
        PermissionManager.request(activity, permissions, callback)
}
