/*
 * Checks how a translated incoming line looks: the tag, the gray colour, and a hover naming the
 * sender, the original and the language pair. It then checks that a bracketed rank before the name
 * is kept, and that a repeated line is still translated once the endpoint is stopped.
 */
package com.veltalor.forodrentongues;

import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;

public class IncomingTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void incomingLineIsShownTranslatedWithHoverAndComesBackFromTheCache() throws Exception {
        TestHost host = new TestHost(folder.getRoot());
        host.act("recv <Pierre> bonjour mon ami");
        IChatComponent line = host.awaitChat("[EN] ");
        assertEquals("[EN] <Pierre> hello my friend", line.func_150260_c());
        assertEquals(EnumChatFormatting.GRAY, line.func_150256_b().getColour());
        assertEquals("Sender: Pierre\nOriginal: <Pierre> bonjour mon ami\nTranslation: French (fr) -> English (en)",
                line.func_150256_b().getHover().getValue().func_150260_c());

        host.chat().clear();
        host.act("recv [VIP] <Pierre> bonjour mon ami");
        assertEquals("[EN] [VIP] <Pierre> hello my friend", host.awaitChat("[EN] ").func_150260_c());

        // With the server stopped, this line can only come back translated from the entry cached
        // by the first request.
        host.endpoint.stop(0);
        host.chat().clear();
        host.act("recv <Pierre> bonjour mon ami");
        assertEquals("[EN] <Pierre> hello my friend", host.awaitChat("[EN] ").func_150260_c());
    }
}
