// Stand-in for Forge's FMLCommonSetupEvent (Forge can't be had here): the common setup loading event on each mod bus.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
