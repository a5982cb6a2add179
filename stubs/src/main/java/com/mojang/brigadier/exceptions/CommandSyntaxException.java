// Stand-in for Brigadier's CommandSyntaxException: a parse or dispatch error with its plain message.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private static final long serialVersionUID = 1L;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) {
        this(message, null, -1);
    }

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message, null, false, false);
        this.input = input;
        this.cursor = cursor;
    }

    /** The whole input being parsed, or null when unknown. */
    public String getInput() {
        return input;
    }

    /** Position in the input where the error was found, or -1 when unknown. */
    public int getCursor() {
        return cursor;
    }
}
