/*
 * Implements a bottom-sheet dialog where the user rates a course (and, except for live courses,
 * its teacher) and writes a comment, then submits it to the study-center API. Callers must call
 * setData before showCenter, because the submission reads the object, goods and teacher fields set
 * there. Text and rating listeners keep the commit button enabled only while the course rating is
 * above zero and the text is non-empty. On click, submitComment looks up the goods group in the
 * local database, builds the request for live or non-live courses, and shows a progress dialog.
 * commitResult or onError then closes that progress dialog, and a confirmed result notifies the
 * listener and dismisses.
 */
package com.zaltenex.newclass.studycenter.coursedetail.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

import com.edu24.data.DataApiFactory;
import com.edu24.data.db.DaoFactory;
import com.edu24.data.db.entity.DBUserGoods;
import com.edu24.data.db.entity.DBUserGoodsDao;
import com.edu24.data.server.response.SubmitEvaluateRes;
import com.edu24.data.server.studycenter.IStudyCenterApi;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.ProgressDialogUtil;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.BaseBottomDialog;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.databinding.ScEvaluateCommitDialogBinding;
import com.yy.android.educommon.log.YLog;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class SCEvaluateCommitDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Values for mObjType; only PRODUCT_LIVE_TYPE changes how the request is built.
     */
    public static final int PRODUCT_RECORD_TYPE = 0;
    public static final int PRODUCT_LIVE_TYPE = 1;
    public static final int PRODUCT_COMMIT_CSPRO_TYPE = 3;//cspro的点播评论

    private String[] mTypeArray;

    /**
     * Set only by showCenter, and told about both successful submission and every dismissal.
     */
    private EvaluateCommitListener mEvaluateCommitListener;

    protected int teacherId = 0;
    protected String teacherName;
    /**
     * Sent only in the non-live request.
     */
    private int resourceVideoId;
    protected int mObjId;//点播的videoId，直播的courseId
    protected int mObjType;//0=点播，1=直播 3=cspro
    protected int mGoodsId;
    protected int mGoodsGroupId;
    protected int mProductId;
    protected String mObjName;

    private ScEvaluateCommitDialogBinding mBinding;

    public SCEvaluateCommitDialog(@NonNull Context context) {
        super(context);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mBinding = ScEvaluateCommitDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(mBinding.getRoot());

        // Sizes the window to its content.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mBinding.etEvaluateContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Shows the count against the field's maximum, e.g. "12/200" when the limit is
                // 200, and then re-checks whether commit may be enabled.
                mBinding.tvEvaluateContentLimit.setText(length + "/" + mBinding.etEvaluateContent.getMaxLength());
                setCommitViewEnableView();
            }
        });

        // Returning false from onCreateActionMode stops the selection menu from appearing.
        // Together with disabling long click below, this keeps copy and paste out of the comment
        // field.
        mBinding.etEvaluateContent.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        mBinding.etEvaluateContent.setLongClickable(false);

        mBinding.rbCourseEvaluate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A zero course rating always disables commit; a positive one re-checks the text
                // too.
                if (rating <= 0) {
                    mBinding.tvCommit.setEnabled(false);
                } else {
                    setCommitViewEnableView();
                }
            }
        });

        mBinding.rbTeacherEvaluate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A zero teacher rating disables commit until the next text or course-rating
                // change re-runs setCommitViewEnableView, which ignores the teacher rating.
                if (rating <= 0) {
                    mBinding.tvCommit.setEnabled(false);
                } else {
                    setCommitViewEnableView();
                }
            }
        });

        mBinding.tvCommit.setOnClickListener(this);
        mBinding.closeView.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        // Notifies the listener on every dismissal, including the one after a successful submit.
        if (mEvaluateCommitListener != null) {
            mEvaluateCommitListener.dismissDialog(this);
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_view) {
            dismiss();
        } else if (v.getId() == R.id.tv_commit) {
            int numStars = mBinding.rbCourseEvaluate.getNumStars();
            if (numStars <= 0) {
                ToastUtil.showMessage(mContext, "星星数不能为0");
                return;
            }
            // Empty text blocks the submit with a message before the click event is recorded.
            if (!isCommitContentNotNull()) {
                ToastUtil.showMessage(mContext, "评论内容不能为空");
                return;
            }
            StatAgent.onEvent(mContext, "Evaluate_clickPublic");
            submitComment();
        }
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        IStudyCenterApi studyCenterApi = DataApiFactory.getInstance().getStudyCenterApi();
        // The cast drops any fraction, so a half-step rating of 3.5 is sent as 3.
        int star = (int) mBinding.rbCourseEvaluate.getRating();
        // Finds the current user's purchase of this goods, excluding goods type 4.
        List<DBUserGoods> list = DaoFactory.getInstance()
                .getDBUserGoodsDao().queryBuilder()
                .where(DBUserGoodsDao.Properties.GoodsId.eq(mGoodsId),
                        DBUserGoodsDao.Properties.GoodsType.notEq(4),
                        DBUserGoodsDao.Properties.UserId.eq(ServiceFactory.getAccountService().getUid()))
                .list();
        if (list != null && list.size() > 0) {
            // Takes the first match. If nothing matches, mGoodsGroupId keeps its earlier value,
            // which starts at 0.
            mGoodsGroupId = list.get(0).getSafeGoodsGroupId();
        }

        Observable<SubmitEvaluateRes> submitEvaluateObservable = null;
        // Live courses send null for all four teacher fields; every other type sends the teacher
        // rating, id, name and resourceVideoId.
        if (mObjType == PRODUCT_LIVE_TYPE) {

            submitEvaluateObservable = studyCenterApi.submitEvaluate(
                    mObjId,
                    mObjType,
                    mGoodsGroupId,
                    mGoodsId,
                    mProductId,
                    mBinding.etEvaluateContent.getText().toString(),//评论内容
                    star,
                    mObjName,
                    ServiceFactory.getAccountService().getHqToken(),
                    null, //直播不传老师评分
                    null,
                    null,
                    null
            );
        } else {
            int teacherStar = (int) mBinding.rbTeacherEvaluate.getRating();

            submitEvaluateObservable = studyCenterApi.submitEvaluate(
                    mObjId,
                    mObjType,
                    mGoodsGroupId,
                    mGoodsId,
                    mProductId,
                    mBinding.etEvaluateContent.getText().toString(),//评论内容
                    star,
                    mObjName,//课程名称
                    ServiceFactory.getAccountService().getHqToken(),
                    teacherStar,
                    teacherId,
                    teacherName,
                    resourceVideoId
            );
        }

        // The request runs on the io scheduler. The later subscribeOn(main thread) makes
        // doOnSubscribe run there, so the progress dialog is shown on the UI thread, and results
        // are delivered on the main thread.
        submitEvaluateObservable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressDialogUtil.show(mContext);// 开启进度条ui
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SubmitEvaluateRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress dialog is closed here on failure and in commitResult on a
                        // result. Both paths must close it.
                        YLog.error(this, e);
                        ProgressDialogUtil.dismiss();// 关闭进度条ui
                        ToastUtil.showMessage(mContext, "评价失败");
                    }

                    @Override
                    public void onNext(SubmitEvaluateRes res) {
                        commitResult(res);//提交评论结果
                    }
                });
    }

    /**
     * 提交评论结果
     */
    private void commitResult(SubmitEvaluateRes res) {
        // Success needs both a successful response and a true data flag; any other result shows
        // the failure toast and keeps the dialog open for a retry.
        ProgressDialogUtil.dismiss();// 关闭进度条ui
        if (res.isSuccessful()) {
            if (res.data) {
                ToastUtil.showMessage(mContext, "评价成功");
                sendCommitEvaluateSuccessEvent();
                // Dismissing here also triggers the listener's dismissDialog, after
                // onCommitSuccess has already run.
                dismiss();
            } else {
                ToastUtil.showMessage(mContext, "评价失败");
            }
        } else {
            ToastUtil.showMessage(mContext, "评价失败");
        }
    }

    /**
     * 页面数据初始化
     *
     * @param objId 点播的videoId，直播的courseId
     * @param objType 0=点播，1=直播 3=cspro
     * @param objName 课程的名称
     * @param teacherId 老师id
     * @param teacherName 老师名字
     * @param resourceVideoId 课程的id
     */
    public void setData(int objId, int objType, int goodsId, int productId, String objName, int teacherId, String teacherName, int resourceVideoId) {
        mObjId = objId;
        mObjType = objType;
        mGoodsId = goodsId;
        mProductId = productId;
        mObjName = objName;
        this.teacherId = teacherId;
        this.teacherName = teacherName;
        this.resourceVideoId = resourceVideoId;
    }

    /**
     * Stores the listener before show(), so dismissals and success are reported, and overrides the
     * window gravity to center.
     */
    public void showCenter(EvaluateCommitListener evaluateCommitListener) {
        mEvaluateCommitListener = evaluateCommitListener;
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        show();
    }

    /**
     * 内容是否为空
     */
    protected boolean isCommitContentNotNull() {
        // Whitespace-only text counts as content here.
        return !TextUtils.isEmpty(mBinding.etEvaluateContent.getText());
    }

    /**
     * 设置提交按钮的显示状态
     */
    protected void setCommitViewEnableView() {
        // The rating is truncated to an int, so a course rating below 1 keeps commit disabled, and
        // the teacher rating is not considered.
        int rbCourseEvaluateStar = (int) mBinding.rbCourseEvaluate.getRating();
        if (rbCourseEvaluateStar > 0 && isCommitContentNotNull()) {
            mBinding.tvCommit.setEnabled(true);
        } else {
            mBinding.tvCommit.setEnabled(false);
        }
    }

    private void sendCommitEvaluateSuccessEvent() {
        if (mEvaluateCommitListener != null)
            mEvaluateCommitListener.onCommitSuccess();
    }

    /**
     * Implemented by the caller. onCommitSuccess runs only after a confirmed submission, while
     * dismissDialog runs on every dismiss.
     */
    public interface EvaluateCommitListener {
        void onCommitSuccess();
        void dismissDialog(Dialog dialog);
    }
}
