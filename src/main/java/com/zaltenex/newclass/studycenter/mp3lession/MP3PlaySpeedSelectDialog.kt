/*
 * Bottom-anchored, screen-wide dialog offering five playback speeds: 0.7, 1.0, 1.25, 1.5 and 2.0.
 * Tapping a speed marks its label selected, reports the value to the listener set through
 * setSpeedListener and closes the dialog, while the confirm button only closes it. Callers can
 * call setDefaultSelect before showing so that the current speed is highlighted.
 */
package com.zaltenex.newclass.studycenter.mp3lession

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.lorlanex.android.platform.utils.DisplayUtils
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.databinding.ScMp3DialogSelectSpeedBinding

class MP3PlaySpeedSelectDialog(context: Context) :
    Dialog(context, R.style.school_remind_time_dialog) {
    private var mBinding: ScMp3DialogSelectSpeedBinding? = null
    private var listener: ISpeedListener? = null

    init {
        mBinding = ScMp3DialogSelectSpeedBinding.inflate(layoutInflater)
        // The binding is assigned on the line above, so the non-null assertion holds; initEvent
        // relies on it being set first.
        setContentView(mBinding!!.root)
        initEvent()
        window?.apply {
            setGravity(Gravity.BOTTOM)
            attributes = attributes.also {
                // The dialog width is set to the full screen width so the bottom sheet spans the
                // screen.
                it.width = DisplayUtils.getScreenWidth(this@MP3PlaySpeedSelectDialog.context)
            }
            setWindowAnimations(R.style.hq_common_dialog_from_bottom_anim)
        }
    }

    private fun initEvent() {
        mBinding?.tvMp3Speed1?.setOnClickListener {
            setSelectTextColor(mBinding?.tvMp3Speed1)
            selectSpeed(
                0.7f
            )
        }
        mBinding?.tvMp3Speed2?.setOnClickListener {
            setSelectTextColor(mBinding?.tvMp3Speed2)
            selectSpeed(
                1.0f
            )
        }
        mBinding?.tvMp3Speed3?.setOnClickListener {
            setSelectTextColor(mBinding?.tvMp3Speed3)
            selectSpeed(
                1.25f
            )
        }
        mBinding?.tvMp3Speed4?.setOnClickListener {
            setSelectTextColor(mBinding?.tvMp3Speed4)
            selectSpeed(
                1.5f
            )
        }
        mBinding?.tvMp3Speed5?.setOnClickListener {
            setSelectTextColor(mBinding?.tvMp3Speed5)
            selectSpeed(
                2.0f
            )
        }
        mBinding?.tvMp3Sure?.setOnClickListener { dismiss() }
    }

    /**
     * The listener is optional; without one the dialog still closes and the chosen speed is not
     * reported anywhere.
     */
    private fun selectSpeed(speed: Float) {
        listener?.speed(speed)
        dismiss()
    }

    /**
     * All five labels are cleared first so that exactly one is selected afterwards; passing null
     * leaves none selected.
     */
    private fun setSelectTextColor(selectText: TextView?) {
        mBinding?.tvMp3Speed1?.isSelected = false
        mBinding?.tvMp3Speed2?.isSelected = false
        mBinding?.tvMp3Speed3?.isSelected = false
        mBinding?.tvMp3Speed4?.isSelected = false
        mBinding?.tvMp3Speed5?.isSelected = false
        selectText?.isSelected = true
    }

    /**
     * Matches by exact float equality against the same literals the buttons send; any other value,
     * such as 0.8f, falls back to highlighting 1.0.
     */
    fun setDefaultSelect(selectType: Float) {
        if (selectType == 0.7f) {
            setSelectTextColor(mBinding?.tvMp3Speed1)
        } else if (selectType == 1.0f) {
            setSelectTextColor(mBinding?.tvMp3Speed2)
        } else if (selectType == 1.25f) {
            setSelectTextColor(mBinding?.tvMp3Speed3)
        } else if (selectType == 1.5f) {
            setSelectTextColor(mBinding?.tvMp3Speed4)
        } else if (selectType == 2.0f) {
            setSelectTextColor(mBinding?.tvMp3Speed5)
        } else {
            setSelectTextColor(mBinding?.tvMp3Speed2)
        }
    }

    fun setSpeedListener(l: ISpeedListener) {
        listener = l
    }

    interface ISpeedListener {
        fun speed(speed: Float)
    }
}
