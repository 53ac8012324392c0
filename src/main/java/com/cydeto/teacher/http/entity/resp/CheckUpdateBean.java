/*
 * Update check result: force flag, version number and name, download URL and description.
 */
package com.cydeto.teacher.http.entity.resp;

public class CheckUpdateBean {
    public boolean isForceUpdate;
    public int versionNum;
    public String versionName;
    public String updateUrl; // 更新文件下载地址
    public String versionDes;
}
