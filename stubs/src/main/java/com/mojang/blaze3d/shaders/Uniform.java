// Stand-in for the game's shader uniform (blaze3d): keeps the values set on a uniform a program declares.
package com.mojang.blaze3d.shaders;

public class Uniform {
    public final String name;
    public final String type;
    public final float[] values;

    public Uniform(String name, String type, int count, float[] values) {
        this.name = name;
        this.type = type;
        this.values = new float[count];
        System.arraycopy(values, 0, this.values, 0, Math.min(count, values.length));
    }

    public void m_5985_(float value) { m_5941_(new float[]{value}); }

    // A value of another type than the declared one, or of another count, is refused as in the game.
    public void m_142617_(int value) { check("int", 1); values[0] = value; }

    public void m_5941_(float[] v) { check("float", v.length); System.arraycopy(v, 0, values, 0, v.length); }

    private void check(String setType, int count) {
        if (!type.equals(setType) || count != values.length)
            throw new IllegalArgumentException("Uniform " + name + " is " + type + " x" + values.length + ", set with " + setType + " x" + count);
    }
}
