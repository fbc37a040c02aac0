// Stand-in for the speech-translation SDK's recognition result (not served): a() = the recognised
// text, b() = the error code (0 when none), c() = the error message, d() = the source language,
// e() = the translation.
package d.a.a.a.i;

public final class b {
    private final String asrResult;
    private final int error;
    private final String errorMsg;
    private final String from;
    private final String transResult;

    public b(String asrResult, int error, String errorMsg, String from, String transResult) {
        this.asrResult = asrResult;
        this.error = error;
        this.errorMsg = errorMsg;
        this.from = from;
        this.transResult = transResult;
    }

    public String a() {
        return asrResult;
    }

    public int b() {
        return error;
    }

    public String c() {
        return errorMsg;
    }

    public String d() {
        return from;
    }

    public String e() {
        return transResult;
    }
}
