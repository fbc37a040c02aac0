// Stand-in for the dictionary site the word look-up reads (not reachable here): answers
// GET <dict base>/<encoded word> with an HTML page whose list items under div.layout hold the
// word's glossary entry (translation.GlossaryTranslator: English gives Chinese, Chinese gives
// English); a word the glossary lacks gets the page with no list items. Served by ApiServer under
// /dict/; point the app at it with the system property "dict.baseUrl" set to ApiServer.dictBaseUrl().
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import translation.GlossaryTranslator;

final class DictionaryPage {
    private DictionaryPage() {
    }

    static void handle(HttpExchange exchange) throws IOException {
        String word = exchange.getRequestURI().getPath().substring("/dict/".length());
        String entry = GlossaryTranslator.lookUp(word);
        String page = "<html><body><div class=\"layout\"><ul>"
                + (entry == null ? "" : "<li>" + entry + "</li>") + "</ul></div></body></html>";
        byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
