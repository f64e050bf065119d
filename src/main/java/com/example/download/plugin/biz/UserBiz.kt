package com.example.download.plugin.biz

import android.text.TextUtils

import androidx.lifecycle.b0_2
import androidx.lifecycle.f0_2

import com.blankj.utilcode.util.h_2
import com.example.data.UserInfoBean
import com.tencent.mmkv.MMKV

/**
 * The instance is created on the first getInstance() call and then reused.
 */
class UserBiz {

    companion object {
        private var instance: UserBiz? = null

        fun getInstance(): UserBiz {
            if (instance == null) {
                instance = UserBiz()
            }
            return instance!!
        }
    }

    /**
     * These start as false and 0 until refreshVipLiveData() or realtimeVipCount() runs.
     */
    private val _liveVipState = f0_2<Boolean>(false)
    private val _liveVipCount = f0_2<Int>(0)


    val liveVipState: b0_2<Boolean> = _liveVipState

    fun getMutableLiveVipState(): f0_2<Boolean> {
        return _liveVipState
    }

    val liveVipCount: b0_2<Int> = _liveVipCount

    fun saveUserInfo(userInfo: String?) {
        MMKV.defaultMMKV().encode("USER_INFO", userInfo)
    }

    /**
     * Returns "" when nothing is stored, no bean is produced, or id is not above 0.
     */
    fun getToken(): String {
        val kv = MMKV.defaultMMKV()
        val data = kv.decodeString("USER_INFO", "")
        if (!TextUtils.isEmpty(data)) {
            val bean = h_2.d(data, UserInfoBean::class.java)
            if (bean != null) {
                if (bean.id > 0) {
                    return bean.token
                }
            }
        }
        return ""
    }

    /**
     * Unlike getToken, this has no id check, so a stored id of 0 gives "0" instead of "".
     */
    fun getUserId(): String {
        val kv = MMKV.defaultMMKV()
        val data = kv.decodeString("USER_INFO", "")
        if (!TextUtils.isEmpty(data)) {
            val bean = h_2.d(data, UserInfoBean::class.java)
            if (bean != null) {
                return bean.id.toString() + ""
            }
        }
        return ""
    }

    fun getUserInfoFromMMKV(): UserInfoBean? {
        val kv = MMKV.defaultMMKV()
        val data = kv.decodeString("USER_INFO", "")
        if (!TextUtils.isEmpty(data)) {
            val bean = h_2.d(data, UserInfoBean::class.java)
            if (bean != null) {
                if (bean.id > 0) {
                    return bean
                }
            }
        }
        return null
    }

    /**
     * vip_count reads as 0 when absent.
     */
    fun realtimeVipCount(): Int {
        val i: Int = MMKV.defaultMMKV().getInt("vip_count", 0)
        _liveVipCount.l(i)
        return i
    }

    /**
     * 会员权限判定：vip_level > 0 即为会员
     */
    fun getUserVipState(): Boolean {
        // There is no id check here, so a record with id 0 and vip_level 2 still counts as VIP.
        val kv = MMKV.defaultMMKV()
        val data = kv.decodeString("USER_INFO", "")
        if (!TextUtils.isEmpty(data)) {
            val bean = h_2.d(data, UserInfoBean::class.java)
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
     * Only exactly level 4 counts: level 5 passes getUserVipState but not this.
     */
    fun getUserSVIP(): Boolean {
        val kv = MMKV.defaultMMKV()
        val data = kv.decodeString("USER_INFO", "")
        if (!TextUtils.isEmpty(data)) {
            val bean = h_2.d(data, UserInfoBean::class.java)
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
        _liveVipState.l(getUserVipState())
    }

}
