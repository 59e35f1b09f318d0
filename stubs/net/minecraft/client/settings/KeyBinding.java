package net.minecraft.client.settings;

/**
 * Stand-in for a key binding: counts the presses of its key (an LWJGL key code) until they are
 * consumed.
 */
public class KeyBinding {
    private final int keyCode;
    private int presses;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    /**
     * Called by the host for a key pressed while no screen is open.
     */
    public void press(int key) {
        if (key == keyCode) {
            presses++;
        }
    }

    public boolean func_151468_f() {
        if (presses == 0) {
            return false;
        }
        presses--;
        return true;
    }
}
