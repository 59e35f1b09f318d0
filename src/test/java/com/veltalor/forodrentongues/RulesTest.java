/*
 * Checks pieces that run without the game: how the outgoing router splits a line into kind, prefix
 * and body, LRU eviction in the phrase cache, TongueList's normalising, checking and cycling, the
 * custom tag prefix, and the web translator's failure paths against a local HTTP server. The
 * translator test sets the forodrentongues.endpoint system property so requests go to that server.
 */
package com.veltalor.forodrentongues;

import com.sun.net.httpserver.HttpServer;
import com.veltalor.forodrentongues.chat.OutgoingChatCommand;
import com.veltalor.forodrentongues.chat.OutgoingChatKind;
import com.veltalor.forodrentongues.chat.OutgoingChatRouter;
import com.veltalor.forodrentongues.config.ForodrenSettings;
import com.veltalor.forodrentongues.tongue.Tongue;
import com.veltalor.forodrentongues.tongue.TongueList;
import com.veltalor.forodrentongues.translate.FreeWebTranslate;
import com.veltalor.forodrentongues.translate.PhraseCache;
import com.veltalor.forodrentongues.translate.WebText;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import standin.TranslateEndpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RulesTest {
    @Test
    public void outgoingRouterKinds() {
        // Plain chat gets an empty prefix, and the whole line becomes the body to translate.
        assertRoute("hello there", OutgoingChatKind.NORMAL_CHAT, "", "hello there");
        assertRoute("/msg Bob hi", OutgoingChatKind.PRIVATE_MESSAGE, "/msg Bob ", "hi");
        // /msg or /r with no message text is ignored rather than sent with an empty body.
        assertRoute("/msg Bob", OutgoingChatKind.IGNORED_COMMAND, "", "");
        assertRoute("/r", OutgoingChatKind.IGNORED_COMMAND, "", "");
        assertRoute("/r hi", OutgoingChatKind.PRIVATE_REPLY, "/r ", "hi");
        // A quoted two-word name stays in the prefix, so only "hi" is translated.
        assertRoute("/fmsg \"Two Words\" hi", OutgoingChatKind.FELLOWSHIP_MESSAGE, "/fmsg \"Two Words\" ", "hi");
        // This /fmsg form is ignored, unlike the quoted-name form above.
        assertRoute("/fmsg bind x", OutgoingChatKind.IGNORED_COMMAND, "", "");
        // A line starting with ./ is classed as an unknown command, with no prefix and no body.
        assertRoute("./home", OutgoingChatKind.UNKNOWN_COMMAND, "", "");
    }

    /**
     * Each assertion uses the input as its message, so a failure names the line that was routed
     * wrong.
     */
    private static void assertRoute(String input, OutgoingChatKind kind, String prefix, String body) {
        OutgoingChatCommand command = new OutgoingChatRouter().route(input);
        assertEquals(input, kind, command.getKind());
        assertEquals(input, prefix, command.getPrefix());
        assertEquals(input, body, command.getMessageBody());
    }

    @Test
    public void phraseCacheEvictsLeastRecentlyUsedAndCapZeroStoresNothing() {
        WebText text = new WebText("line", "text", "translation", null, null);
        PhraseCache cache = new PhraseCache(2);
        cache.put("a", text);
        cache.put("b", text);
        // Reading a makes b the least recently used entry, so adding c to this cache of two evicts
        // b and keeps a.
        cache.get("a");
        cache.put("c", text);
        assertNull(cache.get("b"));
        assertEquals(text, cache.get("a"));
        // After the cap drops to 0, the put stores nothing, and size 0 shows that a and c are gone
        // too.
        cache.setMaxSize(0);
        cache.put("d", text);
        assertEquals(0, cache.size());
    }

    @Test
    public void tongueListNormalizesChecksAndWraps() {
        // A language name is matched trimmed and in any case; a lower-case region code comes back
        // in its canonical case, pt-BR.
        assertEquals("zh-CN", TongueList.normalize(" Chinese "));
        assertEquals("pt-BR", TongueList.normalize("pt-br"));
        // A three-letter code is allowed, while a code starting with a hyphen, or null, is
        // refused.
        assertTrue(TongueList.isCodeAllowed("haw"));
        assertFalse(TongueList.isCodeAllowed("-en"));
        assertFalse(TongueList.isCodeAllowed(null));
        // next(hu) wraps round to en; an unlisted tongue such as tlh gives zh-CN, the same value
        // OptionsTest gets after English.
        assertEquals("en", TongueList.next(TongueList.find("hu", "en")).getCode());
        assertEquals("zh-CN", TongueList.next(new Tongue("Klingon", "tlh")).getCode());
    }

    @Test
    public void renderPrefixUsesCustomPrefixAndFallsBackWhenBlank() {
        // %CODE% becomes the upper-case code, so {%CODE%}: with ja renders {JA}:.
        ForodrenSettings.translatedPrefix = "{%CODE%}:";
        assertEquals("{JA}:", ForodrenSettings.renderPrefix(TongueList.find("ja", "en")));
        // A blank prefix, here a single space, falls back to the bracketed form, giving [JA].
        ForodrenSettings.translatedPrefix = " ";
        assertEquals("[JA]", ForodrenSettings.renderPrefix(TongueList.find("ja", "en")));
    }

    @Test
    public void translatorFailsOnHttpErrorAndWithNoServer() throws Exception {
        // With the local server up, a request with target ja must still end in an IOException.
        HttpServer endpoint = TranslateEndpoint.start(0);
        System.setProperty("forodrentongues.endpoint",
                "http://127.0.0.1:" + endpoint.getAddress().getPort() + "/translate_a/single");
        assertTrue(translate(TongueList.find("ja", "en")) instanceof IOException);
        endpoint.stop(0);
        // Once the server is stopped the connection itself fails, and that failure also arrives as
        // an IOException.
        assertTrue(translate(TongueList.find("en", "en")) instanceof IOException);
    }

    private static Object translate(Tongue target) throws InterruptedException {
        // The queue turns the callback, which runs on the request thread, into a blocking wait on
        // the test thread.
        final LinkedBlockingQueue<Object> result = new LinkedBlockingQueue<Object>();
        new FreeWebTranslate().translateAsync("<Pierre> bonjour", "bonjour", target, new FreeWebTranslate.Done() {
            public void success(WebText text) {
                result.add(text);
            }

            public void failure(Throwable throwable) {
                result.add(throwable);
            }
        });
        // Waits one second past the translator's timeout; if neither callback has run, poll
        // returns null and the instanceof checks fail.
        return result.poll(ForodrenSettings.timeoutMillis + 1000, TimeUnit.MILLISECONDS);
    }
}
