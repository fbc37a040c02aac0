package sdrw.cich.hxdwchy.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A saved recording: the day it was made ("yyyy/MM/dd", the DateModel it is listed under), the time
 * of day, the file name and its path.
 */
public class LybjModel extends LitePalSupport {
    /**
     * This must use the same "yyyy/MM/dd" text that DateModel rows are found by.
     */
    private String date;
    /**
     * The time of day of the recording.
     */
    private String dataX;
    private String name;
    private String path;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDataX(String dataX) {
        this.dataX = dataX;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
