/*
 * Request body for editing a class's background image, schedule text and profile.
 */
package com.cydeto.teacher.http.entity.req;

public class ReqClassInfo {
    public int classId;
    /** 背景图片 */
    public String backGroundImg;
    /** 上课时间 */
    public String classCycle;
    /** 简介 */
    public String classProfile;
}
