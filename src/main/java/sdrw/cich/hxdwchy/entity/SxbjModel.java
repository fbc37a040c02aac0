/*
 * Holds a title, a file path, a date and a dateX string with an optional Long id, stored through
 * LitePal and passed between Android components as a Parcelable.
 */
package sdrw.cich.hxdwchy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

public class SxbjModel extends LitePalSupport implements Parcelable {

    private String date;
    private String dateX;
    private String path;
    private String title;
    /**
     * A boxed Long, so it is null until set; it is not written to the parcel, so a copy rebuilt
     * from a parcel has a null id.
     */
    private Long id;

    /**
     * Android reads this static CREATOR field to rebuild instances, and arrays of them, from a
     * Parcel.
     */
    public static final Parcelable.Creator<SxbjModel> CREATOR = new Parcelable.Creator<SxbjModel>() {
        @Override
        public SxbjModel createFromParcel(Parcel source) {
            return new SxbjModel(source);
        }

        @Override
        public SxbjModel[] newArray(int size) {
            return new SxbjModel[size];
        }
    };

    public SxbjModel() {
    }

    /**
     * Reads in the same order writeToParcel writes: title, path, date, dateX; changing one order
     * without the other shifts values into the wrong fields.
     */
    protected SxbjModel(Parcel in) {
        this.title = in.readString();
        this.path = in.readString();
        this.date = in.readString();
        this.dateX = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDate() {
        return this.date;
    }

    public String getDateX() {
        return this.dateX;
    }

    public Long getId() {
        return this.id;
    }

    public String getPath() {
        return this.path;
    }

    public String getTitle() {
        return this.title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateX(String dateX) {
        this.dateX = dateX;
    }


    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.path);
        dest.writeString(this.date);
        dest.writeString(this.dateX);
    }
}
