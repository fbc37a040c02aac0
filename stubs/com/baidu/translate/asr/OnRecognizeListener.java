// Stand-in for the speech-translation SDK's recognition listener (not served); type 0 is the
// final result.
package com.baidu.translate.asr;

import com.baidu.translate.asr.data.RecognitionResult;

public interface OnRecognizeListener {
    void onRecognized(int type, RecognitionResult result);
}
