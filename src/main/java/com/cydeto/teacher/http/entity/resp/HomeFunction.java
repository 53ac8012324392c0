/*
 * Describes one function entry by id, name, image, code, an int stor and a creation time;
 * implementing Serializable lets instances pass through Java serialization.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeFunction implements Serializable {



    @SerializedName("id")
    public int id;
    @SerializedName("funName")
    public String funName;
    @SerializedName("funImg")
    public String funImg;
    @SerializedName("funCode")
    public String funCode;
    @SerializedName("stor")
    public int stor;
    @SerializedName("createTime")
    public String createTime;
}
