/*
 * Lifecycle states an effect steps through: idle, in, hold, out.
 */
package lannerix.sl.shaders.chains;

public enum ShaderPhase
{
    IDLE,
    IN,
    HOLD,
    OUT
}
