/*
 * Builds the form-parameter maps for the teacher app's server calls. Each static method returns a
 * new HashMap whose "service" entry names the remote action, with the action's arguments stored as
 * strings. Most methods also add Common.token, read when the map is built, so the token value at
 * that moment is the one sent. The login, update-check and markUupload maps omit the token.
 * Integer arguments are converted with String.valueOf, and the two list builders read
 * Common.curSelectedClass to decide whether to add a class filter.
 */
package com.qualavik.teacher.net.params;

import com.qualavik.teacher.common.Common;

import java.util.HashMap;

public class CommonServiceMapParams {
	/**
	 * Sends the version as its decimal string, so 12 becomes "12", and adds no token.
	 */
	public static HashMap<String, String> getLoginParams(String userName, String userPwd, int version) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.Teacher.TeaApplogin");
		params.put("username", userName);
		params.put("password", userPwd);
		params.put("version", String.valueOf(version));
		return params;
	}
	/**
	 * The update check carries only the service name and the version, without a token.
	 */
	public static HashMap<String, String> getUpdateParams(int ver) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.Teacher.GetUpdate");
		params.put("ver", String.valueOf(ver));
		return params;
	}
	/**
	 * The class id goes under the key "class_id" here, while the list builders below use "cid".
	 */
	public static HashMap<String, String> getLastTaskAnalysisResult(int cid) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.Teacher.GetLastTaskInfo");
		params.put("token", Common.token);
		params.put("class_id", String.valueOf(cid));
		return params;
	}
	/**获取作业数据*/
	public static HashMap<String, String> getYueJuanListParams(int currentPager, int type) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.Teacher.GetTaskList");
		params.put("token", Common.token);
		params.put("p", String.valueOf(currentPager));
		params.put("type", String.valueOf(type));
		// The class filter is added only when Common.curSelectedClass is positive. For example, 7
		// sends cid "7", while 0 or a negative value sends no cid entry at all.
		if(Common.curSelectedClass > 0) {
			params.put("cid", String.valueOf(Common.curSelectedClass));
		}
		return params;
	}

	public static HashMap<String, String> getCuiJiaoParams(String tid) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.Teacher.UrgeHomeWork");
		params.put("token", Common.token);
		params.put("tid", tid);
		return params;
	}
	/**获取作业详情*/
	public static HashMap<String, String> getTaskListParams(int currentPager) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.Teacher.GetRWList");
		params.put("token", Common.token);
		params.put("p", String.valueOf(currentPager));
		// Same rule as the task list above: cid is present only when Common.curSelectedClass is
		// greater than 0, with no class check beyond that.
		if(Common.curSelectedClass > 0) {
			params.put("cid", String.valueOf(Common.curSelectedClass));
		}
		return params;
	}
	/**
	 * The id arrives already as a string and is sent unchanged, while the int state is sent in
	 * decimal form.
	 */
	public static HashMap<String, String> updateTaskState(String cid, int state) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.Teacher.ResTask");
		params.put("token", Common.token);
		params.put("cid", cid);
		params.put("state", String.valueOf(state));
		return params;
	}
	/**
	 * Unlike the task lists, this call never adds a class filter; the type and page number are
	 * sent as decimal strings.
	 */
	public static HashMap<String, String> getResourceListParams(int currentPager, int type) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.Teacher.GetCameraList");
		params.put("token", Common.token);
		params.put("type", String.valueOf(type));
		params.put("p", String.valueOf(currentPager));
		return params;
	}
	public static HashMap<String, String> deleteResourceParams(String cid) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.Teacher.DelCameraById");
		params.put("token", Common.token);
		params.put("cid", cid);
		return params;
	}	
	/**
	 * Carries only the service name, with no token or other argument added here.
	 */
	public static HashMap<String, String> markUupload() {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.Teacher.UploadImages");
		return params;
	}
	/**
	 * The type is passed through as the caller gives it, together with the current token.
	 */
	public static HashMap<String, String> upload(String type) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.Teacher.Camera");
		params.put("type", type);
		params.put("token", Common.token);
		return params;
	}
	/**
	 * The int tag is sent under the key "type", so a tag of 2 becomes type "2".
	 */
	public static HashMap<String, String> getClassRankListParams(String tid, int tag) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.TeaReport.GetClassSort");
		params.put("token", Common.token);
		params.put("tid", tid);
		params.put("type", String.valueOf(tag));
		return params;
	}	
	public static HashMap<String, String> getLivePushMsgParams() {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.Live.GetLiveUrl");
		params.put("token", Common.token);
		return params;
	}
	public static HashMap<String, String> getStartLivePushMsgParams(String lid) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.Live.StarLive");
		params.put("token", Common.token);
		params.put("lid", lid);//直播id
		return params;
	}	
	public static HashMap<String, String> getEndLivePushMsgParams(String lid) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.Live.StopLive");
		params.put("token", Common.token);
		params.put("lid", lid);//直播id
		return params;
	}
	/**
	 * All five arguments are passed through unchanged under the server's keys title, day,
	 * start_time, end_time and class_ids. No formatting or checking of the date or times happens
	 * here.
	 */
	public static HashMap<String, String> getCreateLiveMsgParams(String name, String date, String start_time, String end_time, String class_ids) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.Live.CreateLive");
		params.put("token", Common.token);
		params.put("title", name);//直播名称
		params.put("day", date);//日期
		params.put("start_time", start_time);//开始时间
		params.put("end_time", end_time);//结束时间
		params.put("class_ids", class_ids);
		return params;
	}	
	public static HashMap<String, String> getLiveJoinRoomMsgParams(String lid) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.Live.TeaJoinRoom");
		params.put("token", Common.token);
		params.put("lid", lid);
		return params;
	}
	/**
	 * The chat text is sent as given, with no trimming or length limit applied in this method.
	 */
	public static HashMap<String, String> getLivetoSayMsgParams(String content) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.Live.TeaSay");
		params.put("token", Common.token);
		params.put("content", content);
		return params;
	}
	public static HashMap<String, String> getLiveListParams() {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.Live.MyLives");
		params.put("token", Common.token);
		return params;
	}	
	public static HashMap<String, String> getAnswerReportListParams(String sid) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.TeaReport.GetAnswerReport");
		params.put("token", Common.token);
		params.put("sid", sid);
		return params;
	}		
	public static HashMap<String, String> getQuesRatioParams(String tid) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.TeaReport.GetTaskAnalysis");
		params.put("token", Common.token);
		params.put("tid", tid);
		return params;
	}	
	public static HashMap<String, String> getPeopleBalanceParams(String tid) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.TeaReport.GetSocreSection");
		params.put("token", Common.token);
		params.put("tid", tid);
		return params;
	}
	public static HashMap<String, String> getScoreBalanceParams(String tid) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.TeaReport.GetAverData");
		params.put("token", Common.token);
		params.put("tid", tid);
		return params;
	}
	public static HashMap<String, String> getWholeSurveyParams(String tid) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.TeaReport.GetTotalAnalysis");
		params.put("token", Common.token);
		params.put("tid", tid);
		return params;
	}
	/**
	 * Maps top, good, middle and low to the keys xueba, youxiu, lianghao and jige respectively,
	 * alongside the token.
	 */
	public static HashMap<String, String> uploadSurveyOptionsParams(String tid, String top, String good, String middle, String low) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.TeaReport.SetTeacherConf");
		params.put("token", Common.token);
		params.put("xueba", top);
		params.put("youxiu", good);
		params.put("lianghao", middle);
		params.put("jige", low);
		return params;
	}
	/**
	 * Builds the same token-plus-sid shape as getAnswerReportListParams, but for the
	 * GetAnswerResult service.
	 */
	public static HashMap<String, String> getStudentResultParams(String sid) {
		HashMap<String, String> params = new HashMap<>();
		params.put("service", "App.TeaReport.GetAnswerResult");
		params.put("token", Common.token);
		params.put("sid", sid);
		return params;
	}
}
