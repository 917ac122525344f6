// Stand-in for the study-center server's database: the records read from stubs/data/studycenter-stub-data.json.
package com.lorlanex.android.studycenter.stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The stub server's records, as the data file holds them. Paths to files on the server
 * (audio, covers, handouts) are relative to the server root.
 */
class StubData {

    static final String RESOURCE = "/studycenter-stub-data.json";

    List<User> users = new ArrayList<>();
    List<Product> products = new ArrayList<>();
    List<Progress> studyProgress = new ArrayList<>();
    List<LastStudy> lastStudy = new ArrayList<>();
    List<Evaluation> evaluations = new ArrayList<>();
    List<Course> courses = new ArrayList<>();
    List<FileResource> fileResources = new ArrayList<>();
    List<Handout> handouts = new ArrayList<>();
    List<AssistTeacher> assistTeachers = new ArrayList<>();
    List<Integer> rejectPlayLogLessonIds = new ArrayList<>();

    static class User {
        String token;
        long uid;
        String name;
        String faceUrl;
    }

    static class Product {
        int goodsId;
        int productId;
        String name;
        String productPic;
        List<Lesson> lessons = new ArrayList<>();
    }

    static class Lesson {
        int id;
        String title;
        String teacherName;
        String downloadUrl;
        int duration;
        int isShow;
        String manuscript;
    }

    /** One user's study progress on one audio lesson; times in seconds. */
    static class Progress {
        long uid;
        int lessonId;
        Integer audioPosition;
        Integer audioDuration;
        Integer startPosition;
        Integer validLength;
        Integer status;
    }

    /** The lesson a user studied last in a product. */
    static class LastStudy {
        long uid;
        int goodsId;
        int productId;
        int lessonId;
    }

    static class Evaluation {
        int objId;
        int objType;
        long uid;
        String userName;
        String faceUrl;
        int star;
        String content;
        long createDate;
        String replyContent;
    }

    /** A course schedule; type 0 recorded, 13 live, 24 MP3 audition. Lessons keep the wire names. */
    static class Course {
        int courseId;
        int type;
        String name;
        List<CourseLesson> lessons = new ArrayList<>();
    }

    static class CourseLesson {
        Integer lesson_id;
        String title;
        String audio_url;
        String product_pic;
        Integer is_prelisten;
    }

    /** The handout of a lesson; file is the name under files/. */
    static class FileResource {
        int lessonId;
        int id;
        String name;
        String file;
        int firstCategory;
        int secondCategory;
        int categoryId;
        int groupId;
        int useType;
    }

    /** A handout PDF the server makes at start and serves at files/&lt;file&gt;. */
    static class Handout {
        String file;
        String title;
        int pages;
    }

    static class AssistTeacher {
        long orderId;
        int id;
        String name;
        String wechatNo;
        String qrCodeUrl;
    }

    static StubData load() throws IOException {
        try (InputStream in = StubData.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IOException("data file not on the class path: " + RESOURCE);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, StubData.class);
            }
        }
    }
}
