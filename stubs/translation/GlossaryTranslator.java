// Stand-in for the online translation service (not served): translates between Chinese ("zh")
// and English ("en") word by word from the glossary in glossary.tsv; "auto" takes the source
// language from the text. Words the glossary lacks stay as they are.
package translation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class GlossaryTranslator {
    private static Map<String, String> enToZh;
    private static Map<String, String> zhToEn;
    private static int longestZh;

    private GlossaryTranslator() {
    }

    private static synchronized void load() {
        if (enToZh != null) {
            return;
        }
        enToZh = new HashMap<>();
        zhToEn = new HashMap<>();
        try (InputStream in = GlossaryTranslator.class.getResourceAsStream("glossary.tsv");
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] pair = line.split("\t");
                if (pair.length == 2) {
                    enToZh.putIfAbsent(pair[0], pair[1]);
                    zhToEn.putIfAbsent(pair[1], pair[0]);
                    longestZh = Math.max(longestZh, pair[1].length());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "zh" when the text holds a Chinese character, else "en". */
    public static String detect(String text) {
        return text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN)
                ? "zh" : "en";
    }

    /** The glossary's entry for a word, either way round; null when it has none. */
    public static String lookUp(String word) {
        load();
        return "zh".equals(detect(word)) ? zhToEn.get(word) : enToZh.get(word.toLowerCase(Locale.ROOT));
    }

    public static String translate(String text, String from, String to) {
        load();
        String source = "auto".equals(from) ? detect(text) : from;
        if (source.equals(to)) {
            return text;
        }
        if ("en".equals(source) && "zh".equals(to)) {
            return fromEnglish(text);
        }
        if ("zh".equals(source) && "en".equals(to)) {
            return fromChinese(text);
        }
        throw new IllegalArgumentException("unsupported language pair " + source + " -> " + to);
    }

    private static String fromEnglish(String text) {
        StringBuilder out = new StringBuilder();
        for (String word : text.trim().split("[^\\p{L}\\p{N}']+")) {
            if (!word.isEmpty()) {
                out.append(enToZh.getOrDefault(word.toLowerCase(Locale.ROOT), word));
            }
        }
        return out.toString();
    }

    /** Longest glossary entry first at each place; other characters pass through. */
    private static String fromChinese(String text) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            String match = null;
            for (int end = Math.min(text.length(), i + longestZh); end > i && match == null; end--) {
                match = zhToEn.get(text.substring(i, end)) == null ? null : text.substring(i, end);
            }
            String word = match == null ? text.substring(i, i + 1) : zhToEn.get(match);
            i += match == null ? 1 : match.length();
            if (word.isBlank()) {
                continue;
            }
            out.append(out.length() == 0 ? "" : " ").append(word);
        }
        return out.toString();
    }
}
