/*
 * Wrapper holding only a list of T as data; getDataAsObject returns it, and the exData and content
 * getters return null.
 */
package com.calvenor.krunner.business.base;

import com.calvenor.krunner.business.beans.JamesEntity;

import java.util.List;

public class ListEntity<T> extends JamesEntity {

    public List<T> data;

    @Override
    public Object getDataAsObject() {
        return data;
    }

    @Override
    public Object getExDataAsObject() {
        return null;
    }

    @Override
    public Object getContentAsObject() {
        return null;
    }
}
