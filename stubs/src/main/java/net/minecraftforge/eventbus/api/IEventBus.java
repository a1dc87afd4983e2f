// Stand-in for Forge's IEventBus (Forge can't be had here): what mods call on the Forge bus and the mod buses.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class subscribes its static @SubscribeEvent methods; any other object its instance ones. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer);

    /** Calls the listeners of the event's class and supertypes, HIGHEST first; true if the event ends cancelled. */
    boolean post(Event event);
}
