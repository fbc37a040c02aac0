// Stand-in for the Pangle ad SDK (not served): a plain version in which no ad ever fills.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
