/*
 * Request body pairing picked books with the classes they are sent out to in one batch.
 */
package com.cydeto.teacher.http.entity.req;

import com.cydeto.teacher.http.entity.resp.SellBookClass;
import com.cydeto.teacher.model.PickBook;

import java.util.List;

public class ReqBatchSendBook {
    public List<PickBook> libraryModels;
    public List<SellBookClass> libraryGiveOutClassModels;

    /**
     * Keeps the caller's list references, not copies.
     */
    public ReqBatchSendBook(List<PickBook> libraryModels, List<SellBookClass> libraryGiveOutClassModels) {
        this.libraryModels = libraryModels;
        this.libraryGiveOutClassModels = libraryGiveOutClassModels;
    }
}
