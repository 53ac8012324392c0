/*
 * One advertisement read from JSON, like Advertising but with a second count and a switchOff flag
 * in place of wxAuthoFlag.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class AdvertisingBean {
    @SerializedName("advertisId")
    public int advertisId;
    @SerializedName("title")
    public String title;
    @SerializedName("priUrl")
    public String priUrl;
    @SerializedName("forwardUrl")
    public String forwardUrl;
    @SerializedName("second")
    public int second;
    @SerializedName("switchOff")
    public boolean switchOff;
}
