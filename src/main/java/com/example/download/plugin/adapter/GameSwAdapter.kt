/*
 * Binds business packages to item_game_sw rows and chooses the button from whether
 * BusinessCateDownloadManager.targetFile exists. A 试玩 tap records the bean id before calling the
 * listener. The next bind that finds the file, for example one caused by refreshItem, removes the
 * id and reports onDownloadComplete.
 */
package com.example.download.plugin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.data.HistoryBean
import com.example.download.plugin.R
import com.example.download.plugin.down.BusinessCateDownloadManager
import com.example.util.GlideUtil

/**
 * Business packages. A package not on disk offers "试玩" (a silent download), one on disk offers
 * "打开". A row tried here that is found on disk at a later bind is reported as complete.
 */
class GameSwAdapter(
    private val list: List<HistoryBean>,
    private val listener: GameSwAdapterListener
) : RecyclerView.Adapter<GameSwAdapter.Holder>() {

    interface GameSwAdapterListener {
        fun onTryPlayClick(bean: HistoryBean, position: Int)

        fun onOpenClick(bean: HistoryBean, position: Int)

        fun onDownloadComplete(bean: HistoryBean, position: Int)
    }

    // 已点试玩、尚未下载完成的条目 id
    private val downloading = mutableSetOf<Int>()

    class Holder(v: View) : RecyclerView.ViewHolder(v) {
        val ivLogo: ImageView = v.findViewById(R.id.iv_logo)!!
        val tvName: TextView = v.findViewById(R.id.tv_name)!!
        val tvTry: TextView = v.findViewById(R.id.tv_try)!!
    }

    fun refreshItem(position: Int) = notifyItemChanged(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_game_sw, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        GlideUtil.load(holder.itemView.context, bean.logo, holder.ivLogo)
        holder.tvName.text = bean.name
        val downloaded = BusinessCateDownloadManager.targetFile(bean).exists()
        // remove returns true only for a recorded id, so completion fires once per tap and never
        // for a file that was already present.
        if (downloaded && downloading.remove(bean.id)) {
            // Posting runs the callback after the bind, since a listener that notifies the adapter
            // from inside onBindViewHolder can make RecyclerView throw.
            holder.itemView.post { listener.onDownloadComplete(bean, holder.bindingAdapterPosition) }
        }
        holder.tvTry.text = if (downloaded) "打开" else "试玩"
        holder.tvTry.setOnClickListener {
            val p = holder.bindingAdapterPosition
            // downloaded is the value from bind time, so the tap matches the label shown.
            if (downloaded) {
                listener.onOpenClick(bean, p)
            } else {
                // Ids are stored rather than positions, so the pending mark survives row moves,
                // and repeated taps store the id only once.
                downloading.add(bean.id)
                listener.onTryPlayClick(bean, p)
            }
        }
    }
}
