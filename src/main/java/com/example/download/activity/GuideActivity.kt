/*
 * Launch screen that shows an indeterminate progress bar, then in one coroutine fetches the online
 * configuration and stores it as JSON. It then records a deep-link resource id, waits 300 ms and
 * replaces the whole task with MainActivity. A failed config request is only logged, so navigation
 * still happens.
 */
package com.example.download.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.example.basemodel.BaseActivity
import com.example.basemodel.BaseViewModel
import com.example.download.databinding.ActivityFiringBinding
import com.example.download.plugin.activity.MainActivity
import com.example.download.plugin.biz.OnlineBiz
import com.example.provider.ApiFactory
import com.example.util.MMKVUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuideActivity : BaseActivity<BaseViewModel, ActivityFiringBinding>() {
    override fun getViewBinding(): ActivityFiringBinding {
        return ActivityFiringBinding.inflate(layoutInflater)

    }

    private suspend fun fetchOnlineConfig() {
        // runCatching turns any thrown error into a failed result, so this method returns normally
        // whether the request succeeds or not.
        val result = runCatching { ApiFactory.api.getOnlineConfig() }

        // Stored only when the response reports success, carries non-null data and
        // OnlineBiz.instance exists; otherwise nothing is saved.
        result.getOrNull()
            ?.takeIf { it.isSuccess() }
            ?.data
            ?.let { data ->
                // 保存配置信息到本地
                OnlineBiz.instance?.saveConfigInfo(GsonUtils.toJson(data))
            }

        result.exceptionOrNull()?.let { e ->
            LogUtils.e("GuideActivity fetchOnlineConfig failed: ${e.message}")
        }
    }

    override fun doInit() {
        showLoading()

        lifecycleScope.launch {
            // The fetch suspends until the request finishes, so the deep link is recorded and the
            // delay starts only afterwards.
            fetchOnlineConfig()

            // 记录冷启动处理协议数据
            handleScheme(intent)
            
            delay(300)
            // 延迟300毫秒后跳转
            goMain()
        }
    }


    override fun doListener() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()

        // 内容延伸到状态栏和导航栏下方
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            )

    }

    private fun goMain() {
        // 检查生命周期状态，避免在Activity已销毁时启动新Activity
        if (isFinishing || isDestroyed) {
            return
        }
        hideLoading()

        // 跳转至主界面
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes every activity in the task before MainActivity
        // starts, so Back never returns to this screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent in step with the latest deep link.
        setIntent(intent)
        handleScheme(intent)
    }

    private fun handleScheme(intent: Intent?) {
        if (intent?.action != Intent.ACTION_VIEW) return
        val uri = intent?.data ?: return
        // query 参数访问
        if (uri.scheme == "jinniu" && uri.host == "open") {
            val resourceId = uri.getQueryParameter("resource_id")
            MMKVUtils.put("resource_id", resourceId)
        }
    }

    /**
     * 显示加载动画
     */
    private fun showLoading() {
        binding.loadingContainer.visibility = View.VISIBLE
        binding.tvRetry.visibility = View.GONE
        binding.progressBar.isIndeterminate = true
        binding.progressBar.progress = 0
        binding.tvProgress.visibility = View.GONE



    }

    /**
     * 隐藏加载动画
     */
    private fun hideLoading() {
        // Shows a completed bar at 100% just before goMain leaves the screen.
        binding.progressBar.isIndeterminate = false
        binding.progressBar.progress = 100
        binding.tvProgress.visibility = View.VISIBLE
        binding.tvProgress.text = "100%"
    }


}
