package com.calvenor.krunner.business.base;

import com.calvenor.krunner.business.beans.JamesEntity;

//T为data的类型，M为exData的类型
public class MoreEntity<T,M> extends JamesEntity {

    /**
     * Generic data payload of type T with extra data of type M.
     */
    public T data;
    public M exData;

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
