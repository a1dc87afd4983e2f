// Stand-in for Minecraft's LivingEntity (the game can't be had here): health, attributes and the main hand.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Health starts at 20 and m_21153_ stores any value, where the game clamps it between 0 and max
 * health.
 */
public class LivingEntity extends Entity {
    protected final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private float health = 20.0F;
    private ItemStack mainHand = ItemStack.f_41583_, offHand = ItemStack.f_41583_;

    public LivingEntity(Level level) { super(level); }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public void addAttribute(Attribute attribute) { attributes.put(attribute, new AttributeInstance(attribute)); }

    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = health; }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }

    public ItemStack m_21205_() { return mainHand; }
    public ItemStack m_21206_() { return offHand; }
    public InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
    public InteractionHand m_7655_() { return usedItemHand; } // getUsedItemHand
    // the main-hand item's modifiers move onto this entity's attributes, as the game does when equipment changes
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        // Off-hand stack modifiers are never applied here, unlike the game.
        if (hand == InteractionHand.OFF_HAND) { offHand = stack; return; }
        mainHand.m_41638_(EquipmentSlot.MAINHAND).forEach((attribute, modifier) -> {
            AttributeInstance instance = m_21051_(attribute);
            if (instance != null) instance.m_22120_(modifier.m_22209_());
        });
        mainHand = stack;
        stack.m_41638_(EquipmentSlot.MAINHAND).forEach((attribute, modifier) -> {
            AttributeInstance instance = m_21051_(attribute);
            if (instance != null) instance.m_22118_(modifier);
        });
    }
}
