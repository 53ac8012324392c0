/*
 * Holds a homework assignment to publish with text, voice, size, deadline, images and target class
 * ids; toString renders it as JSON through Gson.
 */
package com.cydeto.teacher.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PublishHomeworkModel {
    public int type;
    public String title;
    public String language;
    public String workContent;
    public String voiceUrl;
    public long videoSize;
    public String endTime;
    public List<String> imgList = new ArrayList<>();
    public List<Integer> classIdList = new ArrayList<>();

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
