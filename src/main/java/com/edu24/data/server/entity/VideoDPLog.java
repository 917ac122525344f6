/*
 * Holds one play log as public fields and turns it into JSON with Gson, so the whole object can be
 * stored as text and later rebuilt field for field by Gson.
 */
package com.edu24.data.server.entity;

import com.google.gson.Gson;

/**
 * One play log, stored as JSON in the upload row until it is sent.
 */
public class VideoDPLog {

    public int lessonId;
    /** Total length in seconds. */
    public int length;
    /** Played length in seconds. */
    public int play_length;
    /** Current position in seconds. */
    public long position;
    /** 3 local file, 1 online. */
    public int type;
    /** Wall-clock ms at play start. */
    public long startTime;
    /** 0 periodic save, 1 completion. */
    public int status;
    public long startPosition;
    public int product_id;
    public float speed;
    public int video_src;
    public int tutorType;
    public int goods_id;
    public int classes;

    /**
     * @return this log as JSON, read back with {@code new Gson().fromJson(json, VideoDPLog.class)}
     */
    public String writeJson() {
        // A new Gson is built on each call, and every public non-transient field goes into the
        // JSON, including fields still at their zero defaults.
        return new Gson().toJson(this);
    }
}
