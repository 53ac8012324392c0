/*
 * Describes one book sale order: order number, time stamp, a count, the student and class, and a
 * list of SellBook lines. With no annotations, each JSON key must equal its field name.
 */
package com.cydeto.teacher.http.entity.resp;

import java.util.List;

/**
 * 用途:教材出售订单详情
 */
public class SellBookDetailResult {

    public String orderNumber;

    public int id;  //订单id

    public long createTimeStamp;

    public int libraryCount;

    public String mobile;
    public String className;
    public String studentName;
    public int classId;


    public List<SellBook> libraryGiveOutDetails;

    public class SellBook {
        public String libraryName;
        public int libraryId;
        public String libraryNumber;
        public String libraryCoverUrl;
        public int giveOutCount;
        public int libraryPressId;
        public String libraryPressName;
    }
}
