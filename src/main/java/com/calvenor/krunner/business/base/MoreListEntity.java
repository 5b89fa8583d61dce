package com.calvenor.krunner.business.base;

import com.calvenor.krunner.business.beans.JamesEntity;

import java.util.List;

//T为data列表元素的类型，M为exData列表元素的类型
public class MoreListEntity<T,M> extends JamesEntity {
    /**
     * Both data and exData are lists, with element types T and M.
     */
    public List<T> data;
    public List<M> exData;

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
