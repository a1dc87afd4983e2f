// Stand-in for brigadier's CommandSyntaxException (not served by a reachable registry): wrong command input, with a readable message.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message, null, false, false);
    }
}
