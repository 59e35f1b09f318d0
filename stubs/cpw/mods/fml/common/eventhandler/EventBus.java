package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in event bus: posting an event calls every registered public @SubscribeEvent method whose
 * one parameter type the event is an instance of, in the order the objects were registered.
 */
public class EventBus {
    private final List<Object> listeners = new ArrayList<Object>();

    public void register(Object target) {
        listeners.add(target);
    }

    /**
     * Unlike FML's bus, post returns nothing and ignores priority and cancellation.
     */
    public void post(Event event) {
        for (Object listener : new ArrayList<Object>(listeners)) {
            for (Method method : listener.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (method.isAnnotationPresent(SubscribeEvent.class) && types.length == 1 && types[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
