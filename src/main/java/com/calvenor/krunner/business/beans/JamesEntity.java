/*
 * Abstract base pairing a code and msg with three subclass-supplied Object accessors. The static
 * Code_ values and key names are not final, so any code can reassign them.
 */
package com.calvenor.krunner.business.beans;

public abstract class JamesEntity {
    public static String SessionKeyName = "__sk";
    public static String SessionIDName = "JSSID";

    public static int Code_OK = 0,
            Code_error = -1,
            Code_confirm = -2,
            Code_fatal = -3,
            Code_Login = -4,
            Code_Hint = -5,
            Code_ReLogin = -8;

    public int code;
    public String msg;

    public abstract Object getDataAsObject();

    public abstract Object getContentAsObject();

    public abstract Object getExDataAsObject();
}
