// Stand-in for Forge's FMLLoadCompleteEvent (Forge can't be had here): the load complete loading event on each mod bus.
package net.minecraftforge.fml.event.lifecycle;

public class FMLLoadCompleteEvent extends ParallelDispatchEvent {
}
