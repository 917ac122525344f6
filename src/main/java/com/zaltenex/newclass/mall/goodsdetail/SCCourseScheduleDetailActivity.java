/*
 * Shows the lesson list of one course in one of three forms (live, audio or recorded), picked by
 * the "course_type" intent extra. onCreate reads the intent first, builds only the adapter for
 * that type, attaches the presenter and asks it for the list; the presenter's success callbacks
 * fill the adapter and show the header, and loadErrorView hides it. For the audio type, tapping an
 * item loads its URL into an MP3PlayerController and shows a floating audition bar. The
 * controller's listener keeps the bar's play icon and per-second progress in step with the shared
 * isPlaying flag.
 */
package com.zaltenex.newclass.mall.goodsdetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.IBaseVideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.edu24.data.server.entity.TabScheduleLiveDetailBean;
import com.edu24.data.server.response.NewLessonListRes;
import com.edu24.data.server.response.TabScheduleLiveDetailListRes;
import com.edu24.data.server.response.TabScheduleMP3DetailListRes;
import com.zaltenex.newclass.mall.goodsdetail.adapter.SCCourseScheduleLiveAdapter;
import com.zaltenex.newclass.mall.goodsdetail.adapter.SCCourseScheduleMP3Adapter;
import com.zaltenex.newclass.mall.goodsdetail.adapter.SCCourseScheduleRecordAdapter;
import com.zaltenex.newclass.mall.goodsdetail.presenter.SCCourseDetailContract;
import com.zaltenex.newclass.mall.goodsdetail.presenter.SCCourseDetailPresenter;
import com.zaltenex.newclass.studycenter.mp3lession.base.StudyCenterBaseActivity;
import com.zaltenex.newclass.studycenter.mp3lession.mp3player.MP3PlayerController;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.MyDividerItemDecoration;
import com.lorlanex.android.service.AppRouter;
import com.lorlanex.android.studycenter.R;
import com.sankuai.waimai.router.annotation.RouterUri;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 课程表课表页面
 */
@RouterUri(path = "/SCCourseScheduleDetailAct")
public class SCCourseScheduleDetailActivity extends StudyCenterBaseActivity implements SCCourseDetailContract.IView {

    /**
     * These three header views are shown by a success callback that gets a usable list and hidden
     * by loadErrorView.
     */
    private TextView scheduleCategoryNameView;
    private TextView scheduleCourseNameView;
    private View scheduleCourseNameLeftView;
    /**
     * Taken from the intent; every presenter request and the trial-video launch are keyed by this
     * id.
     */
    private int mCourseId;
    private String mCourseName;
    // 当前专业id
    private int mCategoryId;
    private String mCategoryName;
    // 当前科目id
    private int mSecondCategoryId;
    private String mSecondCategoryName;
    /**
     * Compared with the TAB_ constants: 13 selects live, 24 selects audio, and any other value,
     * including the default 0, selects recorded lessons.
     */
    private int mCourseType;
    /**
     * Only the adapter matching mCourseType is created; the other two stay null, which is why the
     * success callbacks null-check their adapter.
     */
    private SCCourseScheduleRecordAdapter mCourseScheduleRecordAdapter;
    private SCCourseScheduleLiveAdapter mCourseScheduleLiveAdapter;
    private SCCourseScheduleMP3Adapter mCourseScheduleMP3Adapter;
    private LoadingDataStatusView mLoadingDataStatusView;
    /**
     * Values of the "course_type" extra; TAB_COURSE_MP3 is also sent to the presenter as the type
     * of the audio request.
     */
    private static final int TAB_COURSE_RECORD = 0;//录播课
    private static final int TAB_COURSE_LIVE = 13;//直播课
    private static final int TAB_COURSE_MP3 = 24;//音频课
    /**
     * Created and attached in onCreate, detached and cleared in onDestroy.
     */
    private SCCourseDetailContract.IPresenter mSCCoursePresenter;
    /**
     * The audition bar views are looked up only for the audio type and stay null for the other
     * two.
     */
    private View mMp3AuditionPlayView;
    private TextView mMp3AuditionName;
    // 播放的图片
    private ImageView mMp3AuditionImage;
    // 播放按钮
    private ImageView mMp3AuditionPlay;
    // 进度条
    private ProgressBar mMp3AuditionPb;
    // 是否正在播放音频
    private boolean isPlaying = false;
    // mp3 播放工具类
    private MP3PlayerController mMp3PlayerController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sc_activity_course_schedule_detail);
        scheduleCategoryNameView = findViewById(R.id.schedule_detail_category_name);
        scheduleCourseNameView = findViewById(R.id.schedule_detail_course_name);
        scheduleCourseNameLeftView = findViewById(R.id.schedule_detail_course_name_left_view);
        RecyclerView recyclerView = findViewById(R.id.schedule_detail_recycler_view);
        mLoadingDataStatusView = findViewById(R.id.schedule_loading_status_layout);
        mLoadingDataStatusView.setLoadingBackgroundColor(Color.WHITE);
        // Tapping the empty or error status view repeats the request for the current course type.
        mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataFromServer();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        // Must run before the switch, since mCourseType comes from the intent; it also sets the
        // header texts, so the header views must already be found.
        getIntentValue();
        switch (mCourseType){
            case TAB_COURSE_LIVE:
                mCourseScheduleLiveAdapter = new SCCourseScheduleLiveAdapter(this);
                recyclerView.setAdapter(mCourseScheduleLiveAdapter);
                break;
            case TAB_COURSE_MP3:
                mCourseScheduleMP3Adapter = new SCCourseScheduleMP3Adapter(this);
                mCourseScheduleMP3Adapter.setOnCourseScheduleLessonItemClickListener(new SCCourseScheduleMP3Adapter.OnCourseScheduleMP3ItemClickListener() {
                    @Override
                    public void onCourseScheduleMp3ItemClick(TabScheduleMP3DetailListRes.TabScheduleMP3DetailBean lessonBean) {
                        onMP3ItemClick(lessonBean);
                    }
                });
                recyclerView.setAdapter(mCourseScheduleMP3Adapter);
                // 初始化试听浮窗
                initMP3AuditionView();
                // mp3 播放工具初始化
                mMp3PlayerController = new MP3PlayerController(this, null);
                // The listener is a field initializer, so it already exists when onCreate runs.
                mMp3PlayerController.setControllerListener(mMp3PlayerControllerListener);
                break;
            default:
                //默认录播课
                mCourseScheduleRecordAdapter = new SCCourseScheduleRecordAdapter(this);
                mCourseScheduleRecordAdapter.setOnCourseScheduleLessonItemClickListener(new SCCourseScheduleRecordAdapter.OnCourseScheduleLessonItemClickListener() {
                    @Override
                    public void onCourseScheduleLessonItemClick(NewLessonListRes.CourseListBean.NewLessonBean lessonBean) {
                        onLessonItemClick(lessonBean);
                    }
                });
                recyclerView.setAdapter(mCourseScheduleRecordAdapter);
                break;
        }

        // The presenter is attached before the first request so its callbacks can reach this view.
        mSCCoursePresenter = new SCCourseDetailPresenter();
        mSCCoursePresenter.onAttach(this);
        getDataFromServer();
    }

    // 初始化mp3试听浮窗
    private void initMP3AuditionView() {
        // Only called for the audio type, so these IDs are looked up only when that layout part is
        // in use.
        mMp3AuditionPlayView = findViewById(R.id.mp3_include_audition_play_view);
        mMp3AuditionName = findViewById(R.id.tv_mp3_audition_name);
        mMp3AuditionImage = findViewById(R.id.iv_mp3_audition_image);
        mMp3AuditionPlay = findViewById(R.id.iv_mp3_audition_play);
        mMp3AuditionPb = findViewById(R.id.pb_audition);

        LinearLayout rightDelete = findViewById(R.id.ll_right_delete);
        rightDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the bar clears the flag before pausing, so the next item tap starts from
                // a not-playing state.
                isPlaying = false;
                stopPlayAndHideView();
            }
        });
        mMp3AuditionPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playStartOrStop();
            }
        });
    }

    /**
     * 开始和停止当前播放器
     */
    private void playStartOrStop() {
        // Acts on the state before the tap: if isPlaying is true it pauses, then the flag flips to
        // false and the pause icon is shown; the reverse happens when it is false.
        if (isPlaying) {
            playStop();
        } else {
            playStart();
        }
        // Flipped after the controller call so the icon from setPlayImage matches the new state.
        isPlaying = !isPlaying;
        setPlayImage();
    }

    private void playStart() {
        // The controller exists only for the audio type, so other types do nothing here.
        if (mMp3PlayerController != null) {
            mMp3PlayerController.clickStart(true);
        }
    }

    private void playStop() {
        if (mMp3PlayerController != null) {
            mMp3PlayerController.clickStart(false);
        }
    }

    /**
     * The icon is derived only from isPlaying, so callers must update the flag before calling
     * this.
     */
    private void setPlayImage() {
        if (mMp3AuditionPlay != null) {
            if (isPlaying) {
                mMp3AuditionPlay.setImageResource(R.mipmap.sc_mp3_ic_player_now_playing);
            } else {
                mMp3AuditionPlay.setImageResource(R.mipmap.sc_mp3_ic_player_pause_playback);
            }
        }
    }

    /**
     * 停止关闭播放
     */
    private void stopPlayAndHideView() {
        // Hides the bar and pauses the controller but leaves isPlaying unchanged; the close
        // handler resets it itself.
        mMp3AuditionPlayView.setVisibility(View.GONE);
        playStop();
    }

    /**
     * 显示播放浮窗
     */
    private void startPlayAndShowView(){
        // Only makes the bar visible; loading and starting the audio are done by playWithLog.
        mMp3AuditionPlayView.setVisibility(View.VISIBLE);
    }

    /**
     * 播放 mp3
     */
    private void playWithLog(String audition) {
        // Sets the new audio path on the controller, marks the state as playing, shows the bar and
        // updates the icon, in that order.
        if (mMp3PlayerController != null) {
            mMp3PlayerController.setPlayVideoPath(audition);
            isPlaying = true;
            startPlayAndShowView();
            setPlayImage();
        }
    }

    /**
     * Called every second through the controller listener; it returns early while the bar is
     * hidden or any needed object is missing.
     */
    private void updatePb() {
        if (mMp3AuditionPlayView.getVisibility() == View.GONE) {
            return;
        }
        if (mMp3AuditionPb == null) {
            return;
        }
        if (mMp3PlayerController == null) {
            return;
        }
        IBaseVideoView mp3View = mMp3PlayerController.getMP3View();
        if (mp3View == null) {
            return;
        }
        // Both values are divided by 1000 with integer truncation, so a duration of 185000 and a
        // position of 62500 give max 185 and progress 62.
        long duration = mp3View.getDuration();
        long position = mp3View.getCurrentPosition();
        mMp3AuditionPb.setMax((int) (duration / 1000));
        mMp3AuditionPb.setProgress((int) (position / 1000));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching first stops presenter callbacks from reaching this destroyed view; the field
        // is then cleared.
        mSCCoursePresenter.onDetach();
        mSCCoursePresenter = null;
        // Null for the live and recorded types, so the controller is released only when one was
        // created.
        if(mMp3PlayerController != null){
            mMp3PlayerController.onDestroy();
            mMp3PlayerController = null;
        }
    }

    private void getIntentValue() {
        Intent intent = getIntent();
        // Missing int extras default to 0, so a missing course_type falls through to the recorded
        // list.
        mCategoryId = intent.getIntExtra("category_id", 0);
        mCategoryName = intent.getStringExtra("category_name");
        mCourseName = intent.getStringExtra("course_name");
        mCourseId = intent.getIntExtra("course_id", 0);
        mCourseType = intent.getIntExtra("course_type", 0);
        scheduleCategoryNameView.setText(mCategoryName);
        scheduleCourseNameView.setText(mCourseName);

        // Read only to be passed to the demo-course statistics in onLessonItemClick.
        mSecondCategoryId = intent.getIntExtra("secondCategoryId", 0);
        mSecondCategoryName = intent.getStringExtra("secondCategoryName");
    }

    @Override
    public void loadErrorView(boolean isEmptyError) {
        // Called with true from the success callbacks when there is no list to show; false shows
        // the network error view instead.
        if(isEmptyError){
            mLoadingDataStatusView.showEmptyView(getString(R.string.sc_course_schedule_detail_empty_notice));
        }else {
            mLoadingDataStatusView.showNetErrorView();
        }
        // The course and category header is hidden while the status view is shown; a later
        // successful load shows it again.
        scheduleCategoryNameView.setVisibility(View.GONE);
        scheduleCourseNameView.setVisibility(View.GONE);
        scheduleCourseNameLeftView.setVisibility(View.GONE);
        mLoadingDataStatusView.setVisibility(View.VISIBLE);

    }

    private void onMP3ItemClick(TabScheduleMP3DetailListRes.TabScheduleMP3DetailBean lessonBean) {
        // Items with a null or empty audio URL are ignored: no image, title or playback change.
        String audition = lessonBean.getAudio_url();
        if (TextUtils.isEmpty(audition)) {
            return;
        }
        // 显示播放器和开始播放
        Glide.with(this).load(lessonBean.getProduct_pic())
                .apply(RequestOptions.placeholderOf(R.mipmap.sc_ic_mp3_lesson_default_icon).error(R.mipmap.sc_ic_mp3_lesson_default_icon))
                .into(mMp3AuditionImage);
        // The cover is loaded with Glide using the default lesson icon as placeholder and on
        // error.
        mMp3AuditionName.setText(lessonBean.getTitle());
        // Plays the tapped item; any earlier path is replaced by setPlayVideoPath.
        playWithLog(audition);
    }

    private void onLessonItemClick(NewLessonListRes.CourseListBean.NewLessonBean lessonBean) {
        //上报统计点击视频事件
        StatAgent.onEvent(getApplicationContext(), "Home_CourseDetail_CourseCatalogue_LessonsPage_clickAudition");
        // The click event is reported even for a null lesson; only the demo statistics and trial
        // playback need the lesson.
        if(lessonBean != null){
            StatAgent.onDemoCourse(this, mCourseId, mCourseName,
                    mCategoryId, mCategoryName, lessonBean.lesson_id, lessonBean.title,
                    mSecondCategoryId, mSecondCategoryName);
            // Starts trial playback of the tapped lesson within this course, passing null for the
            // two unspecified arguments and 0L as the last one.
            AppRouter.startTrialVideoPlay(this,null,null,lessonBean.lesson_id,mCourseId,0L);
        }
    }

    private void getDataFromServer(){
        // The status view is hidden before each request, including retries from tapping it.
        mLoadingDataStatusView.setVisibility(View.GONE);
        // The request chosen here must match the adapter chosen in onCreate, since each success
        // callback only fills its own adapter.
        switch (mCourseType){
            case TAB_COURSE_LIVE:
                getLiveList();
                break;
            case TAB_COURSE_MP3:
                getMP3List();
                break;
            default:
                getRecordList();
                break;
        }
    }

    private void getLiveList() {
        mSCCoursePresenter.getLiveList(mCourseId);
    }

    private void getRecordList() {
        mSCCoursePresenter.getRecordList(mCourseId);
    }

    private void getMP3List() {
        // The audio request also sends TAB_COURSE_MP3 (24) as its type.
        mSCCoursePresenter.getMP3AuditionCourse(mCourseId, TAB_COURSE_MP3);
    }

    @Override
    public void onGetMP3AuditionCourseFailure() {

    }

    @Override
    public void onGetMP3AuditionCourseSuccess(@NotNull TabScheduleMP3DetailListRes tabScheduleMP3DetailList) {
        // An unsuccessful response or one with null data changes nothing on screen; only a
        // successful one with data reaches the list check.
        if(tabScheduleMP3DetailList.isSuccessful()){
            if(tabScheduleMP3DetailList.data != null){
                List<TabScheduleMP3DetailListRes.TabScheduleMP3DetailBean> scheduleMP3DetailBeanList = tabScheduleMP3DetailList.data;
                // A null list shows the empty view, but an empty non-null list is handed to the
                // adapter and shows no rows.
                if(scheduleMP3DetailBeanList != null){
                    scheduleCategoryNameView.setVisibility(View.VISIBLE);
                    scheduleCourseNameView.setVisibility(View.VISIBLE);
                    scheduleCourseNameLeftView.setVisibility(View.VISIBLE);
                    if(mCourseScheduleMP3Adapter != null){
                        mCourseScheduleMP3Adapter.setData(scheduleMP3DetailBeanList);
                        mCourseScheduleMP3Adapter.notifyDataSetChanged();
                    }
                }else {
                    loadErrorView(true);
                }
            }
        }
    }

    @Override
    public void onGetRecordListSuccess(@NotNull NewLessonListRes newLessonListRes) {
        // Same flow as the audio callback, except the list is read from data.lessonList.
        if(newLessonListRes.isSuccessful()){
            if(newLessonListRes.data != null){
                List<NewLessonListRes.CourseListBean.NewLessonBean> newLessonBeanList = newLessonListRes.data.lessonList;
                // As with audio, only a null lessonList counts as empty; an empty list still shows
                // the header.
                if(newLessonBeanList != null){
                    scheduleCategoryNameView.setVisibility(View.VISIBLE);
                    scheduleCourseNameView.setVisibility(View.VISIBLE);
                    scheduleCourseNameLeftView.setVisibility(View.VISIBLE);
                    if(mCourseScheduleRecordAdapter != null){
                        mCourseScheduleRecordAdapter.setData(newLessonBeanList);
                        mCourseScheduleRecordAdapter.notifyDataSetChanged();
                    }
                }else {
                    loadErrorView(true);
                }
            }
        }
    }

    @Override
    public void onGetRecordListFailure() {

    }

    @Override
    public void onGetLiveListSuccess(@NotNull TabScheduleLiveDetailListRes tabScheduleLiveDetailListRes) {
        if(tabScheduleLiveDetailListRes.isSuccessful()){
            if(tabScheduleLiveDetailListRes.data != null){
                List<TabScheduleLiveDetailBean> tabScheduleLiveDetailBeenList = tabScheduleLiveDetailListRes.data;
                // Unlike the other two callbacks, an empty live list (size 0) shows the empty
                // view.
                if(tabScheduleLiveDetailBeenList.size() > 0){
                    scheduleCategoryNameView.setVisibility(View.VISIBLE);
                    scheduleCourseNameView.setVisibility(View.VISIBLE);
                    scheduleCourseNameLeftView.setVisibility(View.VISIBLE);
                    if(mCourseScheduleLiveAdapter != null){
                        mCourseScheduleLiveAdapter.setData(tabScheduleLiveDetailBeenList);
                        mCourseScheduleLiveAdapter.notifyDataSetChanged();
                    }
                }else {
                    loadErrorView(true);
                }
            }
        }
    }

    @Override
    public void onGetLiveListFailure() {

    }

    /**
     * Receives the controller's events; only error, finish and the per-second tick update this
     * screen.
     */
    private MP3PlayerController.IControllerListener mMp3PlayerControllerListener = new MP3PlayerController.IControllerListener() {
        @Override
        public void playerPrepared() {

        }

        @Override
        public void playerError() {
            // A player error resets the flag and shows the pause icon so the next tap tries to
            // start again.
            isPlaying = false;
            setPlayImage();
        }

        @Override
        public void updateEverySecond() {
            // Refreshes the progress bar once per tick; updatePb returns early while the bar is
            // hidden.
            updatePb();
        }

        @Override
        public void onUploadByIntervalHandler() {

        }

        @Override
        public void barDragEnd() {

        }

        @Override
        public void playerFinish() {
            // At the end of the audio the icon returns to the pause image, so tapping play runs
            // clickStart(true) again.
            isPlaying = false;
            setPlayImage();
        }
    };
}
