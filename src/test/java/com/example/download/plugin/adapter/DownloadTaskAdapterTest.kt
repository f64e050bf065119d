/*
 * Binds DownloadTaskAdapter rows under Robolectric and reads back what each row shows for a given
 * sign-in level, trial timing and task status. A test first saves a user through UserBiz and moves
 * TrialHelper start times with startedAgo. Then rows submits a fresh list, creates and binds one
 * holder per position, and reduces each row to its label, info text and button visibility. Setup
 * saves an online config with is_show_main set, and every binding here relies on it.
 */
package com.example.download.plugin.adapter

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.example.data.UserInfoBean
import com.example.download.plugin.R
import com.example.download.plugin.biz.OnlineBiz
import com.example.download.plugin.biz.UserBiz
import com.example.download.plugin.down.DownloadLimit
import com.example.download.plugin.down.DownloadTask
import com.example.download.plugin.event.TrialHelper
import com.example.download.plugin.fragment.startedAgo
import com.example.download.plugin.fragment.until
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The task rows' state label, info line and accelerate button, as the rules set them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadTaskAdapterTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Four no-op callbacks, since these tests only read bound views; the position test builds its
     * own adapter to capture the third callback's argument.
     */
    private val adapter = DownloadTaskAdapter({ _, _ -> }, { _, _ -> }, { _, _ -> }, { _, _ -> })
    /**
     * One mebibyte, 1 shl 20 = 1,048,576 bytes; every size below is a multiple of it.
     */
    private val mb = 1L shl 20

    @Before
    fun setUp() {
        // Utils must be initialised with the application before GsonUtils or the biz singletons
        // are used.
        Utils.init(app)
        OnlineBiz.instance!!.saveConfigInfo("""{"is_show_main":1}""")
    }

    private fun signIn(vipLevel: Int) = UserBiz.getInstance()
        .saveUserInfo(GsonUtils.toJson(UserInfoBean(id = 7, token = "t", vip_level = vipLevel, vip_count = 1)))

    /**
     * The 100 * mb argument is what a paused row's info line prints as 100.00MB.
     */
    private fun task(id: Int, status: Int) =
        DownloadTask(id, "t$id", 0, "u", "u", "u", "p", status, 10, 10 * mb, 100 * mb, mb)

    /** Each row: its label (null when hidden), its info line, whether the pay button shows. */
    private fun rows(vararg tasks: DownloadTask): List<List<Any?>> {
        // With the current list null, ListAdapter applies the next list at once without a
        // background diff, so the rows can be bound right after the second call.
        adapter.submitList(null)
        adapter.submitList(tasks.toMutableList())
        return tasks.indices.map { i ->
            val v = adapter.onCreateViewHolder(FrameLayout(app), 0).also { adapter.onBindViewHolder(it, i) }.itemView
            val label = v.findViewById<TextView>(R.id.tvSvip)!!
            listOf(
                label.text.toString().takeIf { label.visibility == View.VISIBLE },
                v.findViewById<TextView>(R.id.tvInfo)!!.text.toString(),
                v.findViewById<View>(R.id.tvConfirm)!!.visibility == View.VISIBLE
            )
        }
    }

    @Test
    fun aFreeDownloadIsATrialForFiveSecondsThenSlowAndTheThirdWaits() {
        signIn(0)
        // Task 11 started just now and, once marked written, is in its trial; task 12 started 8 s
        // ago, past the five seconds the test name gives.
        startedAgo(11, 0)
        TrialHelper.markWritten(11) // past the 2 s request phase
        startedAgo(12, 8_000)
        // Task 13 has status 0 and shows as waiting; task 14 has status 4 and shows as paused,
        // with its label hidden and its button shown.
        val (trial, slow, waiting, paused) = rows(task(11, 1), task(12, 1), task(13, 0), task(14, 4))
        assertEquals("SVIP加速试用中", trial[0])
        assertEquals(listOf("网络受限下载过慢", true), listOf(slow[0], slow[2]))
        assertEquals("等待下载中...", waiting[1])
        assertEquals(listOf(null, "100.00MB  已暂停", true), paused)
    }

    @Test
    fun vipRowsShowTheAccelerateButtonOnlyOnceTheHighSpeedQuotaIsUsedUp() {
        // The task started 4 s ago and has written data, so a VIP level decides its label instead
        // of the trial.
        startedAgo(21, 4_000)
        TrialHelper.markWritten(21)
        // Level 4 reads as SVIP and level 1 as VIP; neither shows the button while quota remains.
        signIn(4)
        assertEquals(listOf("SVIP加速下载中", false), labelAndButton())
        signIn(1)
        assertEquals(listOf("VIP加速下载中", false), labelAndButton())
        // Quota: sign_count × 100 MiB + max(vip_count, 1) × 1536 MiB = 1536 MiB here.
        DownloadLimit.count(1536 * mb, true)
        // The finally block takes the counted bytes back off, so the spent quota does not carry
        // into other tests in the same process.
        try {
            assertEquals(listOf("高速流量用完，请加速", true), labelAndButton())
        } finally {
            DownloadLimit.count(-1536 * mb, true)
        }
    }

    @Test
    fun aRowHandsItsCurrentPositionOnOnceAnEarlierRowIsGone() {
        val deleted = mutableListOf<Int>()
        // Records the position passed to the third callback, which the long click below triggers.
        val adapter = DownloadTaskAdapter({ _, _ -> }, { _, _ -> }, { _, position -> deleted += position }, { _, _ -> })
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app); this.adapter = adapter }
        // Setting the list as an activity's content gives it a size, so it lays out and creates
        // holders.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(list)
        adapter.submitList(mutableListOf(task(31, 4), task(32, 4), task(33, 4)))
        // Waits until the third row has a holder, so all three rows are bound before the list
        // shrinks.
        until { list.findViewHolderForAdapterPosition(2) }
        adapter.submitList(mutableListOf(task(32, 4), task(33, 4)))
        // Task 33 was bound at position 2; after task 31 goes it sits at 1, and the long click
        // must report 1, not the stale 2.
        until { list.findViewHolderForAdapterPosition(1)?.takeIf { adapter.itemCount == 2 } }.itemView.performLongClick()
        assertEquals(listOf(1), deleted)
    }

    /**
     * Returns the label and button visibility of a single status-1 row for task 21.
     */
    private fun labelAndButton() = rows(task(21, 1))[0].let { listOf(it[0], it[2]) }
}
