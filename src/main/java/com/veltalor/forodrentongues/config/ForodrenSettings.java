/*
 * Keeps all mod settings as public static fields backed by a Forge Configuration file. load reads
 * the file, and sync pulls each key (creating missing ones from the field's current value),
 * normalizes the values and writes them back. save reloads the file into a fresh Configuration,
 * normalizes the in-memory fields, overwrites every key with them, saves and then calls
 * ForodrenTonguesMod.onSettingsSaved. Setters and cycle methods change only memory; a later save
 * persists them.
 */
package com.veltalor.forodrentongues.config;

import com.veltalor.forodrentongues.ForodrenTonguesMod;
import com.veltalor.forodrentongues.tongue.Tongue;
import com.veltalor.forodrentongues.tongue.TongueList;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

public final class ForodrenSettings {
    /**
     * These initial values are the defaults written for any key missing from the file.
     */
    public static boolean enabled = true;
    public static String translateTo = "en";
    public static boolean speakAsEnabled = false;
    public static String speakAsLanguage = "es";
    public static String translatedPrefix = "[%CODE%]";
    public static boolean skipEnglish = true;
    public static boolean skipUrls = true;
    public static boolean skipCommands = true;
    public static int minCharacters = 3;
    public static int cacheSize = 500;
    public static int timeoutMillis = 5000;
    public static boolean debugLogging = false;

    private static final String CATEGORY = "general";
    /**
     * Stays null until load runs; save checks it and does nothing before then.
     */
    private static File configFile;
    private static Configuration config;

    private ForodrenSettings() {}

    public static void load(File file) {
        configFile = file;
        config = new Configuration(file);
        sync(true);
    }

    public static void save() {
        if (configFile == null) return;
        // Because write sets all twelve keys afterwards, in-memory values win over any edits made
        // to the file since it was loaded.
        config = new Configuration(configFile);
        config.load();
        normalize();
        write();
        config.save();
        ForodrenTonguesMod.onSettingsSaved();
    }

    /**
     * Passes "en" as the fallback code to TongueList.find; getSpeakAsTongue does the same with
     * "es".
     */
    public static Tongue getTranslateToTongue() { return TongueList.find(translateTo, "en"); }
    public static Tongue getSpeakAsTongue() { return TongueList.find(speakAsLanguage, "es"); }
    /**
     * The input is normalized before the allow check, and on rejection the field keeps its old
     * value and false is returned.
     */
    public static boolean setTranslateTo(String value) {
        String code = TongueList.normalize(value);
        if (!TongueList.isCodeAllowed(code)) return false;
        translateTo = code;
        return true;
    }
    public static boolean setSpeakAsLanguage(String value) {
        String code = TongueList.normalize(value);
        if (!TongueList.isCodeAllowed(code)) return false;
        speakAsLanguage = code;
        return true;
    }
    /**
     * Steps to the tongue TongueList.next gives after the current one; nothing is saved here.
     */
    public static void cycleTranslateTo() { translateTo = TongueList.next(getTranslateToTongue()).getCode(); }
    public static void cycleSpeakAsLanguage() { speakAsLanguage = TongueList.next(getSpeakAsTongue()).getCode(); }
    public static String[] builtInCodes() { return TongueList.codes(); }

    /**
     * With the default prefix and a tongue coded "ja" the result is "[JA]"; a null tongue uses
     * translateTo instead, and a blank prefix falls back to "[%CODE%]".
     */
    public static String renderPrefix(Tongue tongue) {
        String code = tongue == null ? translateTo : tongue.getCode();
        String prefix = translatedPrefix == null || translatedPrefix.trim().length() == 0 ? "[%CODE%]" : translatedPrefix;
        return prefix.replace("%CODE%", code.toUpperCase());
    }

    /**
     * Each getter returns the stored value or creates the key with the current field as default;
     * the file is rewritten only when something changed, such as a new key or a normalized value.
     */
    private static void sync(boolean load) {
        if (load) config.load();
        config.addCustomCategoryComment(CATEGORY, "Forodren Universal Translator Mod. Uses only the free no-auth Google Translate web endpoint.");
        enabled = config.getBoolean("enabled", CATEGORY, enabled, "Enable incoming translation and optional Speak As translation.");
        translateTo = config.getString("translateTo", CATEGORY, translateTo, "Language code for incoming chat translation.");
        speakAsEnabled = config.getBoolean("speakAsEnabled", CATEGORY, speakAsEnabled, "Translate normal outgoing chat before sending.");
        speakAsLanguage = config.getString("speakAsLanguage", CATEGORY, speakAsLanguage, "Language code used by Speak As.");
        translatedPrefix = config.getString("translatedPrefix", CATEGORY, translatedPrefix, "Prefix for translated incoming lines. Use %CODE% for the language code.");
        skipEnglish = config.getBoolean("skipEnglish", CATEGORY, skipEnglish, "Skip likely-English incoming chat when Translate To is English.");
        skipUrls = config.getBoolean("skipUrls", CATEGORY, skipUrls, "Skip URL-only messages.");
        skipCommands = config.getBoolean("skipCommands", CATEGORY, skipCommands, "Skip command-looking messages.");
        // Integer keys are read with the same bounds that normalize clamps to below.
        minCharacters = config.getInt("minCharacters", CATEGORY, minCharacters, 0, 500, "Minimum message length to translate.");
        cacheSize = config.getInt("cacheSize", CATEGORY, cacheSize, 0, 10000, "Maximum cached translations.");
        timeoutMillis = config.getInt("timeoutMillis", CATEGORY, timeoutMillis, 1000, 30000, "HTTP timeout for translation requests.");
        debugLogging = config.getBoolean("debugLogging", CATEGORY, debugLogging, "Log translation skip reasons and failures.");
        normalize();
        write();
        if (config.hasChanged()) config.save();
    }

    /**
     * Repairs values read from a hand-edited file: language codes fall back to "en" and "es", the
     * prefix is trimmed or replaced when blank, and timeoutMillis 500 becomes 1000 while 60000
     * becomes 30000.
     */
    private static void normalize() {
        translateTo = TongueList.normalizeOrDefault(translateTo, "en");
        speakAsLanguage = TongueList.normalizeOrDefault(speakAsLanguage, "es");
        translatedPrefix = translatedPrefix == null || translatedPrefix.trim().length() == 0 ? "[%CODE%]" : translatedPrefix.trim();
        minCharacters = clamp(minCharacters, 0, 500);
        cacheSize = clamp(cacheSize, 0, 10000);
        timeoutMillis = clamp(timeoutMillis, 1000, 30000);
    }

    /**
     * get creates the property if absent and set then overwrites it, so after this call the
     * Configuration holds exactly the current field values under the same keys and comments sync
     * uses.
     */
    private static void write() {
        config.get(CATEGORY, "enabled", enabled, "Enable incoming translation and optional Speak As translation.").set(enabled);
        config.get(CATEGORY, "translateTo", translateTo, "Language code for incoming chat translation.").set(translateTo);
        config.get(CATEGORY, "speakAsEnabled", speakAsEnabled, "Translate normal outgoing chat before sending.").set(speakAsEnabled);
        config.get(CATEGORY, "speakAsLanguage", speakAsLanguage, "Language code used by Speak As.").set(speakAsLanguage);
        config.get(CATEGORY, "translatedPrefix", translatedPrefix, "Prefix for translated incoming lines. Use %CODE% for the language code.").set(translatedPrefix);
        config.get(CATEGORY, "skipEnglish", skipEnglish, "Skip likely-English incoming chat when Translate To is English.").set(skipEnglish);
        config.get(CATEGORY, "skipUrls", skipUrls, "Skip URL-only messages.").set(skipUrls);
        config.get(CATEGORY, "skipCommands", skipCommands, "Skip command-looking messages.").set(skipCommands);
        config.get(CATEGORY, "minCharacters", minCharacters, "Minimum message length to translate.").set(minCharacters);
        config.get(CATEGORY, "cacheSize", cacheSize, "Maximum cached translations.").set(cacheSize);
        config.get(CATEGORY, "timeoutMillis", timeoutMillis, "HTTP timeout for translation requests.").set(timeoutMillis);
        config.get(CATEGORY, "debugLogging", debugLogging, "Log translation skip reasons and failures.").set(debugLogging);
    }

    /**
     * Example: clamp(700, 0, 500) takes min(500, 700) = 500, then max(0, 500) = 500; clamp(-3, 0,
     * 500) gives 0.
     */
    private static int clamp(int value, int min, int max) { return Math.max(min, Math.min(max, value)); }
}
