// Stand-in for the speech-translation SDK's recognition result (not served): the recognised text,
// the error code (0 when none) and message, the source language and the translation.
package com.baidu.translate.asr.data;

public final class RecognitionResult {
    private final String asrResult;
    private final int error;
    private final String errorMsg;
    private final String from;
    private final String transResult;

    public RecognitionResult(String asrResult, int error, String errorMsg, String from, String transResult) {
        this.asrResult = asrResult;
        this.error = error;
        this.errorMsg = errorMsg;
        this.from = from;
        this.transResult = transResult;
    }

    public String getAsrResult() {
        return asrResult;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getFrom() {
        return from;
    }

    public String getTransResult() {
        return transResult;
    }
}
