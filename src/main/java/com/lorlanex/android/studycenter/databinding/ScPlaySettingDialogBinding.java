/*
 * Holds direct references to the views of the sc_play_setting_dialog layout, so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads or passes an already inflated view to bind. Both paths end in bind, which
 * finds every expected view by its resource ID under the root and hands them all to the private
 * constructor. The root must be a ConstraintLayout and every listed ID must be present; the first
 * absent one stops binding with a NullPointerException that names its field. Once built, an
 * instance does not change, because every field is final and set only in the constructor.
 */
package com.lorlanex.android.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * Implements ViewBinding so that generic code can get the root through getRoot. Apart from that,
 * the public final view fields are the only way in, and no method here reassigns them.
 */
public final class ScPlaySettingDialogBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is typed ConstraintLayout because bind casts the
   * view it receives to that class before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three Barrier fields are ConstraintLayout helpers that place other views rather than show
   * content, yet bind still refuses a layout that lacks any of them.
   */
  @NonNull
  public final Barrier barrierScBackPlay;

  @NonNull
  public final Barrier barrierScBottom;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final ConstraintLayout clCsproTopToolbar;

  @NonNull
  public final ConstraintLayout clScEvaluate;

  @NonNull
  public final ConstraintLayout clScPlayFeedback;

  /**
   * The Group fields are ConstraintLayout helpers; setting a Group's visibility applies it to
   * every view the Group references in the layout.
   */
  @NonNull
  public final Group csproSettingFaq;

  @NonNull
  public final Group groupBottomBt;

  @NonNull
  public final Group groupPlaySettingTitle;

  @NonNull
  public final Group groupScBackPlay;

  @NonNull
  public final Group groupScClarity;

  @NonNull
  public final Group groupScLight;

  @NonNull
  public final Group groupScLoop;

  @NonNull
  public final ImageView ivCsproBulletQuestion;

  @NonNull
  public final ImageView ivCsproCast;

  @NonNull
  public final ImageView ivCsproFaq;

  @NonNull
  public final ImageView ivCsproFeedback;

  @NonNull
  public final LinearLayout llScSettingDelete;

  @NonNull
  public final ScrollView playSettingScrollView;

  /**
   * This class sets no range, progress or listener on either SeekBar; it only stores the
   * references found by bind.
   */
  @NonNull
  public final SeekBar sbScLight;

  @NonNull
  public final SeekBar sbScVoice;

  /**
   * Found by its own ID under the root and kept apart from rootView; bind requires it like any
   * other entry.
   */
  @NonNull
  public final ConstraintLayout scPlaySettingRoot;

  @NonNull
  public final Switch switchScBackgroundPlay;

  @NonNull
  public final TextView tvFaqMsg;

  @NonNull
  public final TextView tvScClarityHd;

  @NonNull
  public final TextView tvScClaritySd;

  @NonNull
  public final TextView tvScClarityUltraClear;

  @NonNull
  public final TextView tvScEvaluate;

  @NonNull
  public final TextView tvScLoopAgain;

  @NonNull
  public final TextView tvScLoopOne;

  @NonNull
  public final TextView tvScSettingBackgroundPlay;

  @NonNull
  public final TextView tvScSettingBackgroundPlayMsg;

  @NonNull
  public final TextView tvScSettingClarity;

  @NonNull
  public final TextView tvScSettingLight;

  @NonNull
  public final TextView tvScSettingLoop;

  @NonNull
  public final TextView tvScSettingSpeed;

  @NonNull
  public final TextView tvScSettingTitle;

  @NonNull
  public final TextView tvScSettingVoice;

  @NonNull
  public final TextView tvScSpeed05;

  @NonNull
  public final TextView tvScSpeed10;

  @NonNull
  public final TextView tvScSpeed15;

  @NonNull
  public final TextView tvScSpeed20;

  @NonNull
  public final TextView tvScSpeed25;

  @NonNull
  public final TextView tvScSpeed30;

  private ScPlaySettingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierScBackPlay, @NonNull Barrier barrierScBottom,
      @NonNull Barrier barrierTop, @NonNull ConstraintLayout clCsproTopToolbar,
      @NonNull ConstraintLayout clScEvaluate, @NonNull ConstraintLayout clScPlayFeedback,
      @NonNull Group csproSettingFaq, @NonNull Group groupBottomBt,
      @NonNull Group groupPlaySettingTitle, @NonNull Group groupScBackPlay,
      @NonNull Group groupScClarity, @NonNull Group groupScLight, @NonNull Group groupScLoop,
      @NonNull ImageView ivCsproBulletQuestion, @NonNull ImageView ivCsproCast,
      @NonNull ImageView ivCsproFaq, @NonNull ImageView ivCsproFeedback,
      @NonNull LinearLayout llScSettingDelete, @NonNull ScrollView playSettingScrollView,
      @NonNull SeekBar sbScLight, @NonNull SeekBar sbScVoice,
      @NonNull ConstraintLayout scPlaySettingRoot, @NonNull Switch switchScBackgroundPlay,
      @NonNull TextView tvFaqMsg, @NonNull TextView tvScClarityHd,
      @NonNull TextView tvScClaritySd, @NonNull TextView tvScClarityUltraClear,
      @NonNull TextView tvScEvaluate, @NonNull TextView tvScLoopAgain,
      @NonNull TextView tvScLoopOne, @NonNull TextView tvScSettingBackgroundPlay,
      @NonNull TextView tvScSettingBackgroundPlayMsg, @NonNull TextView tvScSettingClarity,
      @NonNull TextView tvScSettingLight, @NonNull TextView tvScSettingLoop,
      @NonNull TextView tvScSettingSpeed, @NonNull TextView tvScSettingTitle,
      @NonNull TextView tvScSettingVoice, @NonNull TextView tvScSpeed05,
      @NonNull TextView tvScSpeed10, @NonNull TextView tvScSpeed15, @NonNull TextView tvScSpeed20,
      @NonNull TextView tvScSpeed25, @NonNull TextView tvScSpeed30) {
    this.rootView = rootView;
    this.barrierScBackPlay = barrierScBackPlay;
    this.barrierScBottom = barrierScBottom;
    this.barrierTop = barrierTop;
    this.clCsproTopToolbar = clCsproTopToolbar;
    this.clScEvaluate = clScEvaluate;
    this.clScPlayFeedback = clScPlayFeedback;
    this.csproSettingFaq = csproSettingFaq;
    this.groupBottomBt = groupBottomBt;
    this.groupPlaySettingTitle = groupPlaySettingTitle;
    this.groupScBackPlay = groupScBackPlay;
    this.groupScClarity = groupScClarity;
    this.groupScLight = groupScLight;
    this.groupScLoop = groupScLoop;
    this.ivCsproBulletQuestion = ivCsproBulletQuestion;
    this.ivCsproCast = ivCsproCast;
    this.ivCsproFaq = ivCsproFaq;
    this.ivCsproFeedback = ivCsproFeedback;
    this.llScSettingDelete = llScSettingDelete;
    this.playSettingScrollView = playSettingScrollView;
    this.sbScLight = sbScLight;
    this.sbScVoice = sbScVoice;
    this.scPlaySettingRoot = scPlaySettingRoot;
    this.switchScBackgroundPlay = switchScBackgroundPlay;
    this.tvFaqMsg = tvFaqMsg;
    this.tvScClarityHd = tvScClarityHd;
    this.tvScClaritySd = tvScClaritySd;
    this.tvScClarityUltraClear = tvScClarityUltraClear;
    this.tvScEvaluate = tvScEvaluate;
    this.tvScLoopAgain = tvScLoopAgain;
    this.tvScLoopOne = tvScLoopOne;
    this.tvScSettingBackgroundPlay = tvScSettingBackgroundPlay;
    this.tvScSettingBackgroundPlayMsg = tvScSettingBackgroundPlayMsg;
    this.tvScSettingClarity = tvScSettingClarity;
    this.tvScSettingLight = tvScSettingLight;
    this.tvScSettingLoop = tvScSettingLoop;
    this.tvScSettingSpeed = tvScSettingSpeed;
    this.tvScSettingTitle = tvScSettingTitle;
    this.tvScSettingVoice = tvScSettingVoice;
    this.tvScSpeed05 = tvScSpeed05;
    this.tvScSpeed10 = tvScSpeed10;
    this.tvScSpeed15 = tvScSpeed15;
    this.tvScSpeed20 = tvScSpeed20;
    this.tvScSpeed25 = tvScSpeed25;
    this.tvScSpeed30 = tvScSpeed30;
  }

  /**
   * Returns the exact view that was passed to bind, already typed as ConstraintLayout, so the
   * caller needs no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the layout parameters declared on the XML
   * root are not resolved against any container; use the three-argument overload when a parent is
   * known.
   */
  @NonNull
  public static ScPlaySettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScPlaySettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when the caller asked to attach, so the inflater returns the
    // inflated root rather than the parent, which bind needs; a non-null parent here only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.sc_play_setting_dialog, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException at addView,
    // so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the listed IDs, including one inflated elsewhere;
   * findViewById searches the given view and all its descendants.
   */
  @NonNull
  public static ScPlaySettingDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    // The labeled block replaces a chain of nested ifs. A failed lookup breaks out past the return
    // and reaches the throw below, and success reaches the return inside the block. Lookups run in
    // field order, so if both sbScLight and tvFaqMsg were absent, the message would name only
    // sbScLight.
    missingId: {
      missingId = "barrierScBackPlay";
      // findViewById is generic, so the Barrier type is taken from the local variable. A view with
      // this ID but another class fails with ClassCastException here, not with the missing-view
      // message.
      Barrier barrierScBackPlay = rootView.findViewById(R.id.barrier_sc_back_play);
      if (barrierScBackPlay == null) {
        break missingId;
      }

      missingId = "barrierScBottom";
      Barrier barrierScBottom = rootView.findViewById(R.id.barrier_sc_bottom);
      if (barrierScBottom == null) {
        break missingId;
      }

      missingId = "barrierTop";
      Barrier barrierTop = rootView.findViewById(R.id.barrier_top);
      if (barrierTop == null) {
        break missingId;
      }

      missingId = "clCsproTopToolbar";
      ConstraintLayout clCsproTopToolbar = rootView.findViewById(R.id.cl_cspro_top_toolbar);
      if (clCsproTopToolbar == null) {
        break missingId;
      }

      missingId = "clScEvaluate";
      ConstraintLayout clScEvaluate = rootView.findViewById(R.id.cl_sc_evaluate);
      if (clScEvaluate == null) {
        break missingId;
      }

      missingId = "clScPlayFeedback";
      ConstraintLayout clScPlayFeedback = rootView.findViewById(R.id.cl_sc_play_feedback);
      if (clScPlayFeedback == null) {
        break missingId;
      }

      missingId = "csproSettingFaq";
      Group csproSettingFaq = rootView.findViewById(R.id.cspro_setting_faq);
      if (csproSettingFaq == null) {
        break missingId;
      }

      missingId = "groupBottomBt";
      Group groupBottomBt = rootView.findViewById(R.id.group_bottom_bt);
      if (groupBottomBt == null) {
        break missingId;
      }

      // The recorded string is the camel-case field name while the lookup uses the snake-case
      // resource ID. If an ID is renamed in the layout, the R.id reference here must change too,
      // and this string should match the field for clear messages.
      missingId = "groupPlaySettingTitle";
      Group groupPlaySettingTitle = rootView.findViewById(R.id.group_play_setting_title);
      if (groupPlaySettingTitle == null) {
        break missingId;
      }

      missingId = "groupScBackPlay";
      Group groupScBackPlay = rootView.findViewById(R.id.group_sc_back_play);
      if (groupScBackPlay == null) {
        break missingId;
      }

      missingId = "groupScClarity";
      Group groupScClarity = rootView.findViewById(R.id.group_sc_clarity);
      if (groupScClarity == null) {
        break missingId;
      }

      missingId = "groupScLight";
      Group groupScLight = rootView.findViewById(R.id.group_sc_light);
      if (groupScLight == null) {
        break missingId;
      }

      missingId = "groupScLoop";
      Group groupScLoop = rootView.findViewById(R.id.group_sc_loop);
      if (groupScLoop == null) {
        break missingId;
      }

      missingId = "ivCsproBulletQuestion";
      ImageView ivCsproBulletQuestion = rootView.findViewById(R.id.iv_cspro_bullet_question);
      if (ivCsproBulletQuestion == null) {
        break missingId;
      }

      missingId = "ivCsproCast";
      ImageView ivCsproCast = rootView.findViewById(R.id.iv_cspro_cast);
      if (ivCsproCast == null) {
        break missingId;
      }

      missingId = "ivCsproFaq";
      ImageView ivCsproFaq = rootView.findViewById(R.id.iv_cspro_faq);
      if (ivCsproFaq == null) {
        break missingId;
      }

      missingId = "ivCsproFeedback";
      ImageView ivCsproFeedback = rootView.findViewById(R.id.iv_cspro_feedback);
      if (ivCsproFeedback == null) {
        break missingId;
      }

      missingId = "llScSettingDelete";
      LinearLayout llScSettingDelete = rootView.findViewById(R.id.ll_sc_setting_delete);
      if (llScSettingDelete == null) {
        break missingId;
      }

      missingId = "playSettingScrollView";
      ScrollView playSettingScrollView = rootView.findViewById(R.id.play_setting_scroll_view);
      if (playSettingScrollView == null) {
        break missingId;
      }

      missingId = "sbScLight";
      SeekBar sbScLight = rootView.findViewById(R.id.sb_sc_light);
      if (sbScLight == null) {
        break missingId;
      }

      missingId = "sbScVoice";
      SeekBar sbScVoice = rootView.findViewById(R.id.sb_sc_voice);
      if (sbScVoice == null) {
        break missingId;
      }

      missingId = "scPlaySettingRoot";
      // Looked up like the other children even though rootView is a ConstraintLayout too; if this
      // ID is absent, binding fails with "scPlaySettingRoot" as the missing name.
      ConstraintLayout scPlaySettingRoot = rootView.findViewById(R.id.sc_play_setting_root);
      if (scPlaySettingRoot == null) {
        break missingId;
      }

      missingId = "switchScBackgroundPlay";
      Switch switchScBackgroundPlay = rootView.findViewById(R.id.switch_sc_background_play);
      if (switchScBackgroundPlay == null) {
        break missingId;
      }

      missingId = "tvFaqMsg";
      TextView tvFaqMsg = rootView.findViewById(R.id.tv_faq_msg);
      if (tvFaqMsg == null) {
        break missingId;
      }

      missingId = "tvScClarityHd";
      TextView tvScClarityHd = rootView.findViewById(R.id.tv_sc_clarity_hd);
      if (tvScClarityHd == null) {
        break missingId;
      }

      missingId = "tvScClaritySd";
      TextView tvScClaritySd = rootView.findViewById(R.id.tv_sc_clarity_sd);
      if (tvScClaritySd == null) {
        break missingId;
      }

      missingId = "tvScClarityUltraClear";
      TextView tvScClarityUltraClear = rootView.findViewById(R.id.tv_sc_clarity_ultra_clear);
      if (tvScClarityUltraClear == null) {
        break missingId;
      }

      missingId = "tvScEvaluate";
      TextView tvScEvaluate = rootView.findViewById(R.id.tv_sc_evaluate);
      if (tvScEvaluate == null) {
        break missingId;
      }

      missingId = "tvScLoopAgain";
      TextView tvScLoopAgain = rootView.findViewById(R.id.tv_sc_loop_again);
      if (tvScLoopAgain == null) {
        break missingId;
      }

      missingId = "tvScLoopOne";
      TextView tvScLoopOne = rootView.findViewById(R.id.tv_sc_loop_one);
      if (tvScLoopOne == null) {
        break missingId;
      }

      missingId = "tvScSettingBackgroundPlay";
      TextView tvScSettingBackgroundPlay = rootView.findViewById(R.id.tv_sc_setting_background_play);
      if (tvScSettingBackgroundPlay == null) {
        break missingId;
      }

      // Separate from tvScSettingBackgroundPlay above with its own ID, so the message tells which
      // of the two was absent.
      missingId = "tvScSettingBackgroundPlayMsg";
      TextView tvScSettingBackgroundPlayMsg = rootView.findViewById(R.id.tv_sc_setting_background_play_msg);
      if (tvScSettingBackgroundPlayMsg == null) {
        break missingId;
      }

      missingId = "tvScSettingClarity";
      TextView tvScSettingClarity = rootView.findViewById(R.id.tv_sc_setting_clarity);
      if (tvScSettingClarity == null) {
        break missingId;
      }

      missingId = "tvScSettingLight";
      TextView tvScSettingLight = rootView.findViewById(R.id.tv_sc_setting_light);
      if (tvScSettingLight == null) {
        break missingId;
      }

      missingId = "tvScSettingLoop";
      TextView tvScSettingLoop = rootView.findViewById(R.id.tv_sc_setting_loop);
      if (tvScSettingLoop == null) {
        break missingId;
      }

      missingId = "tvScSettingSpeed";
      TextView tvScSettingSpeed = rootView.findViewById(R.id.tv_sc_setting_speed);
      if (tvScSettingSpeed == null) {
        break missingId;
      }

      missingId = "tvScSettingTitle";
      TextView tvScSettingTitle = rootView.findViewById(R.id.tv_sc_setting_title);
      if (tvScSettingTitle == null) {
        break missingId;
      }

      missingId = "tvScSettingVoice";
      TextView tvScSettingVoice = rootView.findViewById(R.id.tv_sc_setting_voice);
      if (tvScSettingVoice == null) {
        break missingId;
      }

      // The six speed TextViews are checked last, so a layout missing one of them fails only after
      // every earlier view was found.
      missingId = "tvScSpeed05";
      TextView tvScSpeed05 = rootView.findViewById(R.id.tv_sc_speed_05);
      if (tvScSpeed05 == null) {
        break missingId;
      }

      missingId = "tvScSpeed10";
      TextView tvScSpeed10 = rootView.findViewById(R.id.tv_sc_speed_10);
      if (tvScSpeed10 == null) {
        break missingId;
      }

      missingId = "tvScSpeed15";
      TextView tvScSpeed15 = rootView.findViewById(R.id.tv_sc_speed_15);
      if (tvScSpeed15 == null) {
        break missingId;
      }

      missingId = "tvScSpeed20";
      TextView tvScSpeed20 = rootView.findViewById(R.id.tv_sc_speed_20);
      if (tvScSpeed20 == null) {
        break missingId;
      }

      missingId = "tvScSpeed25";
      TextView tvScSpeed25 = rootView.findViewById(R.id.tv_sc_speed_25);
      if (tvScSpeed25 == null) {
        break missingId;
      }

      missingId = "tvScSpeed30";
      TextView tvScSpeed30 = rootView.findViewById(R.id.tv_sc_speed_30);
      if (tvScSpeed30 == null) {
        break missingId;
      }

      // The root is cast, not looked up. If the view given to bind is not a ConstraintLayout, this
      // throws ClassCastException even though every child lookup succeeded.
      return new ScPlaySettingDialogBinding((ConstraintLayout) rootView, barrierScBackPlay,
          barrierScBottom, barrierTop, clCsproTopToolbar, clScEvaluate, clScPlayFeedback,
          csproSettingFaq, groupBottomBt, groupPlaySettingTitle, groupScBackPlay, groupScClarity,
          groupScLight, groupScLoop, ivCsproBulletQuestion, ivCsproCast, ivCsproFaq,
          ivCsproFeedback, llScSettingDelete, playSettingScrollView, sbScLight, sbScVoice,
          scPlaySettingRoot, switchScBackgroundPlay, tvFaqMsg, tvScClarityHd, tvScClaritySd,
          tvScClarityUltraClear, tvScEvaluate, tvScLoopAgain, tvScLoopOne, tvScSettingBackgroundPlay,
          tvScSettingBackgroundPlayMsg, tvScSettingClarity, tvScSettingLight, tvScSettingLoop,
          tvScSettingSpeed, tvScSettingTitle, tvScSettingVoice, tvScSpeed05, tvScSpeed10,
          tvScSpeed15, tvScSpeed20, tvScSpeed25, tvScSpeed30);
    }
    // Reached only through a break, so missingId always holds the field name of the lookup that
    // returned null; for example, an absent tv_sc_speed_30 gives "Missing required view with ID:
    // tvScSpeed30", which shows the field name, not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
