/*
 * Holds one station as public fields and is Serializable, so it can be written out whole with Java
 * serialisation. Text fields carry the coordinates, distance and counts, while fenceArr starts as
 * an empty list and photos_path as an empty string, so neither is null on a fresh object.
 */
package com.calvenor.krunner.business.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Station implements Serializable {
    public String stationId;
    public String stationName;
    public String address;
    /**
     * Coordinates and distance (metres) arrive as text and are parsed by the readers.
     */
    public String latitude;
    public String longitude;
    public String distance;
    public String serverId;
    /**
     * Shown as they are, so they are kept as text.
     */
    public String terminalFreeCount;
    public String parkingCount;
    /**
     * Street view pictures; empty means none.
     */
    public String photos_path = "";
    public int carCount;
    /**
     * 10 own, 20 shared, 30 corporate.
     */
    public int belongTo;
    public boolean isReturnCar;
    public boolean isPreOrder;
    public boolean isChargable;
    /**
     * Fence corners as [longitude, latitude] pairs.
     */
    public List<Double[]> fenceArr = new ArrayList<>();
}
