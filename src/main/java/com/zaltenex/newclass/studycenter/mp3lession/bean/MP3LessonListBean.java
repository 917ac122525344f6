/*
 * An empty Serializable bean with no fields or methods.
 */
package com.zaltenex.newclass.studycenter.mp3lession.bean;

import java.io.Serializable;

public class MP3LessonListBean implements Serializable {
}
