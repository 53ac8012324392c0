/*
 * Carries the token and accid strings returned in one response.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class NIMTokenBean {


    @SerializedName("token")
    public String token;
    @SerializedName("accid")
    public String accid;


}
