/*
 * Holds three ints and converts them to fractions, or to and from a network buffer.
 */
package lannerix.sl.library.util.color;

import net.minecraft.network.FriendlyByteBuf;

/**
 * A colour with 0..255 components.
 */
public record RGB(int r, int g, int b) {

    public float[] asFloatArray() {
        // Each component is divided by 255, so 255 gives 1.0 and 51 gives 0.2.
        return new float[]{r / 255f, g / 255f, b / 255f};
    }

    public static void writeColorBuffer(FriendlyByteBuf buffer, RGB color) {
        buffer.writeInt(color.r);
        buffer.writeInt(color.g);
        buffer.writeInt(color.b);
    }

    public static RGB readColorBuffer(FriendlyByteBuf buffer) {
        // Reads r, g, b left to right, matching writeColorBuffer.
        return new RGB(buffer.readInt(), buffer.readInt(), buffer.readInt());
    }
}
