/*
 * Binds the course schedule detail layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind, which looks up each required child by ID and builds
 * an instance only once all of them are found. The nested audition player section is wrapped in
 * its own binding through ScMp3AuditionPlayViewBinding.bind instead of being kept as a raw view.
 * Callers install the tree from getRoot and then reach the children through the public final
 * fields, which are fixed at construction.
 */
package com.lorlanex.android.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

/**
 * A view binding class for the layout '{@code sc_activity_course_schedule_detail.xml}'.
 *
 * @see <a href="https://developer.android.com/topic/libraries/view-binding">Android View
 * Binding</a>
 */
public final class ScActivityCourseScheduleDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so the layout's
   * outermost element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included audition player, made from the view found under
   * mp3_include_audition_play_view, so that section's own children are reached through this
   * object.
   */
  @NonNull
  public final ScMp3AuditionPlayViewBinding mp3IncludeAuditionPlayView;

  @NonNull
  public final TextView scheduleDetailCategoryName;

  @NonNull
  public final TextView scheduleDetailCourseName;

  @NonNull
  public final View scheduleDetailCourseNameLeftView;

  @NonNull
  public final RecyclerView scheduleDetailRecyclerView;

  @NonNull
  public final LoadingDataStatusView scheduleLoadingStatusLayout;

  @NonNull
  public final TitleBar titleBar;

  private ScActivityCourseScheduleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ScMp3AuditionPlayViewBinding mp3IncludeAuditionPlayView,
      @NonNull TextView scheduleDetailCategoryName, @NonNull TextView scheduleDetailCourseName,
      @NonNull View scheduleDetailCourseNameLeftView,
      @NonNull RecyclerView scheduleDetailRecyclerView,
      @NonNull LoadingDataStatusView scheduleLoadingStatusLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.mp3IncludeAuditionPlayView = mp3IncludeAuditionPlayView;
    this.scheduleDetailCategoryName = scheduleDetailCategoryName;
    this.scheduleDetailCourseName = scheduleDetailCourseName;
    this.scheduleDetailCourseNameLeftView = scheduleDetailCourseNameLeftView;
    this.scheduleDetailRecyclerView = scheduleDetailRecyclerView;
    this.scheduleLoadingStatusLayout = scheduleLoadingStatusLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScActivityCourseScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach false and never adds the view itself; when
   * attachToParent is true the root is added here afterwards, so parent must then be non-null or
   * addView throws. With a parent given and attach false, the parent still supplies layout params
   * for the root.
   */
  @NonNull
  public static ScActivityCourseScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sc_activity_course_schedule_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScActivityCourseScheduleDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // Each lookup first records its field name in missingId, then leaves this labeled block on
    // null. For example, if schedule_detail_course_name is absent, the message ends in
    // "scheduleDetailCourseName" and the three later lookups never run.
    missingId: {
      missingId = "mp3IncludeAuditionPlayView";
      View mp3IncludeAuditionPlayView = rootView.findViewById(R.id.mp3_include_audition_play_view);
      if (mp3IncludeAuditionPlayView == null) {
        break missingId;
      }
      // The included view is bound before the remaining IDs are checked, so any failure inside the
      // nested bind surfaces first.
      ScMp3AuditionPlayViewBinding binding_mp3IncludeAuditionPlayView = ScMp3AuditionPlayViewBinding.bind(mp3IncludeAuditionPlayView);

      missingId = "scheduleDetailCategoryName";
      TextView scheduleDetailCategoryName = rootView.findViewById(R.id.schedule_detail_category_name);
      if (scheduleDetailCategoryName == null) {
        break missingId;
      }

      missingId = "scheduleDetailCourseName";
      TextView scheduleDetailCourseName = rootView.findViewById(R.id.schedule_detail_course_name);
      if (scheduleDetailCourseName == null) {
        break missingId;
      }

      missingId = "scheduleDetailCourseNameLeftView";
      View scheduleDetailCourseNameLeftView = rootView.findViewById(R.id.schedule_detail_course_name_left_view);
      if (scheduleDetailCourseNameLeftView == null) {
        break missingId;
      }

      missingId = "scheduleDetailRecyclerView";
      RecyclerView scheduleDetailRecyclerView = rootView.findViewById(R.id.schedule_detail_recycler_view);
      if (scheduleDetailRecyclerView == null) {
        break missingId;
      }

      missingId = "scheduleLoadingStatusLayout";
      LoadingDataStatusView scheduleLoadingStatusLayout = rootView.findViewById(R.id.schedule_loading_status_layout);
      if (scheduleLoadingStatusLayout == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast still throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ScActivityCourseScheduleDetailBinding((LinearLayout) rootView,
          binding_mp3IncludeAuditionPlayView, scheduleDetailCategoryName, scheduleDetailCourseName,
          scheduleDetailCourseNameLeftView, scheduleDetailRecyclerView, scheduleLoadingStatusLayout,
          titleBar);
    }
    // Thrown instead of returning a binding with null fields, so every instance satisfies the
    // @NonNull fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
