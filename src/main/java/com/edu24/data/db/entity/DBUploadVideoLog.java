/*
 * Holds one queued play-log row for DbApi: a row id, the lesson, user and start time that DbApi
 * looks logs up by, the JSON payload and a play status. Fields are boxed so that SQL NULL
 * round-trips as null, and the getSafe methods return 0 for a null where a caller needs a
 * primitive.
 */
package com.edu24.data.db.entity;

/**
 * A play log waiting for upload; the log itself is the JSON in {@link #getUpLoadJson()}.
 */
public class DBUploadVideoLog {

    /**
     * Null until the first insert; DBUploadVideoLogDao then writes SQLite's new row id back here.
     */
    private Long id;
    private Integer upLessonId;
    private Long upUserId;
    /** Wall-clock ms at play start. */
    private Long upStartTime;
    private String upLoadJson;
    /**
     * Stored as an INTEGER column; the values are set by callers.
     */
    private Integer playStatus;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @return the row id, 0 when not saved yet
     */
    public long getSafeId() {
        // A log that was never saved gives 0. AUTOINCREMENT ids start at 1, so 0 never names a
        // saved row.
        return id == null ? 0 : id;
    }

    public Integer getUpLessonId() {
        return upLessonId;
    }

    public void setUpLessonId(Integer upLessonId) {
        this.upLessonId = upLessonId;
    }

    public int getSafeUpLessonId() {
        // Returns 0 in place of a null, for example for a log built without a lesson id.
        return upLessonId == null ? 0 : upLessonId;
    }

    public Long getUpUserId() {
        return upUserId;
    }

    public void setUpUserId(Long upUserId) {
        this.upUserId = upUserId;
    }

    public Long getUpStartTime() {
        return upStartTime;
    }

    public void setUpStartTime(Long upStartTime) {
        this.upStartTime = upStartTime;
    }

    public String getUpLoadJson() {
        return upLoadJson;
    }

    public void setUpLoadJson(String upLoadJson) {
        this.upLoadJson = upLoadJson;
    }

    public Integer getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(Integer playStatus) {
        this.playStatus = playStatus;
    }
}
