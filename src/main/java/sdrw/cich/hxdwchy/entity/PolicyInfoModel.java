/*
 * Wraps a code, a message and a PolicyInfoObjModel, and prints all three through toString.
 */
package sdrw.cich.hxdwchy.entity;

public final class PolicyInfoModel {
    private int code;
    /**
     * msg and obj start non-null, so a fresh instance gives "" and an empty object rather than
     * null, until setMsg(null) or setObj(null) is called.
     */
    private String msg = "";
    private PolicyInfoObjModel obj = new PolicyInfoObjModel();

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final PolicyInfoObjModel getObj() {
        return this.obj;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setObj(PolicyInfoObjModel obj) {
        this.obj = obj;
    }

    public String toString() {
        return "PolicyInfoModel(code=" + this.code + ", msg='" + this.msg + "', obj=" + this.obj + ")";
    }
}
