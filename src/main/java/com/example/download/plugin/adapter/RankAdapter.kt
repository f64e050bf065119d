/*
 * Binds the download history to item_rank rows showing the logo, the name, and the size with
 * create_time. updateList swaps the whole list and rebinds every row. Both click handlers read the
 * index at tap time, so after a swap they report positions in the new list.
 */
package com.example.download.plugin.adapter

import android.annotation.SuppressLint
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
 * The download history. A tap on the row asks to download again, its start button opens the
 * file; both hand over the row's index in [list] as position and parent.
 */
class RankAdapter(
    list: MutableList<HistoryBean>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<RankAdapter.Holder>() {

    /**
     * Callers can read it to fetch the bean behind a reported index, but only updateList replaces
     * it, which keeps the swap and its notify together.
     */
    var list: List<HistoryBean> = list
        private set

    interface OnItemClickListener {
        fun onItemClick(position: Int, parent: Int)

        fun onStart(position: Int, parent: Int)
    }

    class Holder(v: View) : RecyclerView.ViewHolder(v) {
        val ivLogo: ImageView = v.findViewById(R.id.iv_logo)!!
        val tvName: TextView = v.findViewById(R.id.tv_name)!!
        val tvTime: TextView = v.findViewById(R.id.tv_time)!!
        val tvStart: TextView = v.findViewById(R.id.tv_start)!!
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(newList: MutableList<HistoryBean>) {
        // The new list is kept by reference, not copied, so later changes to it need another
        // notify.
        list = newList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_rank, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        GlideUtil.load(holder.itemView.context, bean.logo, holder.ivLogo)
        holder.tvName.text = bean.name
        // Null parts are dropped before joining. A size of '12 MB' with no time shows '12 MB', and
        // when both are present they are separated by two spaces.
        holder.tvTime.text = listOfNotNull(getDisplaySize(bean), bean.create_time).joinToString("  ")
        holder.itemView.setOnClickListener {
            val p = holder.bindingAdapterPosition
            listener.onItemClick(p, p)
        }
        holder.tvStart.setOnClickListener {
            val p = holder.bindingAdapterPosition
            listener.onStart(p, p)
        }
    }
}
