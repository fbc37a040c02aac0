// Stand-in for the online picture-translation service (not reachable here): reads the picture's
// text as OcrService does, translates it word by word with translation.GlossaryTranslator and
// answers, off the caller's thread, in the service's JSON shape:
// {"error_code":0,"error_msg":"success","data":{"pasteImg":..,"sumSrc":..,"sumDst":..}}. pasteImg is
// the picture with each text line tesseract found covered in the colour just outside the line box's corner
// and the line's translation written in its place with java.awt, fitted to the box, in the
// picture's own format (Base64); a picture with no text comes back unchanged.
package ocr;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageInputStream;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.Word;

import translation.GlossaryTranslator;

public final class PictureTranslateService {
    private PictureTranslateService() {
    }

    public static void translate(String imageBase64, String from, String to, Executor answerOn,
                                 Consumer<String> onResult, Consumer<String> onError) {
        OcrService.answer(() -> {
            String source = OcrService.read(imageBase64);
            JsonObject data = new JsonObject();
            data.addProperty("pasteImg", paste(imageBase64, from, to));
            data.addProperty("sumSrc", source);
            data.addProperty("sumDst", source.isEmpty() ? "" : GlossaryTranslator.translate(source, from, to));
            JsonObject answer = new JsonObject();
            answer.addProperty("error_code", 0);
            answer.addProperty("error_msg", "success");
            answer.add("data", data);
            return answer.toString();
        }, answerOn, onResult, onError);
    }

    /** The picture with each text line's translation pasted over it; the same text when it has none. */
    static String paste(String imageBase64, String from, String to) throws Exception {
        byte[] bytes = Base64.getMimeDecoder().decode(imageBase64);
        BufferedImage image = OcrService.image(bytes);
        List<Word> lines = OcrService.tesseract().getWords(image, ITessAPI.TessPageIteratorLevel.RIL_TEXTLINE);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        boolean pasted = false;
        for (Word line : lines) {
            String text = OcrService.joinHan(line.getText());
            if (text.isEmpty()) {
                continue;
            }
            String translation = GlossaryTranslator.translate(text, from, to);
            Rectangle box = line.getBoundingBox();
            box.grow(2, 2);
            Color under = new Color(image.getRGB(Math.max(box.x, 0), Math.max(box.y, 0)));
            g.setColor(under);
            g.fill(box);
            int size = Math.max(box.height, 8);
            FontMetrics metrics = g.getFontMetrics(new Font(Font.SANS_SERIF, Font.PLAIN, size));
            while ((metrics.stringWidth(translation) > box.width
                    || metrics.getAscent() + metrics.getDescent() > box.height) && size > 8) {
                metrics = g.getFontMetrics(new Font(Font.SANS_SERIF, Font.PLAIN, --size));
            }
            g.setFont(metrics.getFont());
            boolean light = under.getRed() * 299 + under.getGreen() * 587 + under.getBlue() * 114 > 128000;
            g.setColor(light ? Color.BLACK : Color.WHITE);
            g.drawString(translation, box.x, box.y + (box.height - metrics.getHeight()) / 2 + metrics.getAscent());
            pasted = true;
        }
        g.dispose();
        if (!pasted) {
            return imageBase64;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes))) {
            ImageIO.write(image, ImageIO.getImageReaders(in).next().getFormatName(), out);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
