/*
 * Holds only the code of a reply that has no data, so JsonConvert can wrap it in a BaseEntity
 * whose other fields keep their defaults.
 */
package com.calvenor.krunner.callback;

import java.io.Serializable;

/**
 *  服务端响应数据对象
 *
 */
public class SimpleBean implements Serializable {

    private static final long serialVersionUID = -1477609349345966116L;

    public int code;

    public SimpleBean() {
    }

    /** 将简单的JsonBean转成可以接受的实体类 */
    public BaseEntity toBaseEntity() {
        BaseEntity baseEntity = new BaseEntity();
        baseEntity.code = code;
        return baseEntity;
    }
}
