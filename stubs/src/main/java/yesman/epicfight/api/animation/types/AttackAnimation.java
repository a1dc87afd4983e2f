// Stand-in for Epic Fight's AttackAnimation (the mod can't be had here).
package yesman.epicfight.api.animation.types;

public class AttackAnimation extends StaticAnimation {
}
