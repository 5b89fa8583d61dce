/*
 * Holds one dictionary entry, an id and a display name, as text behind getters and setters.
 */
package com.calvenor.krunner.business.beans;

/**
 * A reason for an official (company) rental.
 */
public class RequestType {
    /**
     * Both stay text; the id is never parsed here.
     */
    private String dictId;
    private String dictName;

    public String getDictId() {
        return dictId;
    }

    public void setDictId(String dictId) {
        this.dictId = dictId;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }
}
