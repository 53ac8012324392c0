/*
 * Holds the list of book applications read from the JSON key data. Each BookApply carries the
 * applicant, order number, class level and category, use timestamp, purpose, region, creation time
 * and its list of ApplyBookDetail lines. Each line gives one book with its requested and sent
 * counts, state and reject reason. Both inner classes are non-static, so building them in code
 * needs a BookApplyResult instance.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookApplyResult {
    @SerializedName("data")
    public List<BookApply> bookApplies;

    public class BookApply {
        @SerializedName("id")
        public int id;
        /** 用户ID */
        @SerializedName("userId")
        public int userId;
        /** 用户姓名 */
        @SerializedName("userName")
        public String userName;
        /** 订单编号 */
        @SerializedName("orderNumber")
        public String orderNumber;
        /** 年级 */
        @SerializedName("classLevel")
        public int classLevel;
        /** 班型 */
        @SerializedName("classCategory")
        public int classCategory;
        /**
         * Use date as a timestamp only; unlike ReqApplyBook there is no text date field here.
         */
        @SerializedName("bookUseDateTimeStamp")
        public long bookUseDateTimeStamp;
        /** 用途 */
        @SerializedName("purpose")
        public String purpose;
        /** 区域ID */
        @SerializedName("regionId")
        public int regionId;
        /** 区域名称 */
        @SerializedName("regionName")
        public String regionName;
        /** 创建时间戳 */
        @SerializedName("createTimeStamp")
        public long createTimeStamp;
        /** 图书申请详情 */
        @SerializedName("libraryApplyDetailModels")
        public List<ApplyBookDetail> bookDetails;

        public boolean isExpand;
    }

    /**
     * One requested book; bookApplyId maps from libraryApplyId and links back to the application,
     * and sendCount maps from alreadyGrantCount.
     */
    public class ApplyBookDetail {
        /** 图书申请详情ID */
        @SerializedName("id")
        public int id;
        /** 图书ID */
        @SerializedName("libraryId")
        public int bookId;
        /** 图书申请ID */
        @SerializedName("libraryApplyId")
        public int bookApplyId;
        /** 图书编号 */
        @SerializedName("libraryNumber")
        public String bookNumber;
        /** 图书名称 */
        @SerializedName("libraryName")
        public String bookName;
        /** 图书封面URL */
        @SerializedName("libraryCoverUrl")
        public String bookCoverUrl;
        /** 图书出版社ID */
        @SerializedName("libraryPressId")
        public int publishingHouseId;
        /** 图书出版社 */
        @SerializedName("libraryPressName")
        public String publishingHouseName;
        /** 图书申请数量 */
        @SerializedName("libraryApplyCount")
        public int bookApplyCount;
        /** 发书数量  */
        @SerializedName("alreadyGrantCount")
        public int sendCount;
        /** 申请状态 */
        @SerializedName("state")
        public int state;
        /** 拒绝原因 */
        @SerializedName("rejectReason")
        public String rejectReason;
    }
}
