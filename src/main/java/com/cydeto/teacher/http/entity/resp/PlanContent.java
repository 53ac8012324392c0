/*
 * Names one book and chapter, as used in the list of CourseContentBean; bookId and chapterId are
 * strings, not ints.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class PlanContent {

    @SerializedName("book")
    public String book;
    @SerializedName("chapter")
    public String chapter;
    @SerializedName("bookId")
    public String bookId;
    @SerializedName("chapterId")
    public String chapterId;
}
