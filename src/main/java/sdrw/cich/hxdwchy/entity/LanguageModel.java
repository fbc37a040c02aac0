/*
 * Pairs a display title with a language code as an immutable value; both must be non-null, or the
 * Kotlin checks throw at construction.
 */
package sdrw.cich.hxdwchy.entity;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageModel {
    private final String title;
    private final String code;

    public LanguageModel(String title, String code) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(code, "code");
        this.title = title;
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getTitle() {
        return this.title;
    }
}
