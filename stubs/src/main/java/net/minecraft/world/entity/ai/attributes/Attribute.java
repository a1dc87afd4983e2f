// Stand-in for Minecraft's Attribute (the game can't be had here): a named attribute with a default value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;

    public Attribute(String descriptionId, double defaultValue) { this.descriptionId = descriptionId; this.defaultValue = defaultValue; }

    @Override public String toString() { return descriptionId; }
    public double m_22082_() { return defaultValue; }
}
