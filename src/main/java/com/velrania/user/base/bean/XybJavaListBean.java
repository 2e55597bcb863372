/*
 * Plain bean filled by Gson from a page's JSON. When the JSON lacks them, list stays null while
 * maxPage and total read as 0, so callers check list before using it.
 */
package com.velrania.user.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list: its rows, the number of the last page and the total count.
 */
public class XybJavaListBean<T> implements Serializable {
    protected List<T> list;
    protected int maxPage;
    protected int total;

    public List<T> getList() {
        return this.list;
    }

    public int getMaxPage() {
        return this.maxPage;
    }

    public int getTotal() {
        return this.total;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
