/*
 * Plain holder for one activity record; each of its eight public fields is an unvalidated String.
 */
package com.calvenor.krunner.business.beans;

public class ActivityBean {
    public String activityId;
    public String activityName;
    public String clickCount;
    public String publishTime;
    public String subjectPhoto;
    public String abstracts;
    public String forUserType;
    public String homePhoto;
}
