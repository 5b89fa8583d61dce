/*
 * Holds one dictionary entry plus an isSelected flag that starts false.
 */
package com.calvenor.krunner.business.beans;

public class Dict {
    public int dictType;
    public String dictType_Value;
    public int dictId;
    public boolean isSelected;
    public String dictName;
    public String dictType_Text;
    public int dictNum;
}
