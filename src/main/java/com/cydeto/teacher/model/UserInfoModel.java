/*
 * Teacher profile that UserManager fills from the server bean and stores in its disk cache, which
 * is why it implements Serializable.
 */
package com.cydeto.teacher.model;

import java.io.Serializable;

public class UserInfoModel implements Serializable {
    public String account;
    public String headImg;
    public String nickName;
    public int id;
    public String mobile;
    public String proclaim;
    public String cydetoNickName;
    public int universityId;
    public String university;
    public int takeClassNum;
    public int takeStudentNum;

    public boolean bindWxFlag;

}
