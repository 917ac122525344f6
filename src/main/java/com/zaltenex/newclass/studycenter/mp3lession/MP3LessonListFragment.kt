/*
 * Shows the audio lessons of the detail screen as a vertical list and keeps the highlighted row in
 * step with the current lesson. The host activity supplies data through refreshList and moves the
 * highlight and scroll position through setCurrentPlayItem. A tap on a different, valid lesson
 * updates the adapter and then asks the host activity to switch the lesson, its manuscript and its
 * comments.
 */
package com.zaltenex.newclass.studycenter.mp3lession

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.edu24.data.server.response.StudyCenterMP3LessonRes.AudioLesson
import com.zaltenex.newclass.studycenter.mp3lession.adapter.MP3LessonListAdapter
import com.zaltenex.newclass.studycenter.mp3lession.base.StudyCenterBaseFragment
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.studycenter.databinding.ScMp3LessonListFrgLayoutBinding

/**
 * Des: MP3播放界面底部详情内容--课节列表竖版列表
 */
class MP3LessonListFragment : StudyCenterBaseFragment() {
    private var mParentActivity: MP3LessonDetailActivity? = null
    private var mAudioLesson: AudioLesson? = null

    private var mBinding: ScMp3LessonListFrgLayoutBinding? = null
    private var mAdapter: MP3LessonListAdapter? = null
    /**
     * Lessons last passed to refreshList; it stays null until then, so taps are ignored before the
     * first call.
     */
    private var mLessonList: List<AudioLesson>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves the parent null when the host is another activity, and every host
        // callback below then does nothing.
        mParentActivity = context as? MP3LessonDetailActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = ScMp3LessonListFrgLayoutBinding.inflate(inflater)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mAdapter = MP3LessonListAdapter(context)
        mBinding?.mp3LessonListRecyclerView?.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@MP3LessonListFragment.context)
        }
        mAdapter?.setItemClickListener(
            object : MP3LessonListAdapter.ILessonClickListener {
                override fun click(position: Int) { //条目点击
                    if (mLessonList == null || mLessonList!!.isEmpty() || mLessonList!!.size < position) return
                    // Tapping the lesson that is already current returns early, so the host is not
                    // asked to switch to it again.
                    if (mLessonList!![position].id == mAdapter?.getCurrentLessonId()) return
                    //判断音频是否已更新
                    if (mLessonList!![position].isValidMP3Lesson) {
                        // The adapter highlight changes first; then the host gets the index and
                        // id, the lesson for the manuscript, and the id and title for the
                        // comments.
                        val id = mLessonList!![position].id
                        mAdapter?.setCurrentLessonId(id)
                        mAdapter?.notifyDataSetChanged()
                        mParentActivity?.setCurrentLessonDetailBean(position, id)
                        mParentActivity?.refreshManuscriptFragment(mLessonList!![position])
                        mParentActivity?.refreshCommentListFragment(id, mLessonList!![position].title)
                    } else {
                        ToastUtil.showMessage(context, "音频暂未更新，请耐心等待！")
                    }
                }
            })
    }


    /**
     * Keeps the list for tap handling and hands the same list to the adapter before a full redraw.
     */
    fun refreshList(lessonList: List<AudioLesson>) {
        mLessonList = lessonList
        mAdapter?.setData(lessonList)
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * 设置当前播放的课程详情
     *
     * @param audioLesson
     */
    fun setCurrentPlayItem(audioLesson: AudioLesson) {
        mAudioLesson = audioLesson
        mAdapter?.setCurrentLessonId(audioLesson.id)
        mAdapter?.notifyDataSetChanged()
        // Scrolling needs the list; before refreshList has run, only the highlighted id is set.
        mLessonList?.let {
            scrollAdapterViewToPosition(getBeanIndex(it, audioLesson))
        }
    }

    /**
     * 查找该bean在list中的index位置
     *
     * @param list
     * @param bean
     * @return
     */
    private fun getBeanIndex(list: List<AudioLesson>, bean: AudioLesson): Int {
        val index = list.indexOfFirst {
            it.id == bean.id
        }
        // A lesson whose id is not in the list falls back to index 0, so the list scrolls to the
        // top rather than being passed -1.
        return if (index < 0) 0 else index
    }

    /**
     * 滚动课程映射列表到选中的position
     *
     * @param position
     */
    fun scrollAdapterViewToPosition(position: Int) {
        if (mAdapter != null) {
            // With 3 items, position 2 scrolls and position 3 is skipped; when the adapter has no
            // data the size is -1 and nothing scrolls.
            val size = mAdapter?.datas?.size ?: -1
            if (size > position) {
                mBinding?.mp3LessonListRecyclerView?.scrollToPosition(position)
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; data arrives later through refreshList.
         */
        fun newInstance(): MP3LessonListFragment {
            return MP3LessonListFragment()
        }
    }
}
