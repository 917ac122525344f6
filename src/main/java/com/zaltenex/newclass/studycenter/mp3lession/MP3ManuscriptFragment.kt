/*
 * Shows the manuscript of the audio lesson selected in the MP3 lesson screen inside a WebView, or
 * an empty-state view when the lesson has none. The activity pushes lessons through
 * refreshManuscript at any time. The lesson is stored and drawn once the view exists, and
 * mShownLessonId skips redrawing the same lesson.
 */
package com.zaltenex.newclass.studycenter.mp3lession

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.edu24.data.server.response.StudyCenterMP3LessonRes.AudioLesson
import com.zaltenex.newclass.studycenter.mp3lession.base.StudyCenterBaseFragment
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.databinding.ScMp3LessonManuscriptFrgLayoutBinding

/**
 * Des: MP3播放界面底部详情内容--当前课节的文稿
 */
class MP3ManuscriptFragment : StudyCenterBaseFragment() {
    private var mBinding: ScMp3LessonManuscriptFrgLayoutBinding? = null

    /** The lesson to show, kept when it arrives before the view exists. */
    private var mLesson: AudioLesson? = null

    /** Id of the lesson whose manuscript is on screen. */
    private var mShownLessonId: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = ScMp3LessonManuscriptFrgLayoutBinding.inflate(inflater)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new view is blank even if this lesson was shown before, e.g. after the fragment's view
        // was recreated, so the marker is cleared to let the stored lesson draw again.
        mShownLessonId = null
        mLesson?.let { showManuscript(it) }
    }

    /**
     * Shows the manuscript of lesson. The same lesson again (the list tap and the start of play
     * both call this) changes nothing.
     */
    fun refreshManuscript(lesson: AudioLesson) {
        mLesson = lesson
        if (mBinding != null) {
            showManuscript(lesson)
        }
    }

    private fun showManuscript(lesson: AudioLesson) {
        val binding = mBinding ?: return
        // The check compares ids, so a lesson object with the same id but changed text is not
        // redrawn.
        if (lesson.id == mShownLessonId) {
            return
        }
        // The id is set before the content checks, so a lesson with nothing to show is not redrawn
        // either.
        mShownLessonId = lesson.id
        binding.tvMp3Manuscript.text = lesson.title
        var html = lesson.contentHtml
        // contentHtml is used as is when present. Otherwise the raw manuscript is wrapped by
        // buildHtml, and only in that case is the activity told.
        if (html.isNullOrEmpty()) {
            val manuscript = lesson.manuscript
            if (manuscript.isNullOrEmpty()) {
                binding.wbMp3Manuscript.visibility = View.GONE
                binding.ldManuscriptNoData.visibility = View.VISIBLE
                binding.ldManuscriptNoData.showEmptyView(getString(R.string.sc_mp3_manuscript_empty))
                return
            }
            html = buildHtml(manuscript)
            // The activity keeps the page on its lesson, so the next selection shows it at once.
            (activity as? MP3LessonDetailActivity)?.parseHtmlReturn(lesson, html)
        }
        binding.ldManuscriptNoData.visibility = View.GONE
        binding.wbMp3Manuscript.visibility = View.VISIBLE
        // The page is loaded as a UTF-8 string with no base URL, so its links and images need
        // absolute addresses.
        binding.wbMp3Manuscript.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    /**
     * Wraps the manuscript's HTML in a page sized for the phone, with images no wider than the
     * screen.
     */
    private fun buildHtml(manuscript: String): String {
        // The manuscript is inserted unescaped as body HTML. The style pads the body 12px top and
        // bottom and 16px at the sides, and caps images at the page width so wide pictures shrink
        // to the screen.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                "<style>body{margin:0;padding:12px 16px;font-size:15px;line-height:1.6;color:#333333;" +
                "word-wrap:break-word;}img{max-width:100%;height:auto;}</style>" +
                "</head><body>" + manuscript + "</body></html>"
    }

    companion object {
        fun newInstance(): MP3ManuscriptFragment {
            return MP3ManuscriptFragment()
        }
    }
}
