/*
 * Plays one product's audio lessons. On creation it reads the launch extras, builds three tab
 * pages (lesson list, manuscript, evaluations) and asks the presenter for the lesson list with the
 * last study record, and for the saved speed and loop mode. The success callback keeps only shown
 * lessons, picks the last-studied lesson or the first one, and passes it to playLastStudyLog,
 * which drives MP3PlayerController. Controller callbacks, dialogs, the prev/next buttons and
 * lifecycle hooks save progress through the log delegate, which reads positions, lengths and IDs
 * back from mMP3LogParam. isPlaying, mCurrentAudioLesson and mNextOrPreCount are shared by all
 * these paths.
 */
package com.zaltenex.newclass.studycenter.mp3lession

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.edu24.data.db.entity.DBUploadVideoLog
import com.edu24.data.server.response.StudyCenterMP3LastStudyRes
import com.edu24.data.server.response.StudyCenterMP3LessonRes.AudioLesson
import com.edu24.data.server.response.StudyCenterMP3LessonRes.StudyProgressLogDTO
import com.edu24.data.server.wechatsale.entity.WechatSaleBean
import com.zaltenex.newclass.message.LogicMessage
import com.zaltenex.newclass.message.LogicType
import com.zaltenex.newclass.studycenter.coursedetail.CourseDetailEvaluateListFragment
import com.zaltenex.newclass.studycenter.coursedetail.dialog.PlaySettingDialog
import com.zaltenex.newclass.studycenter.mp3lession.adapter.MP3LessonDetailPagerAdapter
import com.zaltenex.newclass.studycenter.mp3lession.base.StudyCenterBaseActivity
import com.zaltenex.newclass.studycenter.mp3lession.bean.MP3LessonModel
import com.zaltenex.newclass.studycenter.mp3lession.mp3player.MP3PlayerController
import com.zaltenex.newclass.studycenter.mp3lession.mp3player.MP3PlayerLogDelegate
import com.zaltenex.newclass.studycenter.mp3lession.mp3player.MP3View
import com.zaltenex.newclass.studycenter.mp3lession.presenter.MP3LessonContract
import com.zaltenex.newclass.studycenter.mp3lession.presenter.MP3LessonPresenter
import com.zaltenex.newclass.studycenter.storage.SCPrefStore
import com.zaltenex.newclass.video.BaseVideoLogDelegate
import com.zaltenex.newclass.video.IVideoLogDelegate
import com.lorlanex.android.platform.cache.SimpleDiskLruCache
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.utils.statusbar.StatusBarUtils
import com.lorlanex.android.playercontroller.BaseVideoPlaySpeedView
import com.lorlanex.android.service.AppRouter
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.databinding.ScActivityMp3LessonDetailBinding
import com.sankuai.waimai.router.annotation.RouterUri
import de.greenrobot.event.EventBus
import io.vov.vitamio.caidao.VolumeManager

/**
 * Besides the router path, the activity can be started through showActivity. Either way, any extra
 * that is missing falls back to the defaults in parseIntent.
 */
@RouterUri(path = ["/MP3LessonDetailAct"])
class MP3LessonDetailActivity : StudyCenterBaseActivity(), MP3LessonContract.IMP3LessonView {
    /**
     * Kept so that pages can be fetched later by index: 0 is the lesson list, 1 the manuscript and
     * 2 the evaluations, following the add order in initBottomFragment.
     */
    private var mViewPagerAdapter: MP3LessonDetailPagerAdapter? = null

    /**
     * 新播放前需要修改的一些播放控制，比如ui控制等
     */
    private var mPlayController: MP3PlayerController? = null

    /**
     * 当前是否播放状态
     */
    private var isPlaying = false

    /**
     * 选择的播放速度
     */
    private var selectSpeed = 1f

    /**
     * 单曲和列表循环状态
     */
    private var mPlayStatus = true

    /**
     * 产品id
     */
    private var mProductId = 0

    /**
     * 购买记录id
     */
    private var mOrderId: Long = 0

    /**
     * 产品商品id
     */
    private var mGoodsId = 0

    /**
     * 产品名称
     */
    private var mProductName = ""

    /**
     * 产品已更新课次
     */
    private var mHaveUpdateCount = 0

    /**
     * 产品完结状态
     */
    private var mHaveFinishCount = 0

    /**
     * 二级分类
     */
    private var mSecondCategory = 0

    private val REQUEST_TYPE = 1

    /**
     * 上传播放记录时使用的产品类型
     */
    private val PRODUCT_TYPE = "24"

    /**
     * 进入页面时传入的课次id
     */
    private var mEnterPlayLessonId = 0

    /**
     * 主要Presenter
     */
    private var mPresenter: MP3LessonContract.IMP3LessonPresenter? = null

    /**
     * 播放记录
     */
    private var mMP3LogDelegate: BaseVideoLogDelegate? = null

    /**
     * 课次列表缓存
     */
    private var mAudioLessonList: MutableList<AudioLesson>? = null

    /**
     * 当前播放的课次
     */
    private var mCurrentAudioLesson: AudioLesson? = null

    /**
     * 缓存
     */
    private var mSimpleDiskLruCache: SimpleDiskLruCache? = null

    /**
     * 新更新的课次id
     */
    private var mUpdateList: ArrayList<Int>? = null

    /**
     * 连续跳过的无效课次数
     */
    private var mNextOrPreCount = 0
    /**
     * Starts as the percentage from sysCurrentVolume, then takes whatever value the settings
     * dialog's voice callback reports.
     */
    private var mCurrentVolume = 0f
    private var mVolumeManager: VolumeManager? = null
    private var mBinding: ScActivityMp3LessonDetailBinding? = null
    /**
     * Receives playback events from MP3PlayerController. On an error, the controls are disabled
     * and the progress is saved without uploading.
     */
    private var mControllerListener: MP3PlayerController.IControllerListener = object : MP3PlayerController.IControllerListener {
        override fun updateEverySecond() {}
        override fun playerError() {
            ToastUtil.showMessage(this@MP3LessonDetailActivity, "播放出错")
            setClickEnable(false)
            isPlaying = false
            setShowBt()
            saveAndUploadLesson(false)
        }

        // The completion log (status 1) is written before switching lessons, so it still describes
        // the lesson that just ended. With list loop on, playNext wraps from the last lesson to
        // the first; otherwise the same lesson replays.
        override fun playerFinish() {
            onCompletionSaveLog()
            isPlaying = false
            setShowBt()
            if (mPlayStatus) {
                playNext()
            } else {
                rePlay()
            }
        }

        /**
         * 当seekBar拖动结束松开时，上传播放记录
         */
        override fun barDragEnd() {
            isPlaying = true
            setShowBt()
            saveAndUploadLesson()
        }

        /**
         * 定时回调，上传播放记录
         */
        override fun onUploadByIntervalHandler() {
            saveAndUploadLesson()
        }

        // Saves and uploads as soon as a new source is ready, so each lesson gets a record from
        // its start.
        override fun playerPrepared() {
            saveAndUploadLesson()
        }
    }
    /**
     * changeSpeedUpload must run before selectSpeed is overwritten, because it compares the new
     * speed with the old one to decide whether the progress played at the old rate gets uploaded.
     */
    private var mSpeedListener: MP3PlaySpeedSelectDialog.ISpeedListener = object : MP3PlaySpeedSelectDialog.ISpeedListener {
        override fun speed(speed: Float) {
            changeSpeedUpload(speed)
            selectSpeed = speed
            setPlaySpeed(speed)
            showSpeed(speed)
            savePlayerSpeed(speed)
        }
    }
    /**
     * Supplies the values that the log delegate pulls on each save. Player times in milliseconds
     * are turned into whole seconds here.
     */
    private var mMP3LogParam: IVideoLogDelegate.VideoLogParamValueGetter = object : MP3PlayerLogDelegate.MP3LogParamValueGetter {
        override val duration: Long get() {
            return mPlayController?.getMP3View()?.getDuration() ?: 0
        }

        override fun getVideoLength(): Int {
            // Integer division truncates: 59,999 ms of play time is reported as 59 seconds. It
            // gives 0 when there is no controller.
            val dur: Int = mPlayController?.getKeepTime()?.getVideoPlayTime()?.toInt() ?: 0
            return dur / 1000
        }

        override fun getCurrentPosition(): Long {
            val position = mPlayController?.getMP3View()?.getCurrentPosition() ?: 0L
            // Clamped to at least 1 second: a position of 800 ms gives 0 and is reported as 1,
            // while 125,400 ms gives 125.
            return if (position / 1000 <= 0) 1 else position / 1000
        }

        override fun getCurrentPlayRate(): Float {
            return mPlayController?.getMP3View()?.getCurrentPlayRate() ?: 1f
        }

        override fun getPlayLength(): Int {
            // This is the lesson duration from the controller's keep-time, in seconds and never
            // below 1. onSaveVideoLog compares it with 30.
            val dur: Int = mPlayController?.getKeepTime()?.getDuration()?.toInt() ?: 0
            val length = dur / 1000
            return if (length <= 0) 1 else length
        }

        override fun getStartPlayPosition(): Long {
            // Gives the saved start position of the current lesson, or 0 when the lesson has no
            // progress log.
            return mCurrentAudioLesson?.getStudyProgressLog()?.getStartPosition()?.toLong() ?: 0
        }

        override fun getStartPlayTime(): Long {
            return mPlayController?.getStartPlayTime() ?: 0
        }

        // Both tutorType and videoSrc are fixed at 0 for audio lessons.
        override val tutorType: Int get() {
            return 0
        }

        override val videoSrc: Int get() {
            return 0
        }

        override fun isLocalVideo(): Boolean {
            // The as? cast gives false when the controller is null or its view is not an MP3View.
            val mp3View = mPlayController?.getMP3View() as? MP3View ?: return false
            return mp3View.isLocalVideo()
        }

        override fun getLessonId(): Int {
            return mCurrentAudioLesson?.getId() ?: 0
        }

        override val productId: Int get() {
            return mProductId
        }

        override val productType: String get() {
            return PRODUCT_TYPE
        }

        override val goodsId: Int get() {
            return mGoodsId
        }

        override fun getCurrentUploadVideoLog(): DBUploadVideoLog? {
            return mPlayController?.getKeepTime()?.getDBUploadVideoLog()
        }
    }
    private var mOnVideoLogEventListener: IVideoLogDelegate.OnVideoLogEventListener = object : IVideoLogDelegate.OnVideoLogEventListener {
        override fun onSaveVideoLog(playStatus: Int) {
            if (playStatus != 1) {
                if (mMP3LogParam.getPlayLength() <= 30) {
                    return
                }
            }
        }
    }
    /**
     * Handles changes made in the settings dialog. Speed and loop changes are shown and saved the
     * same way as the speed dialog and the loop button do it.
     */
    private var mPlayerSettingListener: PlaySettingDialog.PlaySettingListenerAdapter = object : PlaySettingDialog.PlaySettingListenerAdapter() {
        override fun changSpeed(current: Float) {
            changeSpeedUpload(current)
            // Maps the dialog's rate by its index in BaseVideoPlaySpeedView.rateSelect to 0.7, 1,
            // 1.25, 1.5 or 2. The float comparisons must match exactly, and any other value falls
            // back to 1. showSettingDialog uses the reverse mapping.
            selectSpeed =
                    if (current == BaseVideoPlaySpeedView.rateSelect[0]) {
                        0.7f
                    } else if (current == BaseVideoPlaySpeedView.rateSelect[1]) {
                        1f
                    } else if (current == BaseVideoPlaySpeedView.rateSelect[2]) {
                        1.25f
                    } else if (current == BaseVideoPlaySpeedView.rateSelect[3]) {
                        1.5f
                    } else if (current == BaseVideoPlaySpeedView.rateSelect[4]) {
                        2f
                    } else {
                        1f
                    }
            setPlaySpeed(selectSpeed)
            showSpeed(selectSpeed)
            savePlayerSpeed(selectSpeed)
        }

        override fun changLoopStatus(current: String) {
            // Only the exact single-loop label selects single-track mode; any other text means
            // list loop.
            mPlayStatus = current != "单曲循环"
            setLoopPlayShow()
            saveLoopPlayStatus()
        }

        override fun changBackgroundPlay(canBackground: Boolean) {
            // Stores the preference that onStop and onResume check before stopping or starting the
            // player.
            SCPrefStore.getInstance().enablePlayBackground(getApplication(), canBackground)
        }

        override fun changeVoice(current: Int) {
            // This only records the value. Nothing in this class applies it to the system volume.
            mCurrentVolume = current.toFloat()
        }

        override fun changeLight(current: Int) {}
        override fun clickPlayFaq() {}
        override fun clickPlayFeedback() {}
        override fun changeClarity(current: String) {}
    }

    /**
     * The order matters. The binding must exist before parseIntent writes to its views. The pager
     * must exist before the presenter's callbacks look up fragments. The controller and the log
     * delegate must exist before the lesson request, whose success starts playback. The controls
     * stay disabled until lessons arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ScActivityMp3LessonDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(mBinding!!.getRoot())
        initTheme()
        parseIntent()
        initBottomFragment()
        setEvent()
        setClickEnable(false)
        mAudioLessonList = ArrayList()
        mSimpleDiskLruCache = SimpleDiskLruCache.newInstance(this)
        mPresenter = MP3LessonPresenter(mSimpleDiskLruCache!!)
        mPresenter?.onAttach(this)
        mPlayController = MP3PlayerController(this, mBinding?.mp3SeekBar)
        mPlayController?.setControllerListener(mControllerListener)
        mMP3LogDelegate = MP3PlayerLogDelegate(this, mCompositeSubscription, mMP3LogParam)
        mMP3LogDelegate?.setOnVideoLogEventListener(mOnVideoLogEventListener)
        // The result arrives in onGetUserAudioLessonStudySuccess or in
        // onGetUserAudioLessonStudyFailure.
        mPresenter?.getUserAudioLessonStudy(mGoodsId.toLong(), mOrderId, mProductId.toLong())
        // The answer comes back in onGetLocalPlayStatus, which restores the speed and loop mode.
        mPresenter?.getLocalPlayStatus()
        // Registration lets onEvent receive LogicMessage posts; it is undone in onDestroy.
        EventBus.getDefault().register(this)
        mVolumeManager = VolumeManager.getInstance(this)
        // mVolumeManager is assigned first because sysCurrentVolume reads it.
        mCurrentVolume = sysCurrentVolume
    }

    private fun parseIntent() {
        val intent = intent
        mProductId = intent.getIntExtra(EXTRA_PRODUCT_ID, 0)
        mOrderId = intent.getLongExtra(EXTRA_ORDER_ID, 0L)
        mGoodsId = intent.getIntExtra(EXTRA_GOODS_ID, 0)
        mProductName = intent.getStringExtra(EXTRA_PRODUCT_NAME) ?: ""
        mHaveUpdateCount = intent.getIntExtra(EXTRA_UPDATE_COUNT, 0)
        mHaveFinishCount = intent.getIntExtra(EXTRA_FINISH_COUNT, 0)
        mSecondCategory = intent.getIntExtra(EXTRA_SECOND_CATEGORY, 0)
        // Unlike the other integer extras, this one defaults to -1. showActivity puts neither this
        // extra nor the update list, so starting through it leaves -1 here and a null mUpdateList.
        mEnterPlayLessonId = intent.getIntExtra(EXTRA_ENTER_PLAY_LESSON, -1)
        mUpdateList = intent.getIntegerArrayListExtra(EXTRA_UPDATE_LESSON_ID)
        mBinding!!.courseProductNameView.text = mProductName
        // The header shows the updated and finished counts from the extras.
        mBinding!!.courseProductFinishStatusView.text = getString(R.string.sc_product_update_finish_info, mHaveUpdateCount, mHaveFinishCount)
    }

    private fun initBottomFragment() {
        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(MP3LessonListFragment.newInstance())
        fragmentList.add(MP3ManuscriptFragment.newInstance())
        //评论
        val evaluate = CourseDetailEvaluateListFragment.newInstance(TYPE_ACTIVATED, 0, mGoodsId, mProductId, "")
        fragmentList.add(evaluate)
        val titleList = ArrayList<String>()
        titleList.add("音频目录")
        titleList.add("文稿")
        titleList.add("评价")
        val adapter = MP3LessonDetailPagerAdapter(supportFragmentManager, fragmentList, titleList)
        mViewPagerAdapter = adapter
        mBinding!!.mp3DetailViewPager.adapter = adapter
        // Setting the limit to the page count keeps the views of all three pages built, so calls
        // into any of those fragments work whichever tab is showing.
        mBinding!!.mp3DetailViewPager.offscreenPageLimit = fragmentList.size
        mBinding!!.mp3DetailFrgTabLayout.setupWithViewPager(mBinding!!.mp3DetailViewPager)
    }

    /**
     * Saves progress locally without uploading; the upload happens on the next interval, drag,
     * prepare or destroy.
     */
    override fun onPause() {
        super.onPause()
        saveAndUploadLesson(false)
    }

    override fun onStop() {
        super.onStop()
        // With background play enabled, stop and resume leave playback alone. Otherwise the player
        // stops here and restarts in onResume, including the first resume before any lesson has
        // loaded.
        if (!SCPrefStore.getInstance().isSupportPlayBackground(getApplication())) {
            mPlayController?.onStop()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!SCPrefStore.getInstance().isSupportPlayBackground(getApplication())) {
            mPlayController?.start()
        }
    }

    /**
     * The final upload runs before the cache is closed and the presenter detached. The controller
     * is set to null afterwards, so any later null-checked call on it does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        onDestroySaveLessonStateAndUploadLesson()
        if (mSimpleDiskLruCache != null) {
            mSimpleDiskLruCache!!.close()
        }
        if (mPresenter != null) {
            mPresenter!!.onDetach()
        }
        mPlayController?.onDestroy()
        mPlayController = null
        mMP3LogDelegate = null
    }

    private fun rePlay() {
        mPlayController?.rePlay()
        isPlaying = true
        setShowBt()
    }

    /**
     * Moves to the next lesson, wrapping around, and skips lessons that are not valid by
     * recursing. mCurrentAudioLesson is updated before the validity check so that each recursion
     * steps on from the skipped lesson.
     */
    private fun playNext() {
        if (mAudioLessonList == null) {
            return
        }
        if (mCurrentAudioLesson == null) {
            return
        }
        val position =
                mAudioLessonList!!.indexOfFirst { it.getId() == mCurrentAudioLesson!!.getId() }
        if (position < 0) {
            ToastUtil.showMessage(this, "播放错误")
            return
        }
        // For a list of 4, position 3 wraps to 0.
        val nextPosition = if (position + 1 >= mAudioLessonList!!.size) {
            0
        } else {
            position + 1
        }
        mCurrentAudioLesson = mAudioLessonList!![nextPosition]
        // mNextOrPreCount counts consecutive skips. With 3 lessons that are all invalid, the count
        // rises to 4 over four calls, and the fifth call shows the toast and stops on an invalid
        // lesson.
        if (mNextOrPreCount > mAudioLessonList!!.size) {
            ToastUtil.showMessage(this, "音频暂未更新，请耐心等待！")
            return
        }
        if (mCurrentAudioLesson != null && !mCurrentAudioLesson!!.isValidMP3Lesson()) {
            mNextOrPreCount++
            playNext()
            return
        }
        // The count goes back to 0 only when a valid lesson is reached; playLastStudyLog also
        // resets it.
        mNextOrPreCount = 0
        playCheckLog(mAudioLessonList!![nextPosition])
        isPlaying = true
        setShowBt()
    }

    /**
     * Mirrors playNext in the other direction, with the same skip counting.
     */
    private fun playPre() {
        if (mAudioLessonList == null) {
            return
        }
        if (mCurrentAudioLesson == null) {
            return
        }
        val position =
                mAudioLessonList!!.indexOfFirst { it.getId() == mCurrentAudioLesson!!.getId() }
        if (position < 0) {
            ToastUtil.showMessage(this, "播放错误")
            return
        }
        // From index 0 it wraps to the last index, so in a list of 4 it goes to 3.
        val prePosition = if (position - 1 < 0) {
            mAudioLessonList!!.size - 1
        } else {
            position - 1
        }
        mCurrentAudioLesson = mAudioLessonList!![prePosition]
        if (mNextOrPreCount > mAudioLessonList!!.size) {
            ToastUtil.showMessage(this, "音频暂未更新，请耐心等待！")
            return
        }
        if (mCurrentAudioLesson != null && !mCurrentAudioLesson!!.isValidMP3Lesson()) {
            mNextOrPreCount++
            playPre()
            return
        }
        mNextOrPreCount = 0
        playCheckLog(mAudioLessonList!![prePosition])
        isPlaying = true
        setShowBt()
    }

    /**
     * 播放之前先去检测一下播放记录
     * 如果播放记录没有，或者播放记录已经超过了duration，则从头开始播放
     */
    private fun playCheckLog(audioLesson: AudioLesson) {
        // Resume points are in seconds, since playLastStudyLog multiplies them by 1000.
        val log = audioLesson.getStudyProgressLog()
        if (log == null) {
            //那么从开头播放
            playLastStudyLog(audioLesson, null)
            return
        }
        val startPosition = log.getAudioPosition()
        val duration = log.getAudioDuration()
        // Playback resumes only when the saved position is more than 10 seconds before the end.
        // For a 600-second lesson, a position of 595 restarts from 0, while 500 resumes.
        if (startPosition >= duration - 10) {
            playLastStudyLog(audioLesson, null)
            return
        }
        playLastStudyLog(audioLesson, log)
    }

    private fun setEvent() {
        mBinding!!.vMp3ClickSpeed.setOnClickListener { showSpeedDialog() }
        // The flag is flipped first, and the new state is what the controller receives.
        mBinding!!.ivMp3PlayStatus.setOnClickListener {
            isPlaying = !isPlaying
            if (mPlayController != null) {
                mPlayController!!.clickStart(isPlaying)
            }
            setShowBt()
        }
        // After a 15-second forward or back jump, the button always shows the playing icon.
        mBinding!!.ivMp3AddTo.setOnClickListener {
            isPlaying = true
            if (mPlayController != null) {
                mPlayController!!.add15()
            }
            setShowBt()
        }
        mBinding!!.ivMp3CutBack.setOnClickListener {
            isPlaying = true
            if (mPlayController != null) {
                mPlayController!!.less15()
            }
            setShowBt()
        }
        mBinding!!.vMp3ClickLoop.setOnClickListener { setLoopPlayStatus() }
        mBinding!!.llMp3Left.setOnClickListener { finish() }
        mBinding!!.ivMp3PlayPre.setOnClickListener { playPre() }
        mBinding!!.ivMp3PlayNext.setOnClickListener { playNext() }
        mBinding!!.llMp3Setting.setOnClickListener { showSettingDialog() }
        mBinding!!.clRightDownload.setOnClickListener { showRightPopWindow() }
        // With an order, the presenter looks up the assist teacher and answers through
        // onGetAssistTeacher or onGetAssistTeacherFailure. Without an order, the general feedback
        // screen opens at once.
        mBinding!!.llMp3Feedback.setOnClickListener {
            if (mOrderId > 0) {
                getAssistTeacherByOrderId()
            } else {
                onGetAssistTeacherFailure()
            }
        }
    }

    /**
     * Only play/pause, the two 15-second jumps and seek-bar dragging are toggled. Prev/next, speed
     * and loop stay clickable at all times.
     */
    private fun setClickEnable(enable: Boolean) {
        mBinding!!.ivMp3AddTo.setEnabled(enable)
        mBinding!!.ivMp3CutBack.setEnabled(enable)
        mBinding!!.ivMp3PlayStatus.setEnabled(enable)
        mBinding!!.mp3SeekBar.setEnableDrag(enable)
    }

    private fun setLoopPlayStatus() {
        // The new mode is saved under KEY_LOOP_STATUS, and getLocalPlayStatus reads it back on the
        // next launch.
        mPlayStatus = !mPlayStatus
        setLoopPlayShow()
        saveLoopPlayStatus()
    }

    private fun saveLoopPlayStatus() {
        mPresenter?.saveLocalPlayStatus(KEY_LOOP_STATUS, mPlayStatus)
    }

    private fun setLoopPlayShow() {
        if (mPlayStatus) {
            setLooperPlay()
        } else {
            setSinglePlay()
        }
    }

    private fun setLooperPlay() {
        mBinding!!.ivMp3PlayLoop.setImageResource(R.mipmap.sc_mp3_ic_player_loop)
        mBinding!!.tvMp3PlayLoop.text = "列表循环"
    }

    private fun setSinglePlay() {
        mBinding!!.ivMp3PlayLoop.setImageResource(R.mipmap.sc_mp3_ic_player_single_loop)
        mBinding!!.tvMp3PlayLoop.text = "单曲循环"
    }

    private fun setShowBt() {
        if (isPlaying) {
            mBinding!!.ivMp3PlayStatus.setImageResource(R.mipmap.sc_mp3_ic_player_now_playing)
        } else {
            mBinding!!.ivMp3PlayStatus.setImageResource(R.mipmap.sc_mp3_ic_player_pause_playback)
        }
    }

    private fun showSpeedDialog() {
        val mp3PlaySpeedSelectDialog = MP3PlaySpeedSelectDialog(this)
        mp3PlaySpeedSelectDialog.setDefaultSelect(selectSpeed)
        mp3PlaySpeedSelectDialog.setSpeedListener(mSpeedListener)
        mp3PlaySpeedSelectDialog.show()
    }

    private fun setPlaySpeed(speed: Float) {
        if (mPlayController != null) {
            mPlayController!!.setRate(speed)
        }
    }

    private fun savePlayerSpeed(speed: Float) {
        mPresenter?.saveLocalPlayStatus(KEY_PLAYER_SPEED, speed)
    }

    /**
     * A speed of exactly 1 shows the normal label. Other speeds use Float.toString, so 1.25 shows
     * as 1.25 and 2 as 2.0, each followed by the speed suffix.
     */
    private fun showSpeed(speed: Float) {
        val text = if (speed == 1f) {
            "正常倍速"
        } else {
            speed.toString() + "倍速"
        }
        if (mBinding!!.tvMp3PlaySpeed != null) {
            mBinding!!.tvMp3PlaySpeed.text = text
        }
    }

    private fun showRightPopWindow() {
        val menuWindow = MP3LessonDetailMenuWindow(this)
        menuWindow.listener = object : MP3LessonDetailMenuWindow.MenuItemClickListener {
            override fun clickShare() {
                openShare()
            }

            override fun clickComment() {
                openComment()
            }
        }
        menuWindow.show(mBinding?.clRightDownload)
    }

    /**
     * If the evaluations page cannot be found, ownEvaluate stays null and the commit screen opens.
     * A missing current lesson sends id 0 and null title and teacher.
     */
    private fun openComment() {
        // 避免重复评价
        val fragment = mViewPagerAdapter?.getFragment(2) as CourseDetailEvaluateListFragment?
        val ownEvaluate = fragment?.ownEvaluateBean
        if (null != ownEvaluate) {
            ToastUtil.showMessage(applicationContext, "无法重复评价！")
        } else {
            AppRouter.startCourseEvaluateCommitActivity(this,
                    mCurrentAudioLesson?.getId() ?: 0, 0, mGoodsId, mProductId, mCurrentAudioLesson?.getTitle(), null, mCurrentAudioLesson?.getTeacherName()
            )
        }
    }

    private fun openShare() {}
    /**
     * On API 21 and above, the content is drawn under a transparent status bar. Light mode is
     * turned off in every case.
     */
    private fun initTheme() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        }
        StatusBarUtils.setStatusBarLightMode(this, false)
    }

    /**
     * In-progress saves use status 0, and completion uses 1 in onCompletionSaveLog. onPause and
     * playerError pass false so the record is saved without uploading.
     */
    private fun saveAndUploadLesson(isUpLoad: Boolean = true) {
        mMP3LogDelegate?.saveDBUploadVideoLog(0, isUpLoad)
    }

    private fun onCompletionSaveLog() {
        mMP3LogDelegate?.saveDBUploadVideoLog(1, true)
    }

    /**
     * Runs from onDestroy while the delegate and the controller still exist.
     */
    private fun onDestroySaveLessonStateAndUploadLesson() {
        mMP3LogDelegate?.uploadPlayLesson(this)
    }

    /**
     * 主要是课程评论之后，重新设置评价
     */
    fun onEvent(msg: LogicMessage) {
        // After an evaluation is committed, the evaluations page is pointed back at the current
        // lesson and becomes the visible tab. The !! calls require the lesson's id and title to be
        // set.
        if (LogicType.ON_COMMIT_EVALUATE_SUCCESS == msg.type) {
            if (mCurrentAudioLesson != null) {
                refreshCommentListFragment(mCurrentAudioLesson!!.getId()!!, mCurrentAudioLesson!!.getTitle()!!)
                mBinding?.mp3DetailViewPager?.currentItem = 2
            }
        }
    }

    /**
     * Every path that starts a lesson goes through here. An invalid lesson is ignored without
     * changing any state. Otherwise the lesson becomes current, the three pages and the header are
     * refreshed, the bar is reset and the resume point is given before the path.
     */
    private fun playLastStudyLog(audioLesson: AudioLesson, log: StudyProgressLogDTO?) {
        if (!audioLesson.isValidMP3Lesson()) {
            return
        }
        mNextOrPreCount = 0
        setLessonListCurrent(audioLesson)
        refreshCommentListFragment(audioLesson.getId()!!, audioLesson.getTitle()!!)
        refreshManuscriptFragment(audioLesson)
        Glide.with(this).load(audioLesson.getProductPic()).into(mBinding!!.ivMp3TopImage)
        mBinding!!.tvMp3Title.text = audioLesson.getTitle()
        mPlayController?.moveBarToStart()
        if (log != null && mPlayController != null) {
            // The log position is in seconds and is passed in milliseconds: 95 becomes 95,000.
            mPlayController!!.setCurrentStartPosition(
                    (log.getAudioPosition()?.toLong() ?: 0) * 1000)
        }
        if (mPlayController != null) {
            mPlayController!!.setPlayVideoPath(audioLesson.getDownloadUrl())
        }
        isPlaying = true
        setClickEnable(true)
        setShowBt()
        updateTime(audioLesson)
    }

    /**
     * A linear search by lesson id that returns the first match. A null log, or no match, gives
     * null.
     */
    private fun getLessonById(lessons: List<AudioLesson>, log: StudyProgressLogDTO?): AudioLesson? {
        if (log == null) {
            return null
        }
        for (lesson in lessons) {
            if (lesson.getId() == log.getLessonId()) {
                return lesson
            }
        }
        return null
    }

    private fun setLessonListCurrent(audioLesson: AudioLesson) {
        mCurrentAudioLesson = audioLesson
        val fragment = mViewPagerAdapter?.getFragment(0) as? MP3LessonListFragment
        fragment?.setCurrentPlayItem(audioLesson)
    }

    /**
     * position must be a valid index into the filtered lesson list, or the list access throws.
     * lessonId is not read.
     */
    fun setCurrentLessonDetailBean(position: Int, lessonId: Int) {
        if (mAudioLessonList == null) {
            return
        }
        mCurrentAudioLesson = mAudioLessonList!![position]
        playCheckLog(mAudioLessonList!![position])
    }

    fun refreshCommentListFragment(lessonId: Int, lessonTitle: String) {
        val fragment = mViewPagerAdapter?.getFragment(2) as? CourseDetailEvaluateListFragment
        fragment?.setCurrentObjName(lessonTitle)
        fragment?.setCurrentObjId(lessonId)
    }

    fun refreshManuscriptFragment(lesson: AudioLesson) {
        val fragment = mViewPagerAdapter?.getFragment(1) as? MP3ManuscriptFragment
        fragment?.refreshManuscript(lesson)
    }

    /**
     * Caches the HTML on the first lesson with a matching id. Without a match, nothing changes.
     */
    fun parseHtmlReturn(lesson: AudioLesson, resultHtml: String) {
        for (audioLesson in mAudioLessonList.orEmpty()) {
            if (audioLesson.getId() == lesson.getId()) {
                audioLesson.setContentHtml(resultHtml)
                break
            }
        }
    }

    /**
     * 课程列表和课程学习记录
     */
    override fun onGetUserAudioLessonStudySuccess(mp3Model: MP3LessonModel) {
        // The cached list is cleared and rebuilt on each response. If nothing is left after
        // filtering, the method returns early and the controls stay disabled.
        val audioLessonList = mp3Model.lesson
        val lessons = audioLessonList?.data
        val audioLessonLog = mp3Model.lastStudy
        val log = audioLessonLog?.data
        if (mAudioLessonList != null) {
            mAudioLessonList!!.clear()
        }
        if (lessons != null) {
            //标记新更新
            if (mUpdateList != null && mUpdateList!!.isNotEmpty()) {
                for (updateLessonId in mUpdateList!!) {
                    for (audioLesson in lessons) {
                        if (audioLesson.getId() != null && updateLessonId == audioLesson.getId()!!) {
                            audioLesson.setUpdateType(true)
                        }
                    }
                }
            }
            //只加入显示状态的课程
            if (mAudioLessonList != null) {
                // Only lessons with isShow == 1 are kept; if 5 arrive and 2 are hidden, 3 remain.
                // All indices used by playNext, playPre and setCurrentLessonDetailBean refer to
                // this filtered list.
                mAudioLessonList!!.addAll(lessons.filter { it.getIsShow() == 1 })
            }
        }
        if (mAudioLessonList == null) {
            return
        }
        if (mAudioLessonList!!.size <= 0) {
            return
        }
        setClickEnable(true)
        val fragment = mViewPagerAdapter?.getFragment(0) as? MP3LessonListFragment
        fragment?.refreshList(mAudioLessonList!!)
        //1，如果有学习记录，则播放记录对应的课次
        //2，没有记录，则播放第一个
        var lessonLog: AudioLesson? = getLessonById(mAudioLessonList!!, log)
        //如果查询过来没有这个记录，就播放第一个
        if (lessonLog == null) {
            // Falls back to the first shown lesson when the record is missing or names a lesson
            // not in the filtered list.
            lessonLog = mAudioLessonList!![0]
        }
        // Only the chosen lesson is checked. If it is invalid, nothing plays and no other lesson
        // is tried.
        if (!lessonLog.isValidMP3Lesson()) {
            return
        }
        // The log goes straight from the last-study response, not through playCheckLog, so the
        // 10-second near-end check does not apply here.
        playLastStudyLog(lessonLog, log)
    }

    override fun onGetUserAudioLessonStudyFailure(throwable: Throwable) {
        setClickEnable(false)
        ToastUtil.showMessage(this, "获取课程失败")
    }

    override fun onGetLastStudyLogSuccess(lastStudyLog: StudyCenterMP3LastStudyRes) {}
    override fun onGetLastStudyLogFailure(throwable: Throwable) {}
    /**
     * In loopStatus, true means list loop, as in mPlayStatus. The restored speed is applied to the
     * controller as well as shown.
     */
    override fun onGetLocalPlayStatus(localStatus: MP3LessonContract.LocalPlayStatus) {
        selectSpeed = localStatus.speed
        mPlayStatus = localStatus.loopStatus
        setLoopPlayShow()
        showSpeed(selectSpeed)
        setPlaySpeed(selectSpeed)
    }

    /**
     * 意见反馈
     */
    fun getAssistTeacherByOrderId() {
        mPresenter?.getAssistTeacherByOrderId(mOrderId)
    }

    override fun onGetAssistTeacher(wechatSaleBean: WechatSaleBean) {
        AppRouter.startPlayFeedBackActivity(this, wechatSaleBean.jsonString, mOrderId)
    }

    override fun onGetAssistTeacherFailure() {
        AppRouter.startFeedBackActivity(this)
    }

    private fun showSettingDialog() {
        // Maps selectSpeed to a label by index in rateSelectText, the reverse of changSpeed; any
        // unmatched speed shows the label at index 1.
        val setting = PlaySettingDialog(this, true)
        setting.showBackPlay = true
        //获取背景播放设置
        setting.isEnableBackgroundPlay = SCPrefStore.getInstance().isSupportPlayBackground(getApplication())
        val loopText = if (mPlayStatus) "列表循环" else "单曲循环"
        setting.loop = loopText
        //获取当前倍速
        setting.speed =
                if (selectSpeed == 0.7f) BaseVideoPlaySpeedView.rateSelectText[0] else if (selectSpeed == 1f) BaseVideoPlaySpeedView.rateSelectText[1] else if (selectSpeed == 1.25f) BaseVideoPlaySpeedView.rateSelectText[2] else if (selectSpeed == 1.5f) BaseVideoPlaySpeedView.rateSelectText[3] else if (selectSpeed == 2f) BaseVideoPlaySpeedView.rateSelectText[4] else BaseVideoPlaySpeedView.rateSelectText[1]
        // The slider gets the rounded-up percentage from sysCurrentVolume.
        setting.currentVolume = sysCurrentVolume
        setting.playSettingListener = mPlayerSettingListener
        setting.show()
    }

    private fun updateTime(audioLesson: AudioLesson) {
        // Reports the lesson the user last opened; the lesson id must be non-null because of the
        // !!.
        mPresenter?.submitUserGoodsLastClickLog(mGoodsId, mProductId, audioLesson.getId()!!)
    }

    /**
     * Volume as a 0–100 percentage, rounded up so that the settings slider (progress * max / 100)
     * maps it back to the same step. For example, 7 of 15 gives 47, which the slider turns into 7.
     */
    private val sysCurrentVolume: Float
        private get() {
            val current = mVolumeManager?.getCurrentVolume() ?: 0
            val max = mVolumeManager?.getMaxVolume() ?: 0
            return ((current * 100 + max - 1) / max).toFloat()
        }

    /**
     * Uploads only on a real change: going from 1 to 1.5 uploads, while choosing 1.5 again does
     * not.
     */
    private fun changeSpeedUpload(speed: Float) {
        if (selectSpeed != speed) {
            saveAndUploadLesson()
        }
    }

    /**
     * The two KEY_ values are the preference names passed to the presenter's saveLocalPlayStatus,
     * and the EXTRA_ values are the intent keys read in parseIntent.
     */
    companion object {
        //单曲和列表循环状态
        val KEY_LOOP_STATUS = "key_loop_status"

        //播放倍速
        val KEY_PLAYER_SPEED = "key_player_speed"
        private val EXTRA_PRODUCT_ID = "extra_product_id"
        private val EXTRA_ORDER_ID = "extra_order_id"
        private val EXTRA_GOODS_ID = "extra_goods_id"
        private val EXTRA_PRODUCT_NAME = "extra_product_name"
        private val EXTRA_UPDATE_COUNT = "extra_update_count"
        private val EXTRA_FINISH_COUNT = "extra_finish_count"
        private val EXTRA_SECOND_CATEGORY = "extra_second_category"
        private val EXTRA_ENTER_PLAY_LESSON = "extra_enter_play_lesson"
        private val EXTRA_UPDATE_LESSON_ID = "extra_update_lesson_id"
        private val TYPE_ACTIVATED = 0
        /**
         * Puts seven extras; the entry lesson and the update list are left out, so they take their
         * defaults in parseIntent.
         */
        fun showActivity(context: Context, productId: Int, orderId: Long, goodsId: Int, productName: String?, haveUpdateCount: Int, haveFinishCount: Int, secondCategory: Int) {
            val intent = Intent(context, MP3LessonDetailActivity::class.java)
            intent.putExtra(EXTRA_PRODUCT_ID, productId)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_GOODS_ID, goodsId)
            intent.putExtra(EXTRA_PRODUCT_NAME, productName)
            intent.putExtra(EXTRA_UPDATE_COUNT, haveUpdateCount)
            intent.putExtra(EXTRA_FINISH_COUNT, haveFinishCount)
            intent.putExtra(EXTRA_SECOND_CATEGORY, secondCategory)
            context.startActivity(intent)
        }
    }
}
