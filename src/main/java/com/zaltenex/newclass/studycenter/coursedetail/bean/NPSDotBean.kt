/*
 * A single score choice with its selected flag.
 */
package com.zaltenex.newclass.studycenter.coursedetail.bean

class NPSDotBean {
    var score: Int = 0
    var isSelect: Boolean = false
}
