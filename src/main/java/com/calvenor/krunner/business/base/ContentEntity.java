/*
 * Response wrapper whose only payload is a content field of type T; getContentAsObject returns it,
 * while the data and exData getters return null.
 */
package com.calvenor.krunner.business.base;

import com.calvenor.krunner.business.beans.JamesEntity;

/**
 * 只有Content单层实体
 */
public  class ContentEntity<T> extends JamesEntity {

    public T content;

    @Override
    public Object getDataAsObject() {
        return null;
    }

    @Override
    public Object getExDataAsObject() {
        return null;
    }

    @Override
    public Object getContentAsObject() {
        return content;
    }
}
