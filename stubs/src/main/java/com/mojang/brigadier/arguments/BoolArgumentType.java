// Stand-in for brigadier's BoolArgumentType (not served by a reachable registry): a true/false argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class BoolArgumentType implements ArgumentType<Boolean> {
    public static BoolArgumentType bool() {
        return new BoolArgumentType();
    }

    public static boolean getBool(CommandContext<?> context, String name) {
        return context.getArgument(name, Boolean.class);
    }

    @Override
    public Boolean parse(StringReader reader) throws CommandSyntaxException {
        // Only unquoted words are read; brigadier's readBoolean also accepts a quoted true or
        // false.
        String text = reader.readUnquotedString();
        if (text.isEmpty()) throw new CommandSyntaxException("Expected bool");
        if (text.equals("true")) return true;
        if (text.equals("false")) return false;
        throw new CommandSyntaxException("Invalid bool, expected true or false but found '" + text + "'");
    }
}
