package com.calvenor.krunner.business.beans;

/**
 * An activity's click count, as the old sys servlet answers it. Its callers pass it on without reading it.
 */
public class MsgBean {
}
