// Stand-in for Epic Fight's SkillCategories (the mod can't be had here): the categories the project names.
package yesman.epicfight.skill;

public enum SkillCategories implements SkillCategory {
    DODGE, GUARD, IDENTITY, PASSIVE, WEAPON_PASSIVE, WEAPON_INNATE, MOVER
}
