// Stand-in for Minecraft's MutableText: a literal text with a style.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String text;
    public class_2583 style = class_2583.field_24360;
    public class_124 formatting;

    public class_5250(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        return text;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    /**
     * Keeps formatting apart from style; Minecraft merges it into the style.
     */
    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    @Override
    public String toString() {
        return "literal{" + text + "}";
    }
}
