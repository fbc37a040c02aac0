/*
 * Stores one record, with title, content, place, man, date, lunar date, time and time-of-day text
 * plus a long id, for saving through LitePal. It extends LitePalSupport, which supplies LitePal's
 * save and delete calls, and implements Serializable so an instance can be passed whole where Java
 * serialization is used.
 */
package sdrw.cich.hxdwchy.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class RecordModel extends LitePalSupport implements Serializable {

    private String content;
    /**
     * All date and time fields are plain strings; nothing here parses or checks them, so their
     * format is whatever the writer stored.
     */
    private String date;
    private String dateLunar;
    private long id;
    private String man;
    private String place;
    private String time;
    private String timeToday;
    private String title;

    public String getContent() {
        return this.content;
    }

    public String getDate() {
        return this.date;
    }

    public String getDateLunar() {
        return this.dateLunar;
    }

    public long getId() {
        return this.id;
    }

    public String getMan() {
        return this.man;
    }

    public String getPlace() {
        return this.place;
    }

    public String getTime() {
        return this.time;
    }

    public String getTimeToday() {
        return this.timeToday;
    }

    public String getTitle() {
        return this.title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateLunar(String dateLunar) {
        this.dateLunar = dateLunar;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeToday(String timeToday) {
        this.timeToday = timeToday;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
