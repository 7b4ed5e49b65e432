/*
 * Receives the card recognition reply. Field and accessor names keep the snake_case keys, so each
 * key maps directly to a property of the same name.
 */
package com.fenriro.zgw_v4.module.labor.entity;

/**
 * 银行卡识别结果（识别接口按下划线命名返回字段）
 */
public class BankResult {
    private String bank_card_number;//银行卡号
    private String holder_name;//持卡人姓名
    private String valid_date;//有效期
    /**
     * Boxed, so a reply without a type leaves null rather than 0, which would otherwise read as
     * other.
     */
    private Integer bank_card_type;//银行卡类型 0其他 1借记卡 2贷记卡 3准贷记卡 4预付费卡

    public String getBank_card_number() {
        return bank_card_number;
    }

    public void setBank_card_number(String bank_card_number) {
        this.bank_card_number = bank_card_number;
    }

    public String getHolder_name() {
        return holder_name;
    }

    public void setHolder_name(String holder_name) {
        this.holder_name = holder_name;
    }

    public String getValid_date() {
        return valid_date;
    }

    public void setValid_date(String valid_date) {
        this.valid_date = valid_date;
    }

    public Integer getBank_card_type() {
        return bank_card_type;
    }

    public void setBank_card_type(Integer bank_card_type) {
        this.bank_card_type = bank_card_type;
    }
}
