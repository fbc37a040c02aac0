package sdrw.cich.hxdwchy.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import sdrw.cich.hxdwchy.App;

/**
 * Asset text, the sensitive-word check, the current time as text and a recording's length.
 */
public class AppUtils {
    private static String[] sensitiveWords;

    /** The text of an asset, e.g. "a1/t1.txt"; null when it cannot be read. */
    public static String readFile(String assetPath) {
        try (InputStream in = App.getInstance().getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** True when the text holds a word of the list in assets/sensitive_words.txt. */
    public static boolean hasSensitiveWords(String text) {
        // The list is read once and kept for later calls.
        if (sensitiveWords == null) {
            String list = readFile("sensitive_words.txt");
            // A trimmed empty list splits into one empty string. The isEmpty check skips it,
            // because contains("") is true for every text. An unreadable list gives no words, so
            // every text passes.
            sensitiveWords = list == null ? new String[0] : list.trim().split("\\s+");
        }
        if (text == null) {
            return false;
        }
        for (String word : sensitiveWords) {
            if (!word.isEmpty() && text.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** The current time in the given pattern, e.g. "HH:mm". */
    public static String getCurrentTime(String pattern) {
        // A new formatter each call, because SimpleDateFormat is not safe to share across threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** The length of a WAV recording as "mm:ss", from its header, e.g. "01:23". */
    public static String getDuration(String path) throws IOException {
        // A file shorter than 44 bytes fails in readFully with an IOException.
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            byte[] header = new byte[44];
            file.readFully(header);
            ByteBuffer fields = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
            // The byte rate sits at offset 28 of the 44-byte WAV header.
            int byteRate = fields.getInt(28);
            if (!new String(header, 0, 4, StandardCharsets.US_ASCII).equals("RIFF") || byteRate <= 0) {
                throw new IOException("not a WAV file: " + path);
            }
            // This reads the data size at offset 40 as unsigned, assuming the data chunk follows a
            // 16-byte fmt chunk. Example: 1,764,000 bytes at 176,400 B/s is 10 s, shown as
            // "00:10".
            long seconds = (fields.getInt(40) & 0xFFFFFFFFL) / byteRate;
            // Locale.US keeps ASCII digits. Past 99 minutes the field just widens.
            return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        }
    }
}
