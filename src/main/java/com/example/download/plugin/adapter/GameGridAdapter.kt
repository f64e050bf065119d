/*
 * Binds a fixed list of resources to item_game_grid cells. Each logo is loaded with GlideUtil into
 * ivIcon, and a cell click goes to the listener with the bean bound there.
 */
package com.example.download.plugin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.data.HistoryBean
import com.example.download.plugin.databinding.ItemGameGridBinding
import com.example.util.GlideUtil

/**
 * 推荐资源宫格：图标 + 名称，点击回调该资源
 */
class GameGridAdapter(
    private val list: List<HistoryBean>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<GameGridAdapter.Holder>() {

    /**
     * The listener receives the bean itself, so callers need no index lookup, unlike with
     * GameHotAdapter.
     */
    interface OnItemClickListener {
        fun onItemClick(historyBean: HistoryBean)
    }

    class Holder(val binding: ItemGameGridBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemGameGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        holder.binding.tvName.text = bean.name
        GlideUtil.load(holder.itemView.context, bean.logo, holder.binding.ivIcon)
        // The listener is set again on every bind because rows are recycled across beans.
        holder.itemView.setOnClickListener { listener.onItemClick(bean) }
    }
}
