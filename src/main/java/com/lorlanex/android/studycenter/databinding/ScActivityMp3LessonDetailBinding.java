/*
 * Binds the MP3 lesson detail layout to 28 typed child views. inflate builds the view tree from
 * the layout resource and passes the root to bind, which looks up each child by ID in field
 * declaration order and constructs the binding only after every lookup has succeeded. The first
 * absent ID stops the lookups and raises an exception naming that field, so an instance never
 * holds a null view. Callers install getRoot on the screen and then wire the playback controls,
 * tab strip, pager and progress bar through the public final fields, which are fixed once
 * constructed.
 */
package com.lorlanex.android.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.AudioProgressBar;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

/**
 * A view binding class for the layout '{@code sc_activity_mp3_lesson_detail.xml}'.
 *
 * @see <a href="https://developer.android.com/topic/libraries/view-binding">Android View
 * Binding</a>
 */
public final class ScActivityMp3LessonDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout's outermost element to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMp3Top;

  @NonNull
  public final ConstraintLayout clRightDownload;

  @NonNull
  public final TextView courseProductFinishStatusView;

  @NonNull
  public final TextView courseProductNameView;

  @NonNull
  public final ImageView ivDownloadCourseIcon;

  @NonNull
  public final ImageView ivMp3AddTo;

  @NonNull
  public final ImageView ivMp3CutBack;

  @NonNull
  public final ImageView ivMp3PlayLoop;

  @NonNull
  public final ImageView ivMp3PlayNext;

  @NonNull
  public final ImageView ivMp3PlayPre;

  @NonNull
  public final ImageView ivMp3PlaySpeed;

  @NonNull
  public final ImageView ivMp3PlayStatus;

  @NonNull
  public final ImageView ivMp3TopImage;

  /**
   * Held as a ConstraintLayout, and findViewById's generic result is cast to that type on
   * assignment. The element under ll_course_product_name_view must therefore be a ConstraintLayout
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llCourseProductNameView;

  @NonNull
  public final LinearLayout llMp3Feedback;

  @NonNull
  public final LinearLayout llMp3Left;

  @NonNull
  public final LinearLayout llMp3Setting;

  /**
   * This is the TabLayout from the platform widgets package named in the imports, so the layout
   * element with this ID has to be that class.
   */
  @NonNull
  public final TabLayout mp3DetailFrgTabLayout;

  /**
   * HackyViewPager from the platform widgets package; bind only finds it and sets no adapter, nor
   * does it link it to the tab layout above.
   */
  @NonNull
  public final HackyViewPager mp3DetailViewPager;

  /**
   * AudioProgressBar comes from a separate widget package; as with every field here, bind only
   * locates it and sets no listener or range.
   */
  @NonNull
  public final AudioProgressBar mp3SeekBar;

  @NonNull
  public final RelativeLayout rlMp3LessonName;

  /**
   * Typed ImageView, so the element under tv_course_type must be an ImageView or a subclass; a
   * TextView there would make bind throw ClassCastException.
   */
  @NonNull
  public final ImageView tvCourseType;

  @NonNull
  public final TextView tvMp3PlayLoop;

  @NonNull
  public final TextView tvMp3PlaySpeed;

  @NonNull
  public final TextView tvMp3Title;

  /**
   * Declared as plain View, so any element type under v_mp3_click_loop passes without a cast
   * failure; the two View fields below work the same way.
   */
  @NonNull
  public final View vMp3ClickLoop;

  @NonNull
  public final View vMp3ClickSpeed;

  @NonNull
  public final View vMp3LessonBottom;

  /**
   * Private, so every instance comes from bind with all 28 views already checked non-null; the
   * arguments follow the field declaration order.
   */
  private ScActivityMp3LessonDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMp3Top, @NonNull ConstraintLayout clRightDownload,
      @NonNull TextView courseProductFinishStatusView, @NonNull TextView courseProductNameView,
      @NonNull ImageView ivDownloadCourseIcon, @NonNull ImageView ivMp3AddTo,
      @NonNull ImageView ivMp3CutBack, @NonNull ImageView ivMp3PlayLoop,
      @NonNull ImageView ivMp3PlayNext, @NonNull ImageView ivMp3PlayPre,
      @NonNull ImageView ivMp3PlaySpeed, @NonNull ImageView ivMp3PlayStatus,
      @NonNull ImageView ivMp3TopImage, @NonNull ConstraintLayout llCourseProductNameView,
      @NonNull LinearLayout llMp3Feedback, @NonNull LinearLayout llMp3Left,
      @NonNull LinearLayout llMp3Setting, @NonNull TabLayout mp3DetailFrgTabLayout,
      @NonNull HackyViewPager mp3DetailViewPager, @NonNull AudioProgressBar mp3SeekBar,
      @NonNull RelativeLayout rlMp3LessonName, @NonNull ImageView tvCourseType,
      @NonNull TextView tvMp3PlayLoop, @NonNull TextView tvMp3PlaySpeed,
      @NonNull TextView tvMp3Title, @NonNull View vMp3ClickLoop, @NonNull View vMp3ClickSpeed,
      @NonNull View vMp3LessonBottom) {
    this.rootView = rootView;
    this.clMp3Top = clMp3Top;
    this.clRightDownload = clRightDownload;
    this.courseProductFinishStatusView = courseProductFinishStatusView;
    this.courseProductNameView = courseProductNameView;
    this.ivDownloadCourseIcon = ivDownloadCourseIcon;
    this.ivMp3AddTo = ivMp3AddTo;
    this.ivMp3CutBack = ivMp3CutBack;
    this.ivMp3PlayLoop = ivMp3PlayLoop;
    this.ivMp3PlayNext = ivMp3PlayNext;
    this.ivMp3PlayPre = ivMp3PlayPre;
    this.ivMp3PlaySpeed = ivMp3PlaySpeed;
    this.ivMp3PlayStatus = ivMp3PlayStatus;
    this.ivMp3TopImage = ivMp3TopImage;
    this.llCourseProductNameView = llCourseProductNameView;
    this.llMp3Feedback = llMp3Feedback;
    this.llMp3Left = llMp3Left;
    this.llMp3Setting = llMp3Setting;
    this.mp3DetailFrgTabLayout = mp3DetailFrgTabLayout;
    this.mp3DetailViewPager = mp3DetailViewPager;
    this.mp3SeekBar = mp3SeekBar;
    this.rlMp3LessonName = rlMp3LessonName;
    this.tvCourseType = tvCourseType;
    this.tvMp3PlayLoop = tvMp3PlayLoop;
    this.tvMp3PlaySpeed = tvMp3PlaySpeed;
    this.tvMp3Title = tvMp3Title;
    this.vMp3ClickLoop = vMp3ClickLoop;
    this.vMp3ClickSpeed = vMp3ClickSpeed;
    this.vMp3LessonBottom = vMp3LessonBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; the caller adds getRoot to the screen itself.
   */
  @NonNull
  public static ScActivityMp3LessonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root here afterwards when attachToParent
   * is true, which then requires a non-null parent because addView is called on it. With attach
   * false, a given parent still supplies layout params for the root.
   */
  @NonNull
  public static ScActivityMp3LessonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sc_activity_mp3_lesson_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScActivityMp3LessonDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // Before each lookup, missingId is set to the field name, and a null result breaks out of this
    // labeled block to the throw below. For example, if iv_mp3_play_next is missing, the message
    // ends in "ivMp3PlayNext", and the lookups from ivMp3PlayPre onward never run.
    missingId: {
      missingId = "clMp3Top";
      // findViewById searches the whole subtree under rootView, so a matching ID nested at any
      // depth, not only in a direct child, satisfies the lookup.
      ConstraintLayout clMp3Top = rootView.findViewById(R.id.cl_mp3_top);
      if (clMp3Top == null) {
        break missingId;
      }

      missingId = "clRightDownload";
      ConstraintLayout clRightDownload = rootView.findViewById(R.id.cl_right_download);
      if (clRightDownload == null) {
        break missingId;
      }

      missingId = "courseProductFinishStatusView";
      TextView courseProductFinishStatusView = rootView.findViewById(R.id.course_product_finish_status_view);
      if (courseProductFinishStatusView == null) {
        break missingId;
      }

      missingId = "courseProductNameView";
      TextView courseProductNameView = rootView.findViewById(R.id.course_product_name_view);
      if (courseProductNameView == null) {
        break missingId;
      }

      missingId = "ivDownloadCourseIcon";
      ImageView ivDownloadCourseIcon = rootView.findViewById(R.id.iv_download_course_icon);
      if (ivDownloadCourseIcon == null) {
        break missingId;
      }

      missingId = "ivMp3AddTo";
      ImageView ivMp3AddTo = rootView.findViewById(R.id.iv_mp3_add_to);
      if (ivMp3AddTo == null) {
        break missingId;
      }

      missingId = "ivMp3CutBack";
      ImageView ivMp3CutBack = rootView.findViewById(R.id.iv_mp3_cut_back);
      if (ivMp3CutBack == null) {
        break missingId;
      }

      missingId = "ivMp3PlayLoop";
      ImageView ivMp3PlayLoop = rootView.findViewById(R.id.iv_mp3_play_loop);
      if (ivMp3PlayLoop == null) {
        break missingId;
      }

      missingId = "ivMp3PlayNext";
      ImageView ivMp3PlayNext = rootView.findViewById(R.id.iv_mp3_play_next);
      if (ivMp3PlayNext == null) {
        break missingId;
      }

      missingId = "ivMp3PlayPre";
      ImageView ivMp3PlayPre = rootView.findViewById(R.id.iv_mp3_play_pre);
      if (ivMp3PlayPre == null) {
        break missingId;
      }

      missingId = "ivMp3PlaySpeed";
      ImageView ivMp3PlaySpeed = rootView.findViewById(R.id.iv_mp3_play_speed);
      if (ivMp3PlaySpeed == null) {
        break missingId;
      }

      missingId = "ivMp3PlayStatus";
      ImageView ivMp3PlayStatus = rootView.findViewById(R.id.iv_mp3_play_status);
      if (ivMp3PlayStatus == null) {
        break missingId;
      }

      missingId = "ivMp3TopImage";
      ImageView ivMp3TopImage = rootView.findViewById(R.id.iv_mp3_top_image);
      if (ivMp3TopImage == null) {
        break missingId;
      }

      missingId = "llCourseProductNameView";
      ConstraintLayout llCourseProductNameView = rootView.findViewById(R.id.ll_course_product_name_view);
      if (llCourseProductNameView == null) {
        break missingId;
      }

      missingId = "llMp3Feedback";
      LinearLayout llMp3Feedback = rootView.findViewById(R.id.ll_mp3_feedback);
      if (llMp3Feedback == null) {
        break missingId;
      }

      missingId = "llMp3Left";
      LinearLayout llMp3Left = rootView.findViewById(R.id.ll_mp3_left);
      if (llMp3Left == null) {
        break missingId;
      }

      missingId = "llMp3Setting";
      LinearLayout llMp3Setting = rootView.findViewById(R.id.ll_mp3_setting);
      if (llMp3Setting == null) {
        break missingId;
      }

      missingId = "mp3DetailFrgTabLayout";
      TabLayout mp3DetailFrgTabLayout = rootView.findViewById(R.id.mp3_detail_frg_tab_layout);
      if (mp3DetailFrgTabLayout == null) {
        break missingId;
      }

      missingId = "mp3DetailViewPager";
      HackyViewPager mp3DetailViewPager = rootView.findViewById(R.id.mp3_detail_view_pager);
      if (mp3DetailViewPager == null) {
        break missingId;
      }

      missingId = "mp3SeekBar";
      AudioProgressBar mp3SeekBar = rootView.findViewById(R.id.mp3_seek_bar);
      if (mp3SeekBar == null) {
        break missingId;
      }

      missingId = "rlMp3LessonName";
      RelativeLayout rlMp3LessonName = rootView.findViewById(R.id.rl_mp3_lesson_name);
      if (rlMp3LessonName == null) {
        break missingId;
      }

      missingId = "tvCourseType";
      ImageView tvCourseType = rootView.findViewById(R.id.tv_course_type);
      if (tvCourseType == null) {
        break missingId;
      }

      missingId = "tvMp3PlayLoop";
      TextView tvMp3PlayLoop = rootView.findViewById(R.id.tv_mp3_play_loop);
      if (tvMp3PlayLoop == null) {
        break missingId;
      }

      missingId = "tvMp3PlaySpeed";
      TextView tvMp3PlaySpeed = rootView.findViewById(R.id.tv_mp3_play_speed);
      if (tvMp3PlaySpeed == null) {
        break missingId;
      }

      missingId = "tvMp3Title";
      TextView tvMp3Title = rootView.findViewById(R.id.tv_mp3_title);
      if (tvMp3Title == null) {
        break missingId;
      }

      missingId = "vMp3ClickLoop";
      View vMp3ClickLoop = rootView.findViewById(R.id.v_mp3_click_loop);
      if (vMp3ClickLoop == null) {
        break missingId;
      }

      missingId = "vMp3ClickSpeed";
      View vMp3ClickSpeed = rootView.findViewById(R.id.v_mp3_click_speed);
      if (vMp3ClickSpeed == null) {
        break missingId;
      }

      missingId = "vMp3LessonBottom";
      View vMp3LessonBottom = rootView.findViewById(R.id.v_mp3_lesson_bottom);
      if (vMp3LessonBottom == null) {
        break missingId;
      }

      // Reached only after all 28 lookups returned non-null; the cast here still throws
      // ClassCastException if rootView is not a ConstraintLayout, even when every child was found.
      return new ScActivityMp3LessonDetailBinding((ConstraintLayout) rootView, clMp3Top,
          clRightDownload, courseProductFinishStatusView, courseProductNameView,
          ivDownloadCourseIcon, ivMp3AddTo, ivMp3CutBack, ivMp3PlayLoop, ivMp3PlayNext, ivMp3PlayPre,
          ivMp3PlaySpeed, ivMp3PlayStatus, ivMp3TopImage, llCourseProductNameView, llMp3Feedback,
          llMp3Left, llMp3Setting, mp3DetailFrgTabLayout, mp3DetailViewPager, mp3SeekBar,
          rlMp3LessonName, tvCourseType, tvMp3PlayLoop, tvMp3PlaySpeed, tvMp3Title, vMp3ClickLoop,
          vMp3ClickSpeed, vMp3LessonBottom);
    }
    // Ends bind for any missing view, so callers get either a fully populated binding or this
    // exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
