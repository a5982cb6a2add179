// Stand-in for Minecraft's Style: click and hover events of a text.
package net.minecraft;

public class class_2583 {
    /**
     * Only click and hover events; Minecraft's Style also keeps colour and formatting.
     */
    public static final class_2583 field_24360 = new class_2583(null, null);
    public final class_2558 clickEvent;
    public final class_2568 hoverEvent;

    private class_2583(class_2558 clickEvent, class_2568 hoverEvent) {
        this.clickEvent = clickEvent;
        this.hoverEvent = hoverEvent;
    }

    public class_2583 method_10958(class_2558 clickEvent) {
        return new class_2583(clickEvent, hoverEvent);
    }

    public class_2583 method_10949(class_2568 hoverEvent) {
        return new class_2583(clickEvent, hoverEvent);
    }
}
