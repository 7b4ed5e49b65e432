/*
 * Generic reply envelope whose data field takes whatever type T the caller binds, with code and
 * msg kept beside it through plain accessors.
 */
package com.fenriro.zgw_v4.entity;

/**
 * 接口统一返回 {"code":200,"msg":"...","data":...}，由 fastjson 按 TypeReference 解析。
 */
public class ResultCode<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * 是否成功
     */
    public boolean isOk_200() {
        // Success means code is exactly 200; a code that was never set defaults to 0 and reads as
        // failure.
        return code == 200;
    }
}
