// Stand-in for the speech-translation SDK's languages (not served), each with its language code.
package com.baidu.translate.asr.data;

public enum Language {
    Chinese("zh"),
    English("en");

    private final String code;

    Language(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
