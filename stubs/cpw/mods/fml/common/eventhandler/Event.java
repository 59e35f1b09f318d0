package cpw.mods.fml.common.eventhandler;

/**
 * Stand-in for the base class of every event posted on a bus.
 */
public class Event {
}
