/*
 * Runs /chattranslate subcommands through a TestHost and checks their effect on the saved config
 * file, the status lines they print, the phrase cache and tab completion. The settings are changed
 * first because the later status output depends on them: target fr, speak-as off, debug on. A
 * single translated incoming line puts one entry in the cache, so status shows 1/500 before
 * clearcache and 0/500 after it.
 */
package com.veltalor.forodrentongues;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.util.IChatComponent;
import net.minecraftforge.client.ClientCommandHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CommandTest {
    /**
     * Every line the command prints starts with this prefix, as the expected list below shows.
     */
    private static final String SAYS = "Forodren Universal Translator Mod> ";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void chattranslateChangesSettingsPrintsStatusClearsCacheAndCompletes() throws Exception {
        TestHost host = new TestHost(folder.getRoot());
        // The file is read back with no further action, so each subcommand must write the config
        // file at once.
        host.act("say /chattranslate off");
        assertTrue(host.configText().contains("B:enabled=false"));
        host.act("say /chattranslate on", "say /chattranslate to fr", "say /chattranslate speakas de",
                "say /chattranslate debug on");
        for (String key : new String[] {"B:enabled=true", "S:translateTo=fr", "B:speakAsEnabled=true",
            "S:speakAsLanguage=de", "B:debugLogging=true"}) {
            assertTrue(key, host.configText().contains(key));
        }
        // speakas off only disables the feature, and the status below reports it as disabled.
        host.act("say /chattranslate speakas off");
        assertTrue(host.configText().contains("B:speakAsEnabled=false"));

        // With the target at fr, this German line comes back tagged [FR], and it is the one cache
        // entry that the first status counts.
        host.act("recv <Hans> hallo mein freund");
        host.awaitChat("[FR] <Hans> bonjour mon ami");
        // Cleared so that the list checked below holds only the output of the next four commands.
        host.chat().clear();
        host.act("say /chattranslate status", "say /chattranslate clearcache", "say /chattranslate status",
                "say /chattranslate to 12");
        assertEquals(Arrays.asList(SAYS + "Status: enabled", SAYS + "Translate To: French (fr)", SAYS + "Speak As: disabled",
                SAYS + "Cache: 1/500", SAYS + "Debug: enabled", SAYS + "Endpoint: free Google web endpoint; no API key.",
                SAYS + "Cache cleared.", SAYS + "Status: enabled", SAYS + "Translate To: French (fr)", SAYS + "Speak As: disabled",
                SAYS + "Cache: 0/500", SAYS + "Debug: enabled", SAYS + "Endpoint: free Google web endpoint; no API key.",
                SAYS + "Use a language code such as en, cs, ja, it, tr, ko, pl, nl, sv, fi, ro, or hu."), texts(host.chat()));

        // Completion filters by what has been typed, so "j" yields ja and no other code.
        assertEquals(Arrays.asList("ja"), ClientCommandHandler.instance.complete(host.client.minecraft.field_71439_g, "/chattranslate to j"));
        // Only the first completion is checked, so other speakas options may follow off.
        assertEquals("off", ClientCommandHandler.instance.complete(host.client.minecraft.field_71439_g, "/chattranslate speakas ").get(0));
    }

    private static List<String> texts(List<IChatComponent> lines) {
        List<String> texts = new ArrayList<String>();
        for (IChatComponent line : lines) {
            texts.add(line.func_150260_c());
        }
        return texts;
    }
}
