/*
 * Shows each NPSDotBean as a numbered circle in a RecyclerView row, in a selected or a default
 * style. The two circle drawables are built once in init and shared by every row. A tap on a
 * circle sends the bound bean to mClickListener. The adapter never changes isSelect itself, so the
 * listener must update the beans and refresh the list for the selection to show.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zaltenex.newclass.studycenter.coursedetail.bean.NPSDotBean
import com.zaltenex.newclass.studycenter.coursedetail.widget.drawable.CircleShapeDrawable
import com.lorlanex.android.platform.utils.DisplayUtils
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.studycenter.R

class NPSDialogAdapter(context: Context?) : AbstractBaseRecycleViewAdapter<NPSDotBean>(context) {

    /**
     * When this is null, taps on circles are ignored.
     */
    var mClickListener: ItemClickListener? = null
    private val defaultCircle: CircleShapeDrawable
    private val selectCircle: CircleShapeDrawable

    init {
        // Half of 26dp in pixels, using integer division: if dip2px returns 77, the size is 38.
        val circleSize = DisplayUtils.dip2px(context, 26f) / 2
        defaultCircle = CircleShapeDrawable(Color.parseColor("#F5F7FB"), circleSize)
        selectCircle = CircleShapeDrawable(Color.parseColor("#FE8033"), circleSize)
    }

    interface ItemClickListener {
        fun click(bean: NPSDotBean)
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(mContext).inflate(
            R.layout.sc_nps_content_card_item, parent, false
        )
        return DotCardItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DotCardItemViewHolder -> {
                /**第一个圆距离左侧的距离和其他的不同，修正下*/
                val lps = holder.mTvIndex?.layoutParams as? RelativeLayout.LayoutParams
                // Rows are recycled, so the margin must be set again on every bind; otherwise a
                // holder first bound at position 0 would keep its zero margin at other positions.
                // Only the first circle gets 0dp, and every other circle gets 5dp.
                lps?.let {
                    it.leftMargin =
                        if (position == 0) DisplayUtils.dip2px(holder.itemView.context, 0f) else {
                            DisplayUtils.dip2px(holder.itemView.context, 5f)
                        }
                }
                // Setting the params again makes the view lay itself out with the new margin.
                holder.mTvIndex?.layoutParams = lps

                getItem(position)?.let {
                    holder.mTvIndex?.text = it.score.toString()
                    holder.mTvIndex?.background = if (it.isSelect) selectCircle else defaultCircle
                    holder.mTvIndex?.setTextColor(if (it.isSelect) Color.parseColor("#FFFFFF")
                    else Color.parseColor("#010B16"))
                    // The listener is created again on each bind so that a recycled holder reports
                    // its current bean and not an older one.
                    holder.mTvIndex?.setOnClickListener { _ ->
                        mClickListener?.click(it)
                    }
                }
            }
        }
    }

    class DotCardItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTvIndex: TextView? = null

        init {
            mTvIndex = itemView.findViewById(R.id.card_number)
        }
    }

}
