/*
 * Wrapper holding a list of T as data plus an Integer exData; the getters return those two as
 * Object and return null for content.
 */
package com.calvenor.krunner.business.base;

import com.calvenor.krunner.business.beans.JamesEntity;

import java.util.List;

public class ListDataEntity<T> extends JamesEntity {

    public List<T> data;

    public Integer exData;

    @Override
    public Object getDataAsObject() {
        return data;
    }

    @Override
    public Object getExDataAsObject() {
        return exData;
    }

    @Override
    public Object getContentAsObject() {
        return null;
    }
}
