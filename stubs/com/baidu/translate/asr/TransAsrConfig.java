// Stand-in for the speech-translation SDK's configuration (not served): the app id and secret
// key of the online service, which the stand-in does not reach.
package com.baidu.translate.asr;

public final class TransAsrConfig {
    public TransAsrConfig(String appId, String secretKey) {
    }
}
