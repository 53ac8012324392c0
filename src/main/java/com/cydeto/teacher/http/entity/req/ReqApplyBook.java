/*
 * Request body for a book application: use date as text and as a timestamp, class level and
 * category, purpose, region, and the requested books.
 */
package com.cydeto.teacher.http.entity.req;

import com.cydeto.teacher.http.entity.resp.Book;

import java.util.ArrayList;
import java.util.List;

public class ReqApplyBook {
    public String bookUseDate;
    public long bookUseDateTimeStamp;
    public int classLevel;
    public int classCategory;
    public String purpose;
    public int regionId;
    public String regionName;
    /** 申请图书清单 */
    public List<Book> libraryApplyDetailModels = new ArrayList<>();
}
