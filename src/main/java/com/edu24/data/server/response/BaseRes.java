/*
 * Gives every response the shared status block and one success test; subclasses add their own data
 * field beside it.
 */
package com.edu24.data.server.response;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every server answer: {"status":{"code":0,"msg":"ok"},"data":...}.
 */
public class BaseRes {

    @SerializedName("status")
    public Status mStatus;

    /**
     * @return true when the server answered with status code 0
     */
    public boolean isSuccessful() {
        // A missing status block counts as failure, so a body without status is never successful,
        // whatever its data holds.
        return mStatus != null && mStatus.code == 0;
    }

    public static class Status {
        /** 0 success, 30001 no data. */
        public int code;
        public String msg;
    }
}
