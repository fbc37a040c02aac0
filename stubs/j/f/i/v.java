// Stand-in for the RxHttp library (not served), under the obfuscated name the app calls:
// v = the generated RxHttp entry class; q(path) starts a form POST to the API base URL + path.
package j.f.i;

public final class v {
    private v() {
    }

    public static x q(String path) {
        return new x(path);
    }
}
