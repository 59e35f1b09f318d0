/*
 * Starts the mod on a config file that holds an unknown language, a small timeout, an oversize
 * cache and a key the mod does not define. It checks that loading rewrites the file with every
 * known key, replaces the bad values and keeps the extra key. It then checks that a save made by a
 * command keeps that key, and that lowering cacheSize and saving cuts the cache down to the new
 * cap.
 */
package com.veltalor.forodrentongues;

import com.veltalor.forodrentongues.config.ForodrenSettings;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertTrue;

public class SettingsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void loadingNormalizesAndWritesEveryKeyAndSavesKeepOtherKeys() throws Exception {
        File config = new File(folder.getRoot(), "config/forodrentongues.cfg");
        config.getParentFile().mkdirs();
        // Klingon should become en, the cache size of 20000 should come back as 10000, and the
        // timeout of 200 as 1000.
        Files.write(config.toPath(), ("general {\n    S:translateTo=Klingon\n    I:timeoutMillis=200\n"
                + "    I:cacheSize=20000\n    S:playerNote=keep me\n}\n").getBytes("UTF-8"));
        TestHost host = new TestHost(folder.getRoot());
        String[] keys = {"B:enabled=true", "S:translateTo=en", "B:speakAsEnabled=false", "S:speakAsLanguage=es",
            "S:translatedPrefix=[%CODE%]", "B:skipEnglish=true", "B:skipUrls=true", "B:skipCommands=true",
            "I:minCharacters=3", "I:cacheSize=10000", "I:timeoutMillis=1000", "B:debugLogging=false", "S:playerNote=keep me"};
        for (String key : keys) {
            assertTrue(key, host.configText().contains(key));
        }

        host.act("say /chattranslate debug on");
        assertTrue(host.configText().contains("B:debugLogging=true"));
        assertTrue(host.configText().contains("S:playerNote=keep me"));

        host.act("recv <Pierre> bonjour mon ami", "recv <Hans> hallo mein freund");
        host.awaitChat("[EN] <Pierre>");
        host.awaitChat("[EN] <Hans>");
        // Two entries are cached at this point, and status then reports 1/1, so saving with a cap
        // of 1 trims the cache.
        ForodrenSettings.cacheSize = 1;
        ForodrenSettings.save();
        host.act("say /chattranslate status");
        host.awaitChat("Forodren Universal Translator Mod> Cache: 1/1");
    }
}
