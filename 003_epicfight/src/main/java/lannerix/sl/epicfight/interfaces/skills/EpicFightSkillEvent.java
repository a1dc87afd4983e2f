package lannerix.sl.epicfight.interfaces.skills;

/**
 * Root of the skill-event interfaces. EFSkillEventDispatcher calls a skill only when
 * isSameSkill(putCaller(), putSkill()) holds; by default both are the skill itself, so a skill that
 * overrides none of these receives its events.
 */
public interface EpicFightSkillEvent {

    default Object putCaller() {
        return this;
    }

    default Object putSkill() {
        return this;
    }

    default boolean isSameSkill(Object caller, Object skill) {
        return caller == skill;
    }
}
