/*
 * Wraps the live lessons of a course, returned by getTabScheduleCourseLiveDetail, in the status
 * envelope.
 */
package com.edu24.data.server.response;

import com.edu24.data.server.entity.TabScheduleLiveDetailBean;

import java.util.List;

/**
 * The live lessons of a course.
 */
public class TabScheduleLiveDetailListRes extends BaseRes {

    public List<TabScheduleLiveDetailBean> data;
}
