/*
 * Pairs a product name with a status description string.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("productName")
    public String productName;
    @SerializedName("statusDesc")
    public String statusDesc;
}
