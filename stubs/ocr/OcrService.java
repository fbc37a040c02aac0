// Stand-in for the online OCR service (not reachable here): reads the text of a Base64 picture
// with tess4j and Debian's tesseract (Simplified Chinese and English), on a thread of its own, and
// hands the text or the failure to the caller through the executor it gives (the main thread).
package ocr;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.TesseractException;

public final class OcrService {
    static final String DATAPATH = "/usr/share/tesseract-ocr/5/tessdata";

    private OcrService() {
    }

    public static void recognize(String imageBase64, Executor answerOn, Consumer<String> onResult,
                                 Consumer<String> onError) {
        answer(() -> read(imageBase64), answerOn, onResult, onError);
    }

    /** Runs the work off the caller's thread; its result or failure goes out through answerOn. */
    static void answer(Callable<String> work, Executor answerOn, Consumer<String> onResult,
                       Consumer<String> onError) {
        new Thread(() -> {
            try {
                String result = work.call();
                answerOn.execute(() -> onResult.accept(result));
            } catch (Exception e) {
                String message = e.getMessage() == null ? e.toString() : e.getMessage();
                answerOn.execute(() -> onError.accept(message));
            }
        }, "ocr-service").start();
    }

    /** The picture's text, without the spaces tesseract puts between Chinese characters; "" when none. */
    static String read(String imageBase64) throws IOException, TesseractException {
        return joinHan(tesseract().doOCR(image(Base64.getMimeDecoder().decode(imageBase64))));
    }

    static BufferedImage image(byte[] bytes) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) {
            throw new IOException("图片格式错误");
        }
        return image;
    }

    static Tesseract tesseract() {
        Tesseract tesseract = new Tesseract();
        tesseract.setDatapath(DATAPATH);
        tesseract.setLanguage("chi_sim+eng");
        return tesseract;
    }

    static String joinHan(String text) {
        return text.replaceAll("(?<=\\p{IsHan}) +(?=\\p{IsHan})", "").trim();
    }
}
