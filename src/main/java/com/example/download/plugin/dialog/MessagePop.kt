/*
 * Popup that fills a title, a message and the confirm button's label from its arguments and
 * reports which button was tapped.
 */
package com.example.download.plugin.dialog

import android.content.Context
import android.widget.TextView
import com.example.download.plugin.R
import com.lxj.xpopup.core.BasePopupView

/** A question with a confirm and a cancel button; either closes it. */
class MessagePop(
    context: Context,
    private val title: String,
    private val content: String,
    private val confirmText: String,
    private val listener: OnConfirmListener
) : BasePopupView(context) {

    interface OnConfirmListener {
        fun onConfirm()

        fun onCancel()
    }

    override fun getImplLayoutId() = R.layout.pop_message

    override fun onCreate() {
        // Looked up by id rather than through a binding; !! throws NullPointerException if the
        // layout lacks any of these ids.
        popupImplView.findViewById<TextView>(R.id.tv_title)!!.text = title
        popupImplView.findViewById<TextView>(R.id.tv_content)!!.text = content
        popupImplView.findViewById<TextView>(R.id.tv_confirm)!!.apply {
            text = confirmText
            setOnClickListener {
                // Both buttons close the popup before calling the listener.
                dismiss()
                listener.onConfirm()
            }
        }
        popupImplView.findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener {
            dismiss()
            listener.onCancel()
        }
    }
}
