/*
 * Draws a rating as that many star images laid left to right in the inflated root layout,
 * rebuilding the row on every call.
 */
package com.zaltenex.newclass.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.databinding.ScWidgetEvaluateStartsCountViewBinding

/**
 * Shows an evaluation's rating as a row of stars.
 */
class StudyCenterEvaluateStarsCountView : LinearLayout {

    private lateinit var mBinding: ScWidgetEvaluateStartsCountViewBinding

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
        mBinding = ScWidgetEvaluateStartsCountViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Shows count stars, replacing the ones shown before (rows are recycled).
     */
    fun setStarsCount(count: Int) {
        val root = mBinding.evaluateCountRootView
        // Old stars are removed first, so a recycled row that showed 5 and is set to 3 ends with
        // exactly 3. A count of 0 or less leaves the row empty.
        root.removeAllViews()
        // Converts 2 dp to pixels, truncated: density 3.0 gives 6 px and density 1.5 gives 3 px.
        val gap = (2 * resources.displayMetrics.density).toInt()
        for (i in 0 until count) {
            val star = ImageView(context)
            star.setImageResource(R.mipmap.sc_ic_evaluate_star)
            // LayoutParams here is LinearLayout's, because this class extends LinearLayout. The
            // first star gets no margin, so the row starts flush at the left.
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            if (i > 0) {
                params.leftMargin = gap
            }
            root.addView(star, params)
        }
    }
}
