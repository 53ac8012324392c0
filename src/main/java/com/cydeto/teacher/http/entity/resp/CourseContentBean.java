/*
 * Carries a course's additional and bedding text plus its book and chapter entries; the JSON key
 * bookContentList is what fills contentList, so renaming the field leaves parsing unchanged.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseContentBean {

    @SerializedName("additionalContent")
    public String additionalContent;
    @SerializedName("beddingContent")
    public String beddingContent;
    @SerializedName("bookContentList")
    public List<PlanContent> contentList;
}
