/*
 * The interface's static register and run do nothing. Static interface methods are not inherited,
 * so CommandManager refers to each implementing class's own static register.
 */
package com.JalteLio.mydomain.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_7157;

public interface CommandBase {

    static void register(CommandDispatcher<class_2168> serverCommandSourceCommandDispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment) {

    }

    static int run(CommandContext<class_2168> context) {


        return 0;
    }

}
