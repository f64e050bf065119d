/*
 * Sends the account, statistics and VIP purchase requests through BaseViewModel's launchFlow and
 * publishes the replies in LiveData for the screens to observe. Login and user-info replies go
 * through saveUser into UserBiz as JSON before any LiveData is set. A purchase goes buyVip, with
 * its reply in buyVipBean, then findOrder with the order number, with its reply in findOrderBean.
 * sendCode, saveStatistics and saveTraffic pass no success callback, so their replies are not
 * kept.
 */
package com.example.download.plugin.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.example.basemodel.BaseViewModel
import com.example.data.BuyVipBean
import com.example.data.FindOrderBean
import com.example.data.LoginRequest
import com.example.data.UserInfoBean
import com.example.data.VipInfoBean
import com.example.download.plugin.biz.UserBiz
import com.example.provider.ApiFactory
import com.example.util.TelephoneUtil

open class LoginViewModel : BaseViewModel() {
    // 登录成功的用户
    val user = MutableLiveData<UserInfoBean?>()

    val vipInfo = MutableLiveData<List<VipInfoBean>?>()

    val buyVipBean = MutableLiveData<BuyVipBean?>()

    // 未支付时为 null
    val findOrderBean = MutableLiveData<FindOrderBean?>()

    /**
     * A null reply is not written, so the stored user stays as it was. The bean is returned so
     * callers can set LiveData only when there is a user.
     */
    private fun saveUser(bean: UserInfoBean?): UserInfoBean? {
        bean?.let { UserBiz.getInstance().saveUserInfo(GsonUtils.toJson(it)) }
        return bean
    }

    // 以本机设备号登录
    fun temporaryLogin() {
        launchFlow(
            block = { ApiFactory.getApi().temporaryLogin(TelephoneUtil.getAndroidId()) },
            success = { saveUser(it)?.let { user.value = it } })
    }

    fun sendCode(phone: String) {
        launchFlow(block = { ApiFactory.getApi().sendCode(phone) })
    }

    fun smsLogin(request: LoginRequest) {
        launchFlow(
            block = { ApiFactory.getApi().smsLogin(request) },
            success = { saveUser(it)?.let { user.value = it } })
    }

    // 刷新本地保存的用户信息（会员等级、已用空间等）；未登录时不请求
    fun userInfo() {
        // The VIP LiveData is refreshed only after saveUser, and this reply is not put into the
        // user LiveData.
        launchFlow(
            block = { UserBiz.getInstance().getToken().takeIf { it.isNotEmpty() }?.let { ApiFactory.getApi().userInfo(it) } },
            success = {
                saveUser(it)
                UserBiz.getInstance().refreshVipLiveData()
            })
    }

    /**
     * The user id is read from UserBiz at call time. The subject type and the action are always
     * sent as 1.
     */
    fun saveStatistics(page: String, event: String, action: String, subject: String) {
        launchFlow(block = {
            ApiFactory.getApi().statistics(UserBiz.getInstance().getUserId(), 1, page, event, action, subject, 1)
        })
    }

    fun saveTraffic(bytes: Long) {
        launchFlow(block = { ApiFactory.getApi().saveTraffic(UserBiz.getInstance().getUserId(), bytes) })
    }

    fun loadVipInfo() {
        launchFlow(block = { ApiFactory.getApi().vipList() }, success = { vipInfo.value = it })
    }

    /**
     * Unlike userInfo, this sends whatever token is stored without checking it first.
     */
    fun buyVip(level: Int, payType: Int) {
        launchFlow(
            block = { ApiFactory.getApi().buyVip(UserBiz.getInstance().getToken(), level, payType) },
            success = { buyVipBean.value = it })
    }

    fun findOrder(orderNo: String) {
        launchFlow(block = { ApiFactory.getApi().findOrder(orderNo) }, success = { findOrderBean.value = it })
    }

    /**
     * A numeric order number is turned into text and uses the String request, so both overloads
     * reach the same endpoint.
     */
    fun findOrder(orderNo: Long) = findOrder(orderNo.toString())
}
