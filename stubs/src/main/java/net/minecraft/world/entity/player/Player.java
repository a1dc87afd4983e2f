// Stand-in for Minecraft's Player (the game can't be had here): a named living entity with cooldowns and chat messages.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final List<String> messages = new ArrayList<>();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    public Player(Level level, String name) {
        super(level);
        this.name = Component.m_237113_(name);
        addAttribute(Attributes.f_22283_);
        addAttribute(Attributes.f_22281_);
        m_21051_(Attributes.f_22281_).m_22100_(1.0);
    }

    public ItemCooldowns m_36335_() { return cooldowns; }

    public void m_213846_(Component message) {
        String text = message.getString();
        messages.add(text);
        System.out.println(text);
    }

    public void m_5661_(Component message, boolean actionBar) { m_213846_(message); } // displayClientMessage: shown like a chat line

    @Override public void m_8119_() { super.m_8119_(); cooldowns.tick(); }
}
