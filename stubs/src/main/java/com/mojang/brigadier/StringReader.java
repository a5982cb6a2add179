// Stand-in for Brigadier's StringReader: a small cursor over command input with token readers.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public String getRemaining() {
        return string.substring(cursor);
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public char read() {
        return string.charAt(cursor++);
    }

    public void skip() {
        cursor++;
    }

    public CommandSyntaxException error(String message) {
        return new CommandSyntaxException(message);
    }

    public static boolean isAllowedInUnquotedString(char c) {
        return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')
                || c == '_' || c == '-' || c == '.' || c == '+';
    }

    /** Everything up to the next space or the end. */
    public String readWord() {
        int start = cursor;
        while (canRead() && peek() != ' ') {
            skip();
        }
        return string.substring(start, cursor);
    }

    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && isAllowedInUnquotedString(peek())) {
            skip();
        }
        return string.substring(start, cursor);
    }

    /** A "double quoted string"; backslash escapes a quote or a backslash. */
    public String readQuotedString() throws CommandSyntaxException {
        // Only double quotes open a string here; Brigadier also accepts single quotes.
        if (!canRead() || peek() != '"') {
            throw error("Expected quote to start a string");
        }
        skip();
        StringBuilder out = new StringBuilder();
        boolean escaped = false;
        while (canRead()) {
            char c = read();
            if (escaped) {
                if (c != '"' && c != '\\') {
                    cursor--;
                    throw error("Invalid escape sequence '\\" + c + "' in quoted string");
                }
                out.append(c);
                escaped = false;
            } else if (c == '\\') {
                escaped = true;
            } else if (c == '"') {
                return out.toString();
            } else {
                out.append(c);
            }
        }
        throw error("Unclosed quoted string");
    }

    public String readString() throws CommandSyntaxException {
        if (canRead() && peek() == '"') {
            return readQuotedString();
        }
        return readUnquotedString();
    }

    public int readInt() throws CommandSyntaxException {
        int start = cursor;
        // Reads up to the next space, so 12ab fails as a whole, and readDouble below does the
        // same; Brigadier reads only number characters and leaves the rest.
        String word = readWord();
        if (word.isEmpty()) {
            throw error("Expected integer");
        }
        try {
            if (word.matches("-?[0-9]+")) {
                return Integer.parseInt(word);
            }
        } catch (NumberFormatException ignored) {
            // out of range: reported below
        }
        cursor = start;
        throw error("Invalid integer '" + word + "'");
    }

    public double readDouble() throws CommandSyntaxException {
        int start = cursor;
        String word = readWord();
        if (word.isEmpty()) {
            throw error("Expected double");
        }
        if (word.matches("-?([0-9]+(\\.[0-9]*)?|\\.[0-9]+)")) {
            return Double.parseDouble(word);
        }
        cursor = start;
        throw error("Invalid double '" + word + "'");
    }

    public boolean readBoolean() throws CommandSyntaxException {
        int start = cursor;
        String value = readString();
        if (value.isEmpty()) {
            cursor = start;
            throw error("Expected bool");
        }
        if (value.equals("true")) {
            return true;
        }
        if (value.equals("false")) {
            return false;
        }
        cursor = start;
        throw error("Invalid bool, expected true or false but found '" + value + "'");
    }
}
