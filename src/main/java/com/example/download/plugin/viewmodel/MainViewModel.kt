/*
 * Loads server data for the UI and publishes it through the LiveData fields below. Each method
 * starts a launchFlow request against ApiFactory.getApi() and, on success, stores the result in
 * one field or calls a callback. The fields are shared state for observers, so a later response
 * replaces an earlier one. Calls that need the user read userId from UserBiz first.
 */
package com.example.download.plugin.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.example.data.BannerData
import com.example.data.CateDataBean
import com.example.data.HistoryBean
import com.example.download.plugin.biz.UserBiz
import com.example.provider.ApiFactory
import com.example.provider.flow.launchFlow

open class MainViewModel: LoginViewModel() {
    val downLinkBean = MutableLiveData<HistoryBean?>()
    val recommendList = MutableLiveData<List<HistoryBean?>?>()

    val shareInfo = MutableLiveData<HistoryBean?>()
    val businessCateList = MutableLiveData<List<HistoryBean?>?>()

    val bannerList = MutableLiveData<List<BannerData?>?>()       // 轮播图
    /**
     * Only ever assigned directly in this class, so here it behaves like a plain MutableLiveData.
     */
    val homeTab = MediatorLiveData<List<CateDataBean?>?>()
    val modBean = MutableLiveData<HistoryBean?>()

    val transferBean = MutableLiveData<List<HistoryBean?>?>()

    val historyBean = MutableLiveData<List<HistoryBean?>?>()

    // 获取分享信息
    open fun getShareInfo(link: String){
        // A null response is ignored, so shareInfo keeps its previous value.
        launchFlow(
            block = { ApiFactory.getApi().getShareInfo(link) },
            success = {it?.let { shareInfo.value = it } })
    }

    // 获取业务分类列表
    open fun getBusinessCate(){
        // Unlike getShareInfo, a null result is stored as is, which clears the list for observers.
        launchFlow(
            block = { ApiFactory.getApi().getBusinessCate() },
            success = { businessCateList.value = it })
    }

    // 获取下载链接
    open fun getDownlink(type: String, address:String, name: String, logo:String,
                    date: String, resourceID:String, sourceId:String, success: ((data: HistoryBean?) -> Unit)? = null, error: (() -> Unit)? = null) {
        // A failure only runs the optional error callback and leaves downLinkBean alone. On
        // success the bean is posted before the callback runs, and postValue can be called from
        // any thread.
        launchFlow(
            catch = { error?.invoke() },
            block = { ApiFactory.getApi().getDownlink(type, address, name, logo, date, resourceID, sourceId) },
            success = {
                downLinkBean.postValue(it)
                success?.invoke(it)
            })
    }

    // 获取历史记录
    open fun getHistory(page: Int, pageSize: Int) {
        // With no UserBiz instance or a null userId, block yields null instead of calling the API.
        launchFlow(
            block = {
                UserBiz.getInstance()?.userId?.let {
                    ApiFactory.getApi().getHistoryList(it,page,pageSize)
                }
            },
            success = { historyBean.value = it })
    }

    // 获取Mod
    open fun getMod() {
        launchFlow(
            block = { ApiFactory.getApi().getMod() },
            success = {it?.let { modBean.value = it }  })
    }

    // 获取模块分类列表
    fun getModuleCategory(type: Int, isSafeDevice: Int) {
        LogUtils.d("=== getModuleCategory DEBUG === type=$type, isSafeDevice=$isSafeDevice")
        launchFlow(
            catch = {
                LogUtils.d("=== getModuleCategory ERROR === errCode=${it?.errCode}, errMsg=${it?.errMsg}, message=${it?.message}")
            },
            block = { ApiFactory.getApi().getCateList(type, isSafeDevice) },
            success = {
                val json = try {
                    // The JSON is cut to its first 1000 characters to keep the log short. If
                    // serialization throws, toString is logged instead.
                    GsonUtils.toJson(it)?.take(1000)
                } catch (e: Exception) { it.toString() }
                LogUtils.d("=== getModuleCategory SUCCESS === json=$json")
                it?.let { homeTab.value=it }
            }
        )
    }

    // 获取推荐资源
    open fun getRecommend(type: Int, name: String, count: String) {
        launchFlow(
            block = { ApiFactory.getApi().getRecommend(type, name, count) },
            success = { recommendList.value = it })
    }

    open fun getSlideShow(){
        // A null list is skipped, so the last banner list stays shown.
        launchFlow(
            block = { ApiFactory.getApi().slideShow() },
            success = {
                LogUtils.d("=== getSlideShow response === list=${it}, size=${it?.size}")
                it?.let { bannerList.value = it }
            })
    }

    open fun getTransfer(){
        launchFlow(
            block = {
                ApiFactory.getApi().transferSave(UserBiz.getInstance()?.userId ,"2")
            },success = {it?.let { transferBean.value = it } })
    }

    // 保存资源下载记录
    open fun saveDownInfo(recordId: Int, type: Int,
                     success: (() -> Unit)? = null){
        // As in getHistory, the request is skipped when there is no userId. The success callback
        // gets no data.
        launchFlow(
            block = {
                UserBiz.getInstance()?.userId?.let {
                    ApiFactory.getApi().saveDownInfo(it, recordId, type)
                }
            }, success = { success?.invoke() })
    }
}
