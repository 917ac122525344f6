/*
 * Pairs an MP3 lesson response with the last-study response; either may be null.
 */
package com.zaltenex.newclass.studycenter.mp3lession.bean

import com.edu24.data.server.response.StudyCenterMP3LastStudyRes
import com.edu24.data.server.response.StudyCenterMP3LessonRes

data class MP3LessonModel(
    var lesson: StudyCenterMP3LessonRes?,
    var lastStudy: StudyCenterMP3LastStudyRes?
)
