/*
 * Holds a server's settings as a DBFlow model, with public fields and no logic.
 */
package com.calvenor.krunner.business.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ServerDb extends BaseModel {
    public String serverId, keyId, serverName;
    public String webUrl, imageUrl;
    /**
     * Boxed Double and Boolean fields can be null, unlike the int fields cityNo and zoom, which
     * start at 0.
     */
    public Double leftLongitude, leftLatitude;
    public Double rightLongitude, rightLatitude;
    public String carFence;
    public Double latitude, longitude;
    public int cityNo, zoom;
    public String timestamp, isTcpUrl, isHttpUrl;
    public Boolean isClicked = false;
}
