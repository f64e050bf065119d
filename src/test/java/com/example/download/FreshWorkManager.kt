/*
 * Resets WorkManagerImpl's two static instances to null by reflection. onSetupApplicationState
 * runs once for every test, before that test's application exists. getDeclaredField throws when no
 * field has the given name, which stops every test at setup.
 */
package com.example.download

import androidx.work.impl.WorkManagerImpl
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric makes a new application for every test in one JVM, while WorkManager keeps its
 * instance in static fields and MyApplication's WorkManager.initialize throws on a second call.
 * Before each test's application is made, the last test's WorkManager is forgotten, as a new
 * process would. (Registered in META-INF/services.)
 */
class FreshWorkManager : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }
}
