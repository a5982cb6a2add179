package com.JalteLio.mydomain.utils;

/**
 * Turns a player's yaw and pitch into the direction codes DomainProvider.expand takes: 1 east
 * (+x), 2 west (-x), 3 north (-z), 4 south (+z), 5 up, 6 down. A yaw of 0 faces south, 90 west,
 * 180 or -180 north, -90 east; a pitch of -90 looks straight up, 90 straight down.
 */
public class PlayerVelocity {
    /**
     * Looking more than 45 degrees up or down wins over the yaw. Input that fits no direction,
     * such as NaN, gives 0.
     */
    public static int getMathPosition(double yaw, double pitch) {
        Vertical vertical = Vertical.getPosition(pitch);
        if (vertical != null) {
            return vertical.code;
        }
        Horizontal horizontal = Horizontal.getPosition(yaw);
        return horizontal == null ? 0 : horizontal.code;
    }

    //获取方向名称
    public static String getKey(double yaw, double pitch) {
        return PluginLanguages.getValue("command.mydomain.pos." + getMathPosition(yaw, pitch));
    }

    /**
     * The four horizontal directions, each covering 90 degrees of yaw.
     */
    public enum Horizontal {
        EAST(1), WEST(2), NORTH(3), SOUTH(4);

        public final int code;

        Horizontal(int code) {
            this.code = code;
        }

        public static Horizontal getPosition(double yaw) {
            if (Double.isNaN(yaw) || Double.isInfinite(yaw)) {
                return null;
            }
            // Brings any yaw into [-180, 180), so 270 counts as -90.
            double angle = ((yaw % 360) + 540) % 360 - 180;
            if (angle >= -45 && angle < 45) return SOUTH;
            if (angle >= 45 && angle < 135) return WEST;
            if (angle >= -135 && angle < -45) return EAST;
            return NORTH;
        }
    }

    /**
     * Up or down; null when the player looks neither.
     */
    public enum Vertical {
        UP(5), DOWN(6);

        public final int code;

        Vertical(int code) {
            this.code = code;
        }

        public static Vertical getPosition(double pitch) {
            if (pitch <= -45) return UP;
            if (pitch >= 45) return DOWN;
            return null;
        }
    }
}
