// Stand-in for Epic Fight's SkillSlot (the mod can't be had here): an extendable enum of skill slots.
package yesman.epicfight.skill;

import yesman.epicfight.api.utils.ExtendableEnumManager;

public interface SkillSlot {
    ExtendableEnumManager<SkillSlot> ENUM_MANAGER = new ExtendableEnumManager<>();
}
