// Stand-in for the translation service that TranslateApi describes, which can't be had here. It
// answers POST /v2 in the same JSON shape, translating q word by word from glossary.txt (English
// to Arabic) and leaving unknown words as they are. From the project's folder:
//   java stubs/translate/TranslateServer.java [port, default 8080]
package translate;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class TranslateServer {

    public static void main(String[] args) throws IOException {
        final Map<String, String> glossary = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get("stubs/translate/glossary.txt"))) {
            String[] pair = line.split("=", 2);
            if (pair.length == 2) {
                glossary.put(pair[0].trim(), pair[1].trim());
            }
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v2", exchange -> {
            String q = "";
            String query = exchange.getRequestURI().getRawQuery();
            // Only the last q in the URL query is used and a single translation comes back,
            // whereas the real v2 service returns one translation per repeated q. A q sent in the
            // POST body is not read.
            for (String parameter : query == null ? new String[0] : query.split("&")) {
                if (parameter.startsWith("q=")) {
                    q = URLDecoder.decode(parameter.substring(2), StandardCharsets.UTF_8);
                }
            }
            String[] words = q.split(" ", -1);
            for (int i = 0; i < words.length; i++) {
                // The request's target language is never read, so every answer uses the glossary's
                // language.
                words[i] = glossary.getOrDefault(words[i].toLowerCase(), words[i]);
            }
            String text = String.join(" ", words).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
            byte[] body = ("{\"data\":{\"translations\":[{\"translatedText\":\"" + text + "\"}]}}")
                    .getBytes(StandardCharsets.UTF_8);
            boolean post = exchange.getRequestMethod().equals("POST");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(post ? 200 : 405, post ? body.length : -1);
            if (post) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        System.out.println("Translation stand-in on http://localhost:" + port + "/v2");
    }
}
