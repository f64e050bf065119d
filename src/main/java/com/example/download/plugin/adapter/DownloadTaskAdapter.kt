/*
 * Turns a list of download tasks into RecyclerView rows. Each visible row gets a UiState built
 * from the task's status, the user's VIP/SVIP flags and per-task trial data kept in TrialHelper,
 * and that state sets the row's progress bar, label, shine GIF, info line and pay button. A full
 * bind attaches the click callbacks and then runs partialBind. The "trial_ui" and "trial_end"
 * payloads, and a reattach, run only partialBind, which picks the waiting, pre-request or normal
 * layout in that order. Shown progress never goes down, because the highest value for each task is
 * stored in TrialHelper and reused on every bind.
 */
package com.example.download.plugin.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.download.plugin.R
import com.example.download.plugin.biz.OnlineBiz
import com.example.download.plugin.biz.UserBiz
import com.example.download.plugin.down.DownloadLimit
import com.example.download.plugin.down.DownloadTask
import com.example.download.plugin.down.DownloadWorker
import com.example.download.plugin.event.TrialHelper
import com.example.download.plugin.weight.RoundedProgressBar
import com.example.util.GlideUtil

import kotlin.math.max

/**
 * The four callbacks are for the toggle icon, a row tap, a row long-press and the confirm button.
 * Each gets the task captured at full bind and the row's adapter position as it is at click time.
 */
class DownloadTaskAdapter(
    private val onToggle: (DownloadTask, Int) -> Unit,
    private val onClick: (DownloadTask, Int) -> Unit,
    private val onClickDel: (DownloadTask, Int) -> Unit,
    private val onClickPay: (DownloadTask, Int) -> Unit
) : ListAdapter<DownloadTask, DownloadTaskAdapter.Holder>(Diff) {

    /**
     * Items match by id. Contents compare only bytes, speed, status and progress, so a change in
     * any other field, such as name or logo, does not rebind the row. A change in the user's VIP
     * state does not rebind it either.
     */
    object Diff : DiffUtil.ItemCallback<DownloadTask>() {
        override fun areItemsTheSame(oldItem: DownloadTask, newItem: DownloadTask): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: DownloadTask, newItem: DownloadTask): Boolean {
            return oldItem.currentBytes == newItem.currentBytes &&
                    oldItem.speedBps == newItem.speedBps &&
                    oldItem.status == newItem.status &&
                    oldItem.progress == newItem.progress
        }
    }

    companion object {
        // 倍数常量
        const val EXTRA_MB = 1024L
        const val EXTRA_BYTES = EXTRA_MB * EXTRA_MB * EXTRA_MB
        const val SMALL_PACKAGE_BYTES = EXTRA_BYTES / 2  // 512MB

        // 预请求相关常量
        const val PRE_DOWNLOAD_DELAY_MS = 2000L
        const val MAX_DISPLAY_HOURS = 2L
        /**
         * 2 × 3600 = 7200 seconds. A remaining-time estimate at or above this shows the fixed
         * hours text instead of an exact duration.
         */
        const val MAX_DISPLAY_SECONDS = MAX_DISPLAY_HOURS * 3600

        // 颜色常量
        const val COLOR_GREEN = "#22C55E"
        const val COLOR_ORANGE = "#FF8045"
        const val COLOR_GRAY = "#9C9FAC"
        const val COLOR_BLUE = "#22C55E"
        const val COLOR_DARK = "#1F1F25"

        // 背景颜色
        const val BG_GREEN = "#F0FDF4"
        const val BG_ORANGE = "#FFF7ED"
        const val BG_GRAY = "#F3F4F6"

        // 多任务限制
        const val MAX_VIP_DOWNLOADS = 3
        /**
         * Used by shouldWait: a non-VIP task in status 0 waits once 2 other listed tasks are in
         * status 1.
         */
        const val MAX_NON_VIP_DOWNLOADS = 2
    }

    /**
     * Both overloads drop forceNoLimit tasks before diffing, so every position and currentList
     * refers to the filtered list. A null list stays null and clears the rows.
     */
    override fun submitList(list: MutableList<DownloadTask>?) {
        super.submitList(list?.filter { !it.forceNoLimit })
    }

    override fun submitList(list: MutableList<DownloadTask>?, commitCallback: Runnable?) {
        super.submitList(list?.filter { !it.forceNoLimit }, commitCallback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_download_task, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.fullBind(item, position, onToggle, onClick, onClickDel, onClickPay)
    }

    /**
     * Empty payloads mean a full bind. Otherwise only the two trial payload strings cause a
     * partialBind, once for each matching payload. Any other payload leaves the row as it is.
     */
    override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            val item = getItem(position)
            holder.fullBind(item, position, onToggle, onClick, onClickDel, onClickPay)
        } else {
            for (payload in payloads) {
                if (payload == "trial_ui" || payload == "trial_end") {
                    val item = getItem(position)
                    holder.partialBind(item)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: Holder) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetached()
    }

    // A row reattached from the view cache is not rebound, so its state (and shine GIF) is
    // applied again here.
    override fun onViewAttachedToWindow(holder: Holder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) holder.partialBind(getItem(position))
    }

    /**
     * True only in the first 2000 ms after TrialHelper's recorded start, and only until
     * TrialHelper reports data written. A start of 0 means no record, so the result is false.
     * Example: started 1500 ms ago with nothing written gives true; at 2500 ms it gives false.
     */
    private fun isInPreRequestPhase(taskId: Int): Boolean {
        val startTime = TrialHelper.getRealStartMs(taskId)
        if (startTime == 0L) return false
        val elapsed = System.currentTimeMillis() - startTime
        return elapsed < PRE_DOWNLOAD_DELAY_MS && !TrialHelper.hasWritten(taskId)
    }

    /**
     * A null user instance counts as neither VIP nor SVIP.
     */
    private fun isVipOrSvip(): Boolean {
        val user = UserBiz.getInstance()
        return user?.getUserVipState() == true || user?.getUserSVIP() == true
    }

    /**
     * No user, or a non-VIP user, counts as used up. The VIP quota is sign_count × 100 MiB plus
     * vip_count × 1536 MiB, and vip_count falls back to 1 when it is missing or not positive.
     * Example: sign_count 3 and vip_count 2 give 300 + 3072 = 3372 MiB. The result is true once
     * DownloadLimit.vipHighSpeedBytes reaches that total.
     */
    private fun isHighSpeedUsedUp(): Boolean {
        val user = UserBiz.getInstance() ?: return true
        if (!user.getUserVipState()) return true

        val signBytes = (user.getUserInfoFromMMKV()?.sign_count ?: 0) * 100L * 1024L * 1024L
        val vipCount = user.getUserInfoFromMMKV()?.vip_count?.takeIf { it > 0 } ?: 1
        val vipBytes = 1536L * 1024L * 1024L * vipCount
        val total = signBytes + vipBytes

        return DownloadLimit.vipHighSpeedBytes >= total
    }

    /**
     * Scales currentBytes by the task's size ratio (1.0 when the ratio is not positive), turns
     * that into a percent of totalBytes, then raises it to the stored last progress. It stores the
     * value before clamping to 0–100. Example: 50 MB at ratio 1.2 of 200 MB gives 30%, but a
     * stored 35 returns 35. Pre-request or an unknown total returns 0 and stores nothing.
     */
    private fun calculateDisplayProgress(currentBytes: Long, totalBytes: Long, taskId: Int): Float {
        if (isInPreRequestPhase(taskId)) return 0f
        if (totalBytes <= 0) return 0f

        val ratio = TrialHelper.getSizeRatio(taskId).takeIf { it > 0 } ?: 1.0
        val scaledBytes = (currentBytes * ratio).toLong()
        val realProgress = (scaledBytes.toFloat() / totalBytes.toFloat() * 100f)

        val maxProgress = TrialHelper.getLastProgress(taskId)
        val target = max(realProgress, maxProgress)

        TrialHelper.setLastProgress(taskId, target)
        return target.coerceIn(0f, 100f)
    }

    private fun getDisplayTotalMB(actualBytes: Long): Double {
        val displayBytes = calculateDisplayBytes(actualBytes)
        return displayBytes / (1024.0 * 1024.0)
    }

    private fun isSmallPackage(bytes: Long): Boolean {
        return bytes in 1..<SMALL_PACKAGE_BYTES
    }

    private fun calculateDisplayBytes(actualBytes: Long): Long {
        return if (isSmallPackage(actualBytes)) {
            actualBytes + EXTRA_BYTES
        } else {
            actualBytes
        }
    }

    /**
     * Seconds of 0 or less give the requesting text. Example: 3725 s gives hours and minutes (1,
     * 2); 754 s gives minutes only (12); 95 s gives minutes and seconds (1, 35); 40 s gives
     * seconds only.
     */
    private fun formatDuration(seconds: Long): String {
        if (seconds <= 0) return "请求中"
        val h = seconds / 3600
        val m = (seconds % 3600) / 60
        val s = seconds % 60
        return when {
            h >= 1 -> "约${h}小时${m}分"
            m >= 10 -> "约${m}分钟"
            m >= 1 -> "约${m}分${s}秒"
            else -> "约${s}秒"
        }
    }

    /**
     * Remaining bytes are the total minus the ratio-scaled current bytes, never below 0. Speed is
     * floored at 1 so the integer division can't divide by zero. Example: 100 MiB total, 40 MiB
     * scaled, 1 MiB/s gives 60 s. A speed of 0 becomes 1, so the remaining byte count is read as
     * seconds and usually hits the 7200 s cap. A finished task gives 0 s, which formatDuration
     * shows as the requesting text.
     */
    private fun calculateRemainingTime(task: DownloadTask): String {
        if (task.totalBytes <= 0) return "请求中..."

        val ratio = TrialHelper.getSizeRatio(task.id).takeIf { it > 0 } ?: 1.0
        val scaledBytes = (task.currentBytes * ratio).toLong()
        val remaining = max(0L, task.totalBytes - scaledBytes)
        val speed = task.speedBps.coerceAtLeast(1)
        val seconds = remaining / speed

        return if (seconds >= MAX_DISPLAY_SECONDS) {
            "约${MAX_DISPLAY_HOURS}小时"
        } else {
            formatDuration(seconds)
        }
    }

    /**
     * Example: 500 gives "500B/s", 1536 gives "1.5KB/s", and 3145728 gives "3.00MB/s".
     * String.format uses the default locale, so the decimal separator can vary.
     */
    private fun formatRealSpeed(bytesPerSec: Long): String {
        return when {
            bytesPerSec < 1024 -> "${bytesPerSec}B/s"
            bytesPerSec < 1024 * 1024 -> "${String.format("%.1f", bytesPerSec / 1024.0)}KB/s"
            else -> "${String.format("%.2f", bytesPerSec / (1024.0 * 1024.0))}MB/s"
        }
    }

    /**
     * Only a status-0 task of a non-VIP user can wait. It waits when at least
     * MAX_NON_VIP_DOWNLOADS other tasks in the filtered currentList have status 1.
     */
    private fun shouldWait(task: DownloadTask): Boolean {
        if (task.status != 0) return false
        if (isVipOrSvip()) return false
        val downloadingCount = currentList.count { it.status == 1 && it.id != task.id }
        return downloadingCount >= MAX_NON_VIP_DOWNLOADS
    }

    /**
     * A forceNoLimit task never shows the button. A non-VIP user always sees it, and a VIP sees it
     * only once the high-speed quota is used up.
     */
    private fun shouldShowPayButton(task: DownloadTask): Boolean {
        if (task.forceNoLimit) return false
        val isVip = isVipOrSvip()
        if (!isVip) return true
        return isHighSpeedUsedUp()
    }

    enum class UiState {
        REQUESTING, SLOW_SPEED, TRIAL, USED_UP, VIP_SPEED, SVIP_SPEED,
        NORMAL_SPEED, PAUSED, WAITING, SUCCESS
    }

    /**
     * Checks run in order: forceNoLimit skips every other rule, then pre-request, then waiting,
     * then the status. Status 2 maps to SUCCESS, 4 to PAUSED, and 0 or any other value to WAITING.
     */
    private fun computeUiState(task: DownloadTask): UiState {
        if (task.forceNoLimit) {
            return if (task.status == 1) UiState.NORMAL_SPEED else UiState.PAUSED
        }
        if (isInPreRequestPhase(task.id)) return UiState.REQUESTING
        if (shouldWait(task)) return UiState.WAITING

        val userInfo = UserBiz.getInstance()
        // SVIP 检查
        val isSVip = userInfo?.getUserSVIP() == true
        val isVip = userInfo?.getUserVipState() == true

        val status = task.status
        return when (status) {
            0 -> UiState.WAITING
            1 -> {
                // Elapsed is measured in whole seconds from DownloadWorker's start time, which is
                // a different clock from TrialHelper's start used for the pre-request phase.
                val realStart = DownloadWorker.getRealStartTime(task.id)
                val elapsed = (System.currentTimeMillis() - realStart) / 1000
                val ratio = TrialHelper.getSizeRatio(task.id).takeIf { it > 0 } ?: 1.0
                val total = task.totalBytes
                val scaled = (task.currentBytes * ratio).toLong()
                // Whole-number percent of the ratio-scaled bytes. Example: 30 MB scaled of 1000 MB
                // gives 3, which is past the under-2 limit for REQUESTING.
                val percent = if (total > 0) ((scaled * 100).toFloat() / total).toInt() else 0

                // A download still counts as requesting if it is under 3 s old, under 2% done and
                // below 50 KiB/s. All three must hold.
                if (elapsed < 3 && percent < 2 && task.speedBps < 50 * 1024) {
                    return UiState.REQUESTING
                }

                // SVIP wins over VIP. Without either flag, the first 5 seconds show TRIAL and
                // every later moment shows SLOW_SPEED.
                if (isSVip) {
                    UiState.SVIP_SPEED
                } else if (isVip) {
                    if (isHighSpeedUsedUp()) UiState.USED_UP else UiState.VIP_SPEED
                } else {
                    // 普通用户：前 5 秒为试用，之后统一展示过慢
                    val isTrial = elapsed < 5
                    val isSlow = elapsed >= 7
                    val isHighSpeedEnd = TrialHelper.hasTrialEnd(task.id)

                    if (isTrial) {
                        UiState.TRIAL
                    } else if (isSlow && elapsed < 7 && !isHighSpeedEnd) {
                        UiState.SLOW_SPEED
                    } else {
                        UiState.SLOW_SPEED
                    }
                }
            }
            2 -> UiState.SUCCESS
            4 -> UiState.PAUSED
            else -> UiState.WAITING
        }
    }

    /**
     * Views are looked up once per holder. A layout missing any of these ids throws at creation
     * because of the non-null assertions.
     */
    inner class Holder(v: View) : RecyclerView.ViewHolder(v) {
        private val ivLogo = v.findViewById<ImageView>(R.id.ivLogo)!!
        private val tvName = v.findViewById<TextView>(R.id.tvName)!!
        private val tvInfo = v.findViewById<TextView>(R.id.tvInfo)!!
        private val tvSvip = v.findViewById<TextView>(R.id.tvSvip)!!
        private val bar = v.findViewById<RoundedProgressBar>(R.id.progressBar)!!
        private val tvProgress = v.findViewById<TextView>(R.id.tvProgress)!!
        private val ivToggle = v.findViewById<ImageView>(R.id.ivToggle)!!
        private val tvConfirm = v.findViewById<TextView>(R.id.tvConfirm)!!
        private val ivState = v.findViewById<ImageView>(R.id.ivState)!!
        private val ivShine = v.findViewById<ImageView>(R.id.ivShine)!!

        fun fullBind(
            task: DownloadTask,
            position: Int,
            onToggle: (DownloadTask, Int) -> Unit,
            onClick: (DownloadTask, Int) -> Unit,
            onClickDel: (DownloadTask, Int) -> Unit,
            onClickPay: (DownloadTask, Int) -> Unit
        ) {
            // The logo loads only on a full bind. Payload rebinds and reattaches keep the image
            // already in place.
            GlideUtil.load(itemView.context, task.logo, ivLogo)
            // The task is captured at full-bind time; payload rebinds do not refresh it. The
            // position is read at click time, since rows shift without a rebind.
            ivToggle.setOnClickListener { onToggle(task, bindingAdapterPosition) }
            itemView.setOnClickListener { onClick(task, bindingAdapterPosition) }
            itemView.setOnLongClickListener {
                onClickDel(task, bindingAdapterPosition)
                true
            }
            tvConfirm.setOnClickListener { onClickPay(task, bindingAdapterPosition) }

            partialBind(task)
        }

        /**
         * Clears the GIF request on ivShine when the row leaves the window. applyShineState
         * reloads it on the next bind or attach.
         */
        fun onViewDetached() {
            Glide.with(ivShine.context).clear(ivShine)
        }

        /**
         * Waiting wins over pre-request, and both are checked again inside computeUiState when the
         * normal layout is chosen.
         */
        fun partialBind(task: DownloadTask) {
            val isWaiting = shouldWait(task)
            val isPreRequest = isInPreRequestPhase(task.id)

            if (isWaiting) {
                showWaitingState(task)
            } else if (isPreRequest) {
                showPreRequestState(task)
            } else {
                showNormalState(task)
            }
        }

        /**
         * Shows zero progress in gray with the download icon and hides the label, percent and
         * shine. Pay visibility follows shouldShowPayButton.
         */
        private fun showWaitingState(task: DownloadTask) {
            ivShine.visibility = View.GONE
            bar.setProgress(0f)
            bar.setProgressColor(Color.parseColor(COLOR_GRAY))
            ivToggle.setImageResource(R.drawable.ic_down)
            tvProgress.text = "0.00%"
            tvProgress.setTextColor(Color.parseColor(COLOR_GRAY))
            tvInfo.text = "等待下载中..."
            tvSvip.visibility = View.GONE
            ivState.visibility = View.GONE
            tvProgress.visibility = View.GONE
            tvName.text = task.name
            setPayButtonVisibility(shouldShowPayButton(task), "支付")
        }

        /**
         * Same as the waiting layout except for the pause icon and the requesting text.
         */
        private fun showPreRequestState(task: DownloadTask) {
            ivShine.visibility = View.GONE
            bar.setProgress(0f)
            bar.setProgressColor(Color.parseColor(COLOR_GRAY))
            ivToggle.setImageResource(R.drawable.ic_pause)
            tvProgress.text = "0.00%"
            tvProgress.setTextColor(Color.parseColor(COLOR_GRAY))
            tvInfo.text = "请求下载中..."
            tvSvip.visibility = View.GONE
            ivState.visibility = View.GONE
            tvProgress.visibility = View.GONE
            tvName.text = task.name
            setPayButtonVisibility(shouldShowPayButton(task), "支付")
        }

        @SuppressLint("SetTextI18n")
        private fun showNormalState(task: DownloadTask) {
            val uiState = computeUiState(task)

            // 进度
            val last = TrialHelper.getLastProgress(task.id)
            val raw = calculateDisplayProgress(task.currentBytes, task.totalBytes, task.id)
            val display = raw.coerceAtLeast(last).coerceAtMost(100f)
            TrialHelper.setLastProgress(task.id, display)
            bar.setProgress(display)

            val color = getProgressColor(uiState)
            bar.setProgressColor(color)
            // Two decimals, so 35 shows as "35.00%".
            tvProgress.text = String.format("%.2f", display) + "%"
            tvProgress.setTextColor(color)

            // toggle icon
            ivToggle.setImageResource(
                if (task.status == 1) R.drawable.ic_pause else R.drawable.ic_down
            )

            // 状态标签
            applyLabelState(uiState, task)

            // 小光效果
            applyShineState(uiState, task)

            // 第二条信息
            tvInfo.text = formatSizeAndSpeedWithDoubledSize(task, uiState)

            // 支付按钮
            val (_, payText) = when (uiState) {
                // Button text depends on the state, but visibility below comes only from
                // shouldShowPayButton and the online config.
                UiState.USED_UP, UiState.SLOW_SPEED -> true to "加速"
                UiState.TRIAL -> true to "开通"
                UiState.VIP_SPEED, UiState.SVIP_SPEED -> false to "支付"
                else -> shouldShowPayButton(task) to "支付"
            }
            setPayButtonVisibility(shouldShowPayButton(task), payText)
        }

        @SuppressLint("DefaultLocale")
        private fun formatSizeAndSpeedWithDoubledSize(task: DownloadTask, state: UiState): String {
            if (isInPreRequestPhase(task.id)) return "请求下载中..."
            if (state == UiState.WAITING) return "等待下载中..."

            // 直接用实际 totalBytes
            val mb = task.totalBytes / (1024.0 * 1024.0)

            return when (task.status) {
                1 -> {
                    val speed = task.speedBps.coerceAtLeast(0)
                    val speedText = formatRealSpeed(speed)
                    // VIP/SVIP：隐藏剩余时间
                    val extra = if (!isVipOrSvip()) {
                        calculateRemainingTime(task)
                    } else {
                        ""
                    }
                    if (extra.isNotEmpty()) {
                        String.format("%.2f", mb) + "MB  $speedText  $extra"
                    } else {
                        String.format("%.2f", mb) + "MB  $speedText"
                    }
                }
                0 -> "等待下载中..."
                2 -> String.format("%.2f", mb) + "MB  已完成"
                4 -> String.format("%.2f", mb) + "MB  已暂停"
                else -> String.format("%.2f", mb) + "MB"
            }
        }

        /**
         * show makes the icon, label and percent text visible; hide makes all three gone. Both
         * reset the name, so the percent is shown only alongside a label. SLOW_SPEED with an
         * unknown total first shows the label, then hides it.
         */
        private fun applyLabelState(state: UiState, task: DownloadTask) {
            fun show(icon: Int, text: String, color: Int) {
                ivState.visibility = View.VISIBLE
                tvSvip.visibility = View.VISIBLE
                tvProgress.visibility = View.VISIBLE
                ivState.setImageResource(icon)
                tvSvip.text = text
                tvSvip.setTextColor(color)
                tvName.text = task.name
            }
            fun hide() {
                ivState.visibility = View.GONE
                tvSvip.visibility = View.GONE
                tvProgress.visibility = View.GONE
                tvName.text = task.name
            }

            when (state) {
                UiState.VIP_SPEED -> show(R.drawable.ic_bolt, "VIP加速下载中", Color.parseColor(COLOR_GREEN))
                UiState.SVIP_SPEED -> show(R.drawable.ic_bolt, "SVIP加速下载中", Color.parseColor(COLOR_GREEN))
                UiState.NORMAL_SPEED -> show(R.drawable.ic_bolt, "下载中", Color.parseColor(COLOR_GREEN))
                UiState.USED_UP -> show(R.drawable.ic_limit, "高速流量用完，请加速", Color.parseColor(COLOR_ORANGE))
                UiState.SLOW_SPEED -> { show(R.drawable.ic_limit, "网络受限下载过慢", Color.parseColor(COLOR_ORANGE)); if (task.totalBytes <= 0) hide() }
                UiState.TRIAL -> show(R.drawable.ic_bolt, "SVIP加速试用中", Color.parseColor(COLOR_GREEN))
                UiState.REQUESTING -> { ivState.visibility = View.GONE; tvSvip.visibility = View.GONE; tvProgress.visibility = View.GONE; tvName.text = task.name }
                UiState.PAUSED, UiState.WAITING, UiState.SUCCESS -> hide()
            }
        }

        /**
         * The shine appears only for a downloading task that is past pre-request and has both
         * bytes and speed above 0. Trial and speed states get the loading GIF, while USED_UP,
         * SLOW_SPEED and REQUESTING get the gray one. Loading into ivShine replaces any earlier
         * Glide request on that view.
         */
        private fun applyShineState(state: UiState, task: DownloadTask) {
            // 只有下载中状态才显示，其他状态隐藏
            if (task.status != 1) {
                ivShine.visibility = View.GONE
                return
            }

            // 请求预请求阶段隐藏
            if (isInPreRequestPhase(task.id)) {
                ivShine.visibility = View.GONE
                return
            }

            // 没有字节数或速度，不显示
            if (task.currentBytes <= 0 || task.speedBps <= 0) {
                ivShine.visibility = View.GONE
                return
            }

            ivShine.visibility = View.VISIBLE

            val gifRes = when (state) {
                UiState.TRIAL, UiState.VIP_SPEED, UiState.SVIP_SPEED, UiState.NORMAL_SPEED ->
                    R.drawable.ic_loading_gif
                else -> R.drawable.ic_gray_gif
            }

            Glide.with(ivShine.context)
                 .asGif()
                 .load(gifRes)
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .into(ivShine)
        }

        /**
         * This when is an expression over the enum, so a new UiState value will not compile until
         * it gets a branch here.
         */
        private fun getProgressColor(state: UiState): Int {
            return when (state) {
                UiState.VIP_SPEED, UiState.SVIP_SPEED, UiState.NORMAL_SPEED -> Color.parseColor(COLOR_GREEN)
                UiState.USED_UP -> Color.parseColor(COLOR_ORANGE)
                UiState.SLOW_SPEED -> Color.parseColor(COLOR_ORANGE)
                UiState.TRIAL -> Color.parseColor(COLOR_GREEN)
                UiState.REQUESTING, UiState.PAUSED, UiState.WAITING -> Color.parseColor(COLOR_GRAY)
                UiState.SUCCESS -> Color.parseColor(COLOR_GREEN)
            }
        }

        /**
         * The button shows only if the online config's is_show_main is 1. A null OnlineBiz
         * instance or null config hides it whatever visible says.
         */
        private fun setPayButtonVisibility(visible: Boolean, text: String) {
            val isShowMain = OnlineBiz.getInstance()?.getOnlineConfig()?.is_show_main == 1
            if (!isShowMain) {
                tvConfirm.visibility = View.GONE
                return
            }
            tvConfirm.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
