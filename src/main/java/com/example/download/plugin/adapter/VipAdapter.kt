/*
 * Shows plans as single-choice rows. selected starts at the index computed when the adapter is
 * built, and each bind marks only that row as selected. A tap moves the selection, redraws all
 * rows and reports the new index to the listener.
 */
package com.example.download.plugin.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.data.VipInfoBean
import com.example.download.plugin.biz.UserBiz
import com.example.download.plugin.databinding.ItemVipBinding
import com.example.util.ChannelUtils

/**
 * 会员套餐列表：单选，默认选中与 VipActivity 相同的套餐
 */
class VipAdapter(
    private val list: List<VipInfoBean>,
    gameName: String,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<VipAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    // VIP（非 SVIP）用户，或 6034 渠道从"我的"/"存储区"进入时默认第二个套餐
    private var selected = if (list.size > 1 && (
                (UserBiz.instance?.userVipState == true && UserBiz.instance?.userSVIP != true)
                        || (ChannelUtils.getChannel() == "6034" && (gameName == "我的" || gameName == "存储区")))
    ) 1 else 0

    class Holder(val binding: ItemVipBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemVipBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = list.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        holder.binding.tvTitle.text = if (bean.level == 4) "SVIP" else "VIP"
        holder.binding.tvContent.text = bean.c_text
        // selected starts at 1 only when there are at least two plans. A null UserBiz.instance
        // counts as not true, so, for example, a user who is both VIP and SVIP starts on row 0.
        holder.itemView.isSelected = position == selected
        holder.itemView.setOnClickListener {
            val i = holder.bindingAdapterPosition
            // A row being removed has no position, and ignoring its tap keeps selected inside the
            // list.
            if (i == RecyclerView.NO_POSITION) return@setOnClickListener
            selected = i
            notifyDataSetChanged()
            listener.onItemClick(i)
        }
    }
}
