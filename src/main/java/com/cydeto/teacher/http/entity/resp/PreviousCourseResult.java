/*
 * Holds the timetable id, date, class id and actual begin time from the pre-prefixed keys, with
 * bizCode and bizMsg strings returned beside them.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class PreviousCourseResult {

    @SerializedName("preClassTableId")
    public int preClassTableId;
    @SerializedName("preDate")
    public String preDate;
    @SerializedName("preClassId")
    public int preClassId;
    @SerializedName("bizCode")
    public String bizCode;
    @SerializedName("bizMsg")
    public String bizMsg;
    @SerializedName("preActualBeginTime")
    public String preActualBeginTime;
}
