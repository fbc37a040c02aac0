// Stand-in for the RxLife library (not served): toMain(owner) binds an Observable to a lifecycle,
// delivering on the main thread and disposing at ON_DESTROY.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

public final class RxLife {
    private RxLife() {
    }

    public static <T> RxConverter<T> toMain(LifecycleOwner owner) {
        return new RxConverter<>(owner);
    }
}
