// Stand-in for Epic Fight's SkillCategory (the mod can't be had here).
package yesman.epicfight.skill;

public interface SkillCategory {
}
