package cpw.mods.fml.client.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.settings.KeyBinding;

/**
 * Stand-in for FML's client registry: the key bindings the host presses.
 */
public class ClientRegistry {
    public static final List<KeyBinding> KEY_BINDINGS = new ArrayList<KeyBinding>();

    public static void registerKeyBinding(KeyBinding binding) {
        KEY_BINDINGS.add(binding);
    }
}
