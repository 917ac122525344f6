/*
 * Wraps a list of evaluations in the shared status envelope.
 */
package com.edu24.data.server.response;

import com.edu24.data.server.entity.EvaluateBean;

import java.util.List;

public class EvaluateListRes extends BaseRes {

    public List<EvaluateBean> data;
}
