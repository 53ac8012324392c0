/*
 * Gathers home-screen data: function entries, broadcast texts, a rank bean, absence records and
 * advertisements. The lists start empty rather than null, while rank starts null. toString
 * serializes the whole model to JSON with a new Gson each call.
 */
package com.cydeto.teacher.model;

import com.google.gson.Gson;
import com.cydeto.teacher.http.entity.resp.Advertising;
import com.cydeto.teacher.http.entity.resp.ClearRankBean;
import com.cydeto.teacher.http.entity.resp.HomeAbsentBean;
import com.cydeto.teacher.http.entity.resp.HomeFunction;

import java.util.ArrayList;
import java.util.List;

public class HomeModel {
    public List<HomeFunction> functionList = new ArrayList<>();
    public List<String> broadcastList = new ArrayList<>();

    public ClearRankBean rank;

    public List<HomeAbsentBean> absentBeanList = new ArrayList<>();
    public List<Advertising> advertisingList = new ArrayList<>();

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
