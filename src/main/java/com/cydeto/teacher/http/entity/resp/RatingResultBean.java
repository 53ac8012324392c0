/*
 * Unwraps the JSON array under "data" into a list of Rating.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RatingResultBean {
    @SerializedName("data")
    public List<Rating> ratings;
}
