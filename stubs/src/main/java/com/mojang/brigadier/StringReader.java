// Stand-in for brigadier's StringReader (not served by a reachable registry): a cursor over the typed command.
package com.mojang.brigadier;

import java.util.function.IntPredicate;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public StringReader(StringReader other) {
        this.string = other.string;
        this.cursor = other.cursor;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public String getRemaining() {
        return string.substring(cursor);
    }

    public void expect(char c) throws CommandSyntaxException {
        if (!canRead() || peek() != c) throw new CommandSyntaxException("Expected '" + c + "'");
        cursor++;
    }

    /** Reads the characters that match, from the cursor on. */
    public String read(IntPredicate allowed) {
        // Brigadier's StringReader has no read(IntPredicate), only a read() that returns one char;
        // this stub's argument types and readUnquotedString read through it instead.
        int start = cursor;
        while (canRead() && allowed.test(peek())) cursor++;
        return string.substring(start, cursor);
    }

    public String readUnquotedString() {
        return read(c -> c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+');
    }
}
