/*
 * Reuses the progress record type of the audio lesson list as its data.
 */
package com.edu24.data.server.response;

/**
 * The last study record of an audio product.
 */
public class StudyCenterMP3LastStudyRes extends BaseRes {

    public StudyCenterMP3LessonRes.StudyProgressLogDTO data;
}
