/*
 * Pairs a content string with its translation and an int viewType, set at construction and
 * changeable later through setViewType.
 */
package sdrw.cich.hxdwchy.entity;

public class TranslateVoiceModel {
    /**
     * content and translation start null until their setters run.
     */
    private String content;
    private String translation;
    private int viewType;

    public TranslateVoiceModel(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public String getContent() {
        return content;
    }

    public String getTranslation() {
        return translation;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
