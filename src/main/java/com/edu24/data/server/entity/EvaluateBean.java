/*
 * Holds one evaluation as plain public fields filled from the server's JSON; only the reply text
 * may carry HTML.
 */
package com.edu24.data.server.entity;

/**
 * One course or lesson evaluation.
 */
public class EvaluateBean {

    public String userName;
    /** Epoch milliseconds. */
    public long createDate;
    public int star;
    public String content;
    /** Avatar URL. */
    public String faceUrl;
    /** The teacher's reply, may hold HTML. */
    public String replyContent;
}
