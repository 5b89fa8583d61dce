/*
 * Every field is computed once, when the class loads. Setting the system properties later has no
 * effect, and reassigning SERVER does not update the addresses built from it.
 */
package com.calvenor.krunner.common;

/**
 * Every address comes from the settings krunner.server (the API, default http://localhost:8880/)
 * and krunner.ws (the websockets, default ws://localhost:8881/).
 */
public class API {
    public static String SERVER = System.getProperty("krunner.server", "http://localhost:8880/");
    public static String BASE_URL = SERVER;
    /**
     * Trailing slashes are stripped, so a value ending in "//" loses both.
     */
    public static String HOST_SERVER = SERVER.replaceAll("/+$", "");
    public static String IMAGE_URL = SERVER + "images/";
    public static String IMAGEURL = IMAGE_URL;
    public static String ICON_URL = SERVER + "icons/";
    public static String SHARE_URL = SERVER + "share?";
    public static String WS_URL = System.getProperty("krunner.ws", "ws://localhost:8881/");
    public static String CHARGE_WS_URL = WS_URL;
}
