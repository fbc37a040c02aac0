/*
 * Describes one spreadsheet cell: its text plus its style, with jxl colours for text and
 * background, a size, a typeface and four boolean text effects. A new instance starts with black
 * text of size 14, the default typeface, the default background and no effects. The copy
 * constructor takes another instance's settings, so the setters can change one model's fields
 * without changing the other's.
 */
package sdrw.cich.hxdwchy.entity;

import jxl.format.Colour;

public class ExcelModel {
    private String content = "";

    private Colour textColor = Colour.PALETTE_BLACK;
    private int textSize = 14;
    /**
     * Evaluated per instance at construction, so each new model takes whatever getDefaultTypeface
     * returns at that moment.
     */
    private TypefaceModel textTypeface = TypefaceModel.getDefaultTypeface();
    private Colour bgColor = Colour.DEFAULT_BACKGROUND;

    private boolean bold = false;
    private boolean italic = false;
    private boolean underlineText = false;
    private boolean strikeThruText = false;

    public ExcelModel(){}

    /**
     * Copies field by field. The Colour and TypefaceModel values are shared references, not
     * duplicates, and the source must not be null.
     */
    public ExcelModel(ExcelModel excelModel) {
        this.content = excelModel.content;
        this.textColor = excelModel.textColor;
        this.textSize = excelModel.textSize;
        this.textTypeface = excelModel.textTypeface;
        this.bgColor = excelModel.bgColor;
        this.bold = excelModel.bold;
        this.italic = excelModel.italic;
        this.underlineText = excelModel.underlineText;
        this.strikeThruText = excelModel.strikeThruText;
    }

    public Colour getBgColor() {
        return bgColor;
    }

    public String getContent() {
        return content;
    }

    public Colour getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public TypefaceModel getTextTypeface() {
        return textTypeface;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isStrikeThruText() {
        return strikeThruText;
    }

    public boolean isUnderlineText() {
        return underlineText;
    }

    public void setBgColor(Colour bgColor) {
        this.bgColor = bgColor;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void setStrikeThruText(boolean strikeThruText) {
        this.strikeThruText = strikeThruText;
    }

    public void setTextColor(Colour textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextTypeface(TypefaceModel textTypeface) {
        this.textTypeface = textTypeface;
    }

    public void setUnderlineText(boolean underlineText) {
        this.underlineText = underlineText;
    }
}
