/*
 * Collects each task-list emission from the database into OnResumeFlowCollector.
 */
package com.example.download.plugin.fragment

import com.example.download.plugin.PluginApp

internal suspend fun CloudFragment.collectTaskFlow() {
    PluginApp.db.taskDao().flowAll().collect(OnResumeFlowCollector(this))
}
