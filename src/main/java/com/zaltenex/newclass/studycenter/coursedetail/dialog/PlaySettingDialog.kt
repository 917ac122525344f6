/*
 * Shows a playback settings dialog for brightness, volume, speed, clarity, loop mode and
 * background play, and reports each choice through IPlaySettingListener. Callers set the public
 * fields before the dialog is first shown, because onCreate calls initView once, and initView
 * reads them to lay out the window, hide or show option groups and preselect buttons. The
 * changeSpeed, changeClarity and changeLoop helpers keep one button selected per group by clearing
 * every sibling first. Moving the volume bar also sets the volume through VolumeManager. dismiss
 * runs the dismissDialog callback before closing.
 */
package com.zaltenex.newclass.studycenter.coursedetail.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import com.lorlanex.android.platform.utils.DisplayUtils
import com.lorlanex.android.playercontroller.BaseVideoPlaySpeedView
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.databinding.ScPlaySettingDialogBinding
import io.vov.vitamio.caidao.VolumeManager

/**
 * 播放设置弹窗
 */

open class PlaySettingDialog @JvmOverloads constructor(val mContext: Context,
                                                       var isMP3Lesson: Boolean,
                                                       style: Int = R.style.common_dialog) : Dialog(mContext, style) {
    /**
     * The SPEED_ strings are only button labels in MP3 mode; the rate sent to the listener still
     * comes from BaseVideoPlaySpeedView.rateSelect by button index. The CLARITY_ and LOOP_ values
     * are both sent to the listener and matched against the clarity and loop fields.
     */
    companion object {
        const val SPEED_0_5 = "0.7x"
        const val SPEED_1_0 = "1.0x"
        const val SPEED_1_5 = "1.25x"
        const val SPEED_2_0 = "1.5x"
        const val SPEED_2_5 = "2.0x"
        const val CLARITY_SD = "标清"
        const val CLARITY_HD = "高清"
        const val CLARITY_ULTRA_CLEAR = "超清"

        const val LOOP_ONE = "单曲循环"
        const val LOOP_AGAIN = "列表循环"
    }

    /**
     * Stays null until initView inflates the layout, and every access goes through ?., so calls
     * made before onCreate change nothing.
     */
    protected var mBinding: ScPlaySettingDialogBinding? = null

    var playSettingListener: IPlaySettingListener? = null

    /**
     * Matched against rateSelectText entries in initSpeed; null or any other text selects the
     * second speed button.
     */
    var speed: String? = null
    var clarity: String? = null
    var loop: String? = null
    /**
     * Applied to the switch in a posted task, so it must be set before the dialog is first shown.
     */
    var isEnableBackgroundPlay: Boolean = false
    private var mVolumeManager: VolumeManager? = null
    /**
     * Brightness for the light bar; values above 255 are capped, and null leaves the bar at its
     * layout default.
     */
    var currentBrightness: Float? = null
    var currentVolume: Float? = null
    /**
     * When false, the whole background-play group is hidden.
     */
    var showBackPlay: Boolean = true
    /**
     * Read only in initView, where true gives the right-hand half-screen window instead of the
     * bottom sheet.
     */
    var horizontalStatus: Boolean = false
    /**
     * Runs inside dismiss before super.dismiss, so it sees the dialog before it closes.
     */
    var dismissDialog: ((dialog: Dialog) -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * Every close path in this class goes through here, including the close button and the
     * evaluate item.
     */
    override fun dismiss() {
        dismissDialog?.invoke(this)
        super.dismiss()
    }

    /**
     * The layout is inflated and set before the window is configured, because initHorizontalWindow
     * colours the binding's root view.
     */
    protected open fun initView() {
        mBinding = ScPlaySettingDialogBinding.inflate(LayoutInflater.from(context))
        mBinding?.run {
            setContentView(root)
        }

        mVolumeManager = VolumeManager.getInstance(context)

        // Both window setups are applied here, after setContentView has attached the layout.
        if (horizontalStatus) {
            initHorizontalWindow()
        } else {
            initWindow()
        }
        // initDefault posts its seek bar and switch updates, so they run after this method has
        // attached the listeners below and can reach playSettingListener.
        initDefault()

        // MP3 mode shows the loop group and hides clarity, brightness and the bottom group. The
        // other mode leaves the bottom group as the layout defines it.
        if (isMP3Lesson) {
            mBinding?.groupScLoop?.visibility = View.VISIBLE
            mBinding?.groupScClarity?.visibility = View.GONE
            mBinding?.groupScLight?.visibility = View.GONE
            mBinding?.groupBottomBt?.visibility = View.GONE
            showMP3LessonSpeed()
        } else {
            mBinding?.groupScLoop?.visibility = View.GONE
            mBinding?.groupScClarity?.visibility = View.VISIBLE
            mBinding?.groupScLight?.visibility = View.VISIBLE
            showLessonSpeed()
        }

        mBinding?.llScSettingDelete?.setOnClickListener {
            // 取消
            dismiss()
        }

        // 亮度
        mBinding?.sbScLight?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is ignored, so progress set by initBrightness is also forwarded to the
            // listener.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                //亮度调节（0-255)
                playSettingListener?.changeLight(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
        // 音量
        mBinding?.sbScVoice?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Sets the volume first, then tells the listener the 0–100 bar value.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                //音量调节（0-100)
                setProgressVoice(progress)
                playSettingListener?.changeVoice(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
        // 变速
        mBinding?.tvScSpeed05?.setOnClickListener { view ->
            changeSpeed(view)
            // Button i sends rateSelect[i]. The sixth button is hidden in MP3 mode, so it never
            // sends anything there.
            playSettingListener?.changSpeed(BaseVideoPlaySpeedView.rateSelect[0])
        }
        mBinding?.tvScSpeed10?.setOnClickListener { view ->
            changeSpeed(view)
            playSettingListener?.changSpeed(BaseVideoPlaySpeedView.rateSelect[1])
        }
        mBinding?.tvScSpeed15?.setOnClickListener { view ->
            changeSpeed(view)
            playSettingListener?.changSpeed(BaseVideoPlaySpeedView.rateSelect[2])
        }
        mBinding?.tvScSpeed20?.setOnClickListener { view ->
            changeSpeed(view)
            playSettingListener?.changSpeed(BaseVideoPlaySpeedView.rateSelect[3])
        }
        mBinding?.tvScSpeed25?.setOnClickListener { view ->
            changeSpeed(view)
            playSettingListener?.changSpeed(BaseVideoPlaySpeedView.rateSelect[4])
        }
        mBinding?.tvScSpeed30?.setOnClickListener { view ->
            changeSpeed(view)
            playSettingListener?.changSpeed(BaseVideoPlaySpeedView.rateSelect[5])
        }
        // 清晰度
        mBinding?.tvScClaritySd?.setOnClickListener { view ->
            changeClarity(view)
            // The clarity labels are the strings passed to the listener.
            playSettingListener?.changeClarity(CLARITY_SD)
        }
        mBinding?.tvScClarityHd?.setOnClickListener { view ->
            changeClarity(view)
            playSettingListener?.changeClarity(CLARITY_HD)
        }
        mBinding?.tvScClarityUltraClear?.setOnClickListener { view ->
            changeClarity(view)
            playSettingListener?.changeClarity(CLARITY_ULTRA_CLEAR)
        }

        // 播放循环模式
        mBinding?.tvScLoopAgain?.setOnClickListener { view ->
            changeLoop(view)
            // The loop label is passed as the loop status.
            playSettingListener?.changLoopStatus(LOOP_AGAIN)
        }
        mBinding?.tvScLoopOne?.setOnClickListener { view ->
            changeLoop(view)
            playSettingListener?.changLoopStatus(LOOP_ONE)
        }

        // 后台播放
        mBinding?.switchScBackgroundPlay?.setOnCheckedChangeListener { _, isChecked ->
            playSettingListener?.changBackgroundPlay(isChecked)
        }

        // 播放问题反馈
        mBinding?.clScPlayFeedback?.setOnClickListener {
            // Feedback leaves the dialog open, while the evaluate item below closes it after
            // notifying the listener.
            playSettingListener?.clickPlayFeedback()
        }
        // 播放评价
        mBinding?.clScEvaluate?.setOnClickListener {
            playSettingListener?.clickPlayEvaluate()
            dismiss()
        }
    }

    /**
     * Maps the 0–100 bar value onto VolumeManager's maxVolume in integer math. Multiplying before
     * dividing keeps precision: progress 50 with maxVolume 15 gives 750 / 100 = 7, while dividing
     * first would give 0.
     */
    private fun setProgressVoice(progress: Int) {
        mVolumeManager?.run {
            val voice = progress * maxVolume / 100
            setVolume(voice)
        }
    }

    /**
     * 内容层 显示课节的播放选项（变速）
     */
    private fun showLessonSpeed() {
        // These texts come from the same rateSelectText array that initSpeed compares speed
        // against.
        mBinding?.tvScSpeed05?.text = BaseVideoPlaySpeedView.rateSelectText[0]
        mBinding?.tvScSpeed10?.text = BaseVideoPlaySpeedView.rateSelectText[1]
        mBinding?.tvScSpeed15?.text = BaseVideoPlaySpeedView.rateSelectText[2]
        mBinding?.tvScSpeed20?.text = BaseVideoPlaySpeedView.rateSelectText[3]
        mBinding?.tvScSpeed25?.text = BaseVideoPlaySpeedView.rateSelectText[4]
        mBinding?.tvScSpeed30?.text = BaseVideoPlaySpeedView.rateSelectText[5]
    }

    /**
     * 音频专栏MP3
     */
    private fun showMP3LessonSpeed() {
        // Only five labels are set and the sixth button is hidden, so MP3 mode offers five speeds.
        mBinding?.tvScSpeed05?.text = SPEED_0_5
        mBinding?.tvScSpeed10?.text = SPEED_1_0
        mBinding?.tvScSpeed15?.text = SPEED_1_5
        mBinding?.tvScSpeed20?.text = SPEED_2_0
        mBinding?.tvScSpeed25?.text = SPEED_2_5
        mBinding?.tvScSpeed30?.visibility = View.GONE
    }

    /**
     * The group visibility is set synchronously, but the switch state is posted and applied after
     * initView finishes.
     */
    private fun initDefault(){
        // 亮度
        initBrightness()
        initVolume()
        initSpeed()
        initClarity()
        initLoop()
        // If the posted value changes the switch, the checked-change listener fires and passes it
        // to changBackgroundPlay.
        mBinding?.switchScBackgroundPlay?.run {
            post {
                mBinding?.switchScBackgroundPlay?.isChecked = isEnableBackgroundPlay
            }
        }

        // 是否显示后台播放
        mBinding?.groupScBackPlay?.visibility = if (showBackPlay) View.VISIBLE else View.GONE
    }

    /**
     * 初始化默认亮度
     */
    private fun initBrightness() {
        // The value is capped only from above. For example, 300 becomes 255, and toInt truncates
        // 127.9 to 127.
        currentBrightness?.run {
            var value = this
            if (value > 255) value = 255f
            mBinding?.sbScLight?.post {
                mBinding?.sbScLight?.progress = value.toInt()
            }
        }
    }

    /**
     * 初始化默认音量
     */
    private fun initVolume() {
        // Caps at 100 to match the 0–100 bar. The posted progress also passes through
        // setProgressVoice when it changes the bar.
        currentVolume?.run {
            var value = this
            if (value > 100) value = 100f
            mBinding?.sbScVoice?.post {
                mBinding?.sbScVoice?.progress = value.toInt()
            }
        }
    }

    /**
     * 初始化默认播放循环模式
     */
    private fun initLoop() {
        // Null or unrecognised loop values fall back to single-track loop.
        when (loop) {
            LOOP_AGAIN -> changeLoop(mBinding?.tvScLoopAgain)
            LOOP_ONE -> changeLoop(mBinding?.tvScLoopOne)
            else -> changeLoop(mBinding?.tvScLoopOne)
        }
    }

    /**
     * 初始化默认清晰度
     */
    private fun initClarity() {
        // Null or unrecognised clarity falls back to standard definition.
        when (clarity) {
            CLARITY_SD -> changeClarity(mBinding?.tvScClaritySd)
            CLARITY_HD -> changeClarity(mBinding?.tvScClarityHd)
            CLARITY_ULTRA_CLEAR -> changeClarity(mBinding?.tvScClarityUltraClear)
            else -> changeClarity(mBinding?.tvScClaritySd)
        }
    }

    /**
     * 初始化默认倍速
     */
    private fun initSpeed() {
        // Compares in button order, and the first equal entry wins; no match selects the 1.0
        // button.
        when {
            speed == BaseVideoPlaySpeedView.rateSelectText[0] -> changeSpeed(mBinding?.tvScSpeed05)
            speed == BaseVideoPlaySpeedView.rateSelectText[1] -> changeSpeed(mBinding?.tvScSpeed10)
            speed == BaseVideoPlaySpeedView.rateSelectText[2] -> changeSpeed(mBinding?.tvScSpeed15)
            speed == BaseVideoPlaySpeedView.rateSelectText[3] -> changeSpeed(mBinding?.tvScSpeed20)
            speed == BaseVideoPlaySpeedView.rateSelectText[4] -> changeSpeed(mBinding?.tvScSpeed25)
            speed == BaseVideoPlaySpeedView.rateSelectText[5] -> changeSpeed(mBinding?.tvScSpeed30)
            else -> changeSpeed(mBinding?.tvScSpeed10)
        }
    }


    /**
     * 改变选中的倍速
     */
    private fun changeSpeed(clickView: View?) {
        // Clears all six buttons, then selects clickView; a null clickView leaves none selected.
        mBinding?.tvScSpeed05?.isSelected = false
        mBinding?.tvScSpeed10?.isSelected = false
        mBinding?.tvScSpeed15?.isSelected = false
        mBinding?.tvScSpeed20?.isSelected = false
        mBinding?.tvScSpeed25?.isSelected = false
        mBinding?.tvScSpeed30?.isSelected = false
        clickView?.isSelected = true
    }

    /**
     * 改变选中的清晰度
     */
    private fun changeClarity(clickView: View?) {
        // The same rule applies to the three clarity buttons.
        mBinding?.tvScClaritySd?.isSelected = false
        mBinding?.tvScClarityHd?.isSelected = false
        mBinding?.tvScClarityUltraClear?.isSelected = false
        clickView?.isSelected = true
    }

    /**
     * 改变选中的播放循环模式
     */
    private fun changeLoop(clickView: View?) {
        // The same rule applies to the two loop buttons.
        mBinding?.tvScLoopAgain?.isSelected = false
        mBinding?.tvScLoopOne?.isSelected = false
        clickView?.isSelected = true
    }

    fun showEvaluteBtn() {
    }

    /**
     * Bottom-anchored and as wide as the screen; the height keeps whatever the layout gives.
     */
    private fun initWindow() {
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.transparent)))
            it.setGravity(Gravity.BOTTOM)
            val lp = it.attributes
            // The width comes from DisplayUtils rather than MATCH_PARENT.
            lp.width = DisplayUtils.getScreenWidth(context)
            it.attributes = lp
            // 底部上下弹出样式
            it.setWindowAnimations(R.style.hq_common_dialog_from_bottom_anim)
        }
    }

    /**
     * Landscape layout: fullscreen flag, anchored right, half the screen width and full height,
     * with a white content root inside a transparent window.
     */
    protected open fun initHorizontalWindow() {
        mBinding?.scPlaySettingRoot?.setBackgroundColor(context.resources.getColor(R.color.platform_common_white))
        window?.let {
            it.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            it.setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.transparent)))
            it.setGravity(Gravity.RIGHT)
            // Removing the decor padding keeps the content exactly at the half-screen width set
            // below.
            it.decorView.setPadding(0, 0, 0, 0)
            val lp = it.attributes
            lp.width = (DisplayUtils.getScreenWidth(context) / 2)
            lp.height = (WindowManager.LayoutParams.MATCH_PARENT)
            it.attributes = lp
            val decorView = it.decorView
            decorView.setBackgroundColor(context.resources.getColor(R.color.transparent))
            // Uses the same bottom-slide animation as the portrait window.
            it.setWindowAnimations(R.style.hq_common_dialog_from_bottom_anim)
        }
    }

    /**
     * This dialog's own handlers call changeLight, changeVoice, changSpeed, changeClarity,
     * changBackgroundPlay, changLoopStatus, clickPlayFeedback and clickPlayEvaluate.
     */
    interface IPlaySettingListener {
        /**
         * 改变亮度
         * @param current 亮度（0-255)
         */
        fun changeLight(current: Int)

        /**
         * 改变声音
         * @param current 声量（0-100)
         */
        fun changeVoice(current: Int)

        /**
         * 改变倍速
         * @param current 倍数
         */
        fun changSpeed(current: Float)

        /**
         * 改变清晰度
         * @param current 清晰度(标清 高清 超清）
         */
        fun changeClarity(current: String)

        /**
         * 改变后台播放
         * @param canBackground 是否可以后台播放
         */
        fun changBackgroundPlay(canBackground: Boolean)

        /**
         * 改变循环状态
         * @param current 状态(列表循环、单曲循环）
         */
        fun changLoopStatus(current: String)

        /**
         * 点击播放问题反馈列
         */
        fun clickPlayFeedback()

        /**
         * 点击播常见问题菜单
         */
        fun clickPlayFaq()

        /**
         * 点击播放评价菜单
         */
        fun clickPlayEvaluate()

        /**
         * 点击CSPro菜单里的弹幕问题开关
         */
        fun clickCSProBulletQuestion(result: Boolean)

        /**
         * 点击CSPro菜单里的投屏菜单
         */
        fun clickCSProCast()

        /**
         * 点击CSPro菜单里的评论菜单
         */
        fun clickCSProComment()

        /**
         * 点击CSPro菜单里的常见问题菜单
         */
        fun clickCSProFaq()
    }

    /**
     * Every method body is empty, so a subclass overrides only the callbacks it needs.
     */
    open class PlaySettingListenerAdapter : IPlaySettingListener {
        override fun changeLight(current: Int) {

        }

        override fun changeVoice(current: Int) {

        }

        override fun changSpeed(current: Float) {

        }

        override fun changeClarity(current: String) {

        }

        override fun changBackgroundPlay(canBackground: Boolean) {

        }

        override fun changLoopStatus(current: String) {

        }

        override fun clickPlayFeedback() {

        }

        override fun clickPlayFaq() {

        }

        override fun clickPlayEvaluate() {

        }

        override fun clickCSProBulletQuestion(result: Boolean) {

        }

        override fun clickCSProCast() {

        }

        override fun clickCSProComment() {

        }

        override fun clickCSProFaq() {

        }

    }
}
