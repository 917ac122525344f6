/*
 * Shows the handout PDF for one lesson object on the course detail screen. On resume, with no URL
 * loaded, it asks the server for the file resource and checks that URL with the app download
 * service. A finished file opens at once. Otherwise a download is started if none is pending and
 * stored in the material table, and a one-second handler poll runs until the file appears or the
 * download fails. mUrl is the shared state: it is set when a fetch succeeds and cleared by noData,
 * so any failure shows the empty view and the next resume fetches again.
 */
package com.zaltenex.newclass.studycenter.resource;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.edu24.data.DataApiFactory;
import com.edu24.data.db.DaoFactory;
import com.edu24.data.db.entity.DBMaterialDetailInfo;
import com.edu24.data.db.entity.DBUserGoods;
import com.edu24.data.db.entity.DBUserGoodsDao;
import com.edu24.data.server.sc.reponse.SCCourseDownloadListRes;
import com.edu24.data.server.sc.reponse.SCFileResourceRes;
import com.zaltenex.newclass.studycenter.mp3lession.base.StudyCenterBaseFragment;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.android.studycenter.R;
import com.shockwave.pdfium.PdfDocument;
import com.yy.android.educommon.log.YLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 课程详情页面 资源 Fragment
 */
public class CourseDetailResourceFragment extends StudyCenterBaseFragment implements
        OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener,
        View.OnClickListener {

    public static final String TAG = CourseDetailResourceFragment.class.getName();
    /**
     * MIME type given to the download service for each download added here.
     */
    public static final String MIME = "material/pdfepub";

    private LoadingDataStatusView mLoadingStatusView;

    /**
     * Drives the one-second download poll; every DOWNLOADING message leads to one getDownLoadState
     * call.
     */
    private DownloadHandler mHandler = new DownloadHandler(this);
    public static final int DOWNLOADING = 100;
    public static final int PRODUCT_COMMIT_RECORD_TYPE = 0;
    public static final int PRODUCT_COMMIT_LIVE_TYPE = 1;
    private int mObjId;
    private int mObjType;
    private String mUrl;
    private ImageView upView;
    private PDFView mPDFView;
    /**
     * Id of a download this fragment added for mUrl; 0 when the file was already there or the
     * download was already pending.
     */
    private long mDownloadId;

    /**
     * 下载资料所需的信息
     */
    private int mProductId;
    private String mProductName;
    private int mGoodsId;

    /**
     * The five values are stored under the keys onCreate reads back, so the fragment must be built
     * here for onCreate to find its arguments.
     */
    public static CourseDetailResourceFragment newInstance(int objId, int objType, int productId, String productName, int goodsId) {
        CourseDetailResourceFragment fragment = new CourseDetailResourceFragment();
        Bundle bundle = new Bundle(5);
        bundle.putInt("extra_obj_id", objId);
        bundle.putInt("extra_obj_type", objType);
        bundle.putInt("extra_product_id", productId);
        bundle.putString("extra_product_name", productName);
        bundle.putInt("extra_goods_id", goodsId);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 设置当前objId
     *
     * @param objId
     * @param objType
     */
    public void setCurrentObjId(int objId, int objType) {
        // The same id keeps the PDF as it is, with no refetch.
        if (mObjId == objId) return; //同Id 则return

        mObjId = objId;
        mObjType = objType;
        // Clearing the URL makes onResume fetch the new object if the fragment is not resumed now.
        mUrl = null;
        // Refreshes now only when the view exists and the fragment is resumed; otherwise onResume
        // takes over.
        if (upView != null && isResumed()) {
            refreshData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mObjId = getArguments().getInt("extra_obj_id");
        mObjType = getArguments().getInt("extra_obj_type");

        mProductId = getArguments().getInt("extra_product_id");
        mProductName = getArguments().getString("extra_product_name", "");
        mGoodsId = getArguments().getInt("extra_goods_id");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sc_course_detail_resource_frg, null);
        mLoadingStatusView = view.findViewById(R.id.course_evaluate_list_act_loading_status);
        upView = view.findViewById(R.id.up_view);
        mPDFView = view.findViewById(R.id.pdfView);
        upView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A loaded or downloading URL is not fetched again on return. noData clears it, so a
        // failure retries here.
        if (TextUtils.isEmpty(mUrl)) {
            refreshData();
        }
    }

    private void refreshData() {
        YLog.info(TAG, "video play load pdf mObjId = " + mObjId);
        // Ids of 0 or less go straight to the empty state, with no request.
        if (mObjId > 0) {

            mLoadingStatusView.setVisibility(View.VISIBLE);

            String token = ServiceFactory.getAccountService().getHqToken();

            mCompositeSubscription.add(DataApiFactory.getInstance()
                    .getStudyCenterApi()
                    .getFileResourceByLessonId(token, mObjId, mObjType)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        // Runs on the main thread because of the later subscribeOn(mainThread), so
                        // the loading view can be touched here.
                        @Override
                        public void call() {
                            mLoadingStatusView.setVisibility(View.VISIBLE);
                            mLoadingStatusView
                                    .showLoadingProgressBarView();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new Subscriber<SCFileResourceRes>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    YLog.error(this, e);
                                    noData();
                                }

                                @Override
                                public void onNext(SCFileResourceRes resourceRes) {
                                    // Only a successful response with data reaches the download
                                    // step; anything else shows the empty state.
                                    if (resourceRes.isSuccessful() && resourceRes.getData() != null) {
                                        String url = resourceRes.getData().getDownloadUrl();
                                        downloadPdf(url,resourceRes);
                                    } else {
                                        noData();
                                    }
                                }
                            }));
        } else {
            noData();
        }
    }

    private String getLocalPath() {
        // Downloads go into a pdftemp folder under the app's external files dir, created on first
        // use.
        File dir = new File(getContext().getExternalFilesDir(null), "pdftemp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    private void downloadPdf(String url, SCFileResourceRes resourceRes) {
        // Set first so the polling in getDownLoadState knows which URL to check. The download id
        // belongs to the earlier URL, so it is cleared until this fragment adds one for this URL.
        mUrl = url;
        mDownloadId = 0;
        //先查询是否之前已经下载过了，没有我再开始下载
        String filePath = ServiceFactory.getAppDownloadService().
                getDownloadFilePathByUrl(requireContext(), url);
        YLog.info(TAG, "on download PDF url = " + url + "--->local file path = " + filePath);
        // Three cases: a finished file opens now. With no download pending, one is added, stored
        // in the table and polled. A download that is already pending is only polled.
        if (!TextUtils.isEmpty(filePath)) {
            //如果之前已经下载过，我直接加载
            loadPdf(new File(filePath));
        } else {
            if (!ServiceFactory.getAppDownloadService().isDownloadUnCompletedByUrl(requireContext(), url)) {
                //开始下载
                String materialFileName = FilenameUtils.getName(url);
                mDownloadId = ServiceFactory.getAppDownloadService().addDownload(requireContext(), url, MIME, materialFileName, getLocalPath(), resourceRes.getData().getName(), CourseDetailResourceFragment.class.getName());
                //添加数据库
                saveDownloadInfo(resourceRes, mDownloadId);
                mHandler.sendEmptyMessageDelayed(DOWNLOADING, 1000);
            } else {
                mHandler.sendEmptyMessageDelayed(DOWNLOADING, 1000);
            }
        }

    }

    private void saveDownloadInfo(SCFileResourceRes resourceRes, long downloadId) {
        // With no resource data, nothing is stored.
        SCCourseDownloadListRes.CourseDownloadDetail.TeachingFileResourcesDTO item = resourceRes.getData();
        if (item == null) {
            return;
        }
        DBMaterialDetailInfo dbItem = new DBMaterialDetailInfo();
        dbItem.setDownloadID(downloadId);
        dbItem.setMaterialID((long) item.getId());
        dbItem.setMaterialName(item.getName());
        dbItem.setMaterialSizeByte((long) item.getSize());
        dbItem.setMaterialDownloadUrl(item.getDownloadUrl());
        dbItem.setMaterialFirstCategoryID(item.getFirstCategory());
        dbItem.setMaterialSecondCategoryID(item.getSecondCategory());
        dbItem.setMaterialCategoryID(item.getCategoryId());
        dbItem.setMaterialGroupID((long) item.getGroupId());
        dbItem.setProductId(mProductId);
        dbItem.setProductName(mProductName);
        dbItem.setGoodsId(mGoodsId);
        // The goods name comes from the first user goods row with this goods id; if there is none,
        // the name stays unset.
        List<DBUserGoods> userGoods = DaoFactory.getInstance().getDBUserGoodsDao()
                .queryBuilder().where(DBUserGoodsDao.Properties.GoodsId.eq(mGoodsId)).list();
        if (userGoods != null && userGoods.size() > 0) {
            DBUserGoods userGood = userGoods.get(0);
            dbItem.setGoodsName(userGood.getGoodsName());
        }
        dbItem.setUserID(ServiceFactory.getAccountService().getUid());
        dbItem.setUserType(item.getUseType());
        // insertOrReplace overwrites a row with the same key instead of adding another.
        DaoFactory.getInstance().getDBMaterialDetailInfoDao().insertOrReplace(dbItem);
    }

    /**
     * Each call either opens the file, ends the poll with the empty state, or posts one more check
     * a second later, so only one poll is queued at a time. An empty mUrl ends the poll without
     * any change.
     */
    public void getDownLoadState() {
        if (!TextUtils.isEmpty(mUrl)) {
            String filePath = ServiceFactory.getAppDownloadService().getDownloadFilePathByUrl(requireContext(), mUrl);
            if (!TextUtils.isEmpty(filePath)) {
                loadPdf(new File(filePath));
            } else {
                // The download has not started or has failed: the queued check is dropped and the
                // empty state shown.
                if (ServiceFactory.getAppDownloadService().isDownloadNotBegunOrErrorByUrl(requireContext(), mUrl)) {
                    mHandler.removeMessages(DOWNLOADING);
                    noData();
                    //下载失败
                    if (mDownloadId > 0) {
                        ServiceFactory.getAppDownloadService().deleteDownload(requireContext(), mDownloadId);
                    }
                } else {
                    mHandler.sendEmptyMessageDelayed(DOWNLOADING, 1000);
                }
            }
        }
    }

    /**
     * Static, holding the fragment by WeakReference, so queued messages do not keep the fragment
     * in memory; once it is collected, a message does nothing.
     */
    protected static class DownloadHandler extends Handler {

        private WeakReference<CourseDetailResourceFragment> mRef;

        public DownloadHandler(CourseDetailResourceFragment fragment) {
            mRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            CourseDetailResourceFragment f = mRef.get();
            if (f != null) {
                f.getDownLoadState();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops any queued poll so no check runs after destroy.
        if (mHandler != null) {
            mHandler.removeMessages(DOWNLOADING);
            mHandler = null;
        }
    }

    private void loadPdf(File file) {
        YLog.info(TAG, "load pdf the path = " + file.getAbsolutePath() + "==>the file exists = "
                + file.exists());
        // If the file is missing, the empty state shows and the next resume fetches again.
        if (!file.exists()) {
            noData();
            return;
        }
        // The up button is shown only once a file is there to scroll.
        upView.setVisibility(View.VISIBLE);
        mLoadingStatusView.setVisibility(View.GONE);
        // Opens at the first page with vertical scrolling, page snap, pages fitted on both axes,
        // no annotations, and no gap between pages. A load error goes to the empty state like the
        // other failures.
        mPDFView.fromFile(file)
                .defaultPage(0)
                .onPageChange(this)
                .enableAnnotationRendering(false)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(getActivity()))
                .spacing(0).onPageError(this)
                .pageFitPolicy(FitPolicy.BOTH).pageSnap(true)
                .swipeHorizontal(false).onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        YLog.info(TAG, "load pdf error msg = " + t.getMessage());
                        noData();
                    }
                })
                .load();

    }

    @Override
    public void loadComplete(int nbPages) {
        // Hides the loading view once the document has opened.
        mLoadingStatusView.setVisibility(View.GONE);
        PdfDocument.Meta meta = mPDFView.getDocumentMeta();
        printBookmarksTree(mPDFView.getTableOfContents(), "-");
    }

    /**
     * Walks the bookmark tree depth first, adding one more dash to sep at each nested level.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {
            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        YLog.info(this, page + ",page");
    }

    @Override
    public void onPageError(int page, Throwable t) {
        YLog.error(this, t);
        noData();
    }

    private void noData() {
        // Clearing the URL makes the next onResume fetch again, and a running poll stops at its
        // next check.
        mUrl = null;
        mLoadingStatusView.showEmptyViewWithMargin(R.mipmap.sc_resource_empty, "暂无讲义，请等待老师上传");
    }

    @Override
    public void onClick(View v) {
        // The up button scrolls the PDF back to the first page.
        if (v.getId() == R.id.up_view) {
            mPDFView.jumpTo(0);
        }
    }
}
