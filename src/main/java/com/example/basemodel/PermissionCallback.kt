/*
 * PermissionManager calls exactly one of these per request.
 */
package com.example.basemodel

/** The answer to one [PermissionManager.request]. */
interface PermissionCallback {
    fun onGranted()

    fun onDenied()

    /** Some of [permissions] were denied for good; by default treated as a plain denial. */
    fun onNeverAskAgain(permissions: List<String>) = onDenied()
}
