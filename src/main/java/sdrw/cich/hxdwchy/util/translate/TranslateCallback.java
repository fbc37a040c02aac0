package sdrw.cich.hxdwchy.util.translate;

/**
 * The answer of a translation or text-recognition request.
 */
public interface TranslateCallback {

    void onSuccess(String result);

    void onError(String msg);
}
