/*
 * Detailed student profile: contact and school fields plus the list under buyProductList, all
 * bound by the annotated keys.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentInfoBean {
    @SerializedName("headImg")
    public String headImg;

    @SerializedName("userId")
    public int userId;

    @SerializedName("userName")
    public String userName;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("university")
    public String university;
    @SerializedName("college")
    public String college;
    @SerializedName("proclaim")
    public String proclaim;

    /**
     * Left null, not empty, when the response has no buyProductList key.
     */
    @SerializedName("buyProductList")
    public List<Product> buyProductList;

}
