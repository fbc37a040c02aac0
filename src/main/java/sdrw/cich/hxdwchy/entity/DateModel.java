/*
 * Stores one date string with three int counters as a LitePal row, and fetches the records of
 * three related tables that share the same date. Each list getter runs a fresh query on every call
 * and stores the result in its field, so the results reflect the database at call time.
 */
package sdrw.cich.hxdwchy.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class DateModel extends LitePalSupport {
    private String date;

    private int wz;
    private int ly;
    private int sx;

    /**
     * All four values are required here, and no other constructor is declared in this class.
     */
    public DateModel(String date, int wz, int ly, int sx) {
        this.date = date;
        this.wz = wz;
        this.ly = ly;
        this.sx = sx;
    }

    private List<WzbjModel> wzbjModelList;
    private List<LybjModel> lybjModelList;
    private List<SxbjModel> sxbjModelList;

    public String getDate() {
        return date;
    }

    public int getLy() {
        return ly;
    }

    public List<LybjModel> getLybjModelList() {
        lybjModelList = new ArrayList<>();
        lybjModelList = LitePal.where("date = ?", date).order("date desc").find(LybjModel.class);
        return lybjModelList;
    }

    public int getSx() {
        return sx;
    }

    /**
     * Sorting by id descending and then reversing gives ascending id order: ids 3, 1, 2 come back
     * as 3, 2, 1 and end as 1, 2, 3.
     */
    public List<SxbjModel> getSxbjModelList() {
        sxbjModelList = new ArrayList<>();
        sxbjModelList = LitePal.where("date = ?", date).order("id desc").find(SxbjModel.class);
        Collections.reverse(sxbjModelList);
        return sxbjModelList;
    }

    public int getWz() {
        return wz;
    }

    public List<WzbjModel> getWzbjModelList() {
        wzbjModelList = new ArrayList<>();
        wzbjModelList = LitePal.where("date = ?", date).order("date desc").find(WzbjModel.class);
        return wzbjModelList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLy(int ly) {
        this.ly = ly;
    }

    public void setSx(int sx) {
        this.sx = sx;
    }

    public void setWz(int wz) {
        this.wz = wz;
    }
}
