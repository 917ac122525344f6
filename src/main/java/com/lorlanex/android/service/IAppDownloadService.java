package com.lorlanex.android.service;

import android.content.Context;

/**
 * Downloads files by URL into a given folder. Every method is quick and may be called on the
 * main thread; the transfer itself runs in the background.
 */
public interface IAppDownloadService {

    /**
     * @return the local path of a completed download of the url, or null
     */
    String getDownloadFilePathByUrl(Context context, String url);

    /**
     * @return true while a download of the url is running
     */
    boolean isDownloadUnCompletedByUrl(Context context, String url);

    /**
     * Starts downloading url to dirPath/fileName.
     *
     * @return the id of the new download, &gt; 0
     */
    long addDownload(Context context, String url, String mime, String fileName, String dirPath,
                     String title, String sourceTag);

    /**
     * @return true when there is no download of the url, or it failed
     */
    boolean isDownloadNotBegunOrErrorByUrl(Context context, String url);

    /**
     * Removes the download and deletes its files.
     */
    void deleteDownload(Context context, long downloadId);
}
