package standin;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.ChatComponentText;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;

import org.apache.logging.log4j.LogManager;

import org.lwjgl.input.Keyboard;

/**
 * Stand-in start for the Minecraft 1.7.10 client with Forge and FML, which can't run here: it loads
 * the mod class as FML does, puts the player in a world and runs the client loop, 20 ticks a second,
 * doing one player action a line read from standard input (see README.md).
 */
public class HostClient {
    static {
        // The host's log shows the mod's info lines on standard output.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        System.setProperty("org.apache.logging.log4j.simplelog.level", "INFO");
        System.setProperty("org.apache.logging.log4j.simplelog.logFile", "system.out");
    }

    public final Minecraft minecraft = new Minecraft();

    /**
     * Constructs the mod, calls its @Mod.EventHandler methods with pre-init (config file
     * gameDir/config/modid.cfg) and then init, and enters a world.
     */
    public HostClient(String modClass, File gameDir) throws Exception {
        Class<?> type = Class.forName(modClass);
        String modid = type.getAnnotation(Mod.class).modid();
        Object mod = type.newInstance();
        File config = new File(new File(gameDir, "config"), modid + ".cfg");
        handle(mod, new FMLPreInitializationEvent(LogManager.getLogger(modid), config));
        // Only pre-init and init are sent; FML also sends post-init and later stages, and fills
        // @Mod.Instance and @SidedProxy fields, which this host leaves alone.
        handle(mod, new FMLInitializationEvent());
        minecraft.field_71439_g = new EntityClientPlayerMP();
        minecraft.field_71441_e = new WorldClient();
    }

    private static void handle(Object mod, Object event) throws Exception {
        for (Method method : mod.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.isAnnotationPresent(Mod.EventHandler.class) && types.length == 1 && types[0].isInstance(event)) {
                method.invoke(mod, event);
            }
        }
    }

    /**
     * One client tick: ClientTickEvent START, the player's action (or none), the open screen's update,
     * ClientTickEvent END.
     */
    public void tick(String action) {
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (action != null) {
            act(action);
        }
        if (minecraft.field_71462_r != null) {
            minecraft.field_71462_r.func_73876_c();
        }
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private void act(String line) {
        int space = line.indexOf(' ');
        String verb = space < 0 ? line : line.substring(0, space);
        String rest = space < 0 ? "" : line.substring(space + 1);
        if ("recv".equals(verb)) {
            ClientChatReceivedEvent event = new ClientChatReceivedEvent(new ChatComponentText(rest));
            MinecraftForge.EVENT_BUS.post(event);
            if (event.message != null) {
                minecraft.field_71456_v.func_146158_b().func_146227_a(event.message);
            }
        } else if ("say".equals(verb)) {
            minecraft.func_147108_a(new GuiChat(""));
            ((GuiChat) minecraft.field_71462_r).func_146403_a(rest);
            minecraft.func_147108_a(null);
        } else if ("tab".equals(verb)) {
            System.out.println("[tab] " + String.join(" ", ClientCommandHandler.instance.complete(minecraft.field_71439_g, rest)));
        } else if ("key".equals(verb)) {
            int key = Keyboard.getKeyIndex(rest.trim());
            if (minecraft.field_71462_r == null) {
                for (KeyBinding binding : ClientRegistry.KEY_BINDINGS) {
                    binding.press(key);
                }
            } else {
                minecraft.field_71462_r.pressKey(rest.length() == 1 ? Character.toLowerCase(rest.charAt(0)) : '\0', key);
            }
        } else if ("type".equals(verb)) {
            for (int i = 0; minecraft.field_71462_r != null && i < rest.length(); i++) {
                minecraft.field_71462_r.pressKey(rest.charAt(i), Keyboard.KEY_NONE);
            }
        } else if ("click".equals(verb)) {
            String[] place = rest.trim().split("\\s+");
            if (minecraft.field_71462_r != null) {
                minecraft.field_71462_r.click(Integer.parseInt(place[0]), Integer.parseInt(place[1]), 0);
            }
        } else if ("options".equals(verb)) {
            minecraft.func_147108_a(new GuiOptions());
        } else if ("screen".equals(verb)) {
            System.out.println("[screen] " + (minecraft.field_71462_r == null ? "none, in the game" : minecraft.field_71462_r.getClass().getSimpleName()));
            for (String drawn : drawScreen()) {
                System.out.println("[screen]   " + drawn);
            }
        } else if (line.trim().length() > 0 && !line.startsWith("#")) {
            System.out.println("[host] unknown action: " + line);
        }
    }

    /**
     * What the open screen draws, as lines of text; none in the game.
     */
    public List<String> drawScreen() {
        minecraft.font.drawn.clear();
        if (minecraft.field_71462_r != null) {
            minecraft.field_71462_r.func_73863_a(0, 0, 0f);
        }
        return minecraft.font.drawn;
    }

    /**
     * Arguments: the mod class, then the game dir (run by default). At the end of the input the client
     * ticks on for two seconds, then exits.
     */
    public static void main(String[] args) throws Exception {
        HostClient client = new HostClient(args[0], new File(args.length > 1 ? args[1] : "run"));
        final LinkedBlockingQueue<String> input = new LinkedBlockingQueue<String>();
        Thread reader = new Thread(new Runnable() {
            public void run() {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
                    for (String line = in.readLine(); line != null; line = in.readLine()) {
                        input.add(line);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "Standard input");
        reader.setDaemon(true);
        reader.start();
        int ticksLeft = -1;
        while (ticksLeft != 0) {
            long next = System.currentTimeMillis() + 50;
            String line = input.poll();
            if (line == null && ticksLeft < 0 && !reader.isAlive() && input.isEmpty()) {
                ticksLeft = 40;
            }
            client.tick(line);
            ticksLeft -= ticksLeft > 0 ? 1 : 0;
            Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
        }
        System.exit(0);
    }
}
