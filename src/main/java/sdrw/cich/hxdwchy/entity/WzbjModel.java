package sdrw.cich.hxdwchy.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A text note, listed under the DateModel of its day.
 */
public class WzbjModel extends LitePalSupport {
    /**
     * Matched to DateModel's date, so it must use the same text pattern.
     */
    private String date;
}
