/*
 * Registers the mod's chat commands with a Brigadier dispatcher, and each handler hands off to
 * static state or helper methods on Riftrealmsutils. togglebroadcast flips a shared static flag.
 * boatstepheight reads or writes a value on a component looked up from an object taken from the
 * command source's world, and syncs it after a write. The playertag, nick, formatname and lore
 * commands pass the executing player to per-player helpers, and the helpers' integer results
 * become the command results.
 */
package tordavia.riftrealmsutils.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_7157;

import tordavia.riftrealmsutils.FormattingArgumentType;
import tordavia.riftrealmsutils.Riftrealmsutils;

public class CommandRegistration {
    public static void registerCommands(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
        // Needs permission level 2. The toggle only flips the static field that other code reads,
        // and the feedback is also broadcast to operators because the second argument is true.
        dispatcher.register(class_2170.method_9247("togglebroadcast").requires(source -> source.method_9259(2)).executes(context -> {
            Riftrealmsutils.broadcastEnabled = !Riftrealmsutils.broadcastEnabled;
            context.getSource().method_9226(() -> class_2561.method_43470("Broadcast " + (Riftrealmsutils.broadcastEnabled ? "enabled" : "disabled")), true);
            return 1;
        }));
        // Only the float-argument branch needs permission level 4. The bare command registered by
        // the outer executes has no requirement, so any source can read the current height.
        dispatcher.register(class_2170.method_9247("boatstepheight").then(class_2170.method_9244("value", FloatArgumentType.floatArg()).requires(serverCommandSource -> serverCommandSource.method_9259(4)).executes(context -> {
            Riftrealmsutils.TAG_COMPONENT.maybeGet(context.getSource().method_9225().method_14170()).ifPresent(tagComponent -> tagComponent.setBoatStepHeight(FloatArgumentType.getFloat(context, "value")));
            // sync sits outside ifPresent, so it is called even when maybeGet found no component.
            Riftrealmsutils.TAG_COMPONENT.sync(context.getSource().method_9225().method_14170());
            return 1;
        })).executes(context -> {
            // When no component is present nothing is sent back, but the command still reports 1.
            Riftrealmsutils.TAG_COMPONENT.maybeGet(context.getSource().method_9225().method_14170()).ifPresent(tagComponent -> context.getSource().method_9226(() -> class_2561.method_43470("Boat step height is set to " + tagComponent.getBoatStepHeight() + " blocks"), false));
            return 1;
        }));
        // The player-only check sits on the set argument and the clear literal rather than on the
        // root. tagName is a single word, so the first space ends it.
        dispatcher.register(class_2170.method_9247("playertag").then(class_2170.method_9247("set").then(class_2170.method_9244("tagName", StringArgumentType.word()).requires(class_2168::method_43737).executes((context) -> {
            return Riftrealmsutils.setUserTag(context.getSource().method_44023(), context.getArgument("tagName", String.class));
        }))).then(class_2170.method_9247("clear").requires(class_2168::method_43737).executes((context) -> {
            return Riftrealmsutils.clearUserTag(context.getSource().method_44023());
        })));
        // Same set/clear shape as playertag, with the helper's return value used directly as the
        // command result.
        dispatcher.register(class_2170.method_9247("nick").then(class_2170.method_9247("set").then(class_2170.method_9244("nickName", StringArgumentType.word()).requires(class_2168::method_43737).executes((context) -> Riftrealmsutils.setNick(context.getSource().method_44023(), context.getArgument("nickName", String.class))))).then(class_2170.method_9247("clear").requires(class_2168::method_43737).executes((context) -> Riftrealmsutils.clearNick(context.getSource().method_44023()))));
        // The formatting argument is parsed by the custom FormattingArgumentType and passed to
        // addFormatting.
        dispatcher.register(class_2170.method_9247("formatname").then(class_2170.method_9247("add").then(class_2170.method_9244("formatting", FormattingArgumentType.formatting()).requires(class_2168::method_43737).executes((context) -> Riftrealmsutils.addFormatting(context.getSource().method_44023(), FormattingArgumentType.getFormatting(context, "formatting"))))).then(class_2170.method_9247("clear").requires(class_2168::method_43737).executes((context) -> Riftrealmsutils.clearFormattings(context.getSource().method_44023()))));
        // Shorthand that runs the same addFormatting helper as formatname add with one fixed
        // formatting constant, under the same player-only requirement.
        dispatcher.register(class_2170.method_9247("lore").requires(class_2168::method_43737).executes((context) -> Riftrealmsutils.addFormatting(context.getSource().method_44023(), class_124.field_1064)));
    }
}
