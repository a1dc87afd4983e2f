// Stand-in for brigadier's FloatArgumentType (not served by a reachable registry): a float argument with bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class FloatArgumentType implements ArgumentType<Float> {
    private final float min;
    private final float max;

    private FloatArgumentType(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public static FloatArgumentType floatArg() {
        return floatArg(-Float.MAX_VALUE);
    }

    public static FloatArgumentType floatArg(float min) {
        return floatArg(min, Float.MAX_VALUE);
    }

    public static FloatArgumentType floatArg(float min, float max) {
        return new FloatArgumentType(min, max);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    /**
     * Brigadier moves the cursor back to the argument's start before throwing any of these errors,
     * and its exception records the input and position; here the cursor stays after the read
     * characters and only a message is kept.
     */
    @Override
    public Float parse(StringReader reader) throws CommandSyntaxException {
        String text = reader.read(c -> c >= '0' && c <= '9' || c == '-' || c == '.');
        if (text.isEmpty()) throw new CommandSyntaxException("Expected float");
        float value;
        try {
            value = Float.parseFloat(text);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid float '" + text + "'");
        }
        if (value < min) throw new CommandSyntaxException("Float must not be less than " + min + ", found " + value);
        if (value > max) throw new CommandSyntaxException("Float must not be more than " + max + ", found " + value);
        return value;
    }
}
