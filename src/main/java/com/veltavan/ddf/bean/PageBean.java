/*
 * Items are reached through getPageInfo().getList(), and either step can return null when the data
 * lacks it.
 */
package com.veltavan.ddf.bean;

import java.util.List;

/**
 * A page of results: {"pageInfo": {"list": [...]}}.
 */
public class PageBean<T> {

    private PageInfo<T> pageInfo;

    public PageInfo<T> getPageInfo() {
        return pageInfo;
    }

    public static class PageInfo<T> {

        private List<T> list;

        public List<T> getList() {
            return list;
        }
    }
}
