package cpw.mods.fml.common.event;

import java.io.File;

import org.apache.logging.log4j.Logger;

/**
 * Stand-in for FML's pre-init event: the mod's logger and its suggested config file.
 */
public class FMLPreInitializationEvent {
    private final Logger modLog;
    private final File configFile;

    public FMLPreInitializationEvent(Logger modLog, File configFile) {
        this.modLog = modLog;
        this.configFile = configFile;
    }

    public Logger getModLog() {
        return modLog;
    }

    public File getSuggestedConfigurationFile() {
        return configFile;
    }
}
