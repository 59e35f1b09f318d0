/*
 * Wires the mod into the client at startup. preInit assigns the logger, loads settings from the
 * suggested config file and builds the phrase cache sized from them. init then builds one web
 * translator shared by the chat bridge and the key bindings, registers the bridge on both the
 * Forge and FML event buses, adds the options button and registers the client command with that
 * same cache. The order matters because init hands out the cache that preInit creates.
 */
package com.veltalor.forodrentongues;

import com.veltalor.forodrentongues.chat.ForodrenChatBridge;
import com.veltalor.forodrentongues.command.ForodrenCommand;
import com.veltalor.forodrentongues.config.ForodrenSettings;
import com.veltalor.forodrentongues.input.ForodrenKeys;
import com.veltalor.forodrentongues.menu.ForodrenOptionsButton;
import com.veltalor.forodrentongues.translate.FreeWebTranslate;
import com.veltalor.forodrentongues.translate.PhraseCache;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.common.MinecraftForge;

@Mod(modid = ForodrenTonguesMod.MODID,
     name = ForodrenTonguesMod.NAME,
     version = ForodrenTonguesMod.VERSION,
     acceptedMinecraftVersions = "[1.7.10]")
public class ForodrenTonguesMod {
    public static final String MODID = "forodrentongues";
    public static final String NAME = "Forodren Universal Translator Mod";
    public static final String VERSION = "1.0.8";

    /**
     * Shared by the chat bridge and the command; it is null until preInit runs.
     */
    private static PhraseCache cache;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        ForodrenLog.logger = event.getModLog();
        ForodrenSettings.load(event.getSuggestedConfigurationFile());
        cache = new PhraseCache(ForodrenSettings.cacheSize);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        FreeWebTranslate web = new FreeWebTranslate();
        ForodrenChatBridge bridge = new ForodrenChatBridge(web, cache);
        MinecraftForge.EVENT_BUS.register(bridge);
        FMLCommonHandler.instance().bus().register(bridge);

        MinecraftForge.EVENT_BUS.register(new ForodrenOptionsButton());
        ForodrenKeys keys = new ForodrenKeys(web);
        keys.register();
        FMLCommonHandler.instance().bus().register(keys);

        ClientCommandHandler.instance.func_71560_a(new ForodrenCommand(cache));
        ForodrenLog.info("Forodren Universal Translator Mod initialized.");
    }

    /**
     * Pushes a changed cache size into the live cache; before preInit the cache is null and the
     * call does nothing.
     */
    public static void onSettingsSaved() {
        if (cache != null) {
            cache.setMaxSize(ForodrenSettings.cacheSize);
        }
    }
}
