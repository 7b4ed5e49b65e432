/*
 * Bank card details of one roster person. It carries the same four facts as BankResult in
 * camelCase, plus the bank name and the photo location, so recognized values must be copied across
 * field by field.
 */
package com.fenriro.zgw_v4.module.labor.entity;

/**
 * 花名册人员的银行卡信息
 */
public class LabBankCard {
    private String bankCardNumber;//银行卡号
    private String holderName;//持卡人姓名
    private String bankName;//银行名称
    private String validDate;//有效期
    /**
     * Boxed Integer, so it is null when unset; check for null before using it as an index, because
     * unboxing null throws.
     */
    private Integer bankCardType;//银行卡类型，Const.BANK_CARD_TYPE 的下标
    private String bankCardPhoto;//银行卡照片地址

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public Integer getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(Integer bankCardType) {
        this.bankCardType = bankCardType;
    }

    public String getBankCardPhoto() {
        return bankCardPhoto;
    }

    public void setBankCardPhoto(String bankCardPhoto) {
        this.bankCardPhoto = bankCardPhoto;
    }
}
