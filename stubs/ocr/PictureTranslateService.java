// Stand-in for the online picture-translation service (not reachable here): reads the picture's
// text as OcrService does, translates it word by word with translation.GlossaryTranslator and
// answers, off the caller's thread, in the service's JSON shape with the picture itself as the
// pasted image: {"error_code":0,"error_msg":"success","data":{"pasteImg":..,"sumSrc":..,"sumDst":..}}.
package ocr;

import com.google.gson.JsonObject;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

import translation.GlossaryTranslator;

public final class PictureTranslateService {
    private PictureTranslateService() {
    }

    public static void translate(String imageBase64, String from, String to, Executor answerOn,
                                 Consumer<String> onResult, Consumer<String> onError) {
        OcrService.answer(() -> {
            String source = OcrService.read(imageBase64);
            JsonObject data = new JsonObject();
            data.addProperty("pasteImg", imageBase64);
            data.addProperty("sumSrc", source);
            data.addProperty("sumDst", source.isEmpty() ? "" : GlossaryTranslator.translate(source, from, to));
            JsonObject answer = new JsonObject();
            answer.addProperty("error_code", 0);
            answer.addProperty("error_msg", "success");
            answer.add("data", data);
            return answer.toString();
        }, answerOn, onResult, onError);
    }
}
