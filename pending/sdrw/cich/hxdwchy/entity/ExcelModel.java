package sdrw.cich.hxdwchy.entity;

import f.o.e_2;

/**
 * Style and content of one sheet cell; defaults give 14-size regular text with the default
 * typeface.
 */
public class ExcelModel {
    private String content = "";

    private e_2 textColor = e_2.e;
    private int textSize = 14;
    private TypefaceModel textTypeface = TypefaceModel.getDefaultTypeface();
    private e_2 bgColor = e_2.f;

    private boolean bold = false;
    private boolean italic = false;
    private boolean underlineText = false;
    private boolean strikeThruText = false;

    public ExcelModel(){}

    /**
     * Copy constructor; the colour and typeface objects are shared with the source, not
     * duplicated, so mutating them affects both cells.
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

    public e_2 getBgColor() {
        return bgColor;
    }

    public String getContent() {
        return content;
    }

    public e_2 getTextColor() {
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

    public void setBgColor(e_2 bgColor) {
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

    public void setTextColor(e_2 textColor) {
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
