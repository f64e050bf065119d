/*
 * Shows one shared resource's details and queues its downloads, with a VIP purchase path for
 * faster downloading. doInit reads the HistoryBean and type extras written by start, fills the
 * header views, and subscribes to MainViewModel LiveData for recommendations, VIP offers, purchase
 * orders, order lookups and download history. Both download buttons pass a permission check chosen
 * by Android version, then insert tasks into the database and hand them to SerialDownloadHub on
 * the IO dispatcher. Alipay payments are confirmed through vm.findOrder and the findOrderBean
 * observer. WeChat payments are confirmed by polling the order from onResume, tracked by
 * pendingWxOrderNo, wxPayStarted and payHandled.
 */
package com.example.download.plugin.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.example.action.PermissionDesEnum
import com.example.basemodel.BaseActivity
import com.example.basemodel.PermissionCallback
import com.example.basemodel.PermissionHelper
import com.example.basemodel.extension.showToast
import com.example.basemodel.extension.xPopup
import com.example.basemodel.manage.NotificationMsgPopup
import com.example.data.BuyVipBean
import com.example.data.HistoryBean
import com.example.data.VipInfoBean
import com.example.data.getDisplaySize
import com.example.download.plugin.PluginApp
import com.example.download.plugin.adapter.GameGridAdapter
import com.example.download.plugin.biz.BuyTools
import com.example.download.plugin.biz.OnlineBiz
import com.example.download.plugin.biz.UserBiz
import com.example.download.plugin.databinding.ActivityLinkDetailBinding
import com.example.download.plugin.dialog.SpeedVipPop
import com.example.download.plugin.down.DownloadTask
import com.example.download.plugin.down.DownloadVIPManager
import com.example.download.plugin.down.SerialDownloadHub
import com.example.download.plugin.util.DownloadStore
import com.example.download.plugin.util.RandomDisplay
import com.example.download.plugin.viewmodel.MainViewModel
import com.example.provider.ApiFactory
import com.example.provider.flow.launchFlow
import com.example.util.ChannelUtils
import com.example.util.GlideUtil
import com.lxj.xpopup.XPopup
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Screen state lives in fields set by doInit and the LiveData observers, and the click handlers
 * read it later. A tap before vipInfo or historyList arrives therefore sees null or an empty list.
 */
class LinkDetailActivity : BaseActivity<MainViewModel, ActivityLinkDetailBinding>() {
    /**
     * Launch source read from the "type" extra, defaulting to 0 when it is missing; only the value
     * 1 records the resource-launch statistic in doInit.
     */
    private var type: Int = 0

    /**
     * VIP offer picked from the vipInfo list. While it is null, the popup falls back to its
     * default text and buyVip is sent level 0.
     */
    private var vipInfo: VipInfoBean? = null
    private var gameGridAdapter: GameGridAdapter? = null
    /**
     * Recommendation items shown in the grid; cleared on every recommendList update and refilled
     * with the non-null entries.
     */
    private val mergedDataList: MutableList<HistoryBean> = mutableListOf()
    /**
     * Extra items that both download paths queue after the main resource, minus any already found
     * in historyList.
     */
    private val businessCateDataList: MutableList<HistoryBean> = mutableListOf()
    private var doLoad = 0
    private var isClickDown = false //是否是点击下载
    /**
     * Set in SpeedVipPop.onPay and read when buyVipBean arrives, so it decides which SDK handles
     * the order. The channel-specific direct purchase in doListener uses whatever value is
     * current, 1 by default.
     */
    private var payType = 1 // 1-支付宝 2-微信
    private var speedVipPop: SpeedVipPop? = null

    /**
     * Download records from the first history page (50 entries). isAlreadyDownloaded checks
     * against this list, so nothing is skipped until it has loaded.
     */
    private var historyList: List<HistoryBean> = mutableListOf()

    // ===== 微信支付轮询状态 =====
    private var pendingWxOrderNo: String? = null   // 待轮询的订单号，非 null 表示"用户发起了微信支付"
    private var wxPayStarted = false               // 是否已发起微信支付
    private var payHandled = false                 // 是否已处理过支付回调，避免重复弹 Toast + 重复升级下载
    /**
     * Kept so that a repeated onResume does not start a second, parallel poll, and so that
     * onDestroy can cancel it.
     */
    private var wxOrderPollingJob: Job? = null

    companion object {
        /**
         * Opens this screen. The extra keys must match the ones doInit reads, and HistoryBean
         * travels as a Serializable.
         */
        @JvmStatic
        fun start(context: Context, historyBean: HistoryBean, type: Int) {
            val starter = Intent(context, LinkDetailActivity::class.java)
                .apply {
                    putExtra("historyBean", historyBean)
                    putExtra("type", type)
                }
            context.startActivity(starter)
        }
    }

    private var historyBean: HistoryBean? = null

    override fun getViewBinding(): ActivityLinkDetailBinding {
        return ActivityLinkDetailBinding.inflate(layoutInflater)
    }

    override fun doInit() {
        // A missing or wrongly typed extra gives null. Every later use of historyBean is
        // null-safe, so the screen still opens, just with empty fields.
        historyBean =
            intent.getSerializableExtra("historyBean") as? HistoryBean
        type = intent.getIntExtra("type", 0)

        binding.tvInfo.text = "共 ${RandomDisplay.fileCount()} 个文件 | ${RandomDisplay.capacity()}GB | 永久有效"
        if (type == 1) {
            historyBean?.name?.let {
                vm?.saveStatistics("LinkDetailActivity", "资源拉起", "触发", it)
            }
        }

        val isShowMain = OnlineBiz.instance?.onlineConfig?.is_show_main
        LogUtils.e("LinkDetailActivity","is_show_main = ${isShowMain}, OnlineBiz.instance = ${OnlineBiz.instance != null}, onlineConfig = ${OnlineBiz.instance?.onlineConfig}")
        // The VIP block is shown only when the online config's is_show_main is 1; a null instance,
        // config or value hides it.
        if(isShowMain != null && isShowMain==1){
            binding.clVip.visibility=View.VISIBLE
        }else{
            binding.clVip.visibility=View.GONE
        }

        // Header setup is wrapped so that an exception here, for example from reading
        // ivAnimation's drawable width, is printed and does not stop the observers registered
        // below.
        try {
            startSpeedAnimation(binding.ivAnimation)
            GlideUtil.load(this, historyBean?.logo, binding.ivIcon)
            if(historyBean?.share_icon!=null && !historyBean?.share_icon.isNullOrBlank()){
                GlideUtil.loadCircular(this, historyBean?.share_icon, binding.ivHead)
            }
            // Masks the sharer name to its first character plus three asterisks, e.g. "abc"
            // becomes "a***". A null or blank name falls back to the fixed placeholder.
            val nick = historyBean?.share_user?.takeIf { it.isNotBlank() }
                ?.let { "${it.substring(0, 1)}***" } ?: "张"
            binding.tvNickName.text =nick
            binding.tvName.text = historyBean?.name
            binding.tvSize.text = historyBean?.let { getDisplaySize(it) } //大小
            binding.tvTime.text = historyBean?.create_time //时间
            binding.tvUrl.text = historyBean?.share_url
        }catch (e:Exception){
            e.printStackTrace()
        }

        // When the new list is null or empty, the old items are cleared but updateAdapter is not
        // called, so the grid and lineRecommend keep their previous state.
        vm?.recommendList?.observe(this) {
            mergedDataList.clear()
            if(!it.isNullOrEmpty()){
                mergedDataList.addAll(it.filterNotNull())
                updateAdapter()
            }
        }

        //去拿推荐和猜你喜欢数据
        historyBean?.let {
            // Requested only when a HistoryBean came in the Intent, using its type and name;
            // otherwise this screen never fills recommendList.
            vm?.getRecommend(it.type, it.name,"4")
        }
        vm?.loadVipInfo()
        vm?.vipInfo?.observe(this) {
            if (it != null) {
                // For channel "6034" the second offer is preferred, falling back to the first;
                // other channels take the first. An empty list leaves vipInfo null.
                this.vipInfo = if (ChannelUtils.channel == "6034") {
                    it.getOrNull(1) ?: it.getOrNull(0)
                } else {
                    it.getOrNull(0)
                }
            }
        }

        vm?.buyVipBean?.observe(this) {
            it?.let {
                // payType was set by the popup just before buyVip. The value 2 routes the order to
                // WeChat, and any other value routes it to Alipay.
                if (payType == 2) {
                    // 微信支付：记录订单号，回到页面后轮询支付结果
                    pendingWxOrderNo = it.orderNo
                    // These three assignments arm the onResume polling for this order. Clearing
                    // payHandled lets this new order's success be handled exactly once.
                    wxPayStarted = true
                    payHandled = false
                    BuyTools.get().context(this).wxPay(it,
                        object : BuyTools.IBuyCallback<BuyVipBean> {
                            // Nothing is done here; a WeChat order counts as paid only after the
                            // server lookup in startWxOrderPolling finds it.
                            override fun success(resultCode: Int, data: BuyVipBean) {
                                // 等 onResume 轮询后在 handlePaySuccess 内统一处理
                            }

                            override fun cancel() {
                                showToast("支付取消")
                            }

                            override fun failed(message: String) {
                            }
                        }
                    )
                } else {
                    BuyTools.get().context(this).aliPay(it,
                        object : BuyTools.IBuyCallback<BuyVipBean> {
                            // The SDK's success report is not trusted on its own; the order is
                            // re-checked on the server, and the result arrives in findOrderBean.
                            override fun success(resultCode: Int, data: BuyVipBean) {
                                // 查询订单结果，由 findOrderBean 观察者处理
                                vm?.findOrder(it.orderNo)
                            }

                            override fun cancel() {
                                showToast("支付取消")
                            }

                            override fun failed(message: String) {
                            }
                        }
                    )
                }
            }
        }
        // A non-null order means the server found it: user info and VIP state are refreshed, the
        // event is logged, and queued downloads are upgraded. A null emission is reported as a
        // payment failure.
        vm?.findOrderBean?.observe(this) {
            if(it!=null){
                showToast("支付成功")
                vm?.userInfo()
                UserBiz.instance?.refreshVipLiveData()
                vm?.saveStatistics("LinkDetailActivity", "支付成功", "来源-底部弹窗VIP", historyBean?.name.toString())
                lifecycleScope.launch {
                    DownloadVIPManager.upgradeAllToVip(this@LinkDetailActivity)
                }
            }else{
                showToast("支付失败")
                vm?.saveStatistics("LinkDetailActivity", "支付失败", "来源-底部弹窗VIP", historyBean?.name.toString())
            }
        }
        // 获取下载记录
        vm?.getHistory(1, 50)
        // 下载记录
        vm?.historyBean?.observe(this) {
            // Null lists and null entries are dropped, so historyList is never null.
            historyList = it.orEmpty().filterNotNull()
        }
    }

    /**
     * 添加下载任务
     * @param historyBean 历史记录
     */
    private fun addDownloadTask(historyBean: HistoryBean, autoRun: Boolean) {
        // Runs on the IO coroutines of the execute methods, so the database transaction stays off
        // the main thread. Any exception is printed and swallowed, so one bad item does not stop
        // the rest of the loop.
        try {
            vm?.saveStatistics("LinkDetailActivity", "匹配资源下载", "下载", historyBean.name)
            //添加下载任务
            var vipUser = UserBiz.instance?.userVipState ?: false
            val vipAddress = historyBean.vip_address
            LogUtils.e("当前下载链接--》$vipAddress")
            // Picks the local path in this order: a URL ending in .apk (any case) gives name.apk;
            // otherwise a non-blank ext gives name.ext; otherwise a folder item (is_folder 1)
            // gives name inside a folder called name; otherwise the bare name. E.g. name "game"
            // with a URL ending ".APK" becomes game.apk even when ext is "zip".
            val targetFile =
                when {
                    vipAddress.lowercase(Locale.ROOT).endsWith(".apk") -> DownloadStore.fileInDownload("${historyBean.name}.apk")
                    historyBean.ext.isNotBlank() -> DownloadStore.fileInDownload("${historyBean.name}.${historyBean.ext}")
                    historyBean.is_folder == 1 -> {
                        val folder = DownloadStore.folderInDownload(historyBean.name)
                        File(folder, historyBean.name)
                    }
                    else -> DownloadStore.fileInDownload(historyBean.name)
                }

            // If DownloadStore returns null, no task is built and nothing is queued for this item.
            val localPath = targetFile?.absolutePath

            // The url, urlNormal and urlVip fields all take vip_address, so normal and VIP
            // downloads share one link.
            val task = localPath?.let { path ->
                DownloadTask(
                    id = historyBean.id,
                    name = historyBean.name,
                    type = historyBean.type,
                    url = historyBean.vip_address,
                    urlNormal = historyBean.vip_address,
                    urlVip = historyBean.vip_address,
                    localPath = path,
                    logo = historyBean.logo ?: "",
                    startTime = System.currentTimeMillis(),
                    isVip = vipUser
                )
            }
            task?.let {
                // New tasks go to the end of the serial queue. If the highest serial is 7, this
                // task gets 8. One transaction, so two quick taps cannot read the same tail.
                val taskWithSerial = PluginApp.db.runInTransaction<DownloadTask> {
                    val tail = PluginApp.db.taskDao().maxSerial() + 1
                    it.copy(serialNo = tail).also { t -> PluginApp.db.taskDao().insert(t) }
                }
                // 请求启动
                SerialDownloadHub.requestStart(taskWithSerial.id)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 点击普通下载
     */
    private fun executeNormalDownload() {
        // Queues the main resource first and then the business items not yet in historyList, so
        // the main task gets the lower serial number. The toast is posted to Main only after every
        // insert has been attempted, even if some were skipped or failed.
        lifecycleScope.launch(Dispatchers.IO) {
            // 添加主要任务
            historyBean?.let { addDownloadTask(it, false) }

            // 批量处理业务分类任务
            val normalDownloadList = businessCateDataList.filterNot { business ->
                isAlreadyDownloaded(business).also { isDownloaded ->
                    if (isDownloaded) {
                        LogUtils.i("LinkDetailActivity", "跳过已下载: ${business.name}")
                    }
                }
            }

            normalDownloadList.forEach { addDownloadTask(it, true) }

            // 回到主线程提示
            launch(Dispatchers.Main) {
                showToast("已加入下载列表")
            }
        }
    }
    private fun executeSpeedDownload() {
        // Queues the same tasks in the same order as executeNormalDownload. Whether they run as
        // VIP depends on the userVipState read inside addDownloadTask.
        lifecycleScope.launch(Dispatchers.IO) {
            // 添加主要任务
            historyBean?.let { addDownloadTask(it, false) }

            // 批量处理业务分类任务
            val normalDownloadList = businessCateDataList.filterNot { business ->
                isAlreadyDownloaded(business).also { isDownloaded ->
                    if (isDownloaded) {
                        LogUtils.i("LinkDetailActivity", "跳过已下载: ${business.name}")
                    }
                }
            }

            normalDownloadList.forEach { addDownloadTask(it, true) }

            // 回到主线程提示
            launch(Dispatchers.Main) {
                showToast("已加入下载列表")
            }
        }
    }

    /**
     * Matches on id or on name, so a different resource with the same name also counts as
     * downloaded. It returns false for every item while historyList is still empty.
     */
    private fun isAlreadyDownloaded(historyBean: HistoryBean): Boolean {
        return historyList.any {
            (it.id == historyBean.id) || (it.name == historyBean.name)
        }
    }

    /**
     * 微信支付轮询：立即查询一次，之后每 1 秒主动问后端订单状态，最多 5 次。
     * 查到订单就调 handlePaySuccess；5 次都没中则保留 pendingWxOrderNo 等下次 onResume。
     */
    private fun startWxOrderPolling() {
        // Without a pending order number there is nothing to poll.
        val orderNo = pendingWxOrderNo ?: return
        // An active poll is left running so that repeated onResume calls do not stack. A finished
        // or cancelled job is replaced.
        if (wxOrderPollingJob?.isActive == true) return
        wxOrderPollingJob?.cancel()
        wxOrderPollingJob = lifecycleScope.launch {
            // The five lookups are preceded by delays of 0, 1000, 1000, 1000 and 1000 ms. When no
            // round finds the order, the flags stay set for the next onResume.
            repeat(5) { index ->
                delay(if (index == 0) 0L else 1000L)
                launchFlow(
                    requestBlock = { ApiFactory.getApi().findOrder(orderNo) },
                    successBlock = {
                        if (it != null) {
                            // Clearing the order number first stops onResume from starting another
                            // poll. cancel() only marks the job, so handlePaySuccess below still
                            // runs, and the remaining rounds end.
                            pendingWxOrderNo = null
                            wxPayStarted = false
                            wxOrderPollingJob?.cancel()
                            handlePaySuccess()
                        }
                    }
                )
            }
        }
    }

    /**
     * 支付成功的处理入口，由微信支付轮询查到订单后调用。
     * payHandled 守卫避免重复弹 Toast 和重复升级下载任务。
     */
    private fun handlePaySuccess() {
        // payHandled is cleared when a WeChat order is placed, so each order's success shows the
        // toast and upgrades downloads once. The Alipay path in the findOrderBean observer does
        // not check this flag.
        if (payHandled) return
        // Set before any side effect, so a second successful lookup for the same order returns at
        // the check above.
        payHandled = true
        showToast("支付成功")
        vm?.userInfo()
        UserBiz.instance?.refreshVipLiveData()
        vm?.saveStatistics("LinkDetailActivity", "支付成功", "来源-底部弹窗VIP", historyBean?.name.toString())
        // Launched in lifecycleScope, so the upgrade is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            DownloadVIPManager.upgradeAllToVip(this@LinkDetailActivity)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter(list: List<HistoryBean>) {
        // Each recommendList update builds a new layout manager and adapter rather than refreshing
        // the old ones; the grid has four columns.
        binding.rvRecommend.layoutManager = GridLayoutManager(this, 4)
        gameGridAdapter = GameGridAdapter(list, object : GameGridAdapter.OnItemClickListener {
            override fun onItemClick(historyBean: HistoryBean) {
                vm?.saveStatistics("LinkDetailActivity", "合集点击", "", historyBean.name)
                // Opens a new detail page with type 0 and finishes this one, so the back stack
                // keeps a single detail page and no resource-launch statistic is logged.
                start(this@LinkDetailActivity, historyBean, 0)
                finish()
            }
        })
        binding.rvRecommend.adapter = gameGridAdapter
        gameGridAdapter?.notifyDataSetChanged()
    }

    private fun showSvipPop() {
        // Prevents a second popup from stacking on top of one already showing.
        if (speedVipPop?.isShow == true) return

        // Channel "6034" gets style 2 and all others get 1; the value goes to SpeedVipPop as
        // vipLevel.
        val vipStyle = when {
            ChannelUtils.channel == "6034" -> 2
            else -> 1
        }
        vm?.saveStatistics("LinkDetailActivity", "底部弹窗VIP", "展现", "")
        speedVipPop = SpeedVipPop(
            context = this,
            content = vipInfo?.c_text ?: "3元/3个月",
            vipLevel = vipStyle,
            listener = object : SpeedVipPop.OnConfirmListener {
                override fun onPay(payType: Int) {

                    // Stored before buyVip so the buyVipBean observer routes the resulting order
                    // to the matching payment SDK.
                    this@LinkDetailActivity.payType = payType
                    // A missing offer sends level 0.
                    vm?.buyVip(vipInfo?.level ?: 0, payType)

                }
            }
        )

        // Posted to the root view so the popup appears after the current frame, and skipped if the
        // activity is finishing or destroyed by then.
        binding.root.post {
            if (!isFinishing && !isDestroyed) {
                xPopup(this).asCustom(speedVipPop).show()
            }
        }
    }

    private fun updateAdapter() {
        // Shows the recommendation row and rebuilds the grid when there are items; otherwise the
        // row is hidden.
        if (mergedDataList.isNotEmpty()) {
            binding.lineRecommend.visibility = View.VISIBLE
            initAdapter(mergedDataList)
        } else {
            binding.lineRecommend.visibility = View.GONE
        }
    }

    override fun doListener() {
        binding.rlSpeed.setOnClickListener {
            // For channels 6110, 6204 and 6201, a non-VIP tap starts the purchase immediately with
            // the current payType, skipping SpeedVipPop. Other channels show the popup first. VIP
            // users go straight to the speed download in both cases.
            if (ChannelUtils.channel == "6110" || ChannelUtils.channel == "6204" || ChannelUtils.channel == "6201") {
                val uservip = UserBiz.instance?.userVipState ?: false
                if (uservip) {
                    startSpeedDownloadWithPermission()
                } else {
                    vm?.buyVip(vipInfo?.level ?: 0, payType)
                }
            } else {
                val uservip = UserBiz.instance?.userVipState ?: false
                if (uservip) {
                    startSpeedDownloadWithPermission()
                } else {
                    showSvipPop()
                }
            }

        }
        binding.lineDown.setOnClickListener {
            // Normal download is available to everyone, with no VIP check.
            startNormalDownloadWithPermission()
        }
    }

    /**
     * Slides the image from 0 to (screen width − drawable width − 32) and back every 2 s,
     * restarting forever. E.g. a 1080 px screen and a 100 px drawable give a peak offset of 948
     * px.
     */
    private fun startSpeedAnimation(view: ImageView) {
        //设置加速动画
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val drawableWidth = view.drawable.intrinsicWidth
        // Raw pixels, not dp.
        val margin = 32

        val objectAnimator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            0f, screenWidth - drawableWidth - margin.toFloat(), 0f
        ).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
        }
        objectAnimator.start()
        // Kept in the view's tag so stopSpeedAnimation can find and cancel this infinite animator.
        view.tag = objectAnimator
    }

    /**
     * Does nothing if the tag holds no ObjectAnimator.
     */
    private fun stopSpeedAnimation(view: ImageView) {
        val animator = view.tag as? ObjectAnimator
        animator?.cancel()
    }

    /**
     * On Android 11 (R) and above this checks GROUP_ALL_PACKAGES; on 10 (Q) and below it checks
     * GROUP_INSTALL_PACKAGES. An explanation popup stays up during the request, and the download
     * starts only if permission is granted.
     */
    private fun startSpeedDownloadWithPermission() {
        // 动态权限检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val permissions = PermissionHelper.GROUP_ALL_PACKAGES
            val checkPermission = PermissionHelper.checkPermissions(this, permissions)
            if (checkPermission) {
                executeSpeedDownload()
            } else {
                // 申请所有软件列表权限
                val popupView = XPopup.Builder(this)
                    .asCustom(NotificationMsgPopup(this, listOf(PermissionDesEnum.ITEM21))).show()
                // On denial the user is sent to the app settings and the popup is dismissed; the
                // download is not retried when they come back.
                PermissionHelper.requestPermissions(this, permissions.toList(),
                    object : PermissionCallback {
                        override fun onGranted() {
                            executeSpeedDownload()
                            popupView?.dismiss()
                        }

                        override fun onDenied() {
                            showToast("请在设置中开启存储权限")
                            MainActivity.openAppSettings(this@LinkDetailActivity)
                            popupView?.dismiss()
                        }
                    })
            }
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            // The same flow for older versions, with three explanation items shown in the popup.
            val permissions = PermissionHelper.GROUP_INSTALL_PACKAGES
            val checkPermission = PermissionHelper.checkPermissions(this, permissions)
            if (checkPermission) {
                executeSpeedDownload()
            } else {
                // 申请所需权限
                val showList = listOf(
                    PermissionDesEnum.ITEM1, PermissionDesEnum.ITEM2, PermissionDesEnum.ITEM4
                )
                val popupView = XPopup.Builder(this).asCustom(NotificationMsgPopup(this, showList))
                    .show()

                PermissionHelper.requestPermissions(this, permissions.toList(),
                    object : PermissionCallback {
                        override fun onGranted() {
                            executeSpeedDownload()
                            popupView?.dismiss()
                        }

                        override fun onDenied() {
                            showToast("请在设置中开启存储权限")
                            MainActivity.openAppSettings(this@LinkDetailActivity)
                            popupView?.dismiss()
                        }
                    })
            }
        }
    }

    /**
     * Same version-based permission flow as the speed variant, ending in executeNormalDownload.
     */
    private fun startNormalDownloadWithPermission() {
        // 动态权限检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val permissions = PermissionHelper.GROUP_ALL_PACKAGES
            val checkPermission = PermissionHelper.checkPermissions(this, permissions)
            if (checkPermission) {
                executeNormalDownload()
            } else {
                // 申请所有软件列表权限
                val popupView = XPopup.Builder(this)
                    .asCustom(NotificationMsgPopup(this, listOf(PermissionDesEnum.ITEM21))).show()
                PermissionHelper.requestPermissions(this, permissions.toList(),
                    object : PermissionCallback {
                        override fun onGranted() {
                            executeNormalDownload()
                            popupView?.dismiss()
                        }

                        override fun onDenied() {
                            showToast("请在设置中开启存储权限")
                            MainActivity.openAppSettings(this@LinkDetailActivity)
                            popupView?.dismiss()
                        }
                    })
            }
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            val permissions = PermissionHelper.GROUP_INSTALL_PACKAGES
            val checkPermission = PermissionHelper.checkPermissions(this, permissions)
            if (checkPermission) {
                executeNormalDownload()
            } else {
                // 申请所需权限
                val showList = listOf(
                    PermissionDesEnum.ITEM1, PermissionDesEnum.ITEM2, PermissionDesEnum.ITEM4
                )
                val popupView = XPopup.Builder(this).asCustom(NotificationMsgPopup(this, showList))
                    .show()

                PermissionHelper.requestPermissions(this, permissions.toList(),
                    object : PermissionCallback {
                        override fun onGranted() {
                            executeNormalDownload()
                            popupView?.dismiss()
                        }

                        override fun onDenied() {
                            showToast("请在设置中开启存储权限")
                            MainActivity.openAppSettings(this@LinkDetailActivity)
                            popupView?.dismiss()
                        }
                    })
            }
        }
    }

    override fun onDestroy() {
        // Cancels the pending WeChat poll before teardown; the infinite speed animation is
        // cancelled afterwards through the view's tag.
        wxOrderPollingJob?.cancel()
        super.onDestroy()
        stopSpeedAnimation(binding.ivAnimation)
    }

    /**
     * 返回页面时，如有待确认的微信支付订单，启动轮询。
     */
    override fun onResume() {
        super.onResume()
        // Polling restarts every time the page comes back while an order is pending, e.g. after
        // returning from the WeChat app. If all five rounds miss, the next onResume tries again.
        if (wxPayStarted && pendingWxOrderNo != null) {
            startWxOrderPolling()
        }
    }
}
