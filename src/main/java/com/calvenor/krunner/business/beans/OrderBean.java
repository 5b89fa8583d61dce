package com.calvenor.krunner.business.beans;

import com.calvenor.krunner.business.db.OrderDb;

import java.io.Serializable;

public class OrderBean implements Serializable{
    /**
     * Serializing this bean also serializes order, which throws NotSerializableException unless
     * the OrderDb instance is serializable.
     */
    public OrderDb order;
}
