/*
 * Registers mydomain:test, which reads the running player's yaw and pitch and turns them into a
 * direction label through PlayerVelocity. It sends that label with the raw angles back to the
 * source, and also prints both angles to standard output.
 */
package com.JalteLio.mydomain.command;

import com.JalteLio.mydomain.MyDomain;
import com.JalteLio.mydomain.utils.PlayerVelocity;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_7157;

public class CommandTest implements CommandBase {

    public static void register(CommandDispatcher<class_2168> serverCommandSourceCommandDispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment) {
        serverCommandSourceCommandDispatcher.register(
                class_2170.method_9247("mydomain:test").executes(CommandTest::run)
        );
    }

    public static int run(CommandContext<class_2168> context) {
        try {
            // Initial label, replaced on every path that reaches the message.
            String direction = "\u65e0";
            // There is no null check: from a non-player source the angle reads below throw, and
            // the catch logs it.
            class_1657 player = context.getSource().method_44023();
            String angles = player.method_36454() + " / " + player.method_36455();
            double yaw = player.method_36454();
            double pitch = player.method_36455();
            PlayerVelocity.Horizontal horizontal = PlayerVelocity.Horizontal.getPosition(yaw);
            PlayerVelocity.Vertical vertical = PlayerVelocity.Vertical.getPosition(pitch);
            // The Vertical result from the pitch takes priority. The Horizontal result from the yaw
            // is used only when Vertical is null.
            if (vertical != null) {
                direction = vertical.toString();
            } else {
                direction = horizontal.toString();
            }
            // Copied into an effectively final local so the message lambda can capture it.
            String finalDirection = direction;
            context.getSource().method_9226(() -> class_2561.method_43470("\u65b9\u5411: " + finalDirection + " : " + angles), false);
            // These go to standard output, separate from the logger and from the message sent to
            // the source.
            System.out.println(player.method_36454());
            System.out.println(player.method_36455());
        } catch (Exception e) {
            MyDomain.LOGGER.error("An unknown error occurred in the command system");
            e.printStackTrace();
        }
        return 0;
    }

}
