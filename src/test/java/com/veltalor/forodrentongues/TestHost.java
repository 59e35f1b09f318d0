package com.veltalor.forodrentongues;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.util.IChatComponent;

import standin.HostClient;
import standin.TranslateEndpoint;

import static org.junit.Assert.fail;

/**
 * The mod loaded by the stand-in start into a game dir, with the endpoint stand-in on a free loopback
 * port and forodrentongues.endpoint pointing at it.
 */
public final class TestHost {
    public final HttpServer endpoint;
    public final HostClient client;
    public final File config;

    public TestHost(File gameDir) throws Exception {
        // Port 0 picks a free port, so hosts never clash over a fixed one.
        endpoint = TranslateEndpoint.start(0);
        // Set before the client is built. It stays set for later tests in the same JVM.
        System.setProperty("forodrentongues.endpoint",
                "http://127.0.0.1:" + endpoint.getAddress().getPort() + "/translate_a/single");
        config = new File(gameDir, "config/forodrentongues.cfg");
        client = new HostClient(ForodrenTonguesMod.class.getName(), gameDir);
    }

    /**
     * Each action in a tick of its own, as the start does with lines of input.
     */
    public void act(String... actions) {
        for (String action : actions) {
            client.tick(action);
        }
    }

    public List<IChatComponent> chat() {
        // This is the chat's own list, so tests clear it to start fresh.
        return client.minecraft.field_71456_v.func_146158_b().lines;
    }

    public List<String> sent() {
        return client.minecraft.field_71439_g.sent;
    }

    public String configText() throws Exception {
        return new String(Files.readAllBytes(config.toPath()), "UTF-8");
    }

    /**
     * Ticks until chat shows a line starting with the text, and returns it; fails after five seconds.
     */
    public IChatComponent awaitChat(String start) throws InterruptedException {
        // Results arrive from the translation thread, so ticks keep running here to let them reach
        // the chat.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            for (IChatComponent line : chat()) {
                if (line.func_150260_c().startsWith(start)) {
                    return line;
                }
            }
            client.tick(null);
        }
        // fail throws, so null is never returned.
        fail("No chat line starting with " + start + " in " + chat());
        return null;
    }

    /**
     * Ticks until the player has sent more than count lines, and returns the last; fails after five
     * seconds.
     */
    public String awaitSent(int count) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            // count is the number of lines already sent, so awaitSent(0) waits for the first line.
            if (sent().size() > count) {
                return sent().get(sent().size() - 1);
            }
            client.tick(null);
        }
        fail("Nothing sent after " + sent());
        return null;
    }
}
