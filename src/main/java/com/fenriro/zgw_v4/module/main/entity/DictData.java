/*
 * Describes one dictionary entry by its code, label and value.
 */
package com.fenriro.zgw_v4.module.main.entity;

/**
 * 数据字典项（工种、岗位、分区、银行编码等）。checked 只在页面上记录勾选状态。
 */
public class DictData {

    private Long dictCode;
    /**
     * Label and value are separate fields, so they can differ for the same entry.
     */
    private String dictLabel;
    private String dictValue;
    /**
     * A primitive boolean, so every entry starts unchecked, and nothing here ties it to the other
     * fields.
     */
    private boolean checked;

    public Long getDictCode() {
        return dictCode;
    }

    public void setDictCode(Long dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictLabel() {
        return dictLabel;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
