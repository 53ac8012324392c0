/*
 * Request body naming the class and user for removing a student.
 */
package com.cydeto.teacher.http.entity.req;

public class ReqRemoveStudent {

	public int classId;

	public int userId;

	public ReqRemoveStudent(int classId, int userId) {
		this.classId = classId;
		this.userId = userId;
	}

}
