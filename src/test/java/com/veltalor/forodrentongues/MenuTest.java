package com.veltalor.forodrentongues;

import com.veltalor.forodrentongues.menu.ForodrenMenu;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MenuTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void menuSendsTranslatedCyclesAndSavesCodes() throws Exception {
        TestHost host = new TestHost(folder.getRoot());
        // Speak-as is set to es first, so the menu's send button translates into Spanish.
        host.act("say /chattranslate speakas es", "key I");
        assertTrue(host.client.minecraft.field_71462_r instanceof ForodrenMenu);

        host.act("type hello my friend", "click 60 90");
        assertEquals("hola mi amigo", host.awaitSent(0));
        host.awaitChat("Original> hello my friend");
        // Clicking send again with nothing typed shows a prompt instead of sending anything.
        host.act("click 60 90");
        assertTrue(host.client.drawScreen().contains("centred 213,224 Type a message first."));

        host.act("click 60 118");
        assertTrue(host.client.drawScreen().contains("button 58,114 150x20 [Translate To: Mandarin]"));
        assertTrue(host.configText().contains("S:translateTo=zh-CN"));

        // Five backspaces clear the field holding zh-CN, the value just chosen, before the unknown
        // code x1 is typed and refused.
        host.act("click 60 190", "key BACK", "key BACK", "key BACK", "key BACK", "key BACK", "type x1", "click 220 118");
        assertTrue(host.client.drawScreen().contains("centred 213,224 Unknown Translate To code: x1"));

        // Two backspaces remove es, and escape both closes the menu and writes the typed de to the
        // config.
        host.act("click 225 190", "key BACK", "key BACK", "type de", "key ESCAPE");
        assertNull(host.client.minecraft.field_71462_r);
        assertTrue(host.configText().contains("S:speakAsLanguage=de"));

        // The second sent line is German, so the Speak As code saved on escape is the one the menu
        // uses when it is reopened.
        host.act("key I", "click 220 118", "click 60 60", "type hello my friend", "click 60 90", "key ESCAPE");
        assertEquals("hallo mein freund", host.awaitSent(1));
    }
}
