/*
 * A horizontal seek bar made of a ProgressBar with a text label that slides across it. Touches
 * turn the finger's x position into a label offset and then into a progress value, and report the
 * start, each change and the end to an ISeekListener. Dragging only changes progress after
 * setProgressMax has set a maximum. setCurrentProgress places the label from a progress value
 * instead.
 */
package com.zaltenex.newclass.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lorlanex.android.studycenter.R

class AudioProgressBar : LinearLayout {

    private var pb: ProgressBar? = null
    private var centerText: TextView? = null
    /**
     * How far the label can slide: the view's width minus the label's width. It is recomputed on
     * each down and move event.
     */
    private var maxTranslationX = -1
    /**
     * Stays -1 until setProgressMax is called; movePb skips while it is negative.
     */
    private var pbMax = -1
    private var listener: ISeekListener? = null
    private var mEnableDrag = true

    constructor(context: Context?) : super(context) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context?) {
        LayoutInflater.from(context).inflate(R.layout.sc_widget_video_progress_bar, this, true)
        pb = findViewById(R.id.video_pb)
        centerText = findViewById(R.id.tv_progress_center);
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The event is still consumed while dragging is disabled, so touches do not pass through
        // to parent views.
        if (!mEnableDrag) {
            return true
        }

        if (event.action == MotionEvent.ACTION_DOWN) {
            listener?.progressStart()

            maxTranslationX = getMaxTranslationX()

            moveCenter(event.x)
        }
        if (event.action == MotionEvent.ACTION_MOVE) {
            maxTranslationX = getMaxTranslationX()
            moveCenter(event.x)
        }
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            getEnd()
        }
        return true
    }

    private fun getEnd() {
        // The end is reported only when the maximum is positive.
        if (pbMax <= 0) return
        val current = pb?.progress ?: 0
        listener?.progressEnd(current, pbMax)
    }

    private fun getMaxTranslationX(): Int {
        return measuredWidth - centerText?.measuredWidth!!
    }

    private fun moveCenter(x: Float) {
        // The x position is scaled and then clamped to 0..maxTranslationX. For example, width 400,
        // label 100 and x 200 give 200*300/400 = 150.
        var moveDx = x * getMaxTranslationX() / measuredWidth
        if (moveDx <= 0) {
            moveDx = 0F
        }
        if (moveDx >= maxTranslationX) {
            moveDx = maxTranslationX.toFloat()
        }
        centerText?.translationX = moveDx
        movePb(moveDx)
    }

    private fun movePb(moveDx: Float) {
        if (pbMax < 0) return
        // For example, moveDx 150, pbMax 1000 and maxTranslationX 300 give progress 500.
        val current = (moveDx * pbMax / maxTranslationX).toInt()
        pb?.progress = current
        listener?.progress(current, pbMax)
    }

    fun setProgressMax(max: Int) {
        pbMax = max
        pb?.max = max
    }

    fun setCurrentProgress(progress: Int) {
        // Runs later, on the label's message queue, rather than straight away.
        centerText?.post(Runnable {
            pb?.progress = progress
            // Integer maths: progress 500, slide span 300 and max 1000 give an offset of 150.
            var offset = if (pbMax <= 0) 0 else (progress * getMaxTranslationX() / pbMax)
            if (offset < 0) {
                offset = 0
            }

            if (offset >= getMaxTranslationX()) {
                offset = getMaxTranslationX()
            }
            centerText?.translationX = offset.toFloat()
        })
    }

    fun setCenterText(text: String) {
        centerText?.post(Runnable { centerText?.text = text })
    }

    fun currentProgress(): Int {
        return pb?.progress ?: 0
    }

    fun getMax(): Int {
        return pbMax;
    }

    fun setEnableDrag(enable: Boolean) {
        mEnableDrag = enable
    }

    fun setSeekListener(listener: ISeekListener) {
        this.listener = listener
    }

    interface ISeekListener {

        fun progressStart()

        fun progress(current: Int, max: Int)

        fun progressEnd(current: Int, max: Int)

    }
}
