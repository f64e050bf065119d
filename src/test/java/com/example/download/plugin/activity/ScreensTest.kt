/*
 * Robolectric tests of single screens, built directly with buildActivity against StubServer on its
 * default port rather than through the launcher. Requests run on real threads, so await alternates
 * between idling the main looper and sleeping 20 ms of real time until a value appears. idle
 * instead moves the looper clock forward, for timers such as countdowns. A screen that another
 * screen starts is taken from nextStartedActivity and built by hand from that intent. Tests that
 * need a user call temporaryLogin first and wait for a token.
 */
package com.example.download.plugin.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.data.HistoryBean
import com.example.download.plugin.PluginApp
import com.example.provider.ApiFactory
import kotlinx.coroutines.runBlocking
import java.io.File
import com.example.download.plugin.R
import com.blankj.utilcode.util.GsonUtils
import com.example.download.plugin.biz.OnlineBiz
import com.example.download.plugin.biz.UserBiz
import com.example.download.plugin.viewmodel.MainViewModel
import com.example.util.UrlConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    init {
        // JUnit makes one instance per test, so this runs before every test. The tests below call
        // start again to reach markPaid, so they rely on start succeeding while the server already
        // runs.
        StubServer.start(StubServer.DEFAULT_PORT)
    }

    /** Runs the main looper until [get] gives a value, while the stub server and workers run. */
    private fun <T> await(seconds: Int = 5, get: () -> T?): T {
        // seconds times 50 rounds of about 20 ms each: await(5) tries 250 times, for roughly 5 s.
        repeat(seconds * 50) {
            // Because repeat is inline, the return inside the next line leaves await itself; a
            // value of null or false turned to null by takeIf keeps the loop going.
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * idle() with 0 runs only what is already due; idle(n) also moves the looper clock n seconds
     * and fires every timer due in between.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun aboutShowsNameAndVersion_andTheTenthTapOpensThisDevicesDetails() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The app name and the version share one text, split by a line break.
        assertEquals("Download\n v1.0", about.binding.idVersionAppname.text.toString())
        repeat(9) { about.binding.idVersionAppname.performClick() }
        // Nine taps start nothing.
        assertNull(shadowOf(about).nextStartedActivity)
        about.binding.idVersionAppname.performClick()
        val next = shadowOf(about).nextStartedActivity
        // The tenth tap starts the device screen, which is built from that very intent.
        val device = Robolectric.buildActivity(DeviceActivity::class.java, next).setup().get()
        val text = device.binding.tvInfo.text.toString()
        // The device text holds the model, the Android release and channel 1000, which comes from
        // the channel resource.
        assertTrue(text, text.contains(Build.MODEL) && text.contains(Build.VERSION.RELEASE) && text.contains("渠道：1000"))
    }

    @Test
    fun webPageLoadsTheUrlWithItsTitle_andTheRefererWhenGiven() {
        fun open(vararg args: String): WebViewActivity {
            val host = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
            // Starts WebViewActivity from a throwaway host screen; the three-argument form also
            // passes a referer.
            if (args.size == 3) WebViewActivity.start(host, args[0], args[1], args[2]) else WebViewActivity.start(host, args[0], args[1])
            return Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        }
        val pay = open("https://pay.example/h5", "微信支付", "https://shop.example")
        assertEquals("微信支付", pay.title)
        assertEquals("https://pay.example/h5", shadowOf(pay.binding.webView).lastLoadedUrl)
        // The referer goes out as an extra header on loadUrl.
        assertEquals(mapOf("Referer" to "https://shop.example"), shadowOf(pay.binding.webView).lastAdditionalHttpHeaders)
        val page = open("https://agreement.example/a.html", "用户协议")
        assertEquals("https://agreement.example/a.html", shadowOf(page.binding.webView).lastLoadedUrl)
        // Without a referer no header map is passed at all.
        assertNull(shadowOf(page.binding.webView).lastAdditionalHttpHeaders)
    }

    @Test
    fun loginChecksThePhone_sendsTheCodeAndCountsDown_signsInAtSixDigits_andOpensTheAgreements() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val b = login.binding
        b.etPhone.setText("1380013800")
        // With ten digits the send button stays disabled.
        assertFalse(b.sendCode.isEnabled)
        b.etPhone.setText("12345678901")
        b.sendCode.performClick()
        // Eleven digits enable send, but this number is rejected with a toast and the code field
        // stays hidden.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, b.etCode.visibility)
        b.etPhone.setText("13800138000")
        b.sendCode.performClick()
        idle()
        // A valid number sends the code, starts a 60 s countdown on the button, shows the code
        // field and echoes the number.
        assertEquals("重新获取（60s）", b.sendCode.text.toString())
        assertEquals(View.VISIBLE, b.etCode.visibility)
        assertEquals("13800138000", b.tvPhone.text.toString())
        idle(1)
        // One second of looper time counts down to 59.
        assertEquals("重新获取（59s）", b.sendCode.text.toString())
        idle(60)
        // 60 s more ends the countdown, restores the label and enables the button again.
        assertEquals("重新获取", b.sendCode.text.toString())
        assertTrue(b.sendCode.isEnabled)
        b.tvPrivacy.performClick()
        // The privacy link starts the web screen with UrlConfig.privacyPolicy as its url extra.
        assertEquals(UrlConfig.privacyPolicy, shadowOf(login).nextStartedActivity.getStringExtra("url"))
        b.etCode.setText("12345")
        // Five digits do nothing; the sixth, added with append, starts sign-in, and the screen
        // then finishes.
        b.etCode.append("6")
        await { login.isFinishing.takeIf { it } }
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        // A successful sign-in leaves a non-empty token.
        assertTrue(UserBiz.getInstance().getToken().isNotEmpty())
    }

    @Test
    fun vipPageListsThePlans_countsDown_endsUnpaid_andSucceedsOnceTheOrderIsPaid() {
        // temporaryLogin is called on a fresh MainViewModel to get a token before the page opens.
        MainViewModel().temporaryLogin()
        await { UserBiz.getInstance().getToken().takeIf { it.isNotEmpty() } }
        var page = Robolectric.buildActivity(VipActivity::class.java, Intent().putExtra("gameName", "首页")).setup()
        var vip = page.get()
        // The offer countdown starts at four minutes 59 seconds and drops one minute for each 60 s
        // of looper time.
        assertEquals("限时：00:04:59", vip.binding.tvTime.text.toString())
        idle(60)
        assertEquals("限时：00:03:59", vip.binding.tvTime.text.toString())
        // Waits for two plan rows, then reads each row's text and whether it is selected.
        fun plans(v: VipActivity) = await { v.binding.recyclerView.takeIf { it.childCount == 2 } }.let { rv ->
            (0..1).map { (rv.getChildAt(it).findViewById<TextView>(R.id.tv_content)!!.text.toString() to rv.getChildAt(it).isSelected) }
        }
        // Without VIP the first plan is preselected.
        assertEquals(listOf("3元/3个月" to true, "9元/12个月" to false), plans(vip))
        await { vip.binding.tvVipContent.text.takeIf { it.isNotEmpty() } }
        vip.binding.tvPay.performClick()
        // Paying before a method is picked ends with the payment-not-completed toast.
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "支付未完成" } }
        vip.binding.llWechat.performClick()
        vip.binding.tvPay.performClick()
        // After WeChat is picked, paying starts WebViewActivity.
        val pay = await { shadowOf(vip).nextStartedActivity }
        assertEquals(WebViewActivity::class.java.name, pay.component?.className)
        val order = vip.vm!!.buyVipBean.value!!
        assertEquals("VIP", order.vipName)
        // Back from the pay page: five polls, all unpaid
        var answers = 0
        // Counts every order-status answer; observeForever needs no lifecycle owner.
        vip.vm!!.findOrderBean.observeForever { answers++ }
        // pause then resume stands for coming back from the pay page; 5 s of looper time lets the
        // polls run, and await then waits for the fifth answer.
        page.pause().resume()
        idle(5)
        await { answers.takeIf { it == 5 } }
        assertFalse(vip.isFinishing)
        // markPaid flags the order on the server, so the next round of polls sees it as paid.
        StubServer.start(StubServer.DEFAULT_PORT).markPaid(order.orderNo)
        page.pause().resume()
        await { vip.isFinishing.takeIf { it } }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        // VIP state is awaited on its own after the success toast.
        await { UserBiz.getInstance().getUserVipState().takeIf { it } }
        // A VIP member is offered the second plan first
        page = Robolectric.buildActivity(VipActivity::class.java, Intent().putExtra("gameName", "首页")).setup()
        vip = page.get()
        assertEquals(listOf("3元/3个月" to false, "9元/12个月" to true), plans(vip))
        // The status text for a member, 0.0MB used and a 1TB quota.
        assertEquals(listOf("您已经是VIP会员", "0.0MB", "/1TB"), listOf(vip.binding.tvVipState, vip.binding.tvUsed, vip.binding.tvDesc).map { it.text.toString() })
        assertEquals(5, vip.binding.idProgressBar.progress)
        vip.binding.tvPay.performClick()
        // Paying with the twelve-month plan selected orders SVIP.
        assertEquals("SVIP", await { vip.vm!!.buyVipBean.value }.vipName)
    }

    /**
     * Waits until row i has been laid out, then clicks it.
     */
    private fun RecyclerView.tap(i: Int) = await { getChildAt(i) }.performClick()

    /** A finger's drag from the top of the view 600 px down. */
    private fun View.pullDown() {
        val t = SystemClock.uptimeMillis()
        // Steps are 16 ms and 60 px apart, starting 10 px from the top, so y goes 10, 70 and on up
        // to 610 at step 10; every event shares the down time t.
        fun touch(action: Int, step: Int) = dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, action, width / 2f, 10f + step * 60, 0))
        touch(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, step)
        touch(MotionEvent.ACTION_UP, 10)
    }

    @Test
    fun hotListLoadsAPageAndRefreshes_andATapOpensTheDetailWithItsRecommendations() {
        val page = Robolectric.buildActivity(HotGameActivity::class.java).setup()
        val hot = page.get()
        val rv = hot.binding.rvHot
        // The first page holds two games.
        await { rv.adapter?.itemCount?.takeIf { it == 2 } }
        // autoLoadMore must report that no load of a further page has begun.
        assertFalse(hot.binding.refreshLayout.autoLoadMore())
        // A resource shared since the list loaded shows first after a pull-down.
        runBlocking { ApiFactory.getApi().getDownlink("2", "http://share.example/new.apk", "新游戏", "", "2026-12-14", "", "") }
        hot.binding.refreshLayout.pullDown()
        // After the pull-down the new game heads the list, and the count grows to three.
        await { rv.getChildAt(0)?.findViewById<TextView>(R.id.tv_name)?.text?.takeIf { it == "新游戏" } }
        assertEquals(3, rv.adapter!!.itemCount)
        // Row 1 opens the detail screen for that row's resource.
        rv.tap(1)
        val open = shadowOf(hot).nextStartedActivity
        val bean = open.getSerializableExtra("historyBean") as HistoryBean
        val detail = Robolectric.buildActivity(LinkDetailActivity::class.java, open).setup().get()
        val b = detail.binding
        // The detail shows the name, size, date and share URL of the tapped resource.
        assertEquals(listOf("像素农场", "2.0MB", "2026-11-20", bean.share_url), listOf(b.tvName, b.tvSize, b.tvTime, b.tvUrl).map { it.text.toString() })
        assertTrue(bean.share_url!!.isNotEmpty())
        val recommended = await { b.rvRecommend.getChildAt(0) }.findViewById<TextView>(R.id.tv_name)!!
        assertEquals("星际远征", recommended.text.toString())
        // Tapping a recommendation starts its detail and finishes the current one.
        b.rvRecommend.tap(0)
        val next = shadowOf(detail).nextStartedActivity
        assertEquals("星际远征", (next.getSerializableExtra("historyBean") as HistoryBean).name)
        assertTrue(detail.isFinishing)
        // 星际远征's id (1) is no type: it is recommended resources of its own type.
        val other = Robolectric.buildActivity(LinkDetailActivity::class.java, next).setup().get().binding.rvRecommend
        // The recommendation for that game lists the other game.
        assertEquals("像素农场", await { other.getChildAt(0) }.findViewById<TextView>(R.id.tv_name)!!.text.toString())
    }

    @Test
    fun detailDownloadsTheResource_andSpeedDownloadOffersVipThroughAnUnpaidPayFlow() {
        MainViewModel().temporaryLogin()
        await { UserBiz.getInstance().getToken().takeIf { it.isNotEmpty() } }
        // Gets the game's bean straight from the API, in the form a list would pass it.
        val bean = runBlocking { ApiFactory.getApi().getNewGames(2, "", 1, 20) }.data!!.first { it.name == "星际远征" }
        // Saves the server's online config into OnlineBiz before the screen opens; the VIP box
        // must then be visible.
        OnlineBiz.instance!!.saveConfigInfo(GsonUtils.toJson(runBlocking { ApiFactory.getApi().getOnlineConfig() }.data))
        val page = Robolectric.buildActivity(LinkDetailActivity::class.java, Intent().putExtra("historyBean", bean)).setup()
        val detail = page.get()
        assertEquals(View.VISIBLE, detail.binding.clVip.visibility)
        // The download button asks for a permission, and granting it through
        // onRequestPermissionsResult queues the download.
        detail.binding.lineDown.performClick()
        val asked = shadowOf(detail).lastRequestedPermission
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "已加入下载列表" } }
        // Waits up to 30 s for the task row in PluginApp.db to reach status 2.
        val done = await(30) { PluginApp.db.taskDao().getById(bean.id)?.takeIf { it.status == 2 } }
        // The file on disk is exactly as long as the size the bean reports.
        assertEquals(bean.size, File(done.localPath).length())

        detail.binding.rlSpeed.performClick()
        idle()
        // The speed entry opens a pay choice, and tapping WeChat creates an order.
        detail.findViewById<View>(R.id.tv_wechat)!!.performClick()
        val order = await { detail.vm!!.buyVipBean.value }
        val pay = await { shadowOf(detail).nextStartedActivity?.takeIf { it.component?.className == WebViewActivity::class.java.name } }
        // The pay screen gets the URL that resolveH5PayUrl derives from the order.
        assertEquals(order.resolveH5PayUrl(), pay.getStringExtra("url"))
        page.pause().resume()
        idle(5)
        // A return while the order is unpaid leaves the user without VIP.
        assertFalse(UserBiz.getInstance().getUserVipState())
        StubServer.start(StubServer.DEFAULT_PORT).markPaid(order.orderNo)
        // Each return polls again once the last round is over
        await { page.pause().resume(); ShadowToast.getTextOfLatestToast()?.takeIf { it == "支付成功" } }
        await { UserBiz.getInstance().getUserVipState().takeIf { it } }
    }
}
