// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: the builder calls
// this app makes, written from its callers.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

class XPopup {

    /** Settings for one popup; [asCustom] hands them to it. */
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private var dismissOnBackPressed = true
        private var dismissOnTouchOutside = true

        fun dismissOnBackPressed(value: Boolean) = apply { dismissOnBackPressed = value }

        fun dismissOnTouchOutside(value: Boolean) = apply { dismissOnTouchOutside = value }

        fun asCustom(popup: BasePopupView?): BasePopupView = popup!!.also {
            it.dismissOnBackPressed = dismissOnBackPressed
            it.dismissOnTouchOutside = dismissOnTouchOutside
        }
    }
}
