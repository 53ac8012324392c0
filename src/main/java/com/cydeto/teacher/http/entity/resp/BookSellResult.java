/*
 * Wraps book sale records found under the JSON key data.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookSellResult {

    @SerializedName("data")
    public List<BookSellRecord> sellRecords;

    public class BookSellRecord {
        public int id;
        public String orderNumber;
        public int studentId;
        public String studentName;
        public int classId;
        public String className;
        public int regionId;
        public String regionName;
        public long createTimeStamp;
        /** mobile */
        public String mobile;
        /** 售书数量 */
        public int libraryCount;
    }
}
