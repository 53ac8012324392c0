/*
 * With no annotations, Gson matches the keys regionId and regionName exactly.
 */
package com.cydeto.teacher.http.entity.resp;

/**
 * 用途: 跟后端协议的实体对象
 */
public class Region {

    public int regionId;
    public String regionName;
}
