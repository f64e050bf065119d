/*
 * Tests CloudFragment inside a plain AppCompatActivity, for a user signed in through the stub
 * server's temporary login. Setup loads the online config and the user from the API and records
 * two history entries for that user. It then adds the fragment with commitNow, so its views exist
 * before each test. Tests tap rows, popups and banners, and use until to run the main looper and
 * its clock while WorkManager and network calls finish on other threads. startedAgo moves a task's
 * recorded start back, so trial timing is tested without waiting. The server can also mark an
 * order paid, which drives the payment flow.
 */
package com.example.download.plugin.fragment

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.example.basemodel.PermissionManager
import com.example.download.plugin.PluginApp
import com.example.download.plugin.R
import com.example.download.plugin.activity.LinkDetailActivity
import com.example.download.plugin.activity.ShowVideoActivity
import com.example.download.plugin.activity.TransferActivity
import com.example.download.plugin.activity.VipActivity
import com.example.download.plugin.activity.WebViewActivity
import com.example.download.plugin.biz.OnlineBiz
import com.example.download.plugin.biz.UserBiz
import com.example.download.plugin.dialog.MessagePop
import com.example.download.plugin.dialog.OpenPcPop
import com.example.download.plugin.dialog.SpeedVipPop
import com.example.download.plugin.dialog.VipDownPop
import com.example.download.plugin.down.DownloadTask
import com.example.download.plugin.event.TrialHelper
import com.example.download.plugin.util.DownloadStore
import com.example.provider.ApiFactory
import com.lxj.xpopup.core.BasePopupView
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Runs the main looper (its clock too) until [get] gives a value other than null or false. */
fun <T> until(get: () -> T?): T {
    // Gives up after 20 s of wall time.
    val end = System.currentTimeMillis() + 20_000
    while (true) {
        // idleFor also moves the looper's clock ahead 50 ms, so delayed posts such as popup timers
        // fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        get()?.takeIf { it != false }?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Sets when the task's download "really" started, as if it had started [msAgo] ago. */
@Suppress("UNCHECKED_CAST")
fun startedAgo(taskId: Int, msAgo: Long) {
    // Reaches TrialHelper's private realStartMs map by reflection and stores now minus msAgo, so
    // 8_000 records a start 8 s in the past.
    val starts = TrialHelper::class.java.getDeclaredField("realStartMs").apply { isAccessible = true }
    (starts.get(TrialHelper) as MutableMap<Int, Long>)[taskId] = System.currentTimeMillis() - msAgo
}

/** The storage tab of a signed-in user, as the server sees it, in its host activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Started as a field so setup's API calls have a server; the same instance later marks orders
     * paid.
     */
    private val server = StubServer.start(StubServer.DEFAULT_PORT)
    private val api = ApiFactory.getApi()
    private val dao get() = PluginApp.db.taskDao()
    private val pdfUrl = "http://127.0.0.1:${StubServer.DEFAULT_PORT}/files/notes.pdf"
    private lateinit var host: ActivityController<AppCompatActivity>
    private lateinit var fragment: CloudFragment
    private lateinit var user: String

    @Before
    fun openTab() {
        Utils.init(app)
        PluginApp.init(app)
        runCatching { WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newFixedThreadPool(2)).build()) }
        // Grants the package and install permissions up front, so the apk steps never stop at a
        // permission request.
        shadowOf(app).grantPermissions(*PermissionManager.GROUP_ALL_PACKAGES, *PermissionManager.REQUEST_INSTALL_PACKAGES)
        runBlocking {
            OnlineBiz.instance!!.saveConfigInfo(GsonUtils.toJson(api.getOnlineConfig().data))
            // A temporary login user whose id is kept for the saveDownInfo calls.
            UserBiz.getInstance().saveUserInfo(GsonUtils.toJson(api.temporaryLogin("cloud-tab").data))
            user = UserBiz.getInstance().getUserId()
            api.saveDownInfo(user, 4, 1) // 课程讲义.pdf downloaded
            api.saveDownInfo(user, 3, 2) // 纪录片合集 transferred
        }
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        fragment = CloudFragment()
        // commitNow attaches the fragment synchronously, so its binding and adapters are ready
        // when each test starts.
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    @After
    fun closeTab() {
        // Takes the host through pause, stop and destroy, which ends the fragment's view lifecycle
        // and its scope between tests.
        host.pause().stop().destroy()
    }

    private fun row(rv: androidx.recyclerview.widget.RecyclerView, position: Int) =
        until { rv.findViewHolderForAdapterPosition(position) }.itemView

    /**
     * First waits for the task to appear in the adapter's list, then for its holder to be laid
     * out.
     */
    private fun taskRow(id: Int) =
        row(fragment.binding.recycler, until { fragment.downloadTaskAdapter.currentList.indexOfFirst { it.id == id }.takeIf { it >= 0 } })

    private fun historyRow(name: String) =
        row(fragment.binding.rvHis, until { fragment.hisAdapter?.list?.indexOfFirst { it.name == name }?.takeIf { it >= 0 } })

    /**
     * Popups are found as direct children of the activity's content view.
     */
    private inline fun <reified P : BasePopupView> popup(): P? =
        host.get().findViewById<ViewGroup>(android.R.id.content)!!.children.filterIsInstance<P>().firstOrNull()

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id)!!.text.toString()

    /**
     * Inserts the task with a fresh serial number and a file path in the shared Download folder.
     */
    private fun task(id: Int, status: Int, url: String = pdfUrl) = DownloadTask(
        id, "t$id", 19, url, url, url, DownloadStore.fileInDownload("t$id.pdf").path,
        status = status, serialNo = dao.maxSerial() + 1
    ).also { dao.insert(it) }

    @Test
    fun showsHotListTransferHistoryAndBusinessPackages() {
        // The hot list and the recommended packages each come back from the stub with two items.
        until { fragment.binding.rvHot.adapter!!.itemCount == 2 }
        until { fragment.binding.rvRecommend.adapter?.itemCount == 2 }
        // The transfer card shows the entry saved with state 2 in setup.
        until { fragment.binding.tvName.text.toString() == "纪录片合集" }
        historyRow("课程讲义")
        fragment.binding.clTransfer.performClick()
        val transfers = shadowOf(app).nextStartedActivity
        assertEquals(TransferActivity::class.java.name, transfers.component!!.className)
        // The captured intent starts a real TransferActivity, whose first row is then checked.
        val list = Robolectric.buildActivity(TransferActivity::class.java, transfers).setup().get().binding.rvHot
        assertEquals("纪录片合集", text(row(list, 0), R.id.tv_name))
    }

    @Test
    fun aTappedHotItemDownloadsIntoTheTaskListAndTheHistory() {
        val item = row(fragment.binding.rvHot, 0)
        val name = text(item, R.id.tv_name)
        item.performClick()
        // The tapped item leaves the hot list at once.
        assertEquals(0, fragment.binding.rvHot.adapter!!.itemCount)
        val id = until { dao.getAllSync().firstOrNull { it.name == name } }.id
        until { text(taskRow(id), R.id.tvInfo).endsWith("已完成") }
        historyRow(name)
        // Back on the tab, the bytes downloaded are reported as the user's traffic.
        val used = { runBlocking { api.userInfo(UserBiz.getInstance().getToken()).data!!.storage_used } }
        val before = used()
        // Each resume reuses the view's one on-start check; it adds no other.
        val jobs = { fragment.viewLifecycleOwner.lifecycleScope.coroutineContext.job.children.count() }
        val running = jobs()
        host.pause().resume()
        // The storage used on the server changes only once the resume has reported the downloaded
        // bytes.
        until { used() != before }
        assertEquals(running, jobs())
    }

    @Test
    fun aTaskPausesResumesAndIsDeletedWithItsFile() {
        task(901, 1)
        // ivToggle pauses a running task to status 4, and a second tap lets it run on to
        // completion.
        taskRow(901).findViewById<View>(R.id.ivToggle)!!.performClick()
        until { text(taskRow(901), R.id.tvInfo).endsWith("已暂停") }
        assertEquals(4, dao.getById(901)!!.status)
        taskRow(901).findViewById<View>(R.id.ivToggle)!!.performClick()
        until { text(taskRow(901), R.id.tvInfo).endsWith("已完成") }
        val file = File(dao.getById(901)!!.localPath)
        assertTrue(file.exists())
        // A long click asks for confirmation through MessagePop; confirming removes both the row
        // and its file.
        taskRow(901).performLongClick()
        popup<MessagePop>()!!.findViewById<View>(R.id.tv_confirm)!!.performClick()
        until { fragment.downloadTaskAdapter.currentList.none { it.id == 901 } }
        assertNull(dao.getById(901))
        assertFalse(file.exists())
    }

    @Test
    fun startOpensADocumentThroughTheProviderAndInstallsAVerifiedApk() {
        // As on a device, the public Download folder sits in the external storage root.
        ShadowEnvironment.setExternalStorageDirectory(DownloadStore.folderInDownload("").parentFile!!.parentFile!!.toPath())
        val pdf = DownloadStore.fileInDownload("课程讲义.pdf").apply { writeText("notes") }
        // The authority is the package name plus .provider, and the opened intent must carry this
        // content URI.
        val uri = FileProvider.getUriForFile(app, app.packageName + ".provider", pdf)
        // Registers a viewer for the pdf intent; without one no activity starts, and the error
        // message shows the latest toast.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "viewer"; name = "Docs" } })
        historyRow("课程讲义").findViewById<View>(R.id.tv_start)!!.performClick()
        val doc = shadowOf(app).nextStartedActivity ?: error("not opened: " + ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(Intent.ACTION_VIEW, "application/pdf", "content"), listOf(doc.action, doc.type, doc.data!!.scheme))

        // A real package: the app's own resources package, which aapt writes with a manifest.
        val apk = File("target/resources.ap_").copyTo(DownloadStore.fileInDownload("星际远征.apk"), true)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // Records history entry 1 as downloaded and reloads the history so the apk row appears.
        runBlocking { api.saveDownInfo(user, 1, 1) }
        fragment.vm!!.getHistory(1, 20)
        historyRow("星际远征").findViewById<View>(R.id.tv_start)!!.performClick()
        assertEquals("application/vnd.android.package-archive", shadowOf(app).nextStartedActivity.type)
        // Five seconds later the package and its history entry are cleaned up.
        until { !apk.exists() && fragment.hisAdapter!!.list.none { it.name == "星际远征" } }
    }

    @Test
    fun anotherFileOffersItsFolderTheModAndTheHowToVideo() {
        // Its ext "zip" is an archive's: the folder opens in the documents provider's view.
        historyRow("纪录片合集").findViewById<View>(R.id.tv_start)!!.performClick()
        // Each of tv_open, tv_down and tv_show_video needs a fresh popup, so start is tapped again
        // before each.
        popup<OpenPcPop>()!!.findViewById<View>(R.id.tv_open)!!.performClick()
        assertEquals("vnd.android.document/directory", shadowOf(app).nextStartedActivity.type)
        historyRow("纪录片合集").findViewById<View>(R.id.tv_start)!!.performClick()
        popup<OpenPcPop>()!!.findViewById<View>(R.id.tv_down)!!.performClick()
        // Polls until the started activity is LinkDetailActivity, skipping any others started
        // first.
        until { shadowOf(app).nextStartedActivity?.takeIf { it.component!!.className == LinkDetailActivity::class.java.name } }
        historyRow("纪录片合集").findViewById<View>(R.id.tv_start)!!.performClick()
        popup<OpenPcPop>()!!.findViewById<View>(R.id.tv_show_video)!!.performClick()
        val intent = shadowOf(app).nextStartedActivity
        // The video view appears after setup, so the tree is searched until a VideoView exists.
        val video = Robolectric.buildActivity(ShowVideoActivity::class.java, intent).setup().get()
            .findViewById<ViewGroup>(android.R.id.content)!!.let { root -> until { findVideo(root) } }
        // The video plays the URL from the how_to_video_url string resource.
        assertEquals(app.getString(R.string.how_to_video_url), shadowOf(video).videoURIString)
    }

    /**
     * Depth-first search returning the first VideoView found, or null.
     */
    private fun findVideo(v: View): VideoView? =
        v as? VideoView ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { findVideo(it) }

    @Test
    fun theMidPopupComesSevenSecondsInThenTheTrialEndOneAndOnlyTheDaysFirstCancelOpensVip() {
        task(902, 1)
        // At 3 s into the task no popup shows; moved to 7 s, the mid popup appears after the next
        // rules run.
        startedAgo(902, 3_000)
        taskRow(902)
        assertNull(popup<VipDownPop>())
        startedAgo(902, 7_000)
        dao.updateStatus(902, 1) // any change of the tasks re-runs the rules
        // The first cancel in the day opens VipActivity.
        until { popup<VipDownPop>() }.findViewById<View>(R.id.tv_cancel)!!.performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The task row persists payDialogShown once the mid popup has been handled.
        until { dao.getById(902)!!.payDialogShown }
        // The trial-end popup comes over EventBus once the task has written data.
        TrialHelper.markWritten(902)
        dao.updateStatus(902, 1)
        until { popup<VipDownPop>() }.findViewById<View>(R.id.tv_cancel)!!.performClick()
        // The second cancel only records that the trial popup was shown; no activity starts.
        assertTrue(TrialHelper.hasTrialPopShown(902))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aTriedBusinessPackageDownloadsSilentlyAndThenOpens() {
        val item = row(fragment.binding.rvRecommend, 0)
        // The recommended package first offers its try label and switches to the open label once
        // its silent download is done.
        assertEquals("试玩", text(item, R.id.tv_try))
        item.findViewById<View>(R.id.tv_try)!!.performClick()
        until { text(row(fragment.binding.rvRecommend, 0), R.id.tv_try) == "打开" }
        // The silent package download never appears in the fragment's task list.
        assertTrue(fragment.downloadTaskAdapter.currentList.none { it.forceNoLimit })
    }

    @Test
    fun accelerateEndsUnpaidUntilTheTestPaysTheWeChatOrderThenEveryTaskIsVip() {
        task(903, 4)
        // A free download past its trial runs at the slow rate (5 MB would take about 50 s).
        startedAgo(904, 60_000)
        task(904, 4, "http://127.0.0.1:${StubServer.DEFAULT_PORT}/files/docs.zip")
        // Resumes the paused task so bytes start to flow at the slow rate.
        taskRow(904).findViewById<View>(R.id.ivToggle)!!.performClick()
        until { dao.getById(904)!!.currentBytes > 0 }
        // The banner offers SVIP; closed, it leaves the accelerate offer at VIP.
        until { fragment.vipPlan }
        // Cancelling SpeedVipPop leaves the accelerate offer at VIP, which the buyVipBean check
        // below confirms.
        fragment.binding.ivGif.performClick()
        until { popup<SpeedVipPop>() }.findViewById<View>(R.id.tv_cancel)!!.performClick()
        taskRow(903).findViewById<View>(R.id.tvConfirm)!!.performClick()
        assertEquals("VIP", until { fragment.vm!!.buyVipBean.value }.vipName)
        // Alipay (the online default) answers through the SDK stand-in: never paid.
        assertFalse(UserBiz.getInstance().getUserVipState())

        // Pay type 2 is the WeChat route, which opens WebViewActivity with the order's url and
        // referer.
        fragment.payType = 2
        taskRow(903).findViewById<View>(R.id.tvConfirm)!!.performClick()
        val pay = until { shadowOf(app).nextStartedActivity }
        assertEquals(WebViewActivity::class.java.name, pay.component!!.className)
        val order = fragment.vm!!.buyVipBean.value!!.orderNo
        assertTrue(pay.getStringExtra("url")!!.endsWith("order_no=$order"))
        assertEquals(fragment.vm!!.buyVipBean.value!!.referer, pay.getStringExtra("referer"))
        // Once the stub reports the order paid, the resume checks it and shows the success toast.
        server.markPaid(order)
        host.pause().resume()
        until { ShadowToast.getTextOfLatestToast() == "支付成功" }
        until { UserBiz.getInstance().getUserVipState() }
        // As VIP, the accelerate button hides and the slow task 904 runs to completion.
        until { taskRow(903).findViewById<View>(R.id.tvConfirm)!!.visibility == View.GONE }
        until { dao.getById(904)!!.status == 2 }
        assertTrue(dao.getAllSync().all { it.isVip })
        // The order found paid (Alipay's way back) upgrades what was added since.
        task(905, 4)
        fragment.vm!!.findOrder(order)
        until { dao.getById(905)!!.isVip }
        // A second WeChat order, the banner's SVIP, is handled too.
        ShadowToast.reset()
        fragment.binding.ivGif.performClick()
        until { popup<SpeedVipPop>() }.findViewById<View>(R.id.tv_wechat)!!.performClick()
        // Waits for an order number different from the first one.
        val svip = until { fragment.vm!!.buyVipBean.value?.takeIf { it.orderNo != order } }
        assertEquals("SVIP", svip.vipName)
        server.markPaid(svip.orderNo)
        host.pause().resume()
        until { ShadowToast.getTextOfLatestToast() == "支付成功" }
    }
}
