/*
 * Shows a 0–10 score picker as a horizontal list, either as a full-width bottom dialog or as a
 * centred dialog 5/8 of the screen wide, chosen by isHorizontal. onCreate inflates the binding,
 * and only then calls initView and initListener, both of which use it. A tap on a dot goes from
 * the adapter to mItemClick, which selects only that dot and then reports its score through
 * mScoreClick. Every dismissal runs dismissDialog before the dialog closes.
 */
package com.zaltenex.newclass.studycenter.coursedetail.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.zaltenex.newclass.studycenter.coursedetail.adapter.NPSDialogAdapter
import com.zaltenex.newclass.studycenter.coursedetail.bean.NPSDotBean
import com.lorlanex.android.platform.utils.DisplayUtils
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.databinding.ScNpsVerticalDialogBinding

/**
 * isHorizontal is read only in initView during onCreate, so changing it afterwards does not change
 * a dialog that is already set up.
 */
class NPSVerticalDialog(context: Context, var isHorizontal: Boolean) : Dialog(context, R.style.common_dialog) {

    var mAdapter: NPSDialogAdapter? = null
    var mScoreClick: IScoreClick? = null
    /**
     * Runs on every dismiss, whether from the close button or from any other caller, before
     * super.dismiss.
     */
    var dismissDialog: ((Dialog) -> Unit)? = null
    private lateinit var binding: ScNpsVerticalDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScNpsVerticalDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        initView()
        initListener()
    }

    override fun dismiss() {
        dismissDialog?.invoke(this)
        super.dismiss()
    }

    private fun initView() {
        if (isHorizontal) {
            // Only the centred layout gets 30dp of bottom padding and the rounded white
            // background.
            binding.clNpsRootView.setPadding(0, 0, 0, DisplayUtils.dip2px(context, 30f))
            binding.clNpsRootView.setBackgroundResource(R.drawable.sc_shape_white_round_8)
            initHorizontalWindow()
        } else initWindow()

        mAdapter = NPSDialogAdapter(context)
        // mItemClick is set when the dialog is constructed, before onCreate, so it is not null
        // here.
        mAdapter?.mClickListener = mItemClick
        with(binding.rvNpsContent) {
            // The list scrolls horizontally in both layouts.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mAdapter
        }

        val dataList: ArrayList<NPSDotBean> = arrayListOf<NPSDotBean>().apply {
            (0..10).forEach {
                val bean = NPSDotBean()
                bean.score = it
                bean.isSelect = false
                add(bean)
            }
        }
        mAdapter?.setData(dataList)
        mAdapter?.notifyDataSetChanged()
    }

    private fun initListener() {
        binding.llScNpsDelete.setOnClickListener {
            // Because dismiss comes first, dismissDialog fires before clickClose.
            dismiss()
            mScoreClick?.clickClose()
        }
    }

    /**
     * 改变点的颜色
     */
    private fun setClickDotColor(bean: NPSDotBean) {
        val list = mAdapter?.datas
        // This keeps single selection: every bean is cleared, then the tapped bean, which is the
        // same object held in datas, is marked. A full refresh then rebinds every row, so the old
        // and new circles swap styles.
        list?.forEach { it.isSelect = false }
        bean.isSelect = true
        mAdapter?.notifyDataSetChanged()
    }

    private val mItemClick =
        object : NPSDialogAdapter.ItemClickListener {
            override fun click(bean: NPSDotBean) {
                setClickDotColor(bean)
                // Reported after recolouring; tapping the same score again reports it again.
                mScoreClick?.clickSore(bean.score)
            }
        }


    private fun initWindow() {
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.transparent)))
            window.setGravity(Gravity.BOTTOM)
            val lps = window.attributes
            // Full screen width at the bottom edge.
            lps.width = DisplayUtils.getScreenWidth(context)

            window.attributes = lps
            window.setWindowAnimations(R.style.hq_common_dialog_from_bottom_anim)
        }
    }

    private fun initHorizontalWindow() {
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.transparent)))
            window.setGravity(Gravity.CENTER)
            val lps = window.attributes
            // Integer arithmetic: a 1080px screen gives 675px.
            lps.width = DisplayUtils.getScreenWidth(context) * 5 / 8

            window.attributes = lps
            window.setWindowAnimations(R.style.hq_common_dialog_from_bottom_anim)
        }
    }

    interface IScoreClick {
        fun clickSore(score: Int)
        fun clickClose()
    }
}
