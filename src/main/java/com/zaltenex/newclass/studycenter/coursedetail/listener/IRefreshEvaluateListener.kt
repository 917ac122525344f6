/*
 * Declares a single callback that passes an integer count to whoever implements it.
 */
package com.zaltenex.newclass.studycenter.coursedetail.listener

interface IRefreshEvaluateListener {
    /**
     * 更新评论列表评论数量
     */
    fun refreshEvaluateCount(count: Int)
}
