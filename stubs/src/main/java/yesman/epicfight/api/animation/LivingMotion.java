// Stand-in for Epic Fight's LivingMotion (the mod can't be had here).
package yesman.epicfight.api.animation;

public interface LivingMotion {
}
