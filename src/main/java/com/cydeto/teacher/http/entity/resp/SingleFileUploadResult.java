/*
 * Reads only the "url" string from the response; Gson ignores any other keys.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class SingleFileUploadResult {
    @SerializedName("url")
    public String url;
}
