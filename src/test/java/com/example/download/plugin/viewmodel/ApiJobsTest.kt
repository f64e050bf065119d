/*
 * Exercises MainViewModel and the network layer against the local stub server under Robolectric,
 * checking what each call leaves in the view model's LiveData, in UserBiz or on EventBus. Replies
 * arrive on other threads, so every check goes through await, which idles the main looper and
 * polls until a value shows up. StubServer.start returns the server that is already running, so
 * users, orders, history and statistics build up across all tests in the JVM. Before each test,
 * signIn signs in a temporary user and waits for it.
 */
package com.example.download.plugin.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.example.data.HistoryBean
import com.example.download.plugin.biz.UserBiz
import com.example.download.plugin.event.DownloadEvent
import com.example.provider.ApiFactory
import com.example.provider.error.ApiException
import com.example.provider.error.ERROR
import com.example.provider.flow.launchFlow
import event.EventBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Runs the main looper until [get] gives a value, while the stub server answers on its threads. */
fun <T> await(get: () -> T?): T {
    // With 400 rounds of 10 ms sleep, a getter that keeps returning null fails after roughly four
    // seconds. A value that is legitimately null can never be awaited.
    repeat(400) {
        // Runs the tasks queued on the main looper since the last round, so results handed over to
        // the main thread become visible to get.
        shadowOf(Looper.getMainLooper()).idle()
        get()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiJobsTest {
    /**
     * The first test instance starts the server and later ones reuse it. Data created in one test
     * is therefore still there in the next.
     */
    private val server = StubServer.start(StubServer.DEFAULT_PORT)
    private val vm = MainViewModel()

    @Before
    fun signIn() {
        Utils.init(ApplicationProvider.getApplicationContext())
        vm.temporaryLogin()
        // Blocks until the login answer lands, so every test starts signed in. The stub reuses the
        // same user for the same device and issues a new token each time.
        await { vm.user.value }
    }

    @Test
    fun temporaryLoginStoresTheUser() {
        val user = vm.user.value!!
        val biz = UserBiz.getInstance()
        assertEquals(user.token, biz.getToken())
        assertEquals(user.id.toString(), biz.getUserId())
        assertFalse(biz.getUserVipState())
    }

    @Test
    fun anOrderStaysUnpaidUntilPaidThenTheUserIsSvip() {
        var answers = 0
        // observeForever counts every emission, including a null one, so the counter shows that an
        // answer arrived even when its value is null.
        vm.findOrderBean.observeForever { answers++ }
        vm.buyVip(4, 2)
        val order = await { vm.buyVipBean.value }
        assertEquals("http://127.0.0.1:18765/pay/h5?order_no=${order.orderNo}", order.resolveH5PayUrl())
        vm.findOrder(order.orderNo)
        // takeIf turns the count into a non-null value only once exactly one answer has arrived.
        await { answers.takeIf { it == 1 } }
        // The stub answers null data for an order that has not been paid.
        assertNull(vm.findOrderBean.value)

        // This sets the buyer's VIP level to the plan's level and raises their VIP count.
        server.markPaid(order.orderNo)
        vm.findOrder(order.orderNo.toLong())
        assertEquals(4, await { vm.findOrderBean.value }.order.vipLevel)
        vm.userInfo()
        // takeIf maps false to null, so await keeps polling until the SVIP flag is set.
        await { UserBiz.getInstance().getUserSVIP().takeIf { it } }
        assertTrue(UserBiz.getInstance().getUserVipState())
    }

    @Test
    fun loadersPostWhatTheServerComputed() {
        vm.getBusinessCate()
        vm.getMod()
        vm.getSlideShow()
        vm.getModuleCategory(1, 0)
        vm.getRecommend(2, "星际远征", "4")
        // The stub matches a share link by its "/s/<id>" suffix, so this resolves resource 3.
        vm.getShareInfo("http://127.0.0.1:18765/s/3")
        assertEquals(listOf("加速助手", "清理大师"), await { vm.businessCateList.value }.map { it?.name })
        assertEquals("游戏模组包", await { vm.modBean.value }.name)
        assertEquals("http://127.0.0.1:18765/files/banner1.png", await { vm.bannerList.value }[0]?.image)
        // The safe-device-only category is left out for an unsafe device.
        assertEquals(listOf("游戏", "微信小游戏", "模拟器"), await { vm.homeTab.value }.map { it?.name })
        assertEquals(listOf("像素农场"), await { vm.recommendList.value }.map { it?.name })
        assertEquals("纪录片合集", await { vm.shareInfo.value }.name)

        // A pasted link becomes a resource that is saved to the history and the transfers.
        var link: HistoryBean? = null
        vm.getDownlink("2", "http://share.example/a.apk", "新游戏", "", "2026-12-10", "", "", success = { link = it })
        var saved = false
        vm.saveDownInfo(await { link }.id, 2) { saved = true }
        await { saved.takeIf { it } }
        vm.getHistory(1, 10)
        vm.getTransfer()
        // History is kept newest first, and saving again moves an entry to the front, so index 0
        // is the resource just saved.
        assertEquals("新游戏", await { vm.historyBean.value }[0]?.name)
        assertEquals("新游戏", await { vm.transferBean.value }[0]?.name)
    }

    class Events {
        val got = mutableListOf<EventBean<ApiException>>()

        @Subscribe
        fun on(event: EventBean<ApiException>) {
            got += event
        }
    }

    @Test
    fun aServerErrorReachesTheErrorPathAndEventBus() {
        val events = Events()
        EventBus.getDefault().register(events)
        var error: ApiException? = null
        // An unknown token makes the stub answer code 10001 with HTTP 200. onSuccess clears error,
        // so a success would leave await timing out.
        launchFlow(onError = { error = it }, block = { ApiFactory.api.userInfo("no-such-token") }, onSuccess = { error = null })
        assertEquals(ERROR.UNAUTHORIZED.code, await { error }.errCode)
        // single() also fails if more than one event arrived, so exactly one error event must be
        // posted.
        assertEquals(10, events.got.single().code)
        assertSame(error, events.got.single().data)
        EventBus.getDefault().unregister(events)
    }

    @Test
    fun aFinishedDownloadIsReported() {
        DownloadEvent.postToast(5, "课程讲义")
        // The stub stores each statistics request's parameters as they were sent, so this waits
        // for an entry matching the subject and content.
        await { server.statistics().find { it["subject"] == "课程讲义" && it["content"] == "下载完成" } }
    }
}
