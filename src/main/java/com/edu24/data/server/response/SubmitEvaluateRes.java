/*
 * Adds a boolean data flag to the shared status envelope.
 */
package com.edu24.data.server.response;

public class SubmitEvaluateRes extends BaseRes {

    /** true when the evaluation was accepted. */
    public boolean data;
}
