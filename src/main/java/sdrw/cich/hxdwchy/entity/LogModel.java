package sdrw.cich.hxdwchy.entity;

import java.io.Serializable;
import java.util.Date;

import org.litepal.crud.LitePalSupport;

/**
 * A meeting note: subject, meeting time, content and an optional picture, stored through LitePal
 * and handed to LogActivity as a Serializable extra.
 */
public class LogModel extends LitePalSupport implements Serializable {
    /**
     * LitePal fills id on save. It is 0 before the first save.
     */
    private long id;
    private String title;
    private String time;
    private String content;
    private String img;
    /**
     * Every field must stay Serializable, or putting the note in an Intent fails.
     */
    private Date date;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
