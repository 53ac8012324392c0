/*
 * The chapter id and name both arrive as strings from the annotated JSON keys.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class SelectChapter {

    @SerializedName("chapterId")
    public String chapterId;

    @SerializedName("chapterName")
    public String chapterName;
}
