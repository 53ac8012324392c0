/*
 * One book hand-out record read from JSON: the id of the application detail it serves, operator id
 * and name, grantCount, stock count and creation timestamp as a long.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class BookSendDetail {

    /**
     * 图书发放ID
     */
    @SerializedName("id")
    public int id;
    /**
     * 图书申请 ID
     */
    @SerializedName("libraryApplyDetailId")
    public int libraryApplyDetailId;
    /**
     * 操作人 ID
     */
    @SerializedName("operatorId")
    public int operatorId;
    /**
     * 操作人名称
     */
    @SerializedName("operatorName")
    public String operatorName;
    /**
     * 发生数量
     */
    @SerializedName("grantCount")
    public int grantCount;
    /**
     * 当前库存数量
     */
    @SerializedName("currentStockCount")
    public int currentStockCount;
    /**
     * 创建时间戳
     */
    @SerializedName("createTimeStamp")
    public long createTimeStamp;
}
