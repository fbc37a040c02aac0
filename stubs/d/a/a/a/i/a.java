// Stand-in for the speech-translation SDK's languages (not served): a() is the language code.
package d.a.a.a.i;

public enum a {
    Chinese("zh"),
    English("en");

    private final String code;

    a(String code) {
        this.code = code;
    }

    public String a() {
        return code;
    }
}
