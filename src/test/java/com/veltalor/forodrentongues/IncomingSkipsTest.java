/*
 * Feeds a run of incoming lines that translation should leave alone and checks that only the final
 * line comes back translated. The cases are links, bare numbers, a server line, a line with no
 * sender, an already tagged line, a two-letter line under the minimum length, a line received
 * while translation is off, and a mixed line while the target is en. Translated lines are
 * recognised by their hover text.
 */
package com.veltalor.forodrentongues;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.util.IChatComponent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;

public class IncomingSkipsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each skipped line would otherwise come back tagged [DE] or [EN]; the last line is translated.
     */
    @Test
    public void skippedLinesAreNotTranslated() throws Exception {
        TestHost host = new TestHost(folder.getRoot());
        host.act("say /chattranslate to de", "recv <Bob> https://example.com www.example.org", "recv <Bob> 100 64 -200",
                "recv <Server> Pierre joined the game", "recv bonjour mon ami", "recv [DE] <Pierre> bonjour mon ami",
                "recv <Bob> ok", "say /chattranslate off", "recv <Pierre> bonjour mon ami", "say /chattranslate on",
                "say /chattranslate to en", "recv <Bob> hola amigo, thanks", "recv <Pierre> bonjour mon ami");
        // Waiting for the last line is not enough on its own, since replies for earlier lines
        // could still be in flight.
        host.awaitChat("[EN] <Pierre>");
        // Ticks on for another 300 ms so that any stray translation of an earlier line has time to
        // reach chat before the check.
        for (long end = System.currentTimeMillis() + 300; System.currentTimeMillis() < end; Thread.sleep(10)) {
            host.act((String) null);
        }
        List<String> translated = new ArrayList<String>();
        for (IChatComponent line : host.chat()) {
            // A translated line carries a hover with its sender, original and languages (see
            // IncomingTest), which is how it is told apart from other chat lines here.
            if (line.func_150256_b() != null && line.func_150256_b().getHover() != null) {
                translated.add(line.func_150260_c());
            }
        }
        assertEquals(Arrays.asList("[EN] <Pierre> hello my friend"), translated);
    }
}
