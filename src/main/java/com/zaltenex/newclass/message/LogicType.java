package com.zaltenex.newclass.message;

/**
 * Kinds of {@link LogicMessage}.
 */
public enum LogicType {
    /** An evaluation of a lesson was committed. */
    ON_COMMIT_EVALUATE_SUCCESS
}
