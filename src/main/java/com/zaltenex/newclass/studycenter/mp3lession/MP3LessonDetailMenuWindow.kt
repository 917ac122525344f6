/*
 * Popup menu with two entries, share and comment, laid out from a fixed layout and sized to its
 * content. Each entry forwards its tap to the optional listener and then dismisses the popup. show
 * calls setBackgroundAlpha(0.4F) and the overridden dismiss calls setBackgroundAlpha(1F), so the
 * two must stay paired.
 */
package com.zaltenex.newclass.studycenter.mp3lession

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lorlanex.android.platform.utils.DisplayUtils
import com.lorlanex.android.platform.widgets.HqPopupWindow
import com.lorlanex.android.studycenter.R

class MP3LessonDetailMenuWindow(context: Context?) : HqPopupWindow(context) {
    var listener: MenuItemClickListener? = null

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.sc_mp3_lesson_detail_menu_popwindow, null)
        contentView = view

        isTouchable = true
        isOutsideTouchable = true
        val shareLayout = view.findViewById<LinearLayout>(R.id.ll_mp3_detail_share)
        val commentLayout = view.findViewById<LinearLayout>(R.id.ll_mp3_detail_comment)
        // The listener is read at click time, so it may be assigned after construction; the popup
        // is dismissed even when no listener is set.
        shareLayout?.setOnClickListener {
            listener?.clickShare()
            dismiss()
        }
        commentLayout?.setOnClickListener {
            listener?.clickComment()
            dismiss()
        }
    }

    fun show(anchor: View?) {
        setBackgroundAlpha(0.4F)
        // Offsets are converted from dp; with RIGHT gravity the x offset counts from the right
        // edge, giving 8dp from the right and 55dp from the top of the anchor's window.
        showAtLocation(anchor, Gravity.TOP or Gravity.RIGHT, DisplayUtils.dip2px(8F), DisplayUtils.dip2px(55F))
    }

    /**
     * Overridden so that every dismissal, including both item taps, undoes the alpha set by show.
     */
    override fun dismiss() {
        super.dismiss()
        setBackgroundAlpha(1F)
    }

    interface MenuItemClickListener {
        fun clickShare()
        fun clickComment()
    }
}
