/*
 * Opens the MP3 lesson screen and then four course schedule screens in turn, each with its own
 * extras. Each screen is allowed to settle, then its visible text tree and the latest toast are
 * printed to standard output.
 */
package com.lorlanex.android.studycenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltenex.newclass.mall.goodsdetail.SCCourseScheduleDetailActivity;
import com.zaltenex.newclass.studycenter.mp3lession.MP3LessonDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The start: runs the app in its host (Robolectric) against the stub server, opens both screens
 * through the router and prints what each shows. Run by name (see README); not part of the tests.
 */
public class StudyCenterLauncher extends StudyCenterTestBase {

    @Test
    public void run() {
        Bundle mp3 = new Bundle();
        mp3.putInt("extra_product_id", 3001);
        mp3.putInt("extra_goods_id", 2001);
        mp3.putLong("extra_order_id", 7001);
        mp3.putString("extra_product_name", "初级会计实务精讲音频");
        show("/MP3LessonDetailAct", mp3, MP3LessonDetailActivity.class);
        // Each pair is a course id and a course_type: 501 to 504 with types 0, 13, 24 and 0.
        int[][] courses = {{501, 0}, {502, 13}, {503, 24}, {504, 0}};
        for (int[] course : courses) {
            Bundle schedule = new Bundle();
            schedule.putInt("course_id", course[0]);
            schedule.putInt("course_type", course[1]);
            schedule.putString("category_name", "初级会计");
            schedule.putString("course_name", "课程 " + course[0]);
            show("/SCCourseScheduleDetailAct", schedule, SCCourseScheduleDetailActivity.class);
        }
    }

    private void show(String path, Bundle extras, Class<? extends Activity> type) {
        Activity activity = openRoute(path, extras, type).get();
        // Each pass moves the looper 100 ms and sleeps 50 ms of real time so server threads can
        // reply. The screen's clock advances 3 s in about 1.5 s of wall time.
        for (int i = 0; i < 30; i++) {  // 3 s of the screen's time, letting the server answers arrive
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        System.out.println("=== " + path + " " + extras);
        print(activity.getWindow().getDecorView(), "");
        // This is the latest toast of the whole run, so it may come from an earlier screen.
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // The screen is finished before the next route opens.
        activity.finish();
    }

    private static void print(View view, String indent) {
        // An invisible or gone view hides its whole subtree. Text views print only when non-empty,
        // and each level of nesting adds two spaces.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
