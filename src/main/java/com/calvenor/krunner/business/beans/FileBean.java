/*
 * Describes one stored file; size is an int, so it cannot exceed 2,147,483,647.
 */
package com.calvenor.krunner.business.beans;

public class FileBean {
    public String oldName;
    public String name;
    public String path;
    public String fileType;
    public int size;
    public String fileId;
    public String suffix;
    public String fileName;
}
