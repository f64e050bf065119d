/*
 * Binds each resource in a fixed list to an item_game row. The name goes to tvName, and the logo
 * is loaded through GlideUtil. A row click passes the bound bean, not its position, to the
 * caller's lambda.
 */
package com.example.download.plugin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.data.HistoryBean
import com.example.download.plugin.databinding.ItemGameBinding
import com.example.util.GlideUtil

/** A category's resources: logo and name; a click hands the resource to [onItemClick]. */
class GameAdapter(
    private val list: List<HistoryBean>,
    private val onItemClick: (HistoryBean) -> Unit,
) : RecyclerView.Adapter<GameAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemGameBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemGameBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]
        holder.binding.tvName.text = bean.name
        GlideUtil.load(holder.itemView.context, bean.logo, holder.binding.ivLogo)
        // The bean is captured at bind time, so a click reports the item this row was last bound
        // to.
        holder.itemView.setOnClickListener { onItemClick(bean) }
    }
}
