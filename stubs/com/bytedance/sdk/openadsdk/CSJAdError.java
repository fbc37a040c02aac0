// Stand-in for the Pangle ad SDK (not served): a plain version in which no ad ever fills.
// CSJAdError: the error reported when an ad fails to load.
package com.bytedance.sdk.openadsdk;

public final class CSJAdError {
    private final int code;
    private final String msg;

    CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
