/*
 * Request body reporting an advertisement by id, title and type.
 */
package com.cydeto.teacher.http.entity.req;

public class ReqReportAdversing {
    /**
     * Both fixed at 2 here; the constructor never sets them.
     */
    public int appType = 2;
    public int osType = 2;
    public int advertisId;
    public String advertisTitle;
    public int advertisType;

    public ReqReportAdversing(int advertisId, String advertisTitle, int advertisType) {
        this.advertisId = advertisId;
        this.advertisTitle = advertisTitle;
        this.advertisType = advertisType;
    }
}
