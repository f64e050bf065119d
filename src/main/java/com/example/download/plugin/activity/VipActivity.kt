/*
 * Runs the VIP purchase screen: it lists plans, lets the user pick Alipay or WeChat, creates an
 * order through the view model, and confirms payment by querying that order. doInit reads the
 * online pay config, shows the plan list and registers observers. The pay button calls buyVip, and
 * the buyVipBean observer hands the order to BuyTools. A non-null findOrderBean result then leads
 * to handlePaySuccess. WeChat payments are confirmed by polling from onResume after the user
 * returns, coordinated through pendingWxOrderNo, wxPayStarted and wxOrderPollingJob, while
 * payHandled stops the success path from running twice.
 */
package com.example.download.plugin.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.basemodel.BaseActivity
import com.example.basemodel.extension.showToast
import com.example.data.BuyVipBean
import com.example.data.VipInfoBean
import com.example.download.plugin.adapter.VipAdapter
import com.example.download.plugin.biz.BuyTools
import com.example.download.plugin.biz.OnlineBiz
import com.example.download.plugin.biz.UserBiz
import com.example.download.plugin.databinding.ActivityVipBinding
import com.example.download.plugin.down.DownloadVIPManager
import com.example.download.plugin.viewmodel.MainViewModel
import com.example.provider.ApiFactory
import com.example.util.ChannelUtils
import com.example.util.GlideUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 会员页
 */
class VipActivity : BaseActivity<MainViewModel, ActivityVipBinding>() {
    private var vipList: List<VipInfoBean>? = null
    /**
     * Plan whose level is sent to buyVip; while null, level 0 is sent.
     */
    private var selectedPlan: VipInfoBean?= null
    /**
     * The order observer treats 2 as WeChat and any other value as Alipay.
     */
    private var payType = 1
    //0 显示支付方式选择，1 仅支付宝，其它仅微信
    private var showPayType = 0
    var gameName=""
    /**
     * Set when a WeChat order is created and cleared once the order is found. While it is set, a
     * null query result is not reported as a failure, so the remaining polls can still succeed.
     */
    private var pendingWxOrderNo: String? = null
    /**
     * Together with pendingWxOrderNo, this lets onResume start polling when the user comes back
     * from the WeChat app.
     */
    private var wxPayStarted = false
    /**
     * Guards against repeated non-null order results, for example from successive polls, which
     * would otherwise toast, log statistics and finish more than once.
     */
    private var payHandled = false
    private var wxOrderPollingJob: Job? = null
    /**
     * Label appended to the statistics source strings; it tracks the chosen pay method.
     */
    var payStr = "支付宝"

    override fun getViewBinding(): ActivityVipBinding {
        return ActivityVipBinding.inflate(layoutInflater)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, gameName: String) {
            val intent = Intent(context, VipActivity::class.java)
            intent.putExtra("gameName", gameName)
            context.startActivity(intent)
        }
    }

    /**
     * Refreshes user and VIP state, records the purchase, upgrades downloads on lifecycleScope,
     * and closes the screen.
     */
    private fun handlePaySuccess() {
        if (payHandled) return
        payHandled = true
        "支付成功".showToast()
        vm?.userInfo()
        UserBiz.instance?.refreshVipLiveData()

        binding.tvVipState.text = "您已经是超级会员"
        vm?.saveStatistics("VipActivity", "支付成功", "来源-会员页-" + payStr, gameName)

            lifecycleScope.launch {
                DownloadVIPManager.upgradeAllToVip(this@VipActivity)
            }

        finish()
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView(list: List<VipInfoBean>) {
        // Defaults to the first plan. Existing VIPs who are not SVIP, and the listed channel when
        // opened from either named entry, default to the second plan instead. If the list has only
        // one plan, getOrNull(1) is null and the first plan stays selected.
        selectedPlan = list.getOrNull(0)
        if (UserBiz.instance?.userVipState== true
            && UserBiz.instance?.userSVIP != true) {
            selectedPlan =  list.getOrNull(1)?: selectedPlan
        }
        else if (ChannelUtils.getChannel()=="6034"
            && (gameName=="我的" || gameName=="存储区") ){
            selectedPlan =  list.getOrNull(1)?: selectedPlan
        }
        val layoutManager: LinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        val adapter = VipAdapter(list, gameName, object : VipAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The tapped row replaces the default selection; the position comes from this same
                // list.
                selectedPlan = list[position]
            }
        })
        adapter.notifyDataSetChanged()
        binding.recyclerView.layoutManager=layoutManager
        binding.recyclerView.adapter=adapter
    }

    /**
     * Does nothing if there is no pending order or a poll is still running. Otherwise it queries
     * five times, with the first query immediate and then one per second, so the polls span about
     * four seconds. Each result arrives through the findOrderBean observer.
     */
    private fun startWxOrderPolling() {
        val orderNo = pendingWxOrderNo ?: return
        if (wxOrderPollingJob?.isActive == true) return
        wxOrderPollingJob?.cancel()
        wxOrderPollingJob = lifecycleScope.launch {
            repeat(5) { index ->
                if (index > 0) {
                    delay(1000)
                }
                vm?.findOrder(orderNo)
            }
        }
    }

    override fun doInit() {
        // If the extra is absent, toString on the null value yields the text "null".
        gameName = intent.getStringExtra("gameName").toString()
        binding.idIvPrivate.isSelected=true
        payType = OnlineBiz.instance?.onlineConfig?.default_pay_type ?: 1
        showPayType = OnlineBiz.instance?.onlineConfig?.show_pay_type ?: 0
        GlideUtil.load(this, UserBiz.instance?.getUserInfoFromMMKV()?.avatar,binding.headImg)
        timerStart()
        // Mode 0 shows the method picker and preselects it from payType. Any other mode hides the
        // picker and fixes the method: mode 1 forces Alipay, and every other value forces WeChat.
        if (showPayType == 0) {
            binding.llPay.visibility = View.VISIBLE
            if (payType == 2){
                binding.ivWechat.isSelected=true
                binding.ivAlipay.isSelected=false
                payStr="微信"
            }else{
                binding.ivAlipay.isSelected=true
                binding.ivWechat.isSelected=false
                payStr="支付宝"
            }
        } else {
            binding.llPay.visibility = View.GONE
            payType = if (showPayType == 1) {
                1
            }else{
                2
            }
        }
        vm?.loadVipInfo()
        // Every new plan list builds a fresh adapter and reapplies the default selection.
        vm?.vipInfo?.observe(this){
            it?.let { list ->
                vipList = list
                initRecyclerView(list)
            }
        }
        vm?.buyVipBean?.observe(this){ data ->
            data?.let { bean ->
                if (payType == 2){
                    // The WeChat success callback is empty, so confirmation relies only on polling
                    // in onResume, which needs this order number.
                    pendingWxOrderNo = bean.orderNo
                    wxPayStarted = true
                    BuyTools.get().context(this)
                        .wxPay(bean, object : BuyTools.IBuyCallback<BuyVipBean> {
                            override fun success(code: Int, data: BuyVipBean) {
                            }

                            override fun cancel() {
                                vm?.saveStatistics("VipActivity", "支付取消", "来源-会员页-" + payStr, gameName)
                                "支付取消".showToast()
                            }

                            override fun failed(message: String) {
                                (if (message.isBlank()) "支付失败" else message).showToast()
                            }
                        })
                }else {
                    BuyTools.get().context(this)
                        .aliPay(
                            bean,
                            object : BuyTools.IBuyCallback<BuyVipBean> {
                                override fun success(code: Int, data: BuyVipBean) {
                                    // Alipay reports completion in-process, so a single order
                                    // query is enough to confirm it.
                                    vm?.findOrder(bean.orderNo)
                                }

                                override fun cancel() {
                                    vm?.saveStatistics("VipActivity", "支付取消", "来源-会员页-" + payStr, gameName)
                                    "支付取消".showToast()
                                }

                                override fun failed(message: String) {
                                    (if (message.isBlank()) "支付失败" else message).showToast()
                                }
                            }
                        )
                }
            }
        }
        vm?.findOrderBean?.observe(this){
            // A non-null result means the order is paid. The WeChat state is cleared first so that
            // later resumes do not poll again.
            if (it!=null) {
                pendingWxOrderNo = null
                wxPayStarted = false
                wxOrderPollingJob?.cancel()
                handlePaySuccess()
            } else if (pendingWxOrderNo == null) {
                "支付失败".showToast()
                vm?.saveStatistics("VipActivity", "支付失败", "来源-会员页-" + payStr, gameName)
            }
        }

        // Loads the service statement text and leaves the view untouched when it is null.
        vm?.launchFlow(
            block = { ApiFactory.getApi().serviceStatement() },
            success = {
                if (it!=null) {
                    binding.tvVipContent.text = it
                }
            }
        )
    }
    /**
     * The hour field is fixed at 00. For example, 299000 ms becomes 299 s, which is 4 min and 59
     * s, giving "00:04:59".
     */
    private fun formatTime(time: Long): String {
        var timeSec = time / 1000
        val min = (timeSec / 60).toInt()
        val sec = (timeSec % 60).toInt()
        return "00:" + (if (min < 10) "0$min" else "" + min) + ":" + (if (sec < 10) "0$sec" else "" + sec
                )
    }

    /**
     * Five minutes, which is 300000 ms.
     */
    private val TOTAL_TIME = 5 * 60 * 1000

    /**
     * Ticks every second and updates the countdown label. onFinish is empty, so the last tick's
     * text stays on screen.
     */
    private val timer = object : CountDownTimer(TOTAL_TIME.toLong(), 1000) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            binding.tvTime.text = "限时：" + formatTime(millisUntilFinished)
        }
        override fun onFinish() {
        }
    }
    private fun timerStart() {
        timer.start()

    }
    override fun doListener() {
        binding.llAlipay.setOnClickListener {
            binding.ivAlipay.isSelected=true
            binding.ivWechat.isSelected=false
            payType=1
            payStr="支付宝"

        }
        binding.llWechat.setOnClickListener {
            binding.ivWechat.isSelected=true
            binding.ivAlipay.isSelected=false
            payType=2
            payStr="微信"
        }
        binding.idVipTvTxt.setOnClickListener {
            WebViewActivity.start(this,"https://agreement.example/vip_service.html","会员协议")
        }

        binding.tvPay.setOnClickListener {
            vm?.saveStatistics("VipActivity", "会员页支付", "点击", "")

            // With no plan selected, level 0 is requested.
            vm?.buyVip(selectedPlan?.level?:0, payType)
        }
    }

    override fun onDestroy() {
        // Stops the timer and polling so that neither touches the binding after destroy.
        timer.cancel()
        wxOrderPollingJob?.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Resumes confirmation when the user returns from the WeChat payment app.
        if (wxPayStarted && pendingWxOrderNo != null) {
            startWxOrderPolling()
        }
        vm?.userInfo()
        binding.idProgressBar.setMax(100)
        binding.tvUsed.text=UserBiz.instance?.getUserInfoFromMMKV()?.storage_used.toString()
        // Progress is a rough bucket chosen by the unit in the text, not by its amount. For
        // example, "3.2GB" gives 25 and "800MB" gives 5, and a string with no unit gives 0.
        UserBiz.instance?.getUserInfoFromMMKV()?.storage_used?.let { storageUsed ->
            if (storageUsed.contains("MB")) {
                binding.idProgressBar.progress = 5
            } else if (storageUsed.contains("GB")) {
                binding.idProgressBar.progress = 25
            } else if (storageUsed.contains("TB")) {
                binding.idProgressBar.progress = 100
            } else {
                binding.idProgressBar.progress = 0
            }
        }
        // Sets the status text and the storage quota suffix for SVIP, VIP or non-member.
        if (UserBiz.instance?.userVipState==true)
        {
            if (UserBiz.instance?.userSVIP==true) {
                binding.tvVipState.text = "您已经是SVIP会员"
                binding.tvDesc.text = "/5TB"
            }else{
                binding.tvVipState.text = "您已经是VIP会员"
                binding.tvDesc.text = "/1TB"
            }
        }else{
            binding.tvVipState.text = "您还不是VIP会员"
            binding.tvDesc.text = "/10G"
        }

    }
}
