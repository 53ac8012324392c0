/*
 * The book id arrives as a string, not a number, alongside its long display name.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

/**
 * 用途: 出售教材
 */
public class SelectBook {
    @SerializedName("bookId")
    public String bookId;

    @SerializedName("longName")
    public String longName;
}
