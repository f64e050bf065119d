/*
 * initView builds nothing. The tab only wires three text views in doListener, and each opens its
 * activity with the fragment's context. The VIP page gets the tab's own title as its string
 * argument, "我的".
 */
package com.example.download.plugin.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.basemodel.BaseFragment
import com.example.download.plugin.activity.AboutActivity
import com.example.download.plugin.activity.LoginActivity
import com.example.download.plugin.activity.VipActivity
import com.example.download.plugin.databinding.FragmentMineBinding
import com.example.download.plugin.viewmodel.MainViewModel

/** "我的" tab: login, the VIP page and the about page. */
class MineFragment : BaseFragment<MainViewModel, FragmentMineBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): FragmentMineBinding {
        return FragmentMineBinding.inflate(inflater, container, false)
    }

    override fun initView() {}

    override fun doListener() {
        binding.tvLogin.setOnClickListener { LoginActivity.start(requireContext()) }
        binding.tvVip.setOnClickListener { VipActivity.start(requireContext(), "我的") }
        binding.tvAbout.setOnClickListener { AboutActivity.start(requireContext()) }
    }
}
