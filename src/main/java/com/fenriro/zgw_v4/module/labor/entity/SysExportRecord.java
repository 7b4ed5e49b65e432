/*
 * Describes one export record: its id, the exported file name and the export time, the time kept
 * as plain text rather than a Date.
 */
package com.fenriro.zgw_v4.module.labor.entity;

/**
 * 导出记录
 */
public class SysExportRecord {
    /**
     * Long rather than long, so a record without an id holds null.
     */
    private Long exportRecordId;
    private String fileName;//文件名
    private String createTime;//导出时间

    public Long getExportRecordId() {
        return exportRecordId;
    }

    public void setExportRecordId(Long exportRecordId) {
        this.exportRecordId = exportRecordId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
