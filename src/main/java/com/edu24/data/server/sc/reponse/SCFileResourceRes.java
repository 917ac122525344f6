/*
 * Wraps one lesson's file record; data is private, read through getData, and null when the answer
 * carries no data.
 */
package com.edu24.data.server.sc.reponse;

import com.edu24.data.server.response.BaseRes;

/**
 * The handout file of a lesson, or no data.
 */
public class SCFileResourceRes extends BaseRes {

    private SCCourseDownloadListRes.CourseDownloadDetail.TeachingFileResourcesDTO data;

    public SCCourseDownloadListRes.CourseDownloadDetail.TeachingFileResourcesDTO getData() {
        return data;
    }
}
