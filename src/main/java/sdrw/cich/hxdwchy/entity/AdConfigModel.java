/*
 * Holds a configuration reply: an int status code with a message, a string map payload, and two
 * int switches, all filled through setters and read through getters.
 */
package sdrw.cich.hxdwchy.entity;

import java.util.Map;

public class AdConfigModel {
    public static final int USEREXISTCODE = 1;//用户已存在
    public static final int ERRORCODE = 0;//失败
    public static final int SUCCESSCODE = 200;  //成功

    private int closeAd;//是否关闭广告

    /**
     * Starts at 0, so a model whose code is never set reads as ERRORCODE rather than SUCCESSCODE.
     */
    private int code;
    private String msg;

    /**
     * Stays null until setObj is called, so readers get null rather than an empty map.
     */
    private Map<String,String> obj;

    private int vacation;//是否放假
    public int getCloseAd() {
        return closeAd;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String,String> getObj() {
        return obj;
    }

    public int getVacation() {
        return vacation;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Map<String,String> obj) {
        this.obj = obj;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }
}
