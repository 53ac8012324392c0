/*
 * One advertisement read from JSON: id, title, priUrl, forwardUrl and the boolean wxAuthoFlag.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class Advertising {
    @SerializedName("advertisId")
    public int advertisId;
    @SerializedName("title")
    public String title;
    @SerializedName("priUrl")
    public String priUrl;
    @SerializedName("forwardUrl")
    public String forwardUrl;
    /**
     * Stays false when the key is absent from the JSON.
     */
    @SerializedName("wxAuthoFlag")
    public boolean wxAuthoFlag;
}
