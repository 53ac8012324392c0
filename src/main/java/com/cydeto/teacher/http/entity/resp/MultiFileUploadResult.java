/*
 * Holds the url array of an upload result as a list of strings.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultiFileUploadResult {

    @SerializedName("url")
    public List<String> url;
}
