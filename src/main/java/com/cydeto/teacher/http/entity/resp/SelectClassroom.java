package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Room choice; roomId stays 0 if missing.
 */
public class SelectClassroom {

    @SerializedName("roomId")
    public int roomId;

    @SerializedName("roomName")
    public String roomName;
}
