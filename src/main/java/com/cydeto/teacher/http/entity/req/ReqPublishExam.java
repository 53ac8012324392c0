/*
 * Request body publishing a test paper to a class, with push time, valid time and time length.
 */
package com.cydeto.teacher.http.entity.req;

public class ReqPublishExam {

	public int type;

	public int classId;

	public  String className;

	public int testPaperId;

	public  String testPaperName;

	public String pushTime;

	public String validTime;

	public int timeLength;

}
