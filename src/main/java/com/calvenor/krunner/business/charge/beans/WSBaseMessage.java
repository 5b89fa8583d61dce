/*
 * Fields common to every socket message; parsed first to pick the handler.
 */
package com.calvenor.krunner.business.charge.beans;

import java.io.Serializable;

public class WSBaseMessage implements Serializable {
    public int command;
    public int reply;
    public int sequence;
    public String msg;
}
