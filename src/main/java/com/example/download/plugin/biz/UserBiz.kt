/*
 * Keeps the signed-in user as one JSON string under the MMKV key USER_INFO, and every call
 * re-parses it to derive token, id, VIP state and SVIP state. Two LiveData mirror stored values:
 * liveVipCount follows the vip_count key and liveVipState follows getUserVipState. Both change
 * through postValue in realtimeVipCount and refreshVipLiveData, or through the writable state from
 * getMutableLiveVipState. After a payment, getVipInfo fetches the user from the API and setVipData
 * writes it back, which refreshes both LiveData. The package list from getSVipInfo can be stored
 * as JSON under VIP_LIST through setVipDataList.
 */
package com.example.download.plugin.biz

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.GsonUtils
import com.example.data.UserInfoBean
import com.example.data.VipInfoBean
import com.example.provider.ApiFactory
import com.tencent.mmkv.MMKV

/**
 * The instance is created on first use (instance or getInstance()) and then reused.
 */
class UserBiz {

    /**
     * The custom getter creates the object on first read, so instance (instance() from Java) never
     * returns null; getInstance uses the same field.
     */
    companion object {
        @get:JvmName("instance")
        var instance: UserBiz? = null
            get() = field ?: UserBiz().also { field = it }
            private set

        fun getInstance(): UserBiz {
            if (instance == null) {
                instance = UserBiz()
            }
            return instance!!
        }
    }

    /**
     * Both start at false and 0 until something posts a value.
     */
    private val _liveVipState = MutableLiveData<Boolean>(false)
    private val _liveVipCount = MutableLiveData<Int>(0)


    val liveVipState: LiveData<Boolean> = _liveVipState

    /**
     * Gives out the writable state; any value posted through it is replaced by the next
     * refreshVipLiveData, which recomputes from storage.
     */
    fun getMutableLiveVipState(): MutableLiveData<Boolean> {
        return _liveVipState
    }

    val liveVipCount: LiveData<Int> = _liveVipCount

    fun saveUserInfo(userInfo: String?) {
        MMKV.defaultMMKV().encode("USER_INFO", userInfo)
    }

    /**
     * Returns the token only for a stored user whose id is above zero; no stored string, a null
     * parse result, or id 0 or below gives an empty string.
     */
    fun getToken(): String {
        val kv = MMKV.defaultMMKV()
        val data = kv.decodeString("USER_INFO", "")
        if (!TextUtils.isEmpty(data)) {
            val bean = GsonUtils.fromJson(data, UserInfoBean::class.java)
            if (bean != null) {
                if (bean.id > 0) {
                    return bean.token
                }
            }
        }
        return ""
    }

    /**
     * Unlike getToken, there is no id > 0 check, so a stored user with id 0 yields "0"; only a
     * missing string or a null parse result yields "".
     */
    fun getUserId(): String {
        val kv = MMKV.defaultMMKV()
        val data = kv.decodeString("USER_INFO", "")
        if (!TextUtils.isEmpty(data)) {
            val bean = GsonUtils.fromJson(data, UserInfoBean::class.java)
            if (bean != null) {
                return bean.id.toString()
            }
        }
        return ""
    }

    /**
     * Uses the same id > 0 rule as getToken and returns null when it fails.
     */
    fun getUserInfoFromMMKV(): UserInfoBean? {
        val kv = MMKV.defaultMMKV()
        val data = kv.decodeString("USER_INFO", "")
        if (!TextUtils.isEmpty(data)) {
            val bean = GsonUtils.fromJson(data, UserInfoBean::class.java)
            if (bean != null) {
                if (bean.id > 0) {
                    return bean
                }
            }
        }
        return null
    }

    /**
     * Reads vip_count (0 when absent), posts it and returns it; postValue delivers on the main
     * thread later, so observers may see it after this returns.
     */
    fun realtimeVipCount(): Int {
        val vipCount: Int = MMKV.defaultMMKV().getInt("vip_count", 0)
        _liveVipCount.postValue(vipCount)
        return vipCount
    }

    /**
     * 会员权限判定：vip_level > 0 即为会员
     */
    fun getUserVipState(): Boolean {
        // A missing or unparsed user counts as not a member; e.g. vip_level 0 gives false and 4
        // gives true.
        val kv = MMKV.defaultMMKV()
        val data = kv.decodeString("USER_INFO", "")
        if (!TextUtils.isEmpty(data)) {
            val bean = GsonUtils.fromJson(data, UserInfoBean::class.java)
            if (bean != null) {
                val vipLevel = bean.vip_level
                if (vipLevel > 0) {
                    return true
                }
                return false
            }
        }
        return false
    }

    /**
     * SVIP means exactly level 4, so a user at level 3 counts as a member in getUserVipState but
     * not as SVIP here.
     */
    fun getUserSVIP(): Boolean {
        val kv = MMKV.defaultMMKV()
        val data = kv.decodeString("USER_INFO", "")
        if (!TextUtils.isEmpty(data)) {
            val bean = GsonUtils.fromJson(data, UserInfoBean::class.java)
            if (bean != null) {
                return bean.vip_level == 4
            }
        }
        return false
    }

    /**
     * 触发 VIP 状态 LiveData 刷新。
     */
    fun refreshVipLiveData() {
        // Re-reads storage each time, so it reflects the latest saveUserInfo.
        _liveVipState.postValue(getUserVipState())
    }

    /**
     * These Java-friendly properties call the getters, so every read parses USER_INFO again.
     */
    @get:JvmName("userId") val userId: String get() = getUserId()
    @get:JvmName("userInfoFromMMKV") val userInfoFromMMKV: UserInfoBean? get() = getUserInfoFromMMKV()
    @get:JvmName("userVipState") val userVipState: Boolean get() = getUserVipState()
    @get:JvmName("userSVIP") val userSVIP: Boolean get() = getUserSVIP()

    /**
     * 支付后从服务端取最新的用户信息（含会员等级），失败时为 null。
     */
    suspend fun getVipInfo(): UserInfoBean? =
        runCatching { ApiFactory.getApi().userInfo(getToken()).data }.getOrNull()

    // 会员套餐列表，失败时为 null
    suspend fun getSVipInfo(): List<VipInfoBean>? =
        runCatching { ApiFactory.getApi().vipList().data }.getOrNull()

    /**
     * Stores the fetched user and its vip_count, then refreshes both VIP LiveData. Null keeps the
     * stored user.
     */
    fun setVipData(context: Context, user: UserInfoBean?) {
        // The order matters: vip_count is written before realtimeVipCount reads it back, and the
        // user is saved before refreshVipLiveData parses it.
        user ?: return
        saveUserInfo(GsonUtils.toJson(user))
        MMKV.defaultMMKV().encode("vip_count", user.vip_count)
        realtimeVipCount()
        refreshVipLiveData()
    }

    fun setVipDataList(context: Context, list: List<VipInfoBean>?) {
        // A null list returns early and keeps the previous VIP_LIST; an empty list is stored as an
        // empty JSON array.
        list ?: return
        MMKV.defaultMMKV().encode("VIP_LIST", GsonUtils.toJson(list))
    }

}
