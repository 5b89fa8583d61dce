/*
 * Holds a licence type and its start and due values as Strings.
 */
package com.calvenor.krunner.business.beans;

public class DrivingLicenseBean {

    public String licenceType;

    public String lisenceStart;

    public String lisenceDue;

}
