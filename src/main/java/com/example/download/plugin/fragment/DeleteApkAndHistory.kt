/*
 * Removes a downloaded APK and its history entry in three stages: the local file is deleted, then
 * the server record, and then, on the main thread, the entry is dropped from the history adapter.
 */
package com.example.download.plugin.fragment

import android.view.View
import com.example.basemodel.extension.toast
import com.example.data.HistoryBean
import com.example.download.plugin.biz.UserBiz
import com.example.provider.ApiFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 删除APK文件和历史记录
 * 1. 删除本地APK安装包
 * 2. 从服务器删除历史记录
 * 3. 更新UI显示剩余记录
 *
 * @param file 要删除的APK文件
 * @param bean 历史记录数据
 */
private suspend fun CloudFragment.removeApkAndHistory(file: File, bean: HistoryBean) {
    // The result of delete is ignored, so a failed deletion still goes on to the server step.
    if (file.exists()) {
        file.delete()
    }
    // With no user id the function returns after the file step, with no server call, UI update or
    // toast.
    val userId = UserBiz.getInstance()?.userId ?: return
    try {
        // This call runs on the caller's dispatcher; only the UI work below switches to Main.
        ApiFactory.getApi().delHistoryRecord(userId, bean.id)
        withContext(Dispatchers.Main) {
            // 获取当前列表并移除已删除项
            val list = hisAdapter?.list?.toMutableList() ?: mutableListOf()
            // Removes every entry whose id matches, so duplicates are cleared too.
            list.removeIf { it.id == bean.id }

            // 更新适配器
            hisAdapter?.updateList(list)
            // 列表为空时显示空状态
            if (list.isEmpty()) {
                // Only the empty case changes visibility; a non-empty list leaves both views as
                // they were.
                binding.clHisNull.visibility = View.VISIBLE
                binding.rvHis.visibility = View.GONE
            }
            // 显示清理完成提示
            toast("安装完成，已自动清理")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception from the request or the UI block ends here and shows the failure toast.
        withContext(Dispatchers.Main) { toast("清理记录失败") }

    }
}
