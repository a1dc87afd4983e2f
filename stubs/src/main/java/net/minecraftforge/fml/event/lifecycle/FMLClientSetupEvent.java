// Stand-in for Forge's FMLClientSetupEvent (Forge can't be had here): the client setup loading event on each mod bus.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
