/*
 * Wraps the list of class applications found under the JSON key data; each gives the applicant,
 * apply date, apply type, audit value and mobile for one class.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassTransactionBean {
    @SerializedName("data")
    public List<ClassTransaction> applyList;

    /**
     * Non-static inner class; building one in code needs a ClassTransactionBean instance.
     */
    public class ClassTransaction {
        @SerializedName("applyId")
        public int applyId;
        @SerializedName("classId")
        public int classId;
        @SerializedName("className")
        public String className;
        @SerializedName("applyManId")
        public int applyManId;
        @SerializedName("applyMan")
        public String applyMan;
        @SerializedName("applyManHeadImg")
        public String applyManHeadImg;
        @SerializedName("applyDate")
        public String applyDate;
        @SerializedName("applyType")
        public int applyType;
        @SerializedName("audit")
        public int audit;
        @SerializedName("mobile")
        public String mobile;

    }
}
