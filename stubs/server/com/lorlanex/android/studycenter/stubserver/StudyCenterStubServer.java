// Stand-in for the study-center HTTP server behind IStudyCenterApi, IStudyCenterClientApi and IServerApi.
package com.lorlanex.android.studycenter.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The study-center server on a loopback port. Every answer is computed from the request and the
 * records of stubs/data/studycenter-stub-data.json, in the envelope
 * {"status":{"code":..,"msg":..},"data":..}. Code 0 is success, 401 an unknown token and 30001
 * a schedule without lessons. Submitted evaluations are kept; click and play logs are kept for
 * tests to read.
 */
public class StudyCenterStubServer {

    public static final int DEFAULT_PORT = 8360;
    public static final String PORT_PROPERTY = "studycenter.stub.port";

    static final int CODE_OK = 0;
    static final int CODE_REFUSED = 1;
    static final int CODE_BAD_TOKEN = 401;
    static final int CODE_NO_SCHEDULE = 30001;

    private static final int TYPE_OWN_EVALUATE = 1;
    private static final int TYPE_ALL_EVALUATE = 2;
    private static final int COURSE_RECORDED = 0;
    private static final int COURSE_LIVE = 13;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final StubData data;
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Map<String, String>> clickLogs = new ArrayList<>();
    private final List<Map<String, String>> playLogs = new ArrayList<>();
    private final List<Map<String, String>> evaluationSubmits = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;

    private StudyCenterStubServer(int port) throws IOException {
        data = StubData.load();
        for (StubData.Handout handout : data.handouts) {
            files.put(handout.file, HandoutPdf.make(handout.title, handout.pages));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "studycenter-stub");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Starts a server on a free loopback port. */
    public static StudyCenterStubServer start() throws IOException {
        return start(0);
    }

    /** Starts a server on the given loopback port (0 = a free one). */
    public static StudyCenterStubServer start(int port) throws IOException {
        return new StudyCenterStubServer(port);
    }

    /** The server root, e.g. "http://127.0.0.1:8360/". */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The form of every sc/goods/last_click request received, oldest first. */
    public synchronized List<Map<String, String>> clickLogs() {
        return copy(clickLogs);
    }

    /** The form of every sc/video_log/save request received (accepted or refused), oldest first. */
    public synchronized List<Map<String, String>> playLogs() {
        return copy(playLogs);
    }

    /** The form of every sc/evaluate/submit request received (accepted or refused), oldest first. */
    public synchronized List<Map<String, String>> evaluationSubmits() {
        return copy(evaluationSubmits);
    }

    /** Starts the server alone: port from the first argument, else -Dstudycenter.stub.port, else 8360. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
        StudyCenterStubServer stub = start(port);
        System.out.println("Study-center stub server at " + stub.baseUrl());
        CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            stub.stop();
            stopped.countDown();
        }));
        stopped.await();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith("files/")) {
                sendFile(exchange, path.substring("files/".length()));
                return;
            }
            Map<String, String> p = params(exchange);
            Reply reply;
            switch (path) {
                case "sc/evaluate/list": reply = evaluateList(p); break;
                case "sc/evaluate/submit": reply = submitEvaluate(p); break;
                case "sc/resource/lesson_file": reply = lessonFile(p); break;
                case "sc/audio/lesson_list": reply = audioLessonList(p); break;
                case "sc/audio/last_log": reply = lastAudioLog(p); break;
                case "sc/assist_teacher": reply = assistTeacher(p); break;
                case "sc/goods/last_click": reply = lastClick(p); break;
                case "sc/schedule/detail": reply = mp3Schedule(p); break;
                case "sc/video_log/save": reply = savePlayLog(p); break;
                case "sc/lesson/list_by_course": reply = recordedLessons(p); break;
                case "sc/schedule/live_detail": reply = liveSchedule(p); break;
                default:
                    send(exchange, 404, "text/plain; charset=utf-8", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                    return;
            }
            send(exchange, 200, "application/json; charset=utf-8", envelope(reply).getBytes(StandardCharsets.UTF_8));
        } catch (NumberFormatException e) {
            send(exchange, 400, "text/plain; charset=utf-8", ("bad number: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    // ---- IStudyCenterApi

    /** type 1: the token user's own evaluations of the object; type 2: everyone else's. Newest first, paged by from/rows. */
    private synchronized Reply evaluateList(Map<String, String> p) {
        StubData.User user = user(p);
        if (user == null) {
            return badToken();
        }
        int objId = intParam(p, "classId");
        int objType = intParam(p, "classType");
        int type = intParam(p, "type");
        if (type != TYPE_OWN_EVALUATE && type != TYPE_ALL_EVALUATE) {
            return new Reply(CODE_REFUSED, "unknown type " + type, null);
        }
        List<StubData.Evaluation> found = new ArrayList<>();
        for (StubData.Evaluation e : data.evaluations) {
            boolean own = e.uid == user.uid;
            if (e.objId == objId && e.objType == objType && own == (type == TYPE_OWN_EVALUATE)) {
                found.add(e);
            }
        }
        found.sort(Comparator.comparingLong((StubData.Evaluation e) -> e.createDate).reversed());
        int from = Math.min(Math.max(intParam(p, "from"), 0), found.size());
        int to = Math.min(from + Math.max(intParam(p, "rows"), 0), found.size());
        List<Map<String, Object>> list = new ArrayList<>();
        for (StubData.Evaluation e : found.subList(from, to)) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("userName", e.userName);
            bean.put("createDate", e.createDate);
            bean.put("star", e.star);
            bean.put("content", e.content);
            bean.put("faceUrl", absolute(e.faceUrl));
            bean.put("replyContent", e.replyContent);
            list.add(bean);
        }
        return ok(list);
    }

    /** Stores an evaluation by the token's user: a rating of 1-5 and some text, one per user and object. */
    private synchronized Reply submitEvaluate(Map<String, String> p) {
        evaluationSubmits.add(p);
        StubData.User user = user(p);
        if (user == null) {
            return badToken();
        }
        int objId = intParam(p, "objId");
        int objType = intParam(p, "objType");
        int star = intParam(p, "star");
        String content = p.getOrDefault("content", "");
        if (content.trim().isEmpty()) {
            return new Reply(CODE_REFUSED, "empty content", false);
        }
        if (star < 1 || star > 5) {
            return new Reply(CODE_REFUSED, "star out of 1-5: " + star, false);
        }
        for (StubData.Evaluation e : data.evaluations) {
            if (e.objId == objId && e.objType == objType && e.uid == user.uid) {
                return new Reply(CODE_REFUSED, "already evaluated", false);
            }
        }
        StubData.Evaluation e = new StubData.Evaluation();
        e.objId = objId;
        e.objType = objType;
        e.uid = user.uid;
        e.userName = user.name;
        e.faceUrl = user.faceUrl;
        e.star = star;
        e.content = content;
        e.createDate = System.currentTimeMillis();
        data.evaluations.add(e);
        return ok(true);
    }

    /** The handout of a lesson, its size being that of the file served; null when the lesson has none. */
    private synchronized Reply lessonFile(Map<String, String> p) {
        if (user(p) == null) {
            return badToken();
        }
        int lessonId = intParam(p, "lessonId");
        for (StubData.FileResource r : data.fileResources) {
            if (r.lessonId == lessonId) {
                byte[] bytes = files.get(r.file);
                Map<String, Object> dto = new LinkedHashMap<>();
                dto.put("id", r.id);
                dto.put("name", r.name);
                dto.put("size", bytes == null ? 0 : bytes.length);
                dto.put("downloadUrl", absolute("files/" + r.file));
                dto.put("firstCategory", r.firstCategory);
                dto.put("secondCategory", r.secondCategory);
                dto.put("categoryId", r.categoryId);
                dto.put("groupId", r.groupId);
                dto.put("useType", r.useType);
                return ok(dto);
            }
        }
        return ok(null);
    }

    /** The audio lessons of a product, each with the token user's progress on it. */
    private synchronized Reply audioLessonList(Map<String, String> p) {
        StubData.User user = user(p);
        if (user == null) {
            return badToken();
        }
        StubData.Product product = product(intParam(p, "goodsId"), intParam(p, "productId"));
        List<Map<String, Object>> list = new ArrayList<>();
        if (product != null) {
            for (StubData.Lesson lesson : product.lessons) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", lesson.id);
                bean.put("title", lesson.title);
                bean.put("teacherName", lesson.teacherName);
                bean.put("productPic", absolute(product.productPic));
                bean.put("downloadUrl", absolute(lesson.downloadUrl));
                bean.put("duration", lesson.duration);
                bean.put("isShow", lesson.isShow);
                bean.put("manuscript", lesson.manuscript);
                bean.put("studyProgressLog", progressBean(progress(user.uid, lesson.id)));
                list.add(bean);
            }
        }
        return ok(list);
    }

    /** The token user's progress on the lesson last studied in the product; null when there is none. */
    private synchronized Reply lastAudioLog(Map<String, String> p) {
        StubData.User user = user(p);
        if (user == null) {
            return badToken();
        }
        int goodsId = intParam(p, "goodsId");
        int productId = intParam(p, "productId");
        for (StubData.LastStudy last : data.lastStudy) {
            if (last.uid == user.uid && last.goodsId == goodsId && last.productId == productId) {
                StubData.Progress progress = progress(user.uid, last.lessonId);
                if (progress == null) {
                    progress = new StubData.Progress();
                    progress.lessonId = last.lessonId;
                }
                return ok(progressBean(progress));
            }
        }
        return ok(null);
    }

    private synchronized Reply assistTeacher(Map<String, String> p) {
        if (user(p) == null) {
            return badToken();
        }
        long orderId = longParam(p, "orderId");
        for (StubData.AssistTeacher t : data.assistTeachers) {
            if (t.orderId == orderId) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", t.id);
                bean.put("name", t.name);
                bean.put("wechatNo", t.wechatNo);
                bean.put("qrCodeUrl", absolute(t.qrCodeUrl));
                return ok(bean);
            }
        }
        return ok(null);
    }

    private synchronized Reply lastClick(Map<String, String> p) {
        clickLogs.add(p);
        if (user(p) == null) {
            return badToken();
        }
        return ok(null);
    }

    // ---- IStudyCenterClientApi

    /** The lessons of an MP3 audition course (the course's type must be the one asked for). */
    private synchronized Reply mp3Schedule(Map<String, String> p) {
        if (user(p) == null) {
            return badToken();
        }
        StubData.Course course = course(intParam(p, "courseId"), intParam(p, "type"));
        if (course == null) {
            return noSchedule();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (StubData.CourseLesson lesson : course.lessons) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("title", lesson.title);
            bean.put("audio_url", absolute(lesson.audio_url));
            bean.put("product_pic", absolute(lesson.product_pic));
            bean.put("is_prelisten", lesson.is_prelisten);
            list.add(bean);
        }
        return ok(list);
    }

    /** Keeps a play log; a lesson listed in rejectPlayLogLessonIds is refused with code 1. */
    private synchronized Reply savePlayLog(Map<String, String> p) {
        playLogs.add(p);
        if (user(p) == null) {
            return badToken();
        }
        int lessonId = intParam(p, "lessonId");
        if (data.rejectPlayLogLessonIds.contains(lessonId)) {
            return new Reply(CODE_REFUSED, "play log refused for lesson " + lessonId, null);
        }
        return ok(null);
    }

    // ---- IServerApi

    private synchronized Reply recordedLessons(Map<String, String> p) {
        StubData.Course course = course(intParam(p, "courseId"), COURSE_RECORDED);
        if (course == null) {
            return noSchedule();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (StubData.CourseLesson lesson : course.lessons) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("lesson_id", lesson.lesson_id);
            bean.put("title", lesson.title);
            bean.put("is_prelisten", lesson.is_prelisten);
            list.add(bean);
        }
        Map<String, Object> courseList = new LinkedHashMap<>();
        courseList.put("lessonList", list);
        return ok(courseList);
    }

    private synchronized Reply liveSchedule(Map<String, String> p) {
        if (user(p) == null) {
            return badToken();
        }
        StubData.Course course = course(intParam(p, "courseId"), COURSE_LIVE);
        if (course == null) {
            return noSchedule();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (StubData.CourseLesson lesson : course.lessons) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("title", lesson.title);
            list.add(bean);
        }
        return ok(list);
    }

    // ---- records

    private StubData.User user(Map<String, String> p) {
        String token = p.get("token");
        for (StubData.User user : data.users) {
            if (user.token.equals(token)) {
                return user;
            }
        }
        return null;
    }

    private StubData.Product product(int goodsId, int productId) {
        for (StubData.Product product : data.products) {
            if (product.goodsId == goodsId && product.productId == productId) {
                return product;
            }
        }
        return null;
    }

    private StubData.Progress progress(long uid, int lessonId) {
        for (StubData.Progress progress : data.studyProgress) {
            if (progress.uid == uid && progress.lessonId == lessonId) {
                return progress;
            }
        }
        return null;
    }

    /** The course with this id and type when it has lessons; otherwise null (answered as 30001). */
    private StubData.Course course(int courseId, int type) {
        for (StubData.Course course : data.courses) {
            if (course.courseId == courseId && course.type == type && !course.lessons.isEmpty()) {
                return course;
            }
        }
        return null;
    }

    private static Map<String, Object> progressBean(StubData.Progress progress) {
        if (progress == null) {
            return null;
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("lessonId", progress.lessonId);
        bean.put("audioPosition", progress.audioPosition);
        bean.put("audioDuration", progress.audioDuration);
        bean.put("startPosition", progress.startPosition);
        bean.put("validLength", progress.validLength);
        bean.put("status", progress.status);
        return bean;
    }

    /** A path relative to the server root made absolute; empty and absolute values stay as they are. */
    private String absolute(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return baseUrl + path;
    }

    // ---- HTTP

    private static final class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    private static Reply ok(Object data) {
        return new Reply(CODE_OK, "ok", data);
    }

    private static Reply badToken() {
        return new Reply(CODE_BAD_TOKEN, "invalid token", null);
    }

    private static Reply noSchedule() {
        return new Reply(CODE_NO_SCHEDULE, "no lessons", null);
    }

    private String envelope(Reply reply) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("code", reply.code);
        status.put("msg", reply.msg);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("data", reply.data);
        return gson.toJson(body);
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(name);
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain; charset=utf-8", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/pdf", bytes);
        }
    }

    private static void send(HttpExchange exchange, int httpCode, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(httpCode, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The query parameters and, for a form POST, the body's fields. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), p);
        if ("POST".equals(exchange.getRequestMethod())) {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                decode(body.toString(StandardCharsets.UTF_8), p);
            }
        }
        return p;
    }

    private static void decode(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static int intParam(Map<String, String> p, String name) {
        String value = p.get(name);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static long longParam(Map<String, String> p, String name) {
        String value = p.get(name);
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }

    private static List<Map<String, String>> copy(List<Map<String, String>> logs) {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> log : logs) {
            copy.add(new LinkedHashMap<>(log));
        }
        return copy;
    }
}
