/*
 * Shows a paged list of hot games with pull-to-refresh and load-more. loadPage blocks overlapping
 * requests with isLoading, replaces the list on page 1 and appends later pages. It moves pageIndex
 * forward only when a result arrives. A page shorter than limit counts as the last one and turns
 * load-more off. Tapping an item records a statistic and opens that game's link detail screen.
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
import com.example.download.plugin.util.DeviceChecker
import com.example.download.plugin.viewmodel.MainViewModel
import com.example.provider.flow.launchFlow

class HotGameActivity : BaseActivity<MainViewModel, ActivityHotGameBinding>() {
    /**
     * Holds the loaded games; item clicks read from it by adapter position.
     */
    private val hotGameList:MutableList<HistoryBean> = ArrayList()
    /**
     * The last page that loaded successfully; load-more asks for the page after it.
     */
    private var pageIndex = 1
    private var hotAdapter:GameHotAdapter? = null
    /**
     * Set while a request is running, so a refresh and a load-more cannot both start a request at
     * the same time.
     */
    private var isLoading = false
    private var isLastPage = false
    val limit = 20

    companion object{
        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context, HotGameActivity::class.java))
        }
    }
    override fun getViewBinding(): ActivityHotGameBinding {
        return ActivityHotGameBinding.inflate(layoutInflater)
    }


    override fun doInit() {
        initRecyclerView()
        initRefresh()
        loadPage(1)
    }

    private fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // After the last page, load-more is switched off. A refresh that returns a full page
        // switches it back on.
        binding.refreshLayout.setEnableLoadMore(!isLastPage)
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView(){
        binding.rvHot.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        hotAdapter = GameHotAdapter(hotGameList, 0, object : GameHotAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                vm?.saveStatistics("HotGameActivity","热门点击",hotGameList[position].name,"")
                LinkDetailActivity.start(this@HotGameActivity, hotGameList[position], 0)
            }

        })
        binding.rvHot.adapter = hotAdapter
        hotAdapter?.notifyDataSetChanged()
    }

    private fun initRefresh() {
        binding.refreshLayout.setOnRefreshListener {
            loadPage(1)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadPage(pageIndex + 1)
        }
    }

    /**
     * 加载指定页面游戏列表
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun loadPage(pageIndex: Int) {
        if (isLoading) {
            return
        }
        isLoading = true
        // The request sends 1 when DeviceChecker reports a safe device and 0 otherwise.
        val safeDevice = if (DeviceChecker.isSafeDevice(this)) 1 else 0
        // The first block also clears isLoading and ends the refresh and load-more animations, so
        // this path cannot leave loading stuck.
        launchFlow({
            isLoading = false
            finishRefresh()
        }, {
            loadPageRequest(safeDevice, pageIndex, this@HotGameActivity)
        }, {
            isLoading = false
            // A null result leaves the list and pageIndex as they were, but the animations still
            // finish.
            if (it != null) {
                if (pageIndex == 1) {
                    hotGameList.clear()
                    hotAdapter?.notifyDataSetChanged()
                }
                val newSize = it.size
                // With limit 20, a page of 13 items sets isLastPage, while a page of 20 keeps
                // load-more on.
                isLastPage = newSize < limit
                hotGameList.addAll(it)
                // The inserted range starts at the old size. For example, 20 existing items plus
                // 13 new ones notifies positions 20 through 32.
                hotAdapter?.notifyItemRangeInserted(hotGameList.size - newSize, newSize)
                // This is updated only on success, so after a failed load-more the next attempt
                // asks for the same page again.
                this.pageIndex = pageIndex
            }
            finishRefresh()
        })
    
    }

    override fun doListener() {

    }
}
