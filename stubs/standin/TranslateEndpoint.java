package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the free Google Translate web endpoint, which can't be reached from here: an HTTP server
 * on loopback answering GET /translate_a/single?sl=auto&tl=CODE&q=TEXT with a reply of the same shape,
 * [[["translation","text",null,null,1]],null,"source"]. It detects the source by script, else by its
 * glossary, else takes en, and translates word by word with a small glossary of chat words, leaving
 * unknown words as they are. A target it has no glossary for gets HTTP 400.
 */
public final class TranslateEndpoint {
    private static final List<String> LANGUAGES = Arrays.asList("en", "es", "fr", "de", "ru");
    /**
     * One meaning a row, in the order of LANGUAGES.
     */
    private static final String[][] GLOSSARY = {
        {"hello", "hola", "bonjour", "hallo", "привет"},
        {"thanks", "gracias", "merci", "danke", "спасибо"},
        {"friend", "amigo", "ami", "freund", "друг"},
        {"my", "mi", "mon", "mein", "мой"},
        {"good", "bueno", "bon", "gut", "хорошо"},
        {"yes", "sí", "oui", "ja", "да"},
        {"no", "no", "non", "nein", "нет"},
        {"everyone", "todos", "tout le monde", "alle", "все"},
        {"how are you", "cómo estás", "comment ça va", "wie geht's", "как дела"},
        {"where", "dónde", "où", "wo", "где"},
        {"help", "ayuda", "aide", "hilfe", "помощь"},
        {"and", "y", "et", "und", "и"},
        {"you", "tú", "tu", "du", "ты"},
    };
    private static final Pattern WORD = Pattern.compile("[\\p{L}']+");

    private TranslateEndpoint() {
    }

    /**
     * Port 0 takes a free one; the server's address tells which.
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/translate_a/single", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                String text = query.containsKey("q") ? query.get("q") : "";
                int target = LANGUAGES.indexOf(query.get("tl"));
                if (target < 0) {
                    exchange.sendResponseHeaders(400, -1);
                    exchange.close();
                    return;
                }
                // The sl parameter is ignored and the source is always detected, where the real
                // endpoint translates from a given sl.
                String source = detect(text);
                JsonArray segment = new JsonArray();
                segment.add(new JsonPrimitive(translate(text, LANGUAGES.indexOf(source), target)));
                segment.add(new JsonPrimitive(text));
                segment.add(JsonNull.INSTANCE);
                segment.add(JsonNull.INSTANCE);
                segment.add(new JsonPrimitive(1));
                // Always one segment, where the real reply has one segment per sentence of the
                // text.
                JsonArray segments = new JsonArray();
                segments.add(segment);
                JsonArray root = new JsonArray();
                root.add(segments);
                root.add(JsonNull.INSTANCE);
                root.add(new JsonPrimitive(source));
                byte[] body = root.toString().getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("[endpoint] translation stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/translate_a/single");
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> values = new HashMap<String, String>();
        for (String pair : (raw == null ? "" : raw).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                values.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return values;
    }

    /**
     * Kana before Han, since Japanese is written with both.
     */
    private static String detect(String text) {
        boolean kana = false, hangul = false, han = false, cyrillic = false;
        for (int i = 0; i < text.length(); i++) {
            Character.UnicodeScript script = Character.UnicodeScript.of(text.charAt(i));
            kana |= script == Character.UnicodeScript.HIRAGANA || script == Character.UnicodeScript.KATAKANA;
            hangul |= script == Character.UnicodeScript.HANGUL;
            han |= script == Character.UnicodeScript.HAN;
            cyrillic |= script == Character.UnicodeScript.CYRILLIC;
        }
        if (kana || hangul || han || cyrillic) {
            return kana ? "ja" : hangul ? "ko" : han ? "zh-CN" : "ru";
        }
        List<String> words = words(text, null);
        int best = 0;
        int bestHits = 0;
        for (int language = 0; language < LANGUAGES.size(); language++) {
            int hits = 0;
            for (int i = 0; i < words.size(); ) {
                int length = phrase(words, i, language);
                hits += length > 0 ? 1 : 0;
                i += Math.max(1, length);
            }
            if (hits > bestHits) {
                best = language;
                bestHits = hits;
            }
        }
        return LANGUAGES.get(best);
    }

    /**
     * Text in a language with no glossary (ja, ko, zh-CN) comes back as it is.
     */
    private static String translate(String text, int source, int target) {
        if (source < 0 || source == target) {
            return text;
        }
        List<int[]> places = new ArrayList<int[]>();
        List<String> words = words(text, places);
        StringBuilder out = new StringBuilder();
        int copied = 0;
        int i = 0;
        while (i < words.size()) {
            int length = phrase(words, i, source);
            out.append(text, copied, places.get(i)[0]);
            int end = places.get(i + Math.max(1, length) - 1)[1];
            if (length == 0) {
                out.append(text, places.get(i)[0], end);
            } else {
                String translated = GLOSSARY[row(words, i, length, source)][target];
                boolean capital = Character.isUpperCase(text.charAt(places.get(i)[0]));
                out.append(capital ? translated.substring(0, 1).toUpperCase(Locale.ROOT) + translated.substring(1) : translated);
            }
            copied = end;
            i += Math.max(1, length);
        }
        return out.append(text.substring(copied)).toString();
    }

    /**
     * The words in lower case; places, when given, gets each word's start and end.
     */
    private static List<String> words(String text, List<int[]> places) {
        List<String> words = new ArrayList<String>();
        Matcher matcher = WORD.matcher(text);
        while (matcher.find()) {
            words.add(matcher.group().toLowerCase(Locale.ROOT));
            if (places != null) {
                places.add(new int[] {matcher.start(), matcher.end()});
            }
        }
        return words;
    }

    /**
     * How many words, from start on, make the longest glossary phrase of the language; 0 for none.
     */
    private static int phrase(List<String> words, int start, int language) {
        for (int length = Math.min(3, words.size() - start); length > 0; length--) {
            if (row(words, start, length, language) >= 0) {
                return length;
            }
        }
        return 0;
    }

    private static int row(List<String> words, int start, int length, int language) {
        String phrase = String.join(" ", words.subList(start, start + length));
        for (int row = 0; row < GLOSSARY.length; row++) {
            if (GLOSSARY[row][language].equals(phrase)) {
                return row;
            }
        }
        return -1;
    }
}
