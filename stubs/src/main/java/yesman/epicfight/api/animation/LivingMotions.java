// Stand-in for Epic Fight's LivingMotions (the mod can't be had here): the motion the project names.
package yesman.epicfight.api.animation;

public enum LivingMotions implements LivingMotion {
    IDLE
}
