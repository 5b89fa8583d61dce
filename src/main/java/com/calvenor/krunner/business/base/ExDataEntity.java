/*
 * Wraps a typed list and an integer extra for JamesEntity's accessors: data backs getDataAsObject,
 * exData backs getExDataAsObject, and the content accessor returns null.
 */
package com.calvenor.krunner.business.base;

import com.calvenor.krunner.business.beans.JamesEntity;

import java.util.List;

public class ExDataEntity<T> extends JamesEntity {

    public List<T> data;
    public Integer exData;

    @Override
    public Object getDataAsObject() {
        return data;
    }

    @Override
    public Object getContentAsObject() {
        return null;
    }

    @Override
    public Object getExDataAsObject() {
        return exData;
    }
}
