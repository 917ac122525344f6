/*
 * Maps the audio lesson list: each lesson carries its server fields, read through getters, and an
 * optional progress record of the shared StudyProgressLogDTO type. Two transient fields hold
 * client-side state; Gson neither reads nor writes them, so after parsing they start as false and
 * null and are set later through their setters.
 */
package com.edu24.data.server.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's audio lessons of a product, each with its study progress.
 */
public class StudyCenterMP3LessonRes extends BaseRes {

    public List<AudioLesson> data;

    public static class AudioLesson {

        /**
         * These boxed Integer fields stay null when the JSON omits them, so callers must check
         * before unboxing.
         */
        private Integer id;
        private String title;
        private String teacherName;
        private String productPic;
        private String downloadUrl;
        /** Length in seconds. */
        private Integer duration;
        /** 1 = listed. */
        private Integer isShow;
        /** Raw manuscript HTML. */
        private String manuscript;
        /**
         * Null when the lesson has no progress record in the JSON.
         */
        private StudyProgressLogDTO studyProgressLog;

        /** Client side: the lesson is in the "newly updated" list. */
        private transient boolean updateType;
        /** Client side: the manuscript page built from {@link #manuscript}. */
        private transient String contentHtml;

        public Integer getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getProductPic() {
            return productPic;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public Integer getDuration() {
            return duration;
        }

        public Integer getIsShow() {
            return isShow;
        }

        public String getManuscript() {
            return manuscript;
        }

        public StudyProgressLogDTO getStudyProgressLog() {
            return studyProgressLog;
        }

        /**
         * @return true when the lesson's audio is released and can be played
         */
        public boolean isValidMP3Lesson() {
            // Needs both an id and a non-empty download URL; a lesson with an id but a null URL
            // gives false, while the title, duration and isShow are not checked.
            return id != null && downloadUrl != null && !downloadUrl.isEmpty();
        }

        public boolean isUpdateType() {
            return updateType;
        }

        public void setUpdateType(boolean updateType) {
            this.updateType = updateType;
        }

        public String getContentHtml() {
            return contentHtml;
        }

        public void setContentHtml(String contentHtml) {
            this.contentHtml = contentHtml;
        }
    }

    /**
     * Study progress of one audio lesson; positions and lengths in seconds.
     */
    public static class StudyProgressLogDTO {

        /**
         * All fields are boxed and stay null when the server omits them.
         */
        private Integer lessonId;
        private Integer audioPosition;
        private Integer audioDuration;
        private Integer startPosition;
        private Integer validLength;
        /** 1 finished, 0 studying, -1 not started. */
        @SerializedName("status")
        private Integer statusX;

        public Integer getLessonId() {
            return lessonId;
        }

        public Integer getAudioPosition() {
            return audioPosition;
        }

        public Integer getAudioDuration() {
            return audioDuration;
        }

        public Integer getStartPosition() {
            return startPosition;
        }

        public Integer getValidLength() {
            return validLength;
        }

        public Integer getStatusX() {
            return statusX;
        }
    }
}
