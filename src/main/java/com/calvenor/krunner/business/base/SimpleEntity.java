package com.calvenor.krunner.business.base;

import com.calvenor.krunner.business.beans.JamesEntity;

/**
 * Single object payload in data; the other accessors return null.
 */
public  class SimpleEntity<T> extends JamesEntity {

    public T data;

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
