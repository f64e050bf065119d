/*
 * Binds item_game_hot rows from a list the caller owns and changes, showing the logo, the name and
 * getDisplaySize. Clicks report only an adapter position, so the caller indexes its own list to
 * find the bean.
 */
package com.example.download.plugin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.data.HistoryBean
import com.example.data.getDisplaySize
import com.example.download.plugin.R
import com.example.util.GlideUtil

/**
 * Rows of resources over the caller's own list. type 1 (the storage tab) downloads on tap; other
 * types open the detail page, so the button says so.
 */
class GameHotAdapter(
    private val list: MutableList<HistoryBean>,
    private val type: Int,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<GameHotAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    class Holder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The !! makes a layout that lacks any of these ids fail when the holder is created.
         */
        val ivLogo: ImageView = v.findViewById(R.id.iv_logo)!!
        val tvName: TextView = v.findViewById(R.id.tv_name)!!
        val tvSize: TextView = v.findViewById(R.id.tv_size)!!
        val tvDown: TextView = v.findViewById(R.id.tv_down)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_game_hot, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        GlideUtil.load(holder.itemView.context, bean.logo, holder.ivLogo)
        holder.tvName.text = bean.name
        holder.tvSize.text = getDisplaySize(bean)
        // Only the label depends on type. Every type takes the same click path, and what a tap
        // does is left to the listener.
        holder.tvDown.text = if (type == 1) "下载" else "查看"
        // The position is read at click time, so a moved row reports its current index; while the
        // row is being removed the value is NO_POSITION (-1).
        holder.itemView.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition) }
    }
}
