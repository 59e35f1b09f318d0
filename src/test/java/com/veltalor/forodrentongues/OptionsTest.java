/*
 * Checks that the Forodren button does not appear in the key-I menu but does appear on the options
 * screen. Clicking it there moves Translate To from English to Mandarin and saves zh-CN.
 */
package com.veltalor.forodrentongues;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OptionsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void optionsButtonAppearsOnlyThereAndCyclesTranslateTo() throws Exception {
        TestHost host = new TestHost(folder.getRoot());
        host.act("key I");
        assertFalse(host.client.drawScreen().toString().contains("[Forodren: "));

        host.act("key ESCAPE", "options");
        assertTrue(host.client.drawScreen().contains("button 269,8 150x20 [Forodren: English]"));
        host.act("click 270 10");
        assertTrue(host.client.drawScreen().contains("button 269,8 150x20 [Forodren: Mandarin]"));
        assertTrue(host.configText().contains("S:translateTo=zh-CN"));
    }
}
