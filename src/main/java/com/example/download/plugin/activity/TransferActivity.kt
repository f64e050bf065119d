/*
 * Lists the user's transfers in the hot-game layout. doInit wires GameHotAdapter over
 * transferList, observes transferBean and sends the first getTransfer. Pull-to-refresh repeats
 * that request. Each response replaces the whole list, and the observer is also where the refresh
 * spinner stops.
 */
package com.example.download.plugin.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.basemodel.BaseActivity
import com.example.data.HistoryBean
import com.example.download.plugin.adapter.GameHotAdapter
import com.example.download.plugin.databinding.ActivityHotGameBinding
import com.example.download.plugin.viewmodel.MainViewModel

/**
 * The user's transfers (getTransfer), in the same pull-to-refresh list as the hot games; a tap
 * opens the resource's detail page.
 */
class TransferActivity : BaseActivity<MainViewModel, ActivityHotGameBinding>() {
    /**
     * GameHotAdapter holds this same list by reference, so it is changed in place and then
     * followed by a notify, never reassigned.
     */
    private val transferList = mutableListOf<HistoryBean>()

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TransferActivity::class.java))
        }
    }

    override fun getViewBinding() = ActivityHotGameBinding.inflate(layoutInflater)

    @SuppressLint("NotifyDataSetChanged")
    override fun doInit() {
        binding.rvHot.layoutManager = LinearLayoutManager(this)
        // Type 0 makes each row's button read 查看, and a tap opens LinkDetailActivity with the bean
        // at the tapped index.
        binding.rvHot.adapter = GameHotAdapter(transferList, 0, object : GameHotAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                LinkDetailActivity.start(this@TransferActivity, transferList[position], 0)
            }
        })
        binding.refreshLayout.setEnableLoadMore(false)
        vm?.transferBean?.observe(this) {
            binding.refreshLayout.finishRefresh()
            transferList.clear()
            // A null response becomes an empty list and null entries are dropped, so an empty
            // reply clears the screen.
            transferList.addAll(it.orEmpty().filterNotNull())
            binding.rvHot.adapter?.notifyDataSetChanged()
        }
        vm?.getTransfer()
    }

    override fun doListener() {
        binding.refreshLayout.setOnRefreshListener { vm?.getTransfer() }
    }
}
