// Stand-in for the speech-translation SDK's client (not served; a microphone plus an online
// service). It cannot hear: it recognises only the utterance a test hands it through speak(...),
// and on stopRecognize() answers the listener with the final result (type 0): that text, its
// word-by-word translation from the glossary, the source language; with no utterance, an error
// result.
package com.baidu.translate.asr;

import android.content.Context;

import com.baidu.translate.asr.data.RecognitionResult;

import translation.GlossaryTranslator;

public final class TransAsrClient {
    /** Final result type. */
    private static final int FINAL = 0;
    private static final int NOTHING_HEARD = 1;

    /** What was said into the microphone; only a test sets it, through speak(). */
    private static String utterance;

    private OnRecognizeListener listener;
    private String from;
    private String to;

    public TransAsrClient(Context context, TransAsrConfig config) {
    }

    /** For tests only: the text the user says, recognised at the next stop. */
    public static void speak(String text) {
        utterance = text;
    }

    public void setRecognizeListener(OnRecognizeListener listener) {
        this.listener = listener;
    }

    /**
     * Only the languages are kept. Unlike the real client, which listens and streams partial
     * results, this answers once, at stopRecognize().
     */
    public void startRecognize(String from, String to) {
        this.from = from;
        this.to = to;
    }

    /** What was said is used up; with no recognition running nothing answers. */
    public void stopRecognize() {
        String text = utterance;
        utterance = null;
        if (from == null) {
            return;
        }
        String source = from;
        from = null;
        RecognitionResult result = text == null || text.isEmpty()
                ? new RecognitionResult(null, NOTHING_HEARD, "nothing heard", source, null)
                : new RecognitionResult(text, 0, null, source, GlossaryTranslator.translate(text, source, to));
        if (listener != null) {
            listener.onRecognized(FINAL, result);
        }
    }
}
