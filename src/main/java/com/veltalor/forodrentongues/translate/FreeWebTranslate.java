/*
 * Sends one line of text to a translation web endpoint on a new daemon thread and passes either
 * the parsed result or whatever was thrown to a Done callback. translateAsync starts that thread.
 * translate builds a GET URL from the endpoint (the system property if set, else the default), the
 * target code and the text. It then requires HTTP 200, reads the body through read, and builds a
 * WebText from the reply's segments and detected source code. Both timeouts are read from
 * ForodrenSettings.timeoutMillis on each request, so a changed setting applies from the next call.
 */
package com.veltalor.forodrentongues.translate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.veltalor.forodrentongues.config.ForodrenSettings;
import com.veltalor.forodrentongues.tongue.Tongue;
import com.veltalor.forodrentongues.tongue.TongueList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Translates through the free no-key Google Translate web endpoint, off the client thread. The
 * system property forodrentongues.endpoint points it at another URL.
 */
public class FreeWebTranslate {
    /**
     * Exactly one of the two methods runs per translateAsync call, on the request thread and not
     * the client thread.
     */
    public interface Done {
        void success(WebText text);
        void failure(Throwable throwable);
    }

    /**
     * The property is read on every request, not once, so setting it after this class has loaded
     * still redirects the next request.
     */
    private static final String ENDPOINT_PROPERTY = "forodrentongues.endpoint";
    private static final String ENDPOINT = "https://translate.googleapis.com/translate_a/single";

    /**
     * Returns at once; done is called on the request's own thread, so callers queue the result back
     * onto the client thread.
     */
    public void translateAsync(final String originalLine, final String text, final Tongue target, final Done done) {
        // A fresh thread per call; as a daemon it does not keep the JVM alive while a request is
        // still pending.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                WebText result;
                try {
                    result = translate(originalLine, text, target);
                } catch (Throwable throwable) {
                    done.failure(throwable);
                    return;
                }
                // Called outside the try, so an exception thrown by success itself is not reported
                // through failure.
                done.success(result);
            }
        }, "Forodren translation");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * The reply is a JSON array: its first element holds the translated segments, each starting with
     * its text, and its third the detected source code.
     */
    private WebText translate(String originalLine, String text, Tongue target) throws IOException {
        // sl=auto asks the endpoint to detect the source language. Code and text are form-encoded
        // as UTF-8, so "mon ami" travels as mon+ami and é as %C3%A9.
        URL url = new URL(System.getProperty(ENDPOINT_PROPERTY, ENDPOINT) + "?client=gtx&sl=auto&tl="
                + URLEncoder.encode(target.getCode(), "UTF-8") + "&dt=t&q=" + URLEncoder.encode(text, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(ForodrenSettings.timeoutMillis);
        connection.setReadTimeout(ForodrenSettings.timeoutMillis);
        try {
            // Any status other than 200, other 2xx codes included, is a failure, and the body is
            // not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from the translation endpoint");
            }
            // A reply whose top level is not a JSON array makes getAsJsonArray throw, and that
            // reaches failure.
            JsonArray reply = new JsonParser().parse(read(connection.getInputStream())).getAsJsonArray();
            StringBuilder translation = new StringBuilder();
            // Segment texts are joined in order, so a reply of [[["Hello
            // ",…],["friend",…]],null,"fr"] gives "Hello friend" with source fr.
            for (JsonElement segment : reply.get(0).getAsJsonArray()) {
                JsonElement part = segment.getAsJsonArray().get(0);
                if (!part.isJsonNull()) {
                    translation.append(part.getAsString());
                }
            }
            // A reply whose segment texts are all null, or that has no segments, counts as a
            // failure, so success never receives an empty translation.
            if (translation.length() == 0) {
                throw new IOException("No translation in the reply");
            }
            // The detected code is optional: a reply shorter than three elements, or a JSON null
            // there, gives a null source tongue.
            JsonElement detected = reply.size() > 2 ? reply.get(2) : null;
            String source = detected == null || detected.isJsonNull() ? null : detected.getAsString();
            return new WebText(originalLine, text, translation.toString(),
                    source == null ? null : TongueList.find(source, source), target);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Copies the stream in 4096-byte chunks and decodes the whole body once, so a multi-byte UTF-8
     * character split across two chunks still decodes correctly. The stream is closed even if
     * reading fails.
     */
    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int count = in.read(buffer); count >= 0; count = in.read(buffer)) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
