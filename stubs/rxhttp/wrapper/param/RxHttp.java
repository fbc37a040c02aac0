// Stand-in for the RxHttp library (not served): the generated RxHttp entry class; postForm(path)
// starts a form POST to the API base URL + path.
package rxhttp.wrapper.param;

public final class RxHttp {
    private RxHttp() {
    }

    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(path);
    }
}
