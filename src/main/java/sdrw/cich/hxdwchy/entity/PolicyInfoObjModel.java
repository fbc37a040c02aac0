/*
 * Carries one record with channel fields, a creation date, an int id, a page URL and privContent
 * and privUid strings, each behind its own getter and setter.
 */
package sdrw.cich.hxdwchy.entity;

public final class PolicyInfoObjModel {
    /**
     * Every string field starts as "" and id as 0, so getters return empty values, not null, until
     * a setter runs; a setter given null puts null back.
     */
    private String channelId = "";
    private String channelName = "";
    private String channelType = "";
    /**
     * createDate is kept as a string with no parsing here, so its format is whatever the caller
     * supplies.
     */
    private String createDate = "";
    private int id;
    private String pageUrl = "";
    private String privContent = "";
    private String privUid = "";

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final String getChannelType() {
        return this.channelType;
    }

    public final String getCreateDate() {
        return this.createDate;
    }

    public final int getId() {
        return this.id;
    }

    public final String getPageUrl() {
        return this.pageUrl;
    }

    public final String getPrivContent() {
        return this.privContent;
    }

    public final String getPrivUid() {
        return this.privUid;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public final void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public final void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public final void setPrivContent(String privContent) {
        this.privContent = privContent;
    }

    public final void setPrivUid(String privUid) {
        this.privUid = privUid;
    }

    /**
     * Prints pageUrl alone, so logging this object, or a PolicyInfoModel that holds it, leaves out
     * privContent and every other field.
     */
    public String toString() {
        return "PolicyInfoObjModel(pageUrl='" + this.pageUrl + "')";
    }
}
