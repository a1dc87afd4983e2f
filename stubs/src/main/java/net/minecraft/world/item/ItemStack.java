// Stand-in for Minecraft's ItemStack (the game can't be had here): an item and a count.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public ItemStack(Item item) { this(item, 1); }

    /**
     * An empty stack gives null here, where the game returns air.
     */
    public Item m_41720_() { return item; }
    public Component m_41786_() { return Component.m_237115_(item.m_5524_()); } // getHoverName
    public boolean m_41619_() { return item == null || count <= 0; }
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) { return m_41619_() ? ImmutableMultimap.of() : item.m_7167_(slot); }
}
