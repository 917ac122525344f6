/*
 * Binds a list of audio lessons into RecyclerView rows, with three row layouts and one shared
 * highlight for the lesson whose id matches mCurrentLessonId. onCreateViewHolder supplies the row,
 * and onBindViewHolder sends each row by holder class to initNewHolder, initPbLesson or
 * initOlderLesson. Each of these reads the AudioLesson at that position and sets its index, title,
 * duration and study status. Row color comes from studyProgressLog.statusX unless the row is the
 * current lesson, which gets the selected color instead. Row clicks go to an ILessonClickListener
 * that the host registers with setItemClickListener.
 */
package com.zaltenex.newclass.studycenter.mp3lession.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.edu24.data.server.response.StudyCenterMP3LessonRes.AudioLesson
import com.lorlanex.android.platform.utils.StringUtils
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.platform.widgets.DonutProgress
import com.lorlanex.android.studycenter.R

/**
 * Rows come from getItem on the base adapter, and mContext is read with !!, so binding needs a
 * non-null context even though the constructor accepts null.
 */
class MP3LessonListAdapter(context: Context?) : AbstractBaseRecycleViewAdapter<AudioLesson>(
    context) {
    /**
     * 当前正在播放的课程id
     */
    private var mCurrentLessonId = 0
    /**
     * Stays null until setItemClickListener is called, and clicks before then do nothing.
     */
    private var listener: ILessonClickListener? = null

    /**
     * viewType is ignored, so every row inflates sc_item_mp3_lesson_list_new as an
     * MP3LessonListNewHolder, and binding goes through initNewHolder.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MP3LessonListNewHolder(initItemLayoutInflater(parent, R.layout.sc_item_mp3_lesson_list_new))
    }

    /**
     * The checks are separate ifs rather than else-ifs, but a holder is only ever one of the three
     * nested classes, so at most one init method runs.
     */
    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MP3LessonListHolder) {
            initOlderLesson(holder, position)
        }
        if (holder is MP3LessonListPbHolder) {
            initPbLesson(holder, position)
        }
        if (holder is MP3LessonListNewHolder) {
            initNewHolder(holder, position)
        }
        // The lambda captures the position from bind time, so the listener gets that value even if
        // items are later moved without rebinding.
        holder.itemView.setOnClickListener {
            listener?.click(position)
        }
    }

    /**
     * The whole row is rewritten on every bind, including text colors in both branches, because
     * recycled holders keep what the last item set.
     */
    private fun initNewHolder(holder: MP3LessonListNewHolder?, position: Int) {
        val item = getItem(position)
        // Pads single-digit numbers: position 0 gives "01.", position 8 gives "09.", position 9
        // gives "10." and position 99 gives "100.".
        val indexString: String = if (position < 9) "0" + (position + 1) + "." else "" + (position + 1) + "."
        holder!!.mTitleIndexView?.text = indexString
        holder!!.mTitleView?.setText(item?.title)
        val duration: Int = item?.duration ?: 0
        holder!!.mRecordLessonTimeLengthView?.setText(generateTime(duration.toLong()))
        // Only 1 counts as finished; 0, -1, any other value, or a missing progress log all show
        // the in-progress label.
        val statusX: Int? =
            item?.studyProgressLog?.statusX
        if (statusX == 1){
            holder!!.mRecordLearnStatusView?.setText("已学完")
        }else{
            holder!!.mRecordLearnStatusView?.setText("学习中")
        }
        val currentLessonId = mCurrentLessonId
        // The current row gets the selected color and the selected play label. Other rows fall
        // back to setLessonTitleState, which resets the colors a recycled holder may still carry.
        if (item?.id != null && currentLessonId == item?.id) {
            holder!!.mTitleView?.setTextColor(mContext!!.resources.getColor(R.color.new_tab_selected_text_color))
            holder!!.mTitleIndexView?.setTextColor(mContext!!.resources.getColor(R.color.new_tab_selected_text_color))
            holder!!.mPlayStatus?.isSelected = true
            holder!!.mPlayStatus?.setText("播放中")
        } else {
            holder!!.mPlayStatus?.isSelected = false
            holder!!.mPlayStatus?.setText("播放")
            setLessonTitleState(holder, item?.studyProgressLog?.statusX)
        }
        holder!!.mTitleIndexView?.setText(indexString)
        // The title text set earlier is replaced here by this spannable, which puts an image
        // before the title for update-type lessons.
        val sub = SpannableStringBuilder()
        if (item?.isUpdateType == true) {
            sub.append(" ")
            // The image replaces the single leading space (range 0 to 1) and is aligned to the
            // baseline. The span is exclusive at both ends, so the second space and the title
            // appended later are not covered by it.
            sub.setSpan(ImageSpan(holder!!.mTitleView!!.getContext(), R.mipmap.sc_ic_record_new_type, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sub.append(" ")
        }
        sub.append(item?.title)
        holder!!.mTitleView?.setText(sub)
    }

    /**
     * Only one unit is shown. 125 seconds gives "2分钟" with the leftover 5 seconds dropped, 45
     * gives "45秒", and 0 or any negative value gives a seconds string.
     */
    fun generateTime(totalSeconds: Long): String {
        val seconds = (totalSeconds % 60).toInt()
        val minutes = totalSeconds / 60
        return if (totalSeconds / 60 > 0) "$minutes" +"分钟" else "$seconds" +"秒"
    }

    /**
     * The cast needs the view to sit in a ConstraintLayout and throws ClassCastException
     * otherwise; the params must be set back on the view for the new margin to be applied.
     */
    private fun setIndexMarginLeft(view: TextView, isNeedMarginLeft: Boolean) {
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        if (isNeedMarginLeft) {
            layoutParams.leftMargin = dp2px(view.context, 16f)
        } else {
            layoutParams.leftMargin = 0
        }
        view.layoutParams = layoutParams
    }

    /**
     * Adds 0.5 before truncating, which rounds. 16dp at density 3.0 is 48.5, giving 48, and at
     * 2.625 it is 42.5, giving 42. A null context makes the scale 0, so the result is 0.
     */
    private fun dp2px(context: Context?, dpValue: Float): Int {
        val scale: Float = context?.getResources()?.getDisplayMetrics()?.density ?: 0.toFloat()
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Only state 1 gets the finished color; 0, -1, null and any other value share the not-finished
     * color for both the title and the index.
     */
    private fun setLessonTitleState(holder: MP3LessonListNewHolder?, lessonState: Int?) {
        when (lessonState) {
            0, -1 ->{
                holder!!.mTitleView?.setTextColor(mContext!!.resources.getColor(R.color.lesson_not_finished_color))
                holder!!.mTitleIndexView?.setTextColor(mContext!!.resources.getColor(R.color.lesson_not_finished_color))
            }
            1 -> {
                holder!!.mTitleView?.setTextColor(mContext!!.resources.getColor(R.color.lesson_already_finished_color))
                holder!!.mTitleIndexView?.setTextColor(mContext!!.resources.getColor(R.color.lesson_already_finished_color))
            }
            else -> {
                holder!!.mTitleView?.setTextColor(mContext!!.resources.getColor(R.color.lesson_not_finished_color))
                holder!!.mTitleIndexView?.setTextColor(mContext!!.resources.getColor(R.color.lesson_not_finished_color))
            }
        }
    }

    /**
     * Each row describes a single lesson, so both counts shown are 0 or 1.
     */
    private fun initPbLesson(holder: MP3LessonListPbHolder?, position: Int) {
        val item = getItem(position)
        holder!!.mTitleView?.setText(item?.title)
        val updateCount =  if (item?.isValidMP3Lesson==true) 1 else 0
        val statusX: Int? = item?.studyProgressLog?.statusX
        var finishCount = 0
        if (statusX == 1) {
            finishCount++
        }
        // With an update-type lesson that is not finished, the text reads "已更新 / 已完成 : 1讲 / 0讲".
        val format = String.format("已更新 / 已完成 : %s讲 / %s讲", updateCount, finishCount)
        holder!!.mContentFinishView?.setText(format)
        // A finished lesson shows 100% regardless of the lengths recorded in the log.
        if (finishCount == 1) {
            holder!!.mPbCenterText?.setText("100%")
            holder!!.pbView?.setProgress(100f)
        } else {
            val duration: Int = item?.studyProgressLog?.audioDuration  ?: 0
            val validLength:Int =item?.studyProgressLog?.validLength  ?: 0
            // Integer division truncates: validLength 90 of duration 300 gives 9000 / 300 = 30. A
            // zero or missing duration gives 0 instead of dividing by zero.
            val pb = if (duration > 0) validLength * 100 / duration else   0
            holder!!.mPbCenterText?.setText(pb.toString() + "%")
            holder!!.pbView?.setProgress(pb.toFloat())
        }
        val currentLessonId = mCurrentLessonId
        // In this layout only the title changes color for the current lesson; there is no index
        // view.
        if (currentLessonId != item?.id) {
            setLessonTitleState(holder, item?.studyProgressLog?.statusX)
        } else {
            holder!!.mTitleView?.setTextColor(mContext!!.resources.getColor(R.color.new_tab_selected_text_color))
        }
    }

    /**
     * Same mapping as the overload above, for the progress-ring row: 1 is finished, and everything
     * else is not finished.
     */
    private fun setLessonTitleState(holder: MP3LessonListPbHolder?, lessonState: Int?) {
        when (lessonState) {
            0, -1 -> holder!!.mTitleView?.setTextColor(mContext!!.resources.getColor(R.color.lesson_not_finished_color))
            1 -> holder!!.mTitleView?.setTextColor(mContext!!.resources.getColor(R.color.lesson_already_finished_color))
            else -> holder!!.mTitleView?.setTextColor(mContext!!.resources.getColor(R.color.lesson_not_finished_color))
        }
    }

    /**
     * Duration text comes from StringUtils.getFormatFileLength here, not from generateTime as in
     * the newer row.
     */
    private fun initOlderLesson(holder: MP3LessonListHolder?, position: Int) {
        val item = getItem(position)
        val indexString: String = if (position < 9) "0" + (position + 1) + "." else "" + (position + 1) + "."
        holder!!.mTitleIndexView?.setText(indexString)
        holder!!.mTitleView?.setText(item?.title)
        if (holder!!.mRecordLessonTimeLengthView != null) {
            val duration: Int = item?.duration  ?: 0
            holder!!.mRecordLessonTimeLengthView?.setText(StringUtils.getFormatFileLength(duration))
        }
        val currentLessonId = mCurrentLessonId
        if (currentLessonId != item?.id) {
            setLessonTitleState(holder, item?.studyProgressLog?.statusX)
        } else {
            holder!!.mTitleView?.setTextColor(mContext!!.resources.getColor(R.color.new_tab_selected_text_color))
        }

        //学习状态
        setStudyState(holder, item?.studyProgressLog?.statusX)

        //显示或隐藏状态View
        if (holder!!.mRecordLearnStatusView != null
            && holder!!.mRecordLearnStatusView?.visibility == View.VISIBLE) {
            holder!!.mRecordStatusLayoutView?.visibility = View.VISIBLE
        } else {
            holder!!.mRecordStatusLayoutView?.visibility = View.GONE
        }
    }

    private fun setLessonTitleState(holder: MP3LessonListHolder?, lessonState: Int?) {
        when (lessonState) {
            0, -1 -> holder!!.mTitleView?.setTextColor(mContext!!.resources.getColor(R.color.lesson_not_finished_color))
            1 -> holder!!.mTitleView?.setTextColor(mContext!!.resources.getColor(R.color.lesson_already_finished_color))
            else -> holder!!.mTitleView?.setTextColor(mContext!!.resources.getColor(R.color.lesson_not_finished_color))
        }
    }

    /** 课程学习状态  */
    private fun setStudyState(holder: MP3LessonListHolder?, learnStatus: Int?) {
        when (learnStatus) {
            -1 -> {
                holder!!.mRecordLearnStatusView?.setText("")
                holder!!.mRecordLearnStatusView?.visibility = View.GONE
            }
            0 -> {
                holder!!.mRecordLearnStatusView?.setText("学习中")
                holder!!.mRecordLearnStatusView?.visibility = View.VISIBLE
            }
            1 -> {
                holder!!.mRecordLearnStatusView?.setText("已完成")
                holder!!.mRecordLearnStatusView?.visibility = View.VISIBLE
            }
            else -> {
                holder!!.mRecordLearnStatusView?.setText("")
                holder!!.mRecordLearnStatusView?.visibility = View.GONE
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; parent is passed so the
     * root's layout params are made for this parent.
     */
    private fun initItemLayoutInflater(parent: ViewGroup, resource: Int): View {
        return LayoutInflater.from(parent.context).inflate(resource, parent, false)
    }

    fun setItemClickListener(listener: ILessonClickListener) {
        this.listener = listener
    }

    /**
     * Only stores the id and triggers no redraw. Rows change their highlight only after the caller
     * refreshes the adapter, such as with notifyDataSetChanged.
     */
    fun setCurrentLessonId(currentLesson: Int) {
        mCurrentLessonId = currentLesson
    }

    fun getCurrentLessonId(): Int {
        return mCurrentLessonId
    }

    /**
     * Fields are nullable because findViewById returns null when the inflated layout lacks an id,
     * and the binders reach every field with ?. for that reason.
     */
    class MP3LessonListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTitleIndexView: TextView?

        //课程标题
        var mTitleView: TextView?

        //课程视频时间长度
        var mRecordLessonTimeLengthView: TextView?

        //学习、下载、习题状态布局
        var mRecordStatusLayoutView: View?

        //学习状态
        var mRecordLearnStatusView: TextView?

        //第一个view
        var mRecordFirstDivideView: View?

        //下载状态view
        var mRecordDownloadStatusView: TextView?

        //第二个view
        var mRecordSecondDivideView: View?

        //习题状态
        var mRecordQuestionView: TextView?

        init {
            mTitleIndexView = itemView.findViewById(R.id.item_course_record_detail_index_title_view)
            mTitleView = itemView.findViewById(R.id.item_course_record_detail_lesson_title)
            mRecordLessonTimeLengthView = itemView.findViewById(R.id.item_course_record_detail_lesson_time_length)
            mRecordStatusLayoutView = itemView.findViewById(R.id.item_course_record_detail_status_layout)
            mRecordLearnStatusView = itemView.findViewById(R.id.item_course_record_detail_learn_status_view)
            mRecordFirstDivideView = itemView.findViewById(R.id.item_course_record_detail_first_divide_view)
            mRecordDownloadStatusView = itemView.findViewById(R.id.item_course_record_detail_download_status_view)
            mRecordSecondDivideView = itemView.findViewById(R.id.item_course_record_detail_second_divide_view)
            mRecordQuestionView = itemView.findViewById(R.id.item_course_record_detail_homework_view)
        }
    }

    /**
     * Holds the title, completion text and DonutProgress ring that initPbLesson fills in.
     */
    class MP3LessonListPbHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTitleView: TextView?
        var mContentFinishView: TextView?
        var pbView: DonutProgress?
        var mPbCenterText: TextView?

        init {
            mTitleView = itemView.findViewById(R.id.tv_mp3_lesson_title)
            mContentFinishView = itemView.findViewById(R.id.tv_mp3_lesson_finish)
            pbView = itemView.findViewById(R.id.dp_mp3_study_progress)
            mPbCenterText = itemView.findViewById(R.id.tv_mp3_pb_center)
        }
    }

    /**
     * Some ids here are the same as those in MP3LessonListHolder, so both bind code paths can
     * share one row layout for the time and status views.
     */
    class MP3LessonListNewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTitleIndexView: TextView?
        var mTitleView: TextView?
        var mRecordLessonTimeLengthView: TextView?
        var mRecordLearnStatusView: TextView?
        var mPlayStatus: TextView?
        var mPlayStatusView: LinearLayout?

        var mPlayingImageView: ImageView?

        init {
            mTitleIndexView = itemView.findViewById(R.id.tv_mp3_lesson_title_index_title_view)
            mTitleView = itemView.findViewById(R.id.tv_mp3_lesson_title)
            mRecordLessonTimeLengthView = itemView.findViewById(R.id.item_course_record_detail_lesson_time_length)
            mRecordLearnStatusView = itemView.findViewById(R.id.item_course_record_detail_learn_status_view)
            mPlayStatus = itemView.findViewById(R.id.iv_course_record_play_status)
            mPlayStatusView = itemView.findViewById(R.id.item_course_record_detail_status_layout)
            mPlayingImageView = itemView.findViewById(R.id.iv_mp3_playing)
        }
    }

    /**
     * The position passed is the one captured when the row was last bound.
     */
    interface ILessonClickListener {
        fun click(position: Int)
    }
}
