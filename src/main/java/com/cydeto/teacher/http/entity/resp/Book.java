/*
 * Book entry read from JSON keys prefixed library and mapped onto book-named fields; ReqApplyBook
 * also sends a list of them in a request. It is Serializable, so it can be passed wherever Java
 * serialization is used.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// 图书复用的
public class Book implements Serializable {
    /**
     * The constructor leaves it at its initializer value 0.
     */
    @SerializedName("libraryApplyCount")
    public int libraryApplyCount = 0; // 申请数，默认是0
    /** 图书ID */
    @SerializedName("libraryId")
    public int bookId;
    /** 图书封面URL */
    @SerializedName("libraryCoverUrl")
    public String bookCoverUrl;
    /** 图书名称 */
    @SerializedName("libraryName")
    public String bookName;
    /** 图书编号 */
    @SerializedName("libraryNumber")
    public String bookNumber;
    /** 图书出版社ID */
    @SerializedName("libraryPressId")
    public int publishingHouseId;
    /** 图书出版社 */
    @SerializedName("libraryPressName")
    public String publishingHouseName;
    /** 库存数量 */
    @SerializedName("entityStockCount")
    public int stockCount;

    /**
     * [负责人]图书ID
     */
    @SerializedName("id")
    public int id;

    @SerializedName("libraryStockId")
    public int libraryStockId;

    @SerializedName("libraryCategoryId")
    public int libraryCategoryId;

    @SerializedName("libraryCategoryName")
    public String libraryCategoryName;

    /**
     * Sets six display fields; every other field keeps its default, 0 for the ints and null for
     * libraryCategoryName.
     */
    public Book(int bookId, String bookCoverUrl, String bookName, String bookNumber, String publishingHouseName, int stockCount) {
        this.bookId = bookId;
        this.bookCoverUrl = bookCoverUrl;
        this.bookName = bookName;
        this.bookNumber = bookNumber;
        this.publishingHouseName = publishingHouseName;
        this.stockCount = stockCount;
    }
}
