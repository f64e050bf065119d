package com.example.download.plugin.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentStatePagerAdapter
import com.example.basemodel.BaseFragment
import com.example.data.BannerData
import com.example.download.plugin.activity.HotGameActivity
import com.example.download.plugin.databinding.FragmentHomeBinding
import com.example.download.plugin.util.DeviceChecker
import com.example.download.plugin.viewmodel.MainViewModel
import com.example.util.GlideUtil
import com.example.util.MMKVUtils
import com.tencent.mmkv.MMKV
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * Home tab: the banner, one page per category, and the resource a deep link asked for.
 */
class HomeFragment : BaseFragment<MainViewModel, FragmentHomeBinding>() {

    /** Told about each request for the deep link's resource, so the host can retry it. */
    interface DownlinkRetryListener {
        fun onHomeDownlinkRequestStarted(fromRetry: Boolean)

        fun onHomeDownlinkRequestFinished(hasDownlink: Boolean, fromRetry: Boolean)
    }

    private var downlinkRetryListener: DownlinkRetryListener? = null

    fun setDownlinkRetryListener(l: DownlinkRetryListener?) {
        downlinkRetryListener = l
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.banner.addBannerLifecycleObserver(viewLifecycleOwner)
        vm?.bannerList?.observe(viewLifecycleOwner) {
            binding.banner.setAdapter(object : BannerImageAdapter<BannerData?>(it) {
                override fun onBindView(holder: BannerImageHolder, data: BannerData?, position: Int, size: Int) {
                    GlideUtil.load(holder.itemView.context, data?.image, holder.imageView)
                }
            })
        }

        // One page per category; a new list replaces the pages. As on the main screen's pager, the
        // pages are not saved: this fragment is reused by the next MainActivity (MainTab).
        binding.idTabVp.isSaveEnabled = false
        vm?.homeTab?.observe(viewLifecycleOwner) {
            val cates = it.orEmpty().filterNotNull()
            binding.idTabVp.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = cates.size

                override fun getItem(position: Int) = GameFragment.newInstance(cates[position].id)

                override fun getPageTitle(position: Int) = cates[position].name
            }
            binding.tabs.setViewPager(binding.idTabVp)
        }

        refreshHomeEntry()
    }

    override fun doListener() {
        binding.tvGame.setOnClickListener { HotGameActivity.start(requireContext()) }
    }

    /**
     * Reloads the home page and asks for the resource that the deep link's resource_id names
     * (GuideActivity records it). A retry only asks again. The listener hears of each request;
     * a found resource is cleared from the record, so it opens once.
     */
    fun refreshHomeEntry(fromRetry: Boolean = false) {
        if (!fromRetry) {
            vm?.getSlideShow()
            vm?.getModuleCategory(1, if (DeviceChecker.isSafeDevice(requireContext())) 1 else 0)
        }
        val resourceId = MMKV.defaultMMKV().decodeString("resource_id", null)
        if (resourceId.isNullOrEmpty()) return
        downlinkRetryListener?.onHomeDownlinkRequestStarted(fromRetry)
        vm?.getDownlink("", "", "", "", "", resourceId, "", success = {
            val found = it != null && it.id > 0
            if (found) MMKVUtils.put("resource_id", null)
            downlinkRetryListener?.onHomeDownlinkRequestFinished(found, fromRetry)
        }, error = {
            downlinkRetryListener?.onHomeDownlinkRequestFinished(false, fromRetry)
        })
    }
}
