// Stand-in for Epic Fight's SkillDataManager (the mod can't be had here): a container's skill data (type only).
package yesman.epicfight.skill;

public class SkillDataManager {
}
