package lannerix.sl.epicfight.skills.interfaces.combat;

import net.minecraftforge.event.entity.player.AttackEntityEvent;

import lannerix.sl.epicfight.interfaces.skills.EpicFightSkillEvent;

import yesman.epicfight.skill.SkillContainer;

/**
 * <h2>Skill State on Attack Entity</h2>
 * Listens to Forge attack entity events.<br>
 * <ul>
 *     <li>{@link #onAttackEntity(AttackEntityEvent, SkillContainer)} → Forge's AttackEntityEvent</li>
 *     <li></li>
 * </ul>
 * <br>
 * Just implement and override the methods you need.
 *
 * @see net.minecraftforge.event.entity.player.AttackEntityEvent
 */
public interface IOnAttackEntityEFSkillEvent extends EpicFightSkillEvent {

    /**
     * Called when the player attacks an entity.
     * <p></p>
     * <b>Available data:</b>
     * Target Entity,
     * Player attacker
     */
    default void onAttackEntity(AttackEntityEvent event, SkillContainer container) {}

}
