// Stand-in for the game's texture manager: a type the post chains take; it holds nothing.
package net.minecraft.client.renderer.texture;

public class TextureManager {}
