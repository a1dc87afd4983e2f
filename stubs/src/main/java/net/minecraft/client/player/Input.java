// Stand-in for Minecraft's player Input (the game can't be had here): the movement keys and impulses of one tick.
package net.minecraft.client.player;

public class Input {
    public float f_108566_, f_108567_;
    public boolean f_108568_, f_108569_, f_108570_, f_108571_, f_108572_, f_108573_;
}
