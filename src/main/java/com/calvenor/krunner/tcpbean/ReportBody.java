/*
 * Report body whose single field is an untyped list; toString prints "d=null" when no list is set.
 */
package com.calvenor.krunner.tcpbean;

import java.util.List;

public final class ReportBody {
    private List<Object> d;

    public final List<Object> getD() {
        return d;
    }

    public final void setD(List<Object> d) {
        this.d = d;
    }

    @Override
    public String toString() {
        return "ReportBody [d=" + d + "]";
    }
}
