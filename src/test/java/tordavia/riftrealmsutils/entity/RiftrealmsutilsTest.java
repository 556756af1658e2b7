/*
 * JUnit tests that drive the mod through the Launcher dispatcher and console. Commands run at a
 * chosen permission level and are checked by their feedback plus the player's stored compound. A
 * scripted death is used to check grave contents, saving, looting rules, floating and removal.
 * Each test instance builds its own world, player and trinket inventory.
 */
package tordavia.riftrealmsutils.entity;

import static org.junit.Assert.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import dev.emi.trinkets.api.TrinketsApi;
import net.fabricmc.api.Launcher;
import net.minecraft.*;
import org.junit.Test;
import tordavia.riftrealmsutils.Riftrealmsutils;

public class RiftrealmsutilsTest {
    class_3218 world = new class_3218();
    class_3222 player = new class_3222(world, "Player");
    class_1277 trinkets = TrinketsApi.getTrinketComponent(player).get().inventory;

    /**
     * All commands share one source, so feedback builds up across them. The returned string joins
     * the feedback list with this player's compound, for example "[Broadcast enabled]{tag=Admin,
     * ...}".
     */
    String run(int level, String... commands) throws Exception {
        class_2168 source = new class_2168(world, player, level);
        for (String command : commands) {
            Launcher.load().execute(command, source);
        }
        return source.feedback + "" + Riftrealmsutils.TAG_COMPONENT.maybeGet(world.method_14170()).get().getPlayer(player.method_5667());
    }

    /**
     * Puts a ring in a trinket slot, gives 2 dirt and a soulbound totem, and then fires the death
     * event. The new grave is expected to be the world's first entity.
     */
    GraveEntity die() {
        trinkets.method_5491(new class_1799(class_1792.of("ring"), 1));
        Launcher.play(new class_2168(world, player, 0), "give dirt 2", "give totem 1 riftrealmsutils:soulbound", "die");
        return (GraveEntity) world.entities.get(0);
    }

    @Test
    public void commands() throws Exception {
        for (String command : new String[] {"1 togglebroadcast", "3 boatstepheight 3", "4 boatstepheight abc", "4 formatname add nosuch", "4 playertag set"}) {
            // The first character is the permission level and the rest is the command. Each one
            // must throw, whether from too low a level, an unparsable float, an unknown formatting
            // or a missing word.
            assertThrows(CommandSyntaxException.class, () -> run(command.charAt(0) - '0', command.substring(2)));
        }
        assertEquals("[Broadcast enabled]{tag=Admin, nick=Bob, formattings=bold dark_purple}", run(4, "togglebroadcast", "boatstepheight 2.5", "playertag set Admin", "nick set Bob", "formatname add bold", "lore"));
        // Level 0 can still run these commands. Clearing all three keys leaves an empty compound
        // "{}". The 2.5 step height set by the previous call is still read back, because both
        // calls use the same world's scoreboard.
        assertEquals("[Boat step height is set to 2.5 blocks]{}", run(0, "playertag clear", "nick clear", "formatname clear", "boatstepheight"));
    }

    @Test
    public void deathLeavesAGraveThatOpensForItsOwnerAndIsSavedAndLoaded() {
        // The grave is saved, loaded into a new grave, and that grave is saved again, so the
        // asserted NBT reflects a full round trip.
        GraveEntity grave = die(), loaded = new GraveEntity(Riftrealmsutils.GRAVE, world);
        class_2487 nbt = new class_2487();
        grave.method_5652(nbt);
        loaded.method_5749(nbt);
        nbt = new class_2487();
        loaded.method_5652(nbt);
        // The player keeps only the soulbound totem, the trinket slots end up empty, and the saved
        // grave holds the dirt and the ring.
        assertEquals("Player's grave[1 totem][]{graveInventory=[2 dirt, 1 ring], ownerUuid=" + player.method_5667() + "}", "" + grave.method_5477() + player.method_31548() + trinkets + nbt);
        class_3222 other = new class_3222(world, "Other");
        String opened = grave.method_5688(other, null) + " " + other.field_7512;
        world.method_8450().method_20746(Riftrealmsutils.OWNER_ONLY_LOOTING).value = true;
        // Another player can open the grave before the rule is set. Once ownerOnlyLooting is true,
        // that player fails while the owner still succeeds, which gives the sounds open, locked,
        // open.
        assertEquals("success 6-row chest over 54 slots fail success [open, locked, open]", opened + " " + grave.method_5688(other, null) + " " + grave.method_5688(player, null) + " " + world.sounds);
    }

    @Test
    public void graveFallsToTheFloorFloatsAndVanishesOnceEmpty() {
        GraveEntity full = die();
        full.waterHeight = 1;
        // The second death leaves only the soulbound totem behind, so this grave is empty, and
        // then 99 ticks run.
        Launcher.play(new class_2168(world, player, 0), "die", "tick 99");
        GraveEntity empty = (GraveEntity) world.entities.get(1);
        assertTrue(full.method_18798().field_1351 > 0 && empty.method_23318() == -64);
        world.tick();
        // One more tick removes the empty grave and plays the vanish sound, leaving only the full
        // grave.
        assertEquals("[" + full + "][vanish]", "" + world.entities + world.sounds);
    }

    @Test
    public void getMatchingCopiesMatchingStacksUpToMaxCount() {
        trinkets.method_5491(new class_1799(class_1792.of("dirt"), 2));
        trinkets.method_5491(new class_1799(class_1792.of("dirt"), 2));
        // With a max count of 1, only one of the two matching stacks is returned, and the trinket
        // inventory still shows both stacks.
        assertEquals("[2 dirt][2 dirt, 2 dirt]", "" + GraveEntity.getMatching(trinkets, stack -> true, 1) + trinkets);
    }
}
