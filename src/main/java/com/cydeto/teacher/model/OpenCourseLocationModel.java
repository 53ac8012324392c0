/*
 * A map location as longitude, latitude and address; the no-argument constructor leaves them 0.0,
 * 0.0 and null.
 */
package com.cydeto.teacher.model;

public class OpenCourseLocationModel {
    public double lng;
    public double lat;
    public String addr;

    public OpenCourseLocationModel() {

    }

    public OpenCourseLocationModel(double lng, double lat, String addr) {
        this.lng = lng;
        this.lat = lat;
        this.addr = addr;
    }
}
