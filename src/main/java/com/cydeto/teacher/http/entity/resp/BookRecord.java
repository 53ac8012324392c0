/*
 * One stock change record for a book, read from JSON: the record and stock ids, operator id and
 * name, a numeric type, the amount that changed, the stock count and the creation timestamp as a
 * long.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class BookRecord {
    /**
     * 图书库存记录ID
     */
    @SerializedName("id")
    public int id;
    /**
     * 图书库存ID
     */
    @SerializedName("libraryStockId")
    public int libraryStockId;
    /**
     * 操作人ID
     */
    @SerializedName("operatorId")
    public int operatorId;
    /**
     * 操作人名称
     */
    @SerializedName("operatorName")
    public String operatorName;
    /**
     * 类型
     */
    @SerializedName("type")
    public int type;
    /**
     * 发生数量
     */
    @SerializedName("happenCount")
    public int happenCount;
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
