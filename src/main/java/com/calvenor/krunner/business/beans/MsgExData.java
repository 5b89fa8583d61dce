/*
 * Holds a success flag, an int data value and a message.
 */
package com.calvenor.krunner.business.beans;

public class MsgExData {
    public boolean success;
    public int data;
    public String message;
}
