/*
 * One classroom read from JSON: id, name, whether occupied, maximum people and picUrls as one
 * string.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class ClassRoom {

    @SerializedName("classRoomId")
    public int classRoomId;
    @SerializedName("roomName")
    public String roomName;
    @SerializedName("isOccupy")
    public boolean isOccupy;
    @SerializedName("maxPerson")
    public int maxPerson;
    @SerializedName("picUrls")
    public String picUrls;
}
