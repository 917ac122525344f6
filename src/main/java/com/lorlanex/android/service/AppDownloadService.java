/*
 * Runs background file downloads keyed by URL and answers status questions from the UI.
 * addDownload registers a Task in the URL map and starts a thread that runs download, which
 * streams the body to a temp file and then renames it. deleteDownload and download coordinate
 * through the Task's monitor, so a delete either prevents the request, cancels it or discards its
 * result. Status reads use the in-memory Task first and use the preferences only when the URL has
 * no Task in this run.
 */
package com.lorlanex.android.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.android.educommon.log.YLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads over OkHttp, one thread per download. The body is written to
 * {@code <dir>/<fileName>.tmp} and renamed to {@code <dir>/<fileName>} when complete. Each URL has
 * one current download whose state is running, done or error. Completed downloads are also kept
 * in the preferences "sc_downloads" (url -> path), so a file downloaded in an earlier run is found
 * again while it is on disk.
 */
public class AppDownloadService implements IAppDownloadService {

    public static final String PREF_NAME = "sc_downloads";

    /**
     * A Task starts in STATE_RUNNING and is moved to DONE or ERROR only inside download.
     */
    private static final int STATE_RUNNING = 1;
    private static final int STATE_DONE = 2;
    private static final int STATE_ERROR = 3;

    private final OkHttpClient mClient;
    /**
     * Starts at 1, so every id handed out is greater than 0, and getAndIncrement keeps ids unique
     * when addDownload is called concurrently.
     */
    private final AtomicLong mNextId = new AtomicLong(1);
    /**
     * Holds one Task per URL. A second addDownload for the same URL replaces the map entry, while
     * the earlier thread keeps running with its own Task.
     */
    private final Map<String, Task> mTasksByUrl = new ConcurrentHashMap<>();

    public AppDownloadService(OkHttpClient client) {
        mClient = client;
    }

    @Override
    public String getDownloadFilePathByUrl(Context context, String url) {
        // A Task from this run decides the answer even when the preferences hold an older path, so
        // this returns null while it is running or after it failed. The file is also checked on
        // disk, so a file removed by other means gives null.
        Task task = mTasksByUrl.get(url);
        if (task != null) {
            return task.state == STATE_DONE && task.file.exists() ? task.file.getAbsolutePath() : null;
        }
        // With no Task for the URL in this run, a path saved by an earlier completed download is
        // used only if that file still exists.
        String path = prefs(context).getString(url, null);
        return path != null && new File(path).exists() ? path : null;
    }

    @Override
    public boolean isDownloadUnCompletedByUrl(Context context, String url) {
        Task task = mTasksByUrl.get(url);
        // Only the in-memory Task counts, so after a restart every URL reads false here.
        return task != null && task.state == STATE_RUNNING;
    }

    @Override
    public long addDownload(Context context, String url, String mime, String fileName, String dirPath,
                            String title, String sourceTag) {
        // The preferences are looked up here and kept on the Task because the download thread has
        // no Context to fetch them.
        final Task task = new Task(mNextId.getAndIncrement(), url, new File(dirPath, fileName),
                prefs(context));
        mTasksByUrl.put(url, task);
        YLog.info(this, "addDownload id=%d url=%s title=%s mime=%s from %s",
                task.id, url, title, mime, sourceTag);
        // Each download gets its own thread named by its id, e.g. "download-7". The id is returned
        // before any byte is fetched.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(task);
            }
        }, "download-" + task.id).start();
        return task.id;
    }

    @Override
    public boolean isDownloadNotBegunOrErrorByUrl(Context context, String url) {
        Task task = mTasksByUrl.get(url);
        // A download finished in an earlier run has no Task, so it reads as not begun here.
        // getDownloadFilePathByUrl is the call that finds its file.
        return task == null || task.state == STATE_ERROR;
    }

    @Override
    public void deleteDownload(Context context, long downloadId) {
        // Tasks are keyed by URL and not by id, so this scans the map. An unknown id does nothing.
        for (Task task : mTasksByUrl.values()) {
            if (task.id != downloadId) {
                continue;
            }
            // Holding the Task's lock makes the delete exclusive with download's two locked
            // blocks. If the thread has not built its Call yet, it sees deleted and never sends.
            // If it is transferring, the cancel makes execute or the read fail. If it is about to
            // rename, it sees deleted and drops the temp file.
            synchronized (task) {
                task.deleted = true;
                // The two-argument remove drops the entry only if it still maps to this Task, so a
                // newer download of the same URL stays registered.
                mTasksByUrl.remove(task.url, task);
                if (task.call != null) {
                    task.call.cancel();
                }
                task.tmpFile().delete();
                task.file.delete();
                task.prefs.edit().remove(task.url).apply();
            }
            return;
        }
    }

    private void download(Task task) {
        File tmp = task.tmpFile();
        try {
            Call call;
            synchronized (task) {
                if (task.deleted) {
                    return;
                }
                call = mClient.newCall(new Request.Builder().url(task.url).build());
                task.call = call;
            }
            try (Response response = call.execute()) {
                // Any non-2xx status, or a missing body, takes the same error path as a network
                // failure. For example, a 404 gives "HTTP 404 for <url>".
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code() + " for " + task.url);
                }
                // The target folder is created only after a successful response has arrived.
                File dir = task.file.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                try (InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            synchronized (task) {
                if (task.deleted) {
                    tmp.delete();
                    return;
                }
                // The old file is removed first so that the rename does not depend on whether
                // File.renameTo replaces an existing target, which Java leaves to the platform.
                if (task.file.exists()) {
                    task.file.delete();
                }
                if (!tmp.renameTo(task.file)) {
                    throw new IOException("cannot rename " + tmp + " to " + task.file);
                }
                task.state = STATE_DONE;
                // The path is saved only after a successful rename, so the preferences only ever
                // point at the final file and never at the .tmp file.
                task.prefs.edit().putString(task.url, task.file.getAbsolutePath()).apply();
            }
            YLog.info(this, "download %d done: %s", task.id, task.file.getAbsolutePath());
        } catch (IOException | RuntimeException e) {
            tmp.delete();
            task.state = STATE_ERROR;
            YLog.error(this, "download " + task.id + " failed: " + task.url, e);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Holds per-download state. state is volatile because the status methods read it from other
     * threads, while deleted and call are read and written only while holding the Task's monitor.
     */
    private static final class Task {
        final long id;
        final String url;
        final File file;
        final SharedPreferences prefs;
        volatile int state = STATE_RUNNING;
        boolean deleted;
        Call call;

        Task(long id, String url, File file, SharedPreferences prefs) {
            this.id = id;
            this.url = url;
            this.file = file;
            this.prefs = prefs;
        }

        /**
         * The temp path is the final path plus ".tmp", e.g. /x/a.mp3.tmp, which keeps it in the
         * same folder as the target.
         */
        File tmpFile() {
            return new File(file.getPath() + ".tmp");
        }
    }
}
