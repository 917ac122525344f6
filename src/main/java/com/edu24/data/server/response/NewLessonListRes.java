/*
 * Maps the lesson-list answer: data holds an object whose lessonList carries each lesson's id,
 * title and trial flag.
 */
package com.edu24.data.server.response;

import java.util.List;

/**
 * The recorded lessons of a course.
 */
public class NewLessonListRes extends BaseRes {

    /**
     * Null when the body carries no data, so check isSuccessful before reading it.
     */
    public CourseListBean data;

    public static class CourseListBean {

        public List<NewLessonBean> lessonList;

        public static class NewLessonBean {
            public int lesson_id;
            public String title;
            /** 1 = free trial allowed. */
            public int is_prelisten;
        }
    }
}
