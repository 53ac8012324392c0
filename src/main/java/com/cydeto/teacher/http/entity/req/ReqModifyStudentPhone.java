/*
 * Request body that sets a new mobile number for one student, identified by user and class.
 */
package com.cydeto.teacher.http.entity.req;

public class ReqModifyStudentPhone {

	public int userId;
	public int classId;
	public String mobile;

	public ReqModifyStudentPhone(int userId, int classId, String mobile) {
		this.userId = userId;
		this.classId = classId;
		this.mobile = mobile;
	}
}
