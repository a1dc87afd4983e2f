/*
 * Gives the IOnLivingDropsEFSkillEvent skills of the player behind a kill a chance to act on the
 * drops; the player comes from the source's m_7639_, and drops caused by anything that is not a
 * player reach no skill.
 */
package lannerix.sl.epicfight.skillevents;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

import lannerix.sl.epicfight.skills.EFSkillEventDispatcher;
import lannerix.sl.epicfight.skills.interfaces.loot.IOnLivingDropsEFSkillEvent;

public class InDropsEFSkillEvent {
    public static LivingDropsEvent onDropsPayload(LivingDropsEvent event) {
        Entity source = event.getSource().m_7639_();

        if (source instanceof Player sourcePlayer) {
            EFSkillEventDispatcher.SkillDispatcher(sourcePlayer, IOnLivingDropsEFSkillEvent.class, (skill, container) -> {
                skill.onLivingDropsEvent(event, container);
            } );
        }
        return event;
    }
}
