/*
 * Holds one live lesson's title as a plain field read from JSON.
 */
package com.edu24.data.server.entity;

/**
 * One live lesson of a course schedule.
 */
public class TabScheduleLiveDetailBean {

    public String title;
}
