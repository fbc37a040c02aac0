// Stand-in for the speech-translation SDK's client (not served; a microphone plus an online
// service), under the obfuscated names the app calls: a(listener) = setRecognizeListener,
// b(from, to) = startRecognize, c() = stopRecognize. It cannot hear: it recognises only the
// utterance a test hands it through speak(...), and on stop answers the listener with the final
// result (type 0): that text, its word-by-word translation from the glossary, the source
// language; with no utterance, an error result.
package d.a.a.a;

import android.content.Context;

import d.a.a.a.i.b;

import translation.GlossaryTranslator;

public final class c {
    /** Final result type. */
    private static final int FINAL = 0;
    private static final int NOTHING_HEARD = 1;

    /** What was said into the microphone; only a test sets it, through speak(). */
    private static String utterance;

    private a listener;
    private String from;
    private String to;

    public c(Context context, d_2 config) {
    }

    /** For tests only: the text the user says, recognised at the next stop. */
    public static void speak(String text) {
        utterance = text;
    }

    public void a(a listener) {
        this.listener = listener;
    }

    public void b(String from, String to) {
        this.from = from;
        this.to = to;
    }

    /** What was said is used up; with no recognition running nothing answers. */
    public void c() {
        String text = utterance;
        utterance = null;
        if (from == null) {
            return;
        }
        String source = from;
        from = null;
        b result = text == null || text.isEmpty()
                ? new b(null, NOTHING_HEARD, "nothing heard", source, null)
                : new b(text, 0, null, source, GlossaryTranslator.translate(text, source, to));
        if (listener != null) {
            listener.a(FINAL, result);
        }
    }
}
