/*
 * Checks speak-as: plain chat and the body of a /msg are sent in Spanish with the /msg prefix
 * kept, and once the endpoint is down the text is sent as typed.
 */
package com.veltalor.forodrentongues;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;

public class SpeakAsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void chatIsSentTranslatedAndTheOriginalWhenTheEndpointIsDown() throws Exception {
        TestHost host = new TestHost(folder.getRoot());
        host.act("say /chattranslate speakas es", "say hello my friend");
        assertEquals("hola mi amigo", host.awaitSent(0));
        host.act("say /msg Bob hello");
        assertEquals("/msg Bob hola", host.awaitSent(1));

        // With the server stopped the translation fails, yet the line must still be sent,
        // untranslated.
        host.endpoint.stop(0);
        host.act("say hello my friend");
        assertEquals("hello my friend", host.awaitSent(2));
    }
}
