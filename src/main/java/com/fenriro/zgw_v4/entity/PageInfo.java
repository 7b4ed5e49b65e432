/*
 * Holds one page of a paged list reply as a plain bean with a no-argument constructor and a getter
 * and setter for each field, so it can be filled property by property; T is the element type of
 * data.
 */
package com.fenriro.zgw_v4.entity;

import java.util.List;

/**
 * 分页列表返回 {"code":200,"msg":"...","data":[...],"pageNum":1,"hasNext":true}；
 * 列表页保存最后收到的一页，下一次请求 pageNum + 1，hasNext 为 false 时不再加载。
 */
public class PageInfo<T> {
    private int code;
    private String msg;
    private List<T> data;
    private int pageNum;
    private boolean hasNext;

    public PageInfo() {
    }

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

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * 是否成功
     */
    public boolean isOk_200() {
        // Only the exact value 200 counts as success; an int code that was never set stays 0 and
        // so reads as failure.
        return code == 200;
    }
}
