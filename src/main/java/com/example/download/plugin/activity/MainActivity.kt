/*
 * Gates entry to the main screen behind privacy consent and a login token, then builds a
 * non-swipeable tab pager from MainTab entries paired with a bottom tab bar. doInit calls
 * continueIntoApp, which either shows the consent popup (whose callback re-enters
 * continueIntoApp), builds the UI at once when a token exists, or observes vm.user after
 * requesting temporaryLogin. initUI runs at most once: it registers with EventBus, attaches the
 * home fragment's downlink listener, and observes download and upload events. switchTab keeps the
 * bottom bar, the pager and currentPosition in step. The home downlink retry counter and job are
 * shared by the listener callbacks, the retry helpers and onDestroy.
 */
package com.example.download.plugin.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import com.example.basemodel.BaseActivity
import com.example.basemodel.extension.toast
import com.example.download.plugin.biz.UserBiz
import com.example.download.plugin.databinding.ActivityMainBinding
import com.example.download.plugin.dialog.WelcomePop
import com.example.download.plugin.entity.MainTab
import com.example.download.plugin.entity.TabEntity
import com.example.download.plugin.event.DownloadEvent
import com.example.download.plugin.event.UploadEvent
import com.example.download.plugin.fragment.CloudFragment
import com.example.download.plugin.fragment.HomeFragment
import com.example.download.plugin.viewmodel.MainViewModel
import com.example.provider.error.ApiException
import com.example.provider.error.ERROR
import com.example.util.MMKVUtils
import com.example.util.PrivacyUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lxj.xpopup.XPopup
import event.EventBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 * HomeFragment reports the start and finish of each home downlink request through
 * DownlinkRetryListener, and this activity decides whether to schedule another refresh.
 */
class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>(), HomeFragment.DownlinkRetryListener {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }

        /**
         * Opens the system details page for this app's package; FLAG_ACTIVITY_NEW_TASK lets it
         * start from a context that is not an Activity.
         */
        fun openAppSettings(context: Context) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /**
         * The limit counts the first request. With 5 attempts and a 2000 ms delay, at most four
         * retries are scheduled, each about 2 s after a failed finish.
         */
        private const val MAX_HOME_DOWNLINK_ATTEMPTS = 5
        private const val HOME_DOWNLINK_RETRY_DELAY_MS = 2_000L
    }

    /**
     * mTabEntities and mFragments are filled together in initUI, so index i in each refers to the
     * same MainTab entry, which getItem and switchTab rely on.
     */
    private val mTabEntities = arrayListOf<CustomTabEntity>()
    private val mFragments = arrayListOf<Fragment>()

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it.
     */
    private var exitTime: Long = 0L
    private var currentPosition = 0

    /**
     * Counts home downlink requests in the current run; 0 means idle.
     */
    private var homeDownlinkAttemptCount = 0
    private var homeDownlinkRetryJob: Job? = null

    override fun getViewBinding(): ActivityMainBinding {
        Log.d("MainActivity", "=== getViewBinding START ===")
        // The exception is rethrown after logging, so an inflate failure still reaches the caller.
        return try {
            Log.d("MainActivity", "layoutInflater=$layoutInflater")
            Log.d("MainActivity", "layoutInflater.context=${layoutInflater.context}")
            Log.d("MainActivity", "layoutInflater.context.resources=${layoutInflater.context?.resources}")
            ActivityMainBinding.inflate(layoutInflater)
        } catch (e: Exception) {
            Log.e("MainActivity", "DataBinding inflate failed: ${e.message}", e)
            throw e
        }.also {
            Log.d("MainActivity", "binding.root=${it.root}")
            Log.d("MainActivity", "binding.mViewPager=${it.mViewPager}")
            Log.d("MainActivity", "binding.bottomBar=${it.bottomBar}")
            Log.d("MainActivity", "=== getViewBinding END ===")
        }
    }

    override fun doInit() {
        Log.e("MainActivity", "=== doInit === privacyAgree=${PrivacyUtils.isAgree()}")

        continueIntoApp()
    }

    private fun continueIntoApp() {
        // Without consent nothing else runs; the popup callback calls back here, so the check
        // repeats afterwards.
        if (!PrivacyUtils.isAgree()) {
            showPrivacyAgreementPopup()
            return
        }

        // A missing UserBiz instance, a null token and an empty token all lead to temporary login.
        val hasToken = UserBiz.getInstance()?.getToken()?.isNotEmpty() == true
        Log.e("MainActivity", "=== continueIntoApp === hasToken=$hasToken, privacyAgree=${PrivacyUtils.isAgree()}")

        if (hasToken) {
            initUI()
        } else {
            // Removing observers first keeps them from stacking if this path runs more than once.
            // The observer removes itself after the first non-null user.
            vm?.user?.removeObservers(this)
            vm?.user?.observe(this) { user ->
                if (user != null) {
                    Log.e("MainActivity", "=== temporaryLogin success, token=${user.token?.take(20)} ===")
                    initUI()
                    vm?.user?.removeObservers(this)
                }
            }
            Log.e("MainActivity", "=== no token, start temporaryLogin ===")
            vm?.temporaryLogin()
        }
    }

    override fun doListener() {
        // Selection goes through switchTab so the pager and currentPosition follow the bar.
        binding.bottomBar.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                switchTab(position)

            }

            override fun onTabReselect(position: Int) {
                // Reselecting the home tab refreshes its entry; reselecting any other tab does
                // nothing.
                if (position == MainTab.HOME.ordinal) {
                    (mFragments.getOrNull(position) as? HomeFragment)?.refreshHomeEntry()
                }
            }
        })


    }

    /**
     * Guards initUI against a second call from the token path or the user observer. onResume also
     * checks it before reading the clipboard.
     */
    private var uiInitialized = false

    private fun initUI() {
        if (uiInitialized) return
        uiInitialized = true
        MMKVUtils.put("NEWUSERINFO", false)

        // The check avoids registering twice, which EventBus rejects.
        if (EventBus.getDefault().isRegistered(this@MainActivity).not()) EventBus.getDefault().register(this@MainActivity)
        mTabEntities.clear()
        mFragments.clear()
        // Tab order follows MainTab.entries, so MainTab.X.ordinal is that tab's page index.
        for (tab in MainTab.entries) {
            mTabEntities.add(TabEntity(tab.title, tab.getSelectIds(),
                tab.getUnselectIds()).also { mFragments.add(tab.fragment) })
        }


        // homeFragment takes the first fragment, so this works only while HomeFragment is the
        // first entry.
        homeFragment()?.setDownlinkRetryListener(this)
        // Together with saveState returning null, this stops the pager from restoring earlier page
        // state. It is always rebuilt from mFragments.
        binding.mViewPager.setSaveEnabled(false)
        binding.mViewPager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = mFragments.size

                override fun getItem(position: Int) = mFragments[position]

                override fun saveState(): Parcelable? {
                    return null
                }
            }
        binding.mViewPager.setNoScroll(true)
        // Every page stays attached. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible
        // one is resumed.
        binding.mViewPager.offscreenPageLimit = mFragments.size
        binding.bottomBar.setTabData(mTabEntities)
        // currentPosition starts at 0, so the first call shows tab 0 without smooth scrolling.
        switchTab(currentPosition)
        DownloadEvent.toast.observe(this) { toast(it) }

        // A finished download: after third milliseconds the storage tab shows it. (first is the
        // task id, not a tab index.)
        UploadEvent.upload.observe(this) {
            // Runs in lifecycleScope, so a pending delay is cancelled when the activity is
            // destroyed.
            lifecycleScope.launch {
                delay(it.third)
                switchTab(MainTab.CLOUD.ordinal)
            }
        }

    }

    private fun resetHomeDownlinkRetry() {
        homeDownlinkRetryJob?.cancel()
        homeDownlinkRetryJob = null
        homeDownlinkAttemptCount = 0
    }

    private fun scheduleHomeDownlinkRetry() {
        // Cancelling first keeps at most one retry pending. nextAttempt is captured now but stored
        // only after the delay, so a cancelled retry is not counted. For example, count 1 becomes
        // 2 after 2000 ms, then refreshHomeEntry(true) runs.
        homeDownlinkRetryJob?.cancel()
        val nextAttempt = homeDownlinkAttemptCount + 1
        homeDownlinkRetryJob = lifecycleScope.launch {
            delay(HOME_DOWNLINK_RETRY_DELAY_MS)
            homeDownlinkAttemptCount = nextAttempt
            homeFragment()?.refreshHomeEntry(true)
        }
    }

    private fun homeFragment(): HomeFragment? {
        return mFragments.firstOrNull() as? HomeFragment
    }

    override fun onHomeDownlinkRequestStarted(fromRetry: Boolean) {
        // A fresh request restarts counting at 1 and drops any pending retry. A retry-started
        // request leaves the count the job already set.
        if (fromRetry.not()) {
            homeDownlinkRetryJob?.cancel()
            homeDownlinkRetryJob = null
            homeDownlinkAttemptCount = 1
        }
    }

    override fun onHomeDownlinkRequestFinished(hasDownlink: Boolean, fromRetry: Boolean) {
        if (hasDownlink) {
            resetHomeDownlinkRetry()
            return
        }
        // A finish with no recorded start is treated as attempt 1.
        if (homeDownlinkAttemptCount <= 0) {
            homeDownlinkAttemptCount = 1
        }
        // For example, when the fourth retry fails the count is 5, so retrying stops. The count
        // stays there until a fresh start or a success resets it.
        if (homeDownlinkAttemptCount >= MAX_HOME_DOWNLINK_ATTEMPTS) {
            homeDownlinkRetryJob?.cancel()
            homeDownlinkRetryJob = null
            return
        }
        scheduleHomeDownlinkRetry()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is detached and any pending retry is cancelled along with the counter.
        homeFragment()?.setDownlinkRetryListener(null)
        resetHomeDownlinkRetry()
        if (EventBus.getDefault().isRegistered(this@MainActivity)) {
            EventBus.getDefault().unregister(this@MainActivity)
        }
    }

    /**
     * Acts only on events with code 10. Of the error codes, only DOWNLOAD_START does anything,
     * switching to the home tab; the listed auth-related codes and all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleApiException(eventBean: EventBean<ApiException>?) {
        if (eventBean?.code == 10) {
            val errorCode = eventBean.data?.errCode
            when (errorCode) {
                ERROR.UNAUTHORIZED.code,
                ERROR.ASSIGNMENT.code,
                10004,
                ERROR.LOSEEFFICACY.code          -> Unit
                ERROR.DOWNLOAD_START.code        -> switchTab(MainTab.HOME.ordinal)
                else                             -> Unit
            }
        }

    }

    private fun showPrivacyAgreementPopup() {
        // The popup cannot be dismissed by back or by an outside touch, so the only way forward is
        // the WelcomePop callback.
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(WelcomePop(this) {
                continueIntoApp()
            })
            .show()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the back key's ACTION_DOWN is handled. A second press within 2000 ms finishes the
        // activity; otherwise a toast shows and the time is recorded. Returning true consumes the
        // key, so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                toast("请再点击一次，退出APP")
                exitTime = System.currentTimeMillis()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        // The MMKV flag is checked before the clipboard. The clipboard read is skipped until the
        // UI is built, and a null or blank result never reaches getShareInfo.
        super.onResume()

        // A one-shot flag: it opens the storage tab once and is then cleared.
        if (MMKVUtils.getBool("ISSHOWTWO", false)) {
            switchTab(MainTab.CLOUD.ordinal)
            MMKVUtils.put("ISSHOWTWO", false)
        }

        // A share link on the clipboard opens its resource (CloudFragment shows shareInfo).
        if (uiInitialized) {
            (MainTab.CLOUD.fragment as? CloudFragment)?.readAndClearClipboard(this)
                ?.takeIf { it.isNotBlank() }?.let { vm?.getShareInfo(it) }
        }

    }

    /**
     * Smooth scrolling is used only between adjacent tabs: 0→1 animates, while 0→2 jumps.
     */
    fun switchTab(position: Int) {
        binding.bottomBar.currentTab = position
        binding.mViewPager.setCurrentItem(
            position,
            abs(position - currentPosition) == 1,
        )
        currentPosition = position
    }
}
