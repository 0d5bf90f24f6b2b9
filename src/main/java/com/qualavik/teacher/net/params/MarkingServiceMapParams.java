/*
 * Builds the parameter maps for the marking screens: loading a paper, loading one student's
 * answers, submitting or returning a graded answer, and recommending one. Each method returns a
 * new HashMap holding a "service" name, Common.token as read at call time, and its own arguments
 * as strings.
 */
package com.qualavik.teacher.net.params;

import com.qualavik.teacher.common.Common;
import com.qualavik.teacher.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class MarkingServiceMapParams {
	public static HashMap<String, String> getPiYueDataParams(String tid) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.Teacher.ReadPaper");
		params.put("token", Common.token);
		params.put("tid", tid);
		return params;
	}
	public static HashMap<String, String> getPiYueDataParams(String tid, String wordcount) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.Teacher.ReadPaper");
		params.put("token", Common.token);
		params.put("tid", tid);
		return params;
	}	
	/**
	 * The server needs both ids to load one student's answers for one task.
	 */
	public static HashMap<String, String> getStudentAnswers(String tid, String sid) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.Teacher.ReadPaperByStu");
		params.put("token", Common.token);
		params.put("sid", sid);
		params.put("tid", tid);
		return params;
	}
	//提交批阅结果
	public static Map<String, String> getMarkQuestionParams(final String answer_qid, final String score, final String student_id, final String sourcekey) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.Teacher.SubmitCheck");
		params.put("token", Common.token);
		params.put("answer_qid", answer_qid);
		params.put("stu_score", score);
		params.put("student_id", student_id);
		if(!StringUtils.isEmpty(sourcekey)){
			params.put("cache_img", sourcekey);
		}
		params.put("state", String.valueOf(9));//提交批阅结果为9，退回为4
		return params;
	}
	//退回所改题
	public static Map<String, String> getReturnQuestionParams(final String answer_qid, final String student_id, final String sourcekey) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.Teacher.SubmitCheck");
		params.put("token", Common.token);
		params.put("answer_qid", answer_qid);
		params.put("student_id", student_id);
		if(!StringUtils.isEmpty(sourcekey)){
			params.put("cache_img", sourcekey);
		}
		params.put("state", String.valueOf(4));//提交批阅结果为9，退回为4
		return params;
	}
	//推荐此文
	public static Map<String, String> getRecommendParams(final String answer_qid) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.Teacher.Recommend");
		params.put("token", Common.token);
		params.put("answer_qid", answer_qid);
		return params;
	}
}
