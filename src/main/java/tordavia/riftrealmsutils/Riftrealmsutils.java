/*
 * Sets up the mod. It registers the grave entity type, a soulbound item tag, a boolean game rule
 * and a component that lives on the scoreboard, and at initialization it hooks command
 * registration and entity death. When a server player dies, a grave entity is built and spawned
 * before any slot is cleared, so whatever the grave takes from the player still sees the full
 * inventory. The static edit helpers change one player's compound inside the scoreboard component
 * and then sync it.
 */
package tordavia.riftrealmsutils;

import dev.onyxstudios.cca.api.v3.component.*;
import dev.onyxstudios.cca.api.v3.scoreboard.*;

import java.util.function.Consumer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.gamerule.v1.*;
import net.minecraft.*;

import tordavia.riftrealmsutils.commands.CommandRegistration;
import tordavia.riftrealmsutils.entity.GraveEntity;

public class Riftrealmsutils implements ModInitializer, ScoreboardComponentInitializer {
    public static final class_1299<GraveEntity> GRAVE = class_2378.method_10230(class_7923.field_41177, new class_2960("riftrealmsutils", "grave"), class_1299.class_1300.<GraveEntity>method_5903(GraveEntity::new, class_1311.field_17715).method_5905("grave"));
    public static final class_6862<class_1792> SOULBOUND = class_6862.method_40092(class_7924.field_41197, new class_2960("riftrealmsutils", "soulbound"));
    public static final class_1928.class_4313<class_1928.class_4310> OWNER_ONLY_LOOTING = GameRuleRegistry.register("ownerOnlyLooting", class_1928.class_5198.field_24094, GameRuleFactory.createBooleanRule(false));
    public static final ComponentKey<TagComponent> TAG_COMPONENT = ComponentRegistry.getOrCreate(new class_2960("riftrealmsutils", "tags"), TagComponent.class);
    public static boolean broadcastEnabled;

    @Override
    public void onInitialize() {
        CommandRegistrationCallback.EVENT.register(CommandRegistration::registerCommands);
        // The lambda always returns true, so no death is cancelled. Only class_3222 players get a
        // grave and lose items; other entities die unchanged.
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, damageSource, damageAmount) -> {
            if (entity instanceof class_3222 player) {
                player.method_51469().method_8649(new GraveEntity(player));
                class_1661 inventory = player.method_31548();
                // Each slot whose stack lacks the SOULBOUND tag is set to the shared empty stack.
                // For example, with 2 dirt and a soulbound totem, the dirt slot is emptied and the
                // totem stays.
                for (int i = 0; i < inventory.method_5439(); i++) {
                    if (!inventory.method_5438(i).method_31573(SOULBOUND)) {
                        inventory.method_5447(i, class_1799.field_8037);
                    }
                }
            }
            return true;
        });
    }

    @Override
    public void registerScoreboardComponentFactories(ScoreboardComponentFactoryRegistry registry) {
        registry.registerScoreboardComponent(TAG_COMPONENT, TagComponent::new);
    }

    public static int setUserTag(class_3222 player, String tag) {
        return editPlayer(player, nbt -> nbt.method_10582("tag", tag));
    }

    public static int clearUserTag(class_3222 player) {
        return editPlayer(player, nbt -> nbt.method_10551("tag"));
    }

    public static int setNick(class_3222 player, String nick) {
        return editPlayer(player, nbt -> nbt.method_10582("nick", nick));
    }

    public static int clearNick(class_3222 player) {
        return editPlayer(player, nbt -> nbt.method_10551("nick"));
    }

    public static int addFormatting(class_3222 player, class_124 formatting) {
        // The new name is appended after the stored string with a space, and trim removes the
        // leading space left when nothing was stored yet. For example, adding bold and then
        // dark_purple stores "bold dark_purple". Duplicates are not checked, so adding bold twice
        // stores "bold bold".
        return editPlayer(player, nbt -> nbt.method_10582("formattings", (nbt.method_10558("formattings") + " " + formatting.method_537()).trim()));
    }

    public static int clearFormattings(class_3222 player) {
        return editPlayer(player, nbt -> nbt.method_10551("formattings"));
    }

    /**
     * getPlayer stores the compound for this UUID if it is new, and the edit mutates it in place
     * before the whole component is synced. If the scoreboard has no component, the edit is
     * skipped but 1 is still returned as the command result.
     */
    private static int editPlayer(class_3222 player, Consumer<class_2487> edit) {
        class_2995 scoreboard = player.method_51469().method_14170();
        TAG_COMPONENT.maybeGet(scoreboard).ifPresent(tagComponent -> edit.accept(tagComponent.getPlayer(player.method_5667())));
        TAG_COMPONENT.sync(scoreboard);
        return 1;
    }
}
