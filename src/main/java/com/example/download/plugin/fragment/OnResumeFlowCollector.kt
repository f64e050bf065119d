package com.example.download.plugin.fragment

import com.example.download.plugin.down.DownloadTask
import kotlinx.coroutines.flow.FlowCollector

/**
 * Feeds the storage tab's task list from the database while the tab is resumed, and runs the
 * upsell rules (mid popup 7 s in, trial end) on each emission of the tasks.
 */
class OnResumeFlowCollector(private val fragment: CloudFragment) : FlowCollector<List<DownloadTask>> {
    override suspend fun emit(value: List<DownloadTask>) {
        // The rules run once the rows are in the list: the trial-end popup looks its task up there.
        fragment.downloadTaskAdapter.submitList(value.toMutableList()) {
            fragment.processMidPopupLogic(value)
            fragment.processTrialLogic(value)
        }
    }
}
