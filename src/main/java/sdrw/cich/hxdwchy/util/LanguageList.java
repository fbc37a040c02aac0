package sdrw.cich.hxdwchy.util;

import java.util.Arrays;
import java.util.List;

import sdrw.cich.hxdwchy.entity.LanguageModel;

/**
 * The languages text translation offers: those the translation service knows.
 */
public class LanguageList {

    /** "auto" (detect the language) first, then the target languages. */
    public static List<LanguageModel> getSourceLanguages() {
        // These are fixed-size lists, built anew on each call. Because "auto" comes first, source
        // index i is the language at target index i - 1.
        return Arrays.asList(new LanguageModel("自动检测", "auto"), new LanguageModel("中文", "zh"),
                new LanguageModel("英语", "en"));
    }

    public static List<LanguageModel> getTargetLanguages() {
        return Arrays.asList(new LanguageModel("中文", "zh"), new LanguageModel("英语", "en"));
    }
}
