/*
 * Drives the cloud download screen: a hot-game list, a horizontal row of business packages
 * downloaded silently in the app scope, the download history, a transfer card and a live
 * download-task list fed by a task flow while the page is resumed. It sells VIP and SVIP through
 * several popups. Orders placed via MainViewModel.buyVip come back on buyVipBean and are paid with
 * WeChat (payType 2) or Alipay (any other value); WeChat success is confirmed by polling the order
 * API, Alipay success by findOrder. Fields such as vipPlan, svipPlan, payType, eventContent and
 * gameName are set before a purchase and read by statistics calls. initView must run first: it
 * registers EventBus, wires observers and loads the hot list. Each onResume re-checks traffic and
 * trial state; processTrialLogic posts a task id that onTrialEnd receives on the main thread.
 */
package com.example.download.plugin.fragment

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.example.action.PermissionDesEnum
import com.example.basemodel.BaseFragment
import com.example.basemodel.PermissionCallback
import com.example.basemodel.PermissionManager
import com.example.basemodel.extension.popupBuilder
import com.example.basemodel.extension.runDelayed
import com.example.basemodel.extension.showToast
import com.example.basemodel.manage.NotificationMsgPopup
import com.example.data.HistoryBean
import com.example.data.VipInfoBean
import com.example.data.getDisplaySize
import com.example.download.plugin.PluginApp
import com.example.download.plugin.R
import com.example.download.plugin.activity.LinkDetailActivity
import com.example.download.plugin.activity.MainActivity
import com.example.download.plugin.activity.ShowVideoActivity
import com.example.download.plugin.activity.TransferActivity
import com.example.download.plugin.activity.VipActivity
import com.example.download.plugin.adapter.DownloadTaskAdapter
import com.example.download.plugin.adapter.GameHotAdapter
import com.example.download.plugin.adapter.GameSwAdapter
import com.example.download.plugin.adapter.RankAdapter
import com.example.download.plugin.biz.AliPayListener
import com.example.download.plugin.biz.BuyTools
import com.example.download.plugin.biz.OnlineBiz
import com.example.download.plugin.biz.UserBiz
import com.example.download.plugin.biz.WxPayListener
import com.example.download.plugin.databinding.FragmentCloudBinding
import com.example.download.plugin.dialog.BuySvipPop
import com.example.download.plugin.dialog.DownPop
import com.example.download.plugin.dialog.MessagePop
import com.example.download.plugin.dialog.OpenPcPop
import com.example.download.plugin.dialog.SpeedVipPop
import com.example.download.plugin.dialog.VipDownPop
import com.example.download.plugin.dialog.WifiPop
import com.example.download.plugin.down.BusinessCateDownloadManager
import com.example.download.plugin.down.DownloadLimit
import com.example.download.plugin.down.DownloadService
import com.example.download.plugin.down.DownloadTask
import com.example.download.plugin.down.DownloadWorker
import com.example.download.plugin.event.TrialHelper
import com.example.download.plugin.event.UploadEvent
import com.example.download.plugin.util.DownloadStore
import com.example.download.plugin.util.FirstLaunchDaily
import com.example.download.plugin.util.UriUtil
import com.example.download.plugin.viewmodel.MainViewModel
import com.example.provider.flow.launchFlow
import com.example.provider.net.RetrofitClient
import com.example.util.ChannelUtils
import com.example.util.GlideUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.Locale

/**
 * vm is used through safe calls throughout, so each view-model request or observer registration is
 * silently skipped while it is null.
 */
class CloudFragment : BaseFragment<MainViewModel, FragmentCloudBinding>() {

    /**
     * Wraps hotGameList; loadPage refills that list and startDownload empties it when called with
     * tag 1.
     */
    private var hotAdapter: GameHotAdapter? = null
    /**
     * Replaced by a fresh adapter every time businessCateList emits a non-empty list
     * (updateAdapter → initAdapter); onResume only asks the current one to rebind.
     */
    internal var gameSwAdapter: GameSwAdapter? = null
    /**
     * Rebuilt on every non-empty history emission; openFileManage also searches its list by name
     * to find the history entry to delete after an install.
     */
    internal var hisAdapter: RankAdapter? = null
    /**
     * Held between calls only so that wifiPopShow can skip showing a second copy while isShow is
     * true.
     */
    private var wifiPop: WifiPop? = null
    /**
     * Kept so showPayPop can skip a second copy, and so its listener can dismiss the instance it
     * belongs to.
     */
    private var vipDownPop: VipDownPop? = null
    /**
     * Kept so showSvipPop can skip a second copy while one is on screen.
     */
    private var speedVipPop: SpeedVipPop? = null

    /**
     * First entry of the vipInfo list; until it arrives, showPayPop shows a fallback price and
     * buyVip sends level 0.
     */
    internal var vipPlan: VipInfoBean? = null
    /**
     * Second entry of the vipInfo list; both SVIP popups and the VIP-user branch of buyVip read
     * its level and c_text, with the same fallbacks when null.
     */
    private var svipPlan: VipInfoBean? = null
    /**
     * page and limit are passed to every getHistory call and are not changed in this class, so
     * history is always fetched as page 1 of 20.
     */
    internal var page = 1
    internal var limit = 20
    /**
     * Label sent with payment and popup statistics; set to the task name by the mid popup and
     * trial-end paths and to "SVIP_BANNER" by the banner click.
     */
    internal var gameName = ""

    /**
     * Set by loadPage before the request and cleared on both success and error, so overlapping
     * loadPage calls are dropped.
     */
    private var isLoading = false

    private var isShowVIP = true
    private var isShowVIPTWO = true

    /**
     * A value of 2 routes the next order to WeChat Pay; any other value goes to Alipay. It starts
     * from the online config's default_pay_type (1 when absent) and is overwritten by the position
     * each pay popup reports.
     */
    internal var payType = OnlineBiz.instance?.onlineConfig?.default_pay_type ?: 1
    /**
     * Purchase source label; the payment statistics append it after "来源-".
     */
    internal var eventContent = ""
    /**
     * Held so showSVIPPop can refuse to open a second copy and so its listener can dismiss it.
     */
    private var buySvipPop: BuySvipPop? = null

    // SVIP弹窗控制标志
    private var isFirstPopupShown = false     // 第一次弹窗是否已显示
    /**
     * Moment the first traffic popup was scheduled; the second popup is timed to fire 20 s after
     * it.
     */
    private var firstPopTime = 0L             // 第一次弹窗时间
    private var isSecondPopupScheduled = false // 是否已安排第二次弹窗
    /**
     * Recomputed on each STARTED check from running tasks with status 0 or 1, and cleared by
     * resetSvipPopupState.
     */
    private var hasDownloadingTasks = false   // 当前是否有下载任务
    private var secondPopJob: Job? = null      // 第二次弹窗的计时任务
    private var startedChecksJob: Job? = null  // 每次进入前台时的流量与弹窗检查

    // 微信支付相关变量
    internal var wxOrderPollingJob: Job? = null
    /**
     * Order number being confirmed by polling; cleared on WeChat failure and in the polling
     * coroutine's finally block.
     */
    internal var pendingWxOrderNo: String? = null
    //  标记是否已发起微信支付
    internal var wxPayStarted = false
    /**
     * Non-null copy of the latest businessCateList; observeSilentDownloadComplete maps a finished
     * task id to its index here.
     */
    internal val businessCateDataList = mutableListOf<HistoryBean>()

    // pay success guard to avoid duplicate handling
    private var payHandled = false

    // 静默下载相关
    private val silentDownloadTasks = mutableSetOf<Int>()

    // 安装后待清理的历史项与文件
    private var pendingDeleteBean: HistoryBean? = null
    /**
     * pendingDeleteBean and pendingDeleteFile are set together right before installApk and
     * consumed by its 5 s cleanup; a null bean makes that cleanup do nothing.
     */
    private var pendingDeleteFile: File? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): FragmentCloudBinding {
        // Inflates with the fragment's own layoutInflater and no parent; the inflater and
        // container arguments are not used.
        return FragmentCloudBinding.inflate(layoutInflater)
    }


    /**
     * Runs once per view. The order matters: EventBus and adapters come first, then the
     * config-gated requests, then every LiveData observer, and loadPage last so the hot list is
     * fetched after its adapter exists.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        // The registration check keeps a second initView on a recreated view from registering the
        // same instance twice; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding.rvHot.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Hot-list clicks pass tag 1, which makes startDownload clear the hot list once the task
        // is queued.
        hotAdapter = GameHotAdapter(hotGameList, 1, object : GameHotAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                vm?.saveStatistics("CloudFragment", "热区下载", hotGameList[position].name, "")
                getSetPer(hotGameList[position], 1)
            }
        })
        binding.rvHot.adapter=hotAdapter
        hotAdapter?.notifyDataSetChanged()

        GlideUtil.loadGif(
            requireActivity(),
            R.drawable.gif_cloud,
            binding.ivGif
        )

        val onlineConfig = OnlineBiz.instance?.onlineConfig
        // Only an explicit 0 hides the VIP card and transfer card and skips the transfer and
        // VIP-info requests; a missing config counts as shown.
        if (onlineConfig?.is_show_main==0){
            binding.clEmptyVip.visibility=View.GONE
            binding.clTransfer.visibility=View.GONE
        }else{
            binding.clEmptyVip.visibility=View.VISIBLE
            binding.clTransfer.visibility=View.VISIBLE
            vm?.getTransfer()
            vm?.loadVipInfo()

        }

        val layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = downloadTaskAdapter
        // 页面可见期间由数据库任务流驱动下载列表
        viewLifecycleOwner.lifecycleScope.launch {
            // collectTaskFlow runs only while the view is RESUMED and is cancelled on pause, so
            // the task list stops updating in the background and restarts collection on the next
            // resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { collectTaskFlow() }
        }

        vm?.vipInfo?.observe(viewLifecycleOwner) { list ->
            vipPlan = list?.getOrNull(0)
            svipPlan= list?.getOrNull(1)
        }

        vm?.downLinkBean?.observe(viewLifecycleOwner){
            // Only a bean with a positive id opens the link detail page.
            if (it != null && it.id>0){
                LinkDetailActivity.start(requireContext(), it, 1)
            }
        }


        vm?.shareInfo?.observe(viewLifecycleOwner){
            if (it != null) {
                LinkDetailActivity.start(requireContext(), it, 0)
            }
        }

        // 监听下单成功状态
        vm?.buyVipBean?.observe(viewLifecycleOwner) {
            if (it != null) {
                if (payType == 2) {
                    val mActivity = activity
                    if( mActivity!= null ){
                        // The order number, started flag and cleared payHandled are set before the
                        // SDK call, so onResume and polling can find them when the user returns
                        // from WeChat.
                        pendingWxOrderNo = it.orderNo
                        wxPayStarted = true
                        payHandled = false
                        BuyTools.get().context(mActivity).wxPay(it, object : WxPayListener {
                            override fun wxPaySuccess() {
                                // 标记：回到前台时不立刻清，先进入轮询
                                wxPayStarted = false
                                startWxOrderPolling()
                            }

                            override fun wxPayFail() {
                                showToast("支付失败")
                                // With the order number gone, onResume's check fails even though
                                // wxPayStarted is still set, so no polling starts for a failed
                                // payment.
                                pendingWxOrderNo = null
                                vm?.saveStatistics("CloudFragment", "支付失败", "来源-"+eventContent, gameName)
                            }
                        })
                    }
                } else {
                    val mActivity = activity
                    if( mActivity!= null ){
                        BuyTools.get().context(mActivity).aliPay(it, object : AliPayListener {
                            override fun aliPaySuccess() {
                                // Alipay success is confirmed by querying the order; the answer
                                // arrives through findOrderBean. toLong throws if the order number
                                // is not numeric.
                                vm?.findOrder(it.orderNo.toLong())
                            }
                        })
                    }
                }
            }
        }

        // 监听查询订单状态
        vm?.findOrderBean?.observe(viewLifecycleOwner) {
            // A non-null order bean counts as a confirmed payment; a null result is recorded as a
            // payment failure.
            if (it != null) {
                showToast("支付成功")
                val context = getContext() ?: return@observe
                // Both member records are fetched in parallel on IO, then stored in order (VIP
                // first, then SVIP) before upgradeAllFromInitView runs with the same context.
                lifecycleScope.launch {
                    val vipInfo = async(Dispatchers.IO) {
                        UserBiz.instance?.getVipInfo()
                    }
                    val svipInfo = async(Dispatchers.IO) {
                        UserBiz.instance?.getSVipInfo()
                    }
                    UserBiz.instance?.setVipData(context, vipInfo.await())
                    UserBiz.instance?.setVipDataList(context, svipInfo.await())
                    upgradeAllFromInitView(context)
                }
                vm?.userInfo()
                // Pushes a new VIP state so the liveVipState observer below rebinds every download
                // row's buttons.
                UserBiz.instance?.refreshVipLiveData() // 通知下载列表刷新按钮
                vm?.saveStatistics("CloudFragment", "支付成功", "来源-"+eventContent, gameName)
            } else {
                vm?.saveStatistics("CloudFragment", "支付失败", "来源-"+eventContent, gameName)
            }
        }

        vm?.transferBean?.observe(viewLifecycleOwner) {
            if (it != null) {
                // A non-empty list shows the card and fills it from the first entry; if that entry
                // is null the observer returns, leaving the card visible with its previous
                // content.
                if (it.isNotEmpty()) {
                    binding.clTransfer.visibility=View.VISIBLE
                    saveTransfer(it[0] ?: return@observe)
                }else{
                    binding.clTransfer.visibility=View.GONE
                }
            }
        }

        vm?.historyBean?.observe(viewLifecycleOwner) {
            // Null entries are dropped, and a new RankAdapter is built from the result on every
            // emission.
            if (!it.isNullOrEmpty()) {
                binding.clHisNull.visibility=View.GONE
                binding.rvHis.visibility=View.VISIBLE
                initRecyclerView(it.filterNotNull().toMutableList())
            } else {
                binding.clHisNull.visibility=View.VISIBLE
                binding.rvHis.visibility=View.GONE
            }
        }

        vm?.modBean?.observe(viewLifecycleOwner) {
            if (it != null) {
                LinkDetailActivity.start(requireContext(), it, 0)
            }
        }

        // 监听历史刷新事件
        UploadEvent.refreshHistory.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                vm?.getHistory(page, limit)
            }
        }
        // The 2000 ms delay gives the server time to record the upload before history is reloaded.
        // observeSilentDownloadComplete listens to the same event.
        UploadEvent.upload.observe(viewLifecycleOwner) {
            // 上传事件后延迟2秒刷新
            runDelayed({
                lifecycleScope.launch {
                    vm?.getHistory(page, limit)
                }
            }, 2000)
        }

        // 监听会员状态变化，刷新下载列表
        UserBiz.instance?.liveVipState?.observe(viewLifecycleOwner) {
            // Rebinds every row so buttons that depend on VIP state change at once.
            downloadTaskAdapter.notifyDataSetChanged()
        }

        observeSilentDownloadComplete()

        vm?.getBusinessCate()
        vm?.businessCateList?.observe(viewLifecycleOwner) {
            // Clearing first means a null or empty emission hides the recommendation row instead
            // of keeping old items.
            businessCateDataList.clear()
            if (!it.isNullOrEmpty()) {
                businessCateDataList.addAll(it.filterNotNull())
            }
            updateAdapter()
        }

        loadPage()
    }

    /**
     * Cancels WeChat polling and any pending second SVIP popup, and unregisters from EventBus so
     * onTrialEnd is no longer delivered to this instance.
     */
    override fun onDestroy() {
        wxOrderPollingJob?.cancel()
        super.onDestroy()
        secondPopJob?.cancel()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }



    @SuppressLint("RepeatOnLifecycleWrongUsage")
    override fun onResume() {
        super.onResume()

        // 仅当从微信回来才启动轮询
        if (wxPayStarted && pendingWxOrderNo != null) {
            startWxOrderPolling()
        }

        vm?.getHistory(page, limit)

        gameSwAdapter?.notifyDataSetChanged()

        // Launched once per view: its block already runs again on each start.
        if (startedChecksJob?.isActive != true) startedChecksJob = viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A snapshot is read once each time the view reaches STARTED, not collected, so
                // the popup checks run on each entry to the foreground rather than continuously.
                val downloadTasks = BusinessCateDownloadManager.runningTasks.value

                //检测是否有下载任务
                hasDownloadingTasks = downloadTasks.any { it.status == 0 || it.status == 1 }

                // SVIP流量弹窗与顶部动图
                checkSvipTrafficExhausted()
                checkShowVipPromo()

                // 检查是否需要中部弹窗（7秒后弹窗）
                processMidPopupLogic(downloadTasks)

                // 检查是否需要底部弹窗（试用结束弹窗）
                processTrialLogic(downloadTasks)
            }
        }

        val size = DownloadLimit.currencyBytes
        // Only a positive byte count is sent to the server.
        if (size > 0) {
            vm?.saveTraffic(size)
        }

    }


    /**
     * Polls the order API up to 40 times with 1500 ms between attempts, roughly 60 s plus request
     * time. The first reply with code 200 and non-null data calls handlePaySuccess and ends the
     * loop; a thrown request (including a non-numeric order number) counts as a null reply and the
     * next attempt follows.
     */
    private fun startWxOrderPolling() {
        val orderNo = pendingWxOrderNo ?: return
        // A running poll is left alone, so success callback and onResume can both call this
        // without starting two loops.
        if (wxOrderPollingJob?.isActive == true) return
        wxOrderPollingJob?.cancel()
        wxOrderPollingJob = lifecycleScope.launch {
            try {
                repeat(40) { // 约60秒
                    val res = withContext(Dispatchers.IO) {
                        try { RetrofitClient.api.findOrder(orderNo.toLong()) } catch (_: Exception) { null }
                    }
                    if (res != null && res.code == 200 && res.data != null) {
                        // 支付成功
                        handlePaySuccess()
                        return@launch
                    }
                    delay(1500)
                }
            } finally {
                // The finally block runs on success, on timeout and on cancellation from
                // onDestroy, so the pending order is always dropped when polling stops.
                pendingWxOrderNo = null
                wxPayStarted = false
            }
        }
    }

    internal fun handlePaySuccess() {
        // payHandled is cleared when a WeChat order is placed, so each order's success is handled
        // once here. If the fragment is detached, the method returns before the flag is set, so a
        // later call can still handle the payment.
        if (payHandled) return
        val context = getContext() ?: return
        payHandled = true

        showToast("支付成功")
        // Member records are fetched in parallel and stored before the context overload of
        // handlePaySuccess runs; the view-model refresh and statistics below run without waiting
        // for them.
        lifecycleScope.launch {
            val vipInfo = async(Dispatchers.IO) { UserBiz.instance?.getVipInfo() }
            val svipInfo = async(Dispatchers.IO) { UserBiz.instance?.getSVipInfo() }
            UserBiz.instance?.setVipData(context, vipInfo.await())
            UserBiz.instance?.setVipDataList(context, svipInfo.await())
            handlePaySuccess(context)
        }
        vm?.userInfo()
        UserBiz.instance?.refreshVipLiveData()
        vm?.saveStatistics("CloudFragment", "支付成功", "来源-$eventContent", gameName)
    }

    /**
     * Fetches the hot list; the isLoading flag drops calls made while a request is still in
     * flight.
     */
    private fun loadPage() {
        if (isLoading) return
        isLoading = true

        launchFlow(
            onError = {
                isLoading = false
            },
            block = {
                RetrofitClient.api.getNewGames(2, "", 1, 20)
            },
            onSuccess = {
                isLoading = false
                // 处理 List<HistoryBean> 类型的玩法数据
                if (it != null) {
                    // After the clear, startPosition is always 0; a 20-item reply therefore
                    // notifies an insert of items 0 through 19 after the full refresh.
                    hotGameList.clear()
                    hotAdapter?.notifyDataSetChanged()
                    val startPosition = hotGameList.size
                    val itemCount = it.size
                    hotGameList.addAll(it)
                    hotAdapter?.notifyItemRangeInserted(startPosition, itemCount)
                }
            }
        )
    }
    /**
     * Initialised at construction like the other properties, so it exists before initView hands it
     * to GameHotAdapter.
     */
    private val hotGameList = mutableListOf<HistoryBean>()

    /**
     * Builds a new horizontal layout manager and adapter on each call, replacing any earlier
     * gameSwAdapter.
     */
    private fun initAdapter(businessCateList: List<HistoryBean>) {
        binding.rvRecommend.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        gameSwAdapter = GameSwAdapter(businessCateList, object : GameSwAdapter.GameSwAdapterListener {
            override fun onTryPlayClick(bean: HistoryBean, position: Int) {
                vm?.saveStatistics("CloudFragment", "商务包试玩点击", "", bean.name)
                // Try-play goes through the same storage permission gate as other downloads but
                // ends in the silent business-package download.
                startNormalDownloadWithPermission(bean, position)
            }

            override fun onOpenClick(bean: HistoryBean, position: Int) {
                vm?.saveStatistics("CloudFragment", "商务包打开点击", "", bean.name)
                // 直接打开文件
                openFileByExt(bean)
            }

            override fun onDownloadComplete(bean: HistoryBean, position: Int) {
                // 下载完成回调，刷新界面
                gameSwAdapter?.refreshItem(position)
            }
        })
        binding.rvRecommend.adapter = gameSwAdapter
        gameSwAdapter?.notifyDataSetChanged()
    }

    /**
     * Checks the install-packages permission before startDownload. When it is missing, an
     * explanation popup is shown during the request, and granted, denied and never-ask-again all
     * still start the download; only the two refusals add a toast.
     */
    private fun goPermission(bean: HistoryBean, tag: Int) {
        if (PermissionManager.isGranted(
                requireContext(),
                PermissionManager.REQUEST_INSTALL_PACKAGES
            )
        ) {
            startDownload(bean, tag)
        } else {
            val permissionPop = XPopup.Builder(requireContext())
                .asCustom(
                    NotificationMsgPopup(
                        requireContext(),
                        listOf(PermissionDesEnum.ITEM20)
                    )
                ).show()
            PermissionManager.request(requireContext(),
                PermissionManager.REQUEST_INSTALL_PACKAGES.toList(),
                object : PermissionCallback {
                    override fun onGranted() {
                        startDownload(bean, tag)
                        permissionPop.dismiss()
                    }

                    override fun onDenied() {
                        startDownload(bean, tag)
                        showToast("请在设置中开启安装外部应用权限")
                        permissionPop.dismiss()
                    }

                    override fun onNeverAskAgain(permissions: List<String>) {
                        //不再提示时，若不再获取权限则直接下载
                        startDownload(bean, tag)
                        showToast("请在设置中开启安装外部应用权限")
                        permissionPop.dismiss()
                    }
                })
        }
    }

    /**
     * Storage gate before goPermission: API 30 and up checks GROUP_ALL_PACKAGES, API 29 and below
     * GROUP_INSTALL_PACKAGES, which together cover every SDK level. A denial shows a toast and
     * opens app settings without downloading; tag is passed through unchanged.
     */
    fun getSetPer(bean: HistoryBean, tag: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (PermissionManager.isGranted(
                    requireContext(),
                    PermissionManager.GROUP_ALL_PACKAGES
                )
            ) {
                goPermission(bean, tag)
            } else {
                val permissionPop = XPopup.Builder(requireContext())
                    .asCustom(
                        NotificationMsgPopup(
                            requireContext(),
                            listOf(PermissionDesEnum.ITEM21)
                        )
                    ).show()
                PermissionManager.request(requireContext(),
                    PermissionManager.GROUP_ALL_PACKAGES.toList(),
                    object : PermissionCallback {
                        override fun onGranted() {
                            goPermission(bean, tag)
                            permissionPop.dismiss()
                        }

                        override fun onDenied() {
                            showToast("请在设置中开启存储权限")
                            MainActivity.openAppSettings(requireContext())
                            permissionPop.dismiss()
                        }
                    })
            }
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) { // Android 10 及以下
            if (PermissionManager.isGranted(
                    requireContext(),
                    PermissionManager.GROUP_INSTALL_PACKAGES
                )
            ) {
                goPermission(bean, tag)
            } else {
                val permissionPop = XPopup.Builder(requireContext())
                    .asCustom(
                        NotificationMsgPopup(
                            requireContext(),
                            listOf(
                                PermissionDesEnum.ITEM1,
                                PermissionDesEnum.ITEM2,
                                PermissionDesEnum.ITEM4
                            )
                        )
                    ).show()
                PermissionManager.request(requireContext(),
                    PermissionManager.GROUP_INSTALL_PACKAGES.toList(),
                    object : PermissionCallback {
                        override fun onGranted() {
                            goPermission(bean, tag)
                            permissionPop.dismiss()
                        }

                        override fun onDenied() {
                            showToast("请在设置中开启存储权限")
                            MainActivity.openAppSettings(requireContext())
                            permissionPop.dismiss()
                        }
                    })
            }
        }
    }

    /**
     * Same storage gate as getSetPer but it skips the install-permission step and starts a silent
     * business-package download; a denial opens app settings and downloads nothing.
     */
    private fun startNormalDownloadWithPermission(bean: HistoryBean, position: Int) {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.R) {
            if (PermissionManager.isGranted(
                    requireContext(),
                    PermissionManager.GROUP_ALL_PACKAGES
                )
            ) {
                startSilentDownload(bean, position)
            } else {
                val permissionPop = XPopup.Builder(requireContext())
                    .asCustom(
                        NotificationMsgPopup(
                            requireContext(),
                            listOf(PermissionDesEnum.ITEM21)
                        )
                    ).show()
                PermissionManager.request(requireContext(),
                    PermissionManager.GROUP_ALL_PACKAGES.toList(),
                    object : PermissionCallback {
                        override fun onGranted() {
                            startSilentDownload(bean, position)
                            permissionPop.dismiss()
                        }

                        override fun onDenied() {
                            showToast("请在设置中开启存储权限")
                            MainActivity.openAppSettings(requireContext())
                            permissionPop.dismiss()
                        }
                    })
            }
        } else if (sdkInt <= Build.VERSION_CODES.Q) {
            if (PermissionManager.isGranted(
                    requireContext(),
                    PermissionManager.GROUP_INSTALL_PACKAGES
                )
            ) {
                startSilentDownload(bean, position)
            } else {
                val permissionPop = XPopup.Builder(requireContext())
                    .asCustom(
                        NotificationMsgPopup(
                            requireContext(),
                            listOf(
                                PermissionDesEnum.ITEM1,
                                PermissionDesEnum.ITEM2,
                                PermissionDesEnum.ITEM4
                            )
                        )
                    ).show()
                PermissionManager.request(requireContext(),
                    PermissionManager.GROUP_INSTALL_PACKAGES.toList(),
                    object : PermissionCallback {
                        override fun onGranted() {
                            startSilentDownload(bean, position)
                            permissionPop.dismiss()
                        }

                        override fun onDenied() {
                            showToast("请在设置中开启存储权限")
                            MainActivity.openAppSettings(requireContext())
                            permissionPop.dismiss()
                        }
                    })
            }
        }
    }

    // 商务包静默下载，在应用级作用域中执行
    private fun startSilentDownload(bean: HistoryBean, position: Int) {
        silentDownloadTasks.add(bean.id)
        PluginApp.appScope.launch {
            try {
                vm?.saveStatistics("CloudFragment", "商务包静默下载", "开始", bean.name)
                // An existing target file means nothing is queued; the id is dropped and the row
                // refreshed so it can show the open state.
                if (!BusinessCateDownloadManager.targetFile(bean).exists()) {
                    // A false return from enqueue leaves nothing to wait for, so the id is removed
                    // and the row redrawn.
                    if (BusinessCateDownloadManager.enqueue(bean)) {
                        LogUtils.i("CloudFragment", "静默下载任务已添加: " + bean.name + ", id=" + bean.id)
                    } else {
                        silentDownloadTasks.remove(bean.id)
                        withContext(Dispatchers.Main) {
                            gameSwAdapter?.refreshItem(position)
                        }
                    }
                } else {
                    silentDownloadTasks.remove(bean.id)
                    showToast(bean.name + "已下载")
                    withContext(Dispatchers.Main) {
                        gameSwAdapter?.refreshItem(position)
                    }
                }
            } catch (e: Exception) {
                silentDownloadTasks.remove(bean.id)
                LogUtils.e("CloudFragment", "静默下载失败: " + e.message, e)
                showToast("下载失败，请重试")
                withContext(Dispatchers.Main) {
                    gameSwAdapter?.refreshItem(position)
                }
            }
        }
    }

    /**
     * Records the download on the server, builds a DownloadTask and queues it on IO, then shows
     * the queued toast. The save path is chosen in order: an address ending in ".apk"
     * (case-insensitive, "…/pkg.APK" matches) gives name.apk; otherwise a non-blank ext gives
     * name.ext; otherwise is_folder 1 gives a file named after the item inside a folder of the
     * same name; otherwise just the name.
     */
    private fun startDownload(bean: HistoryBean, tag: Int) {
        vm?.saveStatistics("CloudFragment", "历史记录下载", "下载", bean.name)
        // 记入下载记录（类型 1：下载；2 为转存）
        vm?.saveDownInfo(bean.id, 1)
        val isVip = UserBiz.instance?.userVipState == true
        // 根据地址和扩展名确定保存位置
        val file = if (bean.vip_address.lowercase(Locale.ROOT).endsWith(".apk")) {
            DownloadStore.fileInDownload(bean.name + ".apk")
        } else if (!bean.ext.isNullOrBlank()) {
            DownloadStore.fileInDownload(bean.name + "." + bean.ext)
        } else if (bean.is_folder == 1) {
            File(DownloadStore.folderInDownload(bean.name), bean.name)
        } else {
            DownloadStore.fileInDownload(bean.name)
        }
        try {
            // The vip_address is passed in three argument positions and the VIP state read above
            // is passed last, fixed at enqueue time.
            val task = DownloadTask(
                bean.id,
                bean.name,
                bean.type,
                bean.vip_address,
                bean.vip_address,
                bean.vip_address,
                file.absolutePath,
                0,
                0,
                0L,
                0L,
                0L,
                bean.logo ?: "",
                0L,
                System.currentTimeMillis(),
                false,
                isVip
            )
            lifecycleScope.launch(Dispatchers.IO) {
                DownloadWorker.enqueue(task)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Hot-list downloads (tag 1) empty the hot section until the next loadPage fills it again.
        if (tag == 1) {
            hotGameList.clear()
            hotAdapter?.notifyDataSetChanged()
        }
        showToast("已加入下载队列")
    }



    /**
     * Builds a new history adapter over the given list. Both callbacks index the list with parent;
     * position is not used.
     */
    private fun initRecyclerView(list: MutableList<HistoryBean>) {
        binding.rvHis.layoutManager = LinearLayoutManager(requireContext())
        hisAdapter = RankAdapter(list, object : RankAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, parent: Int) {
                // A row click asks for confirmation first, then enters the permission gate with
                // tag 0 so the hot list is left alone.
                popupBuilder(requireContext()).asCustom(DownPop(requireContext(),true,list[parent],
                    object : DownPop.OnConfirmListener {
                        override fun onConfirm() {
                            getSetPer(list[parent], 0)
                        }

                        override fun onCancel() { }
                    }
            )).show()
            }
            override fun onStart(position: Int, parent: Int) {
                openFileByExt(list[parent])
            }

        })
        binding.rvHis.adapter = hisAdapter
    }

    /**
     * Fills the transfer card from one bean; the download button opens its detail page with mode
     * 0.
     */
    private fun saveTransfer(bean: HistoryBean) {
        binding.tvName.text = bean.name
        GlideUtil.load(
            requireActivity(),
            bean.logo,
            binding.ivIcon
        )
        binding.tvSize.text = getDisplaySize(bean)
        binding.tvTime.text = bean.create_time

        binding.tvDown.setOnClickListener {
            LinkDetailActivity.start(requireContext(), bean, 0)
        }
    }

    /**
     * The empty-state VIP card sets eventContent so the purchase page and later statistics carry
     * "无下载任务" with the current gameName.
     */
    override fun doListener() {
        binding.clTransfer.setOnClickListener {
            TransferActivity.start(requireContext())
        }
        binding.clEmptyVip.setOnClickListener {
            eventContent = "无下载任务"
            VipActivity.start(requireContext(), "$eventContent-$gameName")
        }
        binding.ivGif.setOnClickListener {
            vm?.saveStatistics("CloudFragment", "中部Banner", "点击", "")
            gameName = "SVIP_BANNER"
            // The banner's popup offers SVIP: its price text and buyVip use the SVIP offer.
            showSvipPop()
        }
    }

    /**
     * Shows the VIP offer once at a time. Paying stores the chosen channel and source, orders
     * vipPlan's level (0 if plans have not loaded) and closes the popup; cancelling opens the VIP
     * page only when FirstLaunchDaily.isFirstToday() is true.
     */
    private fun showPayPop() {
        if (vipDownPop?.isShow == true)return

        vm?.saveStatistics("CloudFragment", "中部弹窗VIP", "展示", "")
        vipDownPop = VipDownPop(requireContext(), vipPlan?.c_text ?: "0.1元/天", object :
            VipDownPop.OnConfirmListener {
            override fun onPay(position: Int) {
                payType = position
                eventContent="中部弹窗VIP"
                vm?.buyVip(vipPlan?.level ?: 0, payType)
                vipDownPop?.dismiss()
            }

            override fun onCancel() {
                if (FirstLaunchDaily.isFirstToday()) {
                    VipActivity.start(requireContext(), "中部弹窗VIP-$gameName")
                }
                vipDownPop?.dismiss()
            }
        })
        popupBuilder(requireContext()).asCustom(vipDownPop).show()
    }

    /**
     * The isShow guard is checked before the post, and the popup is built inside the post on the
     * root view, so it is created after the current click has been handled.
     */
    private fun showSvipPop() {
        if (speedVipPop?.isShow == true)return
        binding.root.post {
            vm?.saveStatistics("CloudFragment", "底部弹窗VIP", "展现", "")
            speedVipPop = SpeedVipPop(requireContext(), svipPlan?.c_text ?: "5元/3个月", 2, object :
                SpeedVipPop.OnConfirmListener {
                override fun onPay(position: Int) {
                    LogUtils.i("tag", position)
                    payType = position
                    eventContent="底部弹窗VIP"
                    // Orders the SVIP plan level, or 0 when plans have not loaded yet.
                    vm?.buyVip(svipPlan?.level ?: 0, payType)
                    speedVipPop?.dismiss()
                }

                override fun onDismiss() {
                    speedVipPop?.dismiss()
                }
            })
            popupBuilder(requireContext()).asCustom(speedVipPop).show()
        }
    }

    /**
     * 显示SVIP弹窗
     */
    internal fun showSVIPPop() {
        // 防重入：如果弹窗已经显示，直接返回
        if (buySvipPop?.isShow == true) return
        // Touching outside cannot close this popup; only its pay or cancel buttons dismiss it.
        vm?.saveStatistics("CloudFragment","SVIP弹窗","主动-展示", "")
        buySvipPop = BuySvipPop(requireContext(), svipPlan?.c_text ?: "0.3元/天", object :
            BuySvipPop.OnConfirmListener {
            override fun onPay(position: Int) {
                eventContent = "SVIP弹窗-主动"
                payType = position
                vm?.buyVip(svipPlan?.level ?: 0, payType)
                buySvipPop?.dismiss()
            }

            override fun onCancel() {
                if (FirstLaunchDaily.isFirstToday()){
                    VipActivity.start(requireContext(), "中部弹窗VIP-$gameName")
                }
                buySvipPop?.dismiss()
            }
        })
        
        popupBuilder(requireContext())
            .dismissOnTouchOutside(false)
            .asCustom(buySvipPop)
            .show()
    }

    /**
     * Deletes on IO, then removes the task by id from a copy of the adapter's current list so the
     * row disappears before the task flow emits again.
     */
    private fun deleteTask(task: DownloadTask) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                DownloadService.deleteDownload(requireContext(), task)
            }
            downloadTaskAdapter.submitList(
                downloadTaskAdapter.currentList.toMutableList().apply {
                    removeIf { t ->
                        t.id == task.id
                    }
                })
        }
    }

    // 删除确认弹窗
    private fun showDeleteDialog(task: DownloadTask) {
        popupBuilder(requireContext())
            .asCustom(
                MessagePop(
                    requireContext(),
                    "删除",
                    "确定要删除 ${task.name} ？",
                    "删除",
                    object : MessagePop.OnConfirmListener {
                        override fun onConfirm() {
                            deleteTask(task)
                            // Clears the trial state for this id along with the task, so a new
                            // task with the same id starts without earlier trial flags.
                            TrialHelper.clear(task.id)
                        }

                        override fun onCancel() { }
                    }
                )
            )
            .show()
    }

    /**
     * Created at construction so it exists before initView attaches it. Row callbacks map to
     * pause/resume, delete confirmation and purchase; the unnamed second callback does nothing.
     */
    internal val downloadTaskAdapter = DownloadTaskAdapter(
        onToggle = { task, _ -> togglePause(task) },
        { _, _ -> },
        onClickDel = { task, _ -> showDeleteDialog(task) },
        onClickPay = { task, _ -> buyVip(task) }
    )

    /**
     * Picks the plan by current state: VIP users are offered svipPlan and others vipPlan. A level
     * of 0 is logged but the order is still sent with the current payType.
     */
    private fun buyVip(task: DownloadTask) {
        eventContent = "加速-${task.name}"
        vm?.saveStatistics("CloudFragment", "下载任务-加速", "点击", eventContent)
        
        // 统一处理级别选择
        val targetPlan = if (UserBiz.instance?.userVipState == true) {
            svipPlan  // 当前是VIP用户，购买svip
        } else {
            vipPlan      // 非VIP用户，购买普通vip
        }
        // 获取正确的级别
        val targetLevel = targetPlan?.level ?: 0

        if (targetLevel == 0) {
            LogUtils.e("CloudFragment", "buyVip: targetLevel is 0, please check vipInfo data")
        }
        vm?.buyVip(targetLevel, payType)
    }

    private fun togglePause(task: DownloadTask) {
        lifecycleScope.launch {
            // The context is taken on the main thread before switching to IO, where requireContext
            // would be risky after detach.
            val context = requireContext()
            withContext(Dispatchers.IO) {
                // Status 1 pauses and status 4 resumes. Statuses 2 and 3 start the download again,
                // except for a status-2 task that already finished successfully.
                when (task.status) {
                    1 -> { // 下载中
                        DownloadService.pauseDownload(context, task.id)
                    }

                    2, 3 -> {
                        if (task.status == 2 && task.isDownloadSuccess()) {
                            // Returns from the IO block only; nothing further runs for a finished
                            // download whose file is still on disk.
                            return@withContext
                        }
                        DownloadService.startDownload(context, task)
                    }

                    4 -> { // 已暂停
                        DownloadService.resumeDownload(context, task.id)
                    }
                }
            }
        }
    }

    // 已完成且文件仍在
    private fun DownloadTask.isDownloadSuccess() = status == 2 && File(localPath).exists()

    // 按任务 id 找到列表中的位置再刷新
    private fun notifyTaskChanged(taskId: Int, payload: String) {
        // Positions are looked up by id because list order can change; a missing id (-1) notifies
        // nothing. The payload lets the adapter rebind only part of the row.
        val position = downloadTaskAdapter.currentList.indexOfFirst { it.id == taskId }
        if (position >= 0) downloadTaskAdapter.notifyItemChanged(position, payload)
    }

    // 弹窗逻辑：中部弹窗（7秒后弹窗）
    internal fun processMidPopupLogic(downloadTasks: List<DownloadTask>) {
        // 首先过滤出需要检查的任务，避免在循环中重复检查
        val onlineConfig = OnlineBiz.instance?.onlineConfig
        val userVipState = UserBiz.instance?.userVipState
        val eligibleTasks = downloadTasks.filter { 
            it.payDialogShown.not() && 
            it.status==1 &&  
            !(userVipState == true)
        }
        
        eligibleTasks.forEach { task ->
            val realStartTime = DownloadWorker.getRealStartTime(task.id)
            // A start time of 0 means the worker has none recorded, so the task is left for a
            // later check.
            if (realStartTime == 0L) return@forEach // 无法获取startTime，跳过
            
            val realElapsedTime = System.currentTimeMillis() - realStartTime
            if (realElapsedTime >= 7000L) {
                gameName = task.name
                if (onlineConfig?.is_show_main==1){
                    if(ChannelUtils.getChannel() == "6031") {
                        showSVIPPop()
                    } else {
                        showPayPop()
                    }
                }

                // The shown flag is written even when the config suppresses the popup, so each
                // task triggers this path at most once.
                lifecycleScope.launch(Dispatchers.IO) {
                    DownloadWorker.setPayDialogShown(task.id, true)
                }
            }
        }
    }

    /**
     * Upload events carry the task id first and the url second. Only ids started by
     * startSilentDownload are handled; the row is found by id in businessCateDataList, so the
     * refresh works even if the list was replaced since the download began.
     */
    private fun observeSilentDownloadComplete() {
        UploadEvent.upload.observe(viewLifecycleOwner) { triple ->
            val taskId = triple.first
            val url = triple.second

            if (silentDownloadTasks.contains(taskId)) {
                silentDownloadTasks.remove(taskId)
                lifecycleScope.launch(Dispatchers.Main) {
                    LogUtils.i("CloudFragment", "silent download complete: id=$taskId, url=$url")
                    // 刷新对应商务包条目
                    val idx = businessCateDataList.indexOfFirst { it.id == taskId }
                    if (idx != -1) {
                        gameSwAdapter?.refreshItem(idx)
                    }
                }
            }
        }
    }

    /**
     * Handles non-VIP downloads in progress (status 1) that TrialHelper has records for and that
     * are not yet marked ended. Elapsed time uses whole seconds: 6999 ms gives 6 and only
     * refreshes the trial UI, 7000 ms gives 7 and ends the trial.
     */
    internal fun processTrialLogic(downloadTasks: List<DownloadTask>) {
        // 首先过滤出需要检查的任务
        val eligibleTasks = downloadTasks.filter { 
            it.status == 1 && it.isVip.not()
        }
        
        eligibleTasks.forEach { task ->
            if (TrialHelper.hasWritten(task.id) && !TrialHelper.hasTrialEnd(task.id)) {
                val realStartTime = DownloadWorker.getRealStartTime(task.id)
                val realElapsedSeconds = (System.currentTimeMillis() - realStartTime) / 1000

                val isTrialPeriodEnded = realElapsedSeconds >= 7
                val hasTrialEnded = TrialHelper.hasTrialEnd(task.id)
                if (isTrialPeriodEnded || hasTrialEnded) {
                    if (!TrialHelper.hasTrialPopShown(task.id)) {
                        // Both marks are written before the row refresh and the event post, so a
                        // later check skips this task even if the popup is never shown.
                        TrialHelper.markTrialEnd(task.id)
                        // 标记弹窗已展示，避免重复
                        TrialHelper.markTrialPopShown(task.id)
                        notifyTaskChanged(task.id, "trial_end")
                        
                        lifecycleScope.launch(Dispatchers.Main) {
                            // Posting the boxed id routes it to onTrialEnd on the main thread
                            // through the EventBus registration made in initView.
                            EventBus.getDefault().post(task.id)
                        }
                    }        
                } else {
                    notifyTaskChanged(task.id, "trial_ui")
                }
            }
        }
    }

    // 试用结束弹窗
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrialEnd(taskId: Int?) {
        val task = downloadTaskAdapter.currentList.find { it.id == taskId } ?: return

        gameName = task.name
        eventContent = "试用结束弹窗"

        // 6031 渠道显示SVIP弹窗，其他渠道显示VIP弹窗
        val currentChannel = ChannelUtils.getChannel()
        if (currentChannel == "6031") {
            showSVIPPop()
        } else {
            showPayPop()
        }
    }

    /**
     * UriUtil.safeExt picks the branch, while the file path uses bean.ext for documents and a
     * fixed ".apk" for packages. A missing or unparsable APK also deletes the history entry. Any
     * other type opens OpenPcPop.
     */
    fun openFileByExt(bean: HistoryBean) {

        val safeExt = UriUtil.safeExt(bean)
        LogUtils.e("bean.safeExt()--->>>>${safeExt}")
        LogUtils.e("bean.Ext()--->>>>${bean.ext}")
        when (safeExt) {
            "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt" -> {
                val file = File(DownloadStore.folderInDownload(""), "${bean.name}.${bean.ext}")
                if (!file.exists()) {
                    showToast("当前文件不存在，请重新下载")
                    return
                }
                openDoc(file)
            }
            "apk" -> {
                val file = File( DownloadStore.folderInDownload(""), "${bean.name}.apk")
                if (!file.exists()) {
                    showToast("当前文件不存在，请重新下载")
                    deleteHistory(bean)
                    return
                }
                if (verifyApk(file, requireContext())) {
                    // The pair is stored before installApk so its delayed cleanup can remove both
                    // the APK and its history entry.
                    pendingDeleteBean = bean
                    pendingDeleteFile = file
                    installApk(file, requireContext())
                } else {
                    deleteHistory(bean)
                    showToast("当前文件不存在，请重新下载")
                }
            }

            else -> {
                showOpenPcPop(bean )
            }
        }
    }
    /**
     * Offers three actions: open the file location, fetch a mod entry (the result opens a detail
     * page through the modBean observer) or show a video page.
     */
    private fun showOpenPcPop(bean: HistoryBean) {
        popupBuilder(requireContext())
            .asCustom(
                OpenPcPop(
                    requireContext(),
                    object : OpenPcPop.OnConfirmListener {
                        override fun onOpen() {
                            // Archive-type ext values ("zip" or ".zip") open in the
                            // documents-provider folder view. Everything else goes through the
                            // storage permission check first.
                            if (bean.ext?.lowercase()?.let { it.endsWith("zip") || it.endsWith("rar") || it.endsWith("7z") || it.endsWith("tar") || it.endsWith("gz") } == true) {
                                openSystemDownloadFolderZip(requireContext(),bean.name)
                            } else {
                                openSystemDownloadFolder(requireContext(),bean.name)
                            }
                        }

                        override fun onDown() {
                            vm?.getMod()
                        }

                        override fun onShowVideo() {
                            ShowVideoActivity.start(requireContext())
                        }
                    }
                )
            )
            .show()
    }
    /**
     * canRequestPackageInstalls gates the install; without it the user is sent to the
     * unknown-sources settings page and the pending pair stays set. Otherwise the APK is shared
     * through the FileProvider authority packageName + ".provider" with a read grant, and a
     * cleanup runs 5000 ms later.
     */
    private fun installApk(file: File, context: Context) {
        // 检查安装权限
        if (!context.packageManager.canRequestPackageInstalls()) {
            showToast("请授予安装未知应用权限")
            context.startActivity(
                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                    data = Uri.parse("package:${context.packageName}")
                }
            )
            return
        }

        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.provider",
            file
        )

        Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            context.startActivity(this)
        }

        // 设置定时清理
        runDelayed({
            // Whatever pair is pending at that moment is removed, then both fields are cleared so
            // the cleanup runs at most once per install.
            pendingDeleteBean?.let { bean ->
                pendingDeleteFile?.let { file ->
                    deleteApkAndHistory(bean, file)
                }
            }
            pendingDeleteBean = null
            pendingDeleteFile = null
        }, 5000) // 5秒后清理
    }
    /**
     * 验证APK文件是否有效
     * @param apkFile 待验证的APK文件
     * @return true-有效APK，false-无效或无法解析
     */
    private fun verifyApk(apkFile: File, context: Context): Boolean {
        return try {
            val packageInfo = context.packageManager
                .getPackageArchiveInfo(apkFile.absolutePath, 0)
            packageInfo != null
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Deletes the file on IO, then switches to Main to call the history API, whose success reloads
     * the list.
     */
    private fun deleteApkAndHistory(bean: HistoryBean, file: File) {
        // 删除本地APK文件
        lifecycleScope.launch(Dispatchers.IO) {
            if (file.exists()) {
                file.delete()
            }
            // 删除历史记录并刷新列表
            withContext(Dispatchers.Main) {
                deleteHistory(bean)
            }
        }
    }

    /**
     * Removes the entry on the server; only a successful call reloads the history page.
     */
    private fun deleteHistory(bean: HistoryBean) {
        launchFlow(
            block = { RetrofitClient.api.deleteHistory(bean.id) },
            onSuccess = {
                vm?.getHistory(page, limit)
            }
        )
    }

    /**
     * A non-empty list shows the row with a newly built adapter; an empty list hides the row.
     */
    private fun updateAdapter() {
        if (businessCateDataList.isNotEmpty()) {
            binding.llRecommend.visibility = View.VISIBLE
            // initAdapter builds a new adapter each time and replaces gameSwAdapter.
            initAdapter(businessCateDataList)
        }else{
            binding.llRecommend.visibility = View.GONE
        }
    }

    // 显示WIFI弹窗
    fun wifiPopShow() {
        if (wifiPop?.isShow == true)return
        wifiPop = WifiPop(requireContext(), object : WifiPop.OnConfirmListener {
            override fun onConfirm() { }

            override fun onCancel() { }
        })
        popupBuilder(requireContext()).asCustom(wifiPop).show()
    }

    // 根据流量使用情况显示或隐藏顶部动图
    private fun checkShowVipPromo() {
        // sign_count 每次计 100MB
        val signBytes = UserBiz.instance?.userInfoFromMMKV?.let { it.sign_count * 104857600L } ?: 0L
        val user = UserBiz.instance ?: return
        if (!user.userVipState) {
            if (DownloadLimit.currencyBytes >= signBytes && signBytes > 0L) {
                binding.ivGif.visibility = View.VISIBLE
            } else {
                binding.ivGif.visibility = View.VISIBLE
            }
        } else {
            val vipCount = UserBiz.instance?.userInfoFromMMKV?.vip_count?.takeIf { it > 0 } ?: 1
            val vipBytes = 1610612736L * vipCount
            val totalBytes = (if (ChannelUtils.getChannel() == "6202") vipBytes * 4 / 3 else vipBytes) + signBytes
            if (UserBiz.instance?.userSVIP == true || DownloadLimit.vipHighSpeedBytes < totalBytes) {
                binding.ivGif.visibility = View.GONE
            } else {
                binding.ivGif.visibility = View.VISIBLE
                GlideUtil.loadGif(
                    requireActivity(),
                    R.drawable.gif_cloud,
                    binding.ivGif
                )
            }
        }
    }

    /**
     * The threshold is vip_count × 1.5 GB with a count of 0 treated as 1, raised by a third on
     * channel "6202": vip_count 2 gives 3221225472, or 4294967296 on "6202". Once a non-SVIP
     * user's high-speed usage reaches it, a first popup is scheduled 3 s later and possibly a
     * second one; falling below it or becoming SVIP resets everything.
     */
    private fun checkSvipTrafficExhausted() {
        val vipCount = (UserBiz.instance?.userInfoFromMMKV?.vip_count?.takeIf { it > 0 } ?: 1).toLong()
        val vipBytes = vipCount * 1610612736L  // 1.5GB每个VIP
        val vipTotalBytes = if (ChannelUtils.getChannel() == "6202") {
            // 6202 渠道时，超限阈值增加33%，并且不再弹第二次弹窗
            (vipBytes * 4) / 3
        } else {
            vipBytes
        }

        val notSvip = UserBiz.instance?.userSVIP != true
        val hasExceedLimit = DownloadLimit.vipHighSpeedBytes >= vipTotalBytes
        if (notSvip && hasExceedLimit) {
            // 尚未弹出过：3秒后弹出第一次弹窗
            if (!isFirstPopupShown) {
                isFirstPopupShown = true
                firstPopTime = System.currentTimeMillis()
                runDelayed({
                    // Conditions are checked again when the delay ends, so a user who left the
                    // page, upgraded or dropped below the threshold sees nothing.
                    if (isResumed && UserBiz.instance?.userSVIP != true && DownloadLimit.vipHighSpeedBytes >= vipTotalBytes) {
                        showSVIPPop()
                    }
                }, 3000L)
            }

            // 仅在有下载任务且非 6202 渠道时，安排第二次弹窗（第一次弹窗后20秒）
            if (hasDownloadingTasks && !isSecondPopupScheduled && secondPopJob == null && ChannelUtils.getChannel() != "6202") {
                isSecondPopupScheduled = true
                secondPopJob = lifecycleScope.launch {
                    // The loop body runs once and breaks. Waiting is measured from firstPopTime,
                    // so a check 15 s after the first popup waits 5 s, and one after 25 s shows
                    // the popup at once.
                    while (true) {
                        val elapsed = System.currentTimeMillis() - firstPopTime
                        val remaining = (20 * 1000L) - elapsed
                        if (remaining > 0L) delay(remaining)
                        if (isResumed && UserBiz.instance?.userSVIP != true && DownloadLimit.vipHighSpeedBytes >= vipTotalBytes) {
                            withContext(Dispatchers.Main) {
                                showSVIPPop()
                            }
                        }
                        break
                    }
                    // Clears the job reference when the coroutine finishes.
                    secondPopJob = null
                }
            }
        } else {
            // 已是SVIP或未达到流量阈值：重置状态
            resetSvipPopupState()
        }
    }
    
    /**
     * Clears every popup flag and cancels a pending second popup, so the next time the threshold
     * is crossed the 3 s and 20 s sequence starts over.
     */
    private fun resetSvipPopupState() {
        isFirstPopupShown = false
        isSecondPopupScheduled = false
        hasDownloadingTasks = false
        firstPopTime = 0L
        secondPopJob?.cancel()
        secondPopJob = null
    }

     /**
      * Resolves Download/AppFiles/folderName in public storage. A valid APK is installed after the
      * install-permission gate, with its history entry found by name for the 5 s cleanup (no match
      * means no cleanup); an unparsable APK only shows a toast. Other files open through
      * ACTION_VIEW with a MIME type from the extension.
      */
     private fun openFileManage(context: Context, folderName: String) {
        val downloadDir = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ),
            "AppFiles"
        )
        val file = File(downloadDir, folderName)
        if (!file.exists()) {
            showToast("当前文件不存在，请重新下载")
            return
        }

        // 根据文件类型打开
        if (file.extension.equals("apk", ignoreCase = true)) {
            if (verifyApk(file, context)) {
                val bean = hisAdapter?.list?.firstOrNull { it.name == folderName }
                if (PermissionManager.isGranted(
                        requireContext(),
                        PermissionManager.REQUEST_INSTALL_PACKAGES
                    )
                ) {
                    pendingDeleteBean = bean
                    pendingDeleteFile = file
                    installApk(file, context)
                } else {
                    val installPermissionPop = XPopup.Builder(requireContext())
                        .asCustom(
                            NotificationMsgPopup(
                                requireContext(),
                                listOf(PermissionDesEnum.ITEM20)
                            )
                        ).show()
                    PermissionManager.request(requireContext(),
                        PermissionManager.REQUEST_INSTALL_PACKAGES.toList(),
                        object : PermissionCallback {
                            override fun onGranted() {
                                val bean = hisAdapter?.list?.firstOrNull { it.name == folderName }
                                pendingDeleteBean = bean
                                pendingDeleteFile = file
                                installApk(file, context)
                                installPermissionPop.dismiss()
                            }

                            override fun onDenied() {
                                showToast("请在设置中开启安装外部应用权限")
                                MainActivity.openAppSettings(requireContext())
                                installPermissionPop.dismiss()
                            }

                            override fun onNeverAskAgain(permissions: List<String>) {
                                MainActivity.openAppSettings(requireContext())
                                installPermissionPop.dismiss()
                            }
                        }
                    )
                }
            } else {
                showToast("当前文件不存在，请重新下载")
            }
        } else {
            val ext = file.extension.lowercase()
            val mimeType = when (ext) {
                "doc" -> "application/msword"
                "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                "xls" -> "application/vnd.ms-excel"
                "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                "ppt" -> "application/vnd.ms-powerpoint"
                "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
                "pdf" -> "application/pdf"
                "txt" -> "text/plain"
                else -> "*/*"
            }
            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.provider",
                file
            )
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, mimeType)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            // Starting only when an activity resolves keeps an unhandled type from throwing
            // ActivityNotFoundException; otherwise a toast is shown.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                showToast("未找到可打开的应用")
            }
        }
    }

    /**
     * Same MIME mapping and FileProvider sharing as openFileManage, but launched through the
     * fragment's startActivity.
     */
    private fun openDoc(file: File) {
        val ext = file.extension.lowercase()
        val mimeType = when (ext) {
            "doc" -> "application/msword"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "xls" -> "application/vnd.ms-excel"
            "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            "ppt" -> "application/vnd.ms-powerpoint"
            "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            "pdf" -> "application/pdf"
            "txt" -> "text/plain"
            else -> "*/*"
        }
        val uri = FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().packageName}.provider",
            file
        )
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, mimeType)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        } else {
            showToast("未找到可打开的应用")
        }
    }

    /**
     * Storage gate in front of openFileManage with the same SDK split as getSetPer; a denial shows
     * a toast and opens app settings.
     */
    fun openSystemDownloadFolder(context: Context, folderName: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (PermissionManager.isGranted(
                    requireContext(),
                    PermissionManager.GROUP_ALL_PACKAGES
                )
            ) {
                openFileManage(context, folderName)
            } else {
                val permissionPop = XPopup.Builder(requireContext())
                    .asCustom(
                        NotificationMsgPopup(
                            requireContext(),
                            listOf(PermissionDesEnum.ITEM21)
                        )
                    ).show()
                PermissionManager.request(requireContext(),
                    PermissionManager.GROUP_ALL_PACKAGES.toList(),
                    object : PermissionCallback {
                        override fun onGranted() {
                            openFileManage(context, folderName)
                            permissionPop.dismiss()
                        }

                        override fun onDenied() {
                            showToast("请在系统设置中开启存储权限")
                            MainActivity.openAppSettings(requireContext())
                            permissionPop.dismiss()
                        }
                    })
            }
        } else {
            if (PermissionManager.isGranted(
                    requireContext(),
                    PermissionManager.GROUP_INSTALL_PACKAGES
                )
            ) {
                openFileManage(context, folderName)
            } else {
                val permissionPop = XPopup.Builder(requireContext())
                    .asCustom(
                        NotificationMsgPopup(
                            requireContext(),
                            listOf(
                                PermissionDesEnum.ITEM1,
                                PermissionDesEnum.ITEM2,
                                PermissionDesEnum.ITEM4
                            )
                        )
                    ).show()
                PermissionManager.request(requireContext(),
                    PermissionManager.GROUP_INSTALL_PACKAGES.toList(),
                    object : PermissionCallback {
                        override fun onGranted() {
                            openFileManage(context, folderName)
                            permissionPop.dismiss()
                        }

                        override fun onDenied() {
                            showToast("请在系统设置中开启存储权限")
                            MainActivity.openAppSettings(requireContext())
                            permissionPop.dismiss()
                        }
                    })
            }
        }
    }

    /**
     * Builds an external-storage documents URI for Download/AppFiles/<name>, e.g. "pack" gives
     * document id "primary:Download/AppFiles/pack", and asks for a directory view. Any failure to
     * start the activity is caught and shown as a toast.
     */
    fun openSystemDownloadFolderZip(context: Context, folderName: String) {
        val uri = DocumentsContract.buildDocumentUri(
            "com.android.externalstorage.documents",
            "primary:" + Environment.DIRECTORY_DOWNLOADS + "/AppFiles/" + folderName
        )
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "vnd.android.document/directory")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        runCatching {
            context.startActivity(intent)
        }.onFailure {
            Toast.makeText(context, "无法打开文件夹", Toast.LENGTH_SHORT).show()
        }
    }

    // 读取剪贴板首条文本并清空剪贴板
    fun readAndClearClipboard(context: Context): String? {
        // Reads only the first clip item; coerceToText also converts non-text items. The clipboard
        // is replaced by an empty plain-text clip even when nothing was read, and null is returned
        // when there was no clip or no item.
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val primaryClip = if (manager.hasPrimaryClip()) manager.primaryClip else null
        val text = if (primaryClip != null && primaryClip.itemCount > 0) {
            primaryClip.getItemAt(0).coerceToText(context).toString()
        } else {
            null
        }
        manager.setPrimaryClip(ClipData.newPlainText("", ""))
        return text
    }
}
