// Stand-in for Forge's ServerStoppingEvent (Forge can't be had here): posted when the start stops its server.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerStoppingEvent extends Event {
}
