/*
 * Defines a grave entity that, when built from a player, copies their main-inventory and equipped
 * trinket stacks into a 54-slot inventory, skipping stacks tagged SOULBOUND. It names itself after
 * the player, takes their position and empties their trinket slots. The owner UUID is kept in
 * tracked data and saved to NBT together with the inventory. Interacting opens a 9x6 chest screen
 * over that inventory, and this is refused when the OWNER_ONLY_LOOTING game rule is on and the
 * player is not the owner. Each tick runs item-like physics (fluid buoyancy, gravity, ground
 * friction, a floor at y = -64), and the grave removes itself once its inventory is empty.
 */
package tordavia.riftrealmsutils.entity;

import dev.emi.trinkets.api.TrinketsApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2604;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_3908;

import tordavia.riftrealmsutils.Riftrealmsutils;

import org.jetbrains.annotations.NotNull;

public class GraveEntity extends class_1297 {
    /**
     * Empty until setOwner runs, so a grave loaded without ownerUuid has no owner and never passes
     * the ownership check.
     */
    private static final class_2940<Optional<UUID>> OWNER = class_2945.method_12791(GraveEntity.class, class_2943.field_13313);
    /**
     * Saved under graveInventory. Its emptiness decides when the tick removes the grave.
     */
    private final class_1277 graveInventory = new class_1277(54);

    public GraveEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    // Builds a grave holding the player's items and clears their trinket slots
    public GraveEntity(class_1657 entity) {
        // Order matters: the items are copied into the grave before the trinket slots are emptied,
        // so the trinkets move into the grave instead of being lost.
        super(Riftrealmsutils.GRAVE, entity.method_37908());
        setOwner(entity.method_5667());
        method_5665(class_2561.method_43470(entity.method_5477().getString() + "'s grave"));
        placeItemsInGrave(entity);
        method_5719(entity);
        // Only the trinket slots are emptied here; the main inventory is copied but left
        // untouched.
        TrinketsApi.getTrinketComponent(entity).ifPresent((trinkets) -> trinkets.forEach((slotReference, itemStack) -> slotReference.inventory().method_5447(slotReference.index(), class_1799.field_8037)));
    }


    private void placeItemsInGrave(class_1657 entity) {
        for (int i = 0; i < entity.method_31548().method_5439(); i++) {
            addStack(entity.method_31548().method_5438(i));
        }
        // Each equipped entry is a slot/stack pair, and the stack is the pair's second element.
        TrinketsApi.getTrinketComponent(entity).ifPresent(trinkets -> trinkets.getAllEquipped().forEach(slotReferenceItemStackPair -> addStack(slotReferenceItemStackPair.method_15441())));
    }

    private void addStack(class_1799 stack) {
        // Soulbound-tagged stacks are skipped. Any other stack is merged into the grave, and the
        // leftover that addStack returns is not used.
        if (!stack.method_31573(Riftrealmsutils.SOULBOUND)) {
            this.graveInventory.method_5491(stack);
        }
    }

    public void setOwner(UUID owner) {
        this.field_6011.method_12778(OWNER, Optional.of(owner));
    }

    public boolean method_5863() {
        return true;
    }

    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // An ownerless grave compares the player's UUID with null, so it never counts as owned.
        boolean isOwner = player.method_5667().equals(this.field_6011.method_12789(OWNER).orElse(null));
        // The rule is read from the player's world. Non-owners get a sound and a FAIL result only
        // while the rule is enabled.
        if (player.method_37908().method_8450().method_20746(Riftrealmsutils.OWNER_ONLY_LOOTING).method_20753() && !isOwner) {
            this.method_37908().method_8396(null, this.method_24515(), class_3417.field_14808, class_3419.field_15245, 1.0F, 1.0F);
            return class_1269.field_5814;
        } else {
            if (!this.method_37908().method_8608()) {
                this.method_37908().method_8396(null, this.method_24515(), class_3417.field_17604, class_3419.field_15245, 1.0F, 1.0F);
            }

            player.method_17355(new GraveScreenHandlerFactory(this));
            return class_1269.field_5812;
        }
    }

    protected void method_5693() {
        // Registers the owner entry with an empty default before any setOwner call can write it.
        this.field_6011.method_12784(OWNER, Optional.empty());
    }

    protected void method_5749(class_2487 nbt) {
        // Type 10 selects compound entries, which is the form the inventory's list export writes.
        class_2499 graveItemList = nbt.method_10554("graveInventory", 10);
        this.graveInventory.method_7659(graveItemList);
        // The owner is optional in NBT, matching the write side, which omits it when the owner is
        // empty.
        if (nbt.method_10545("ownerUuid")) {
            this.setOwner(nbt.method_25926("ownerUuid"));
        }

    }

    protected void method_5652(class_2487 nbt) {
        nbt.method_10566("graveInventory", this.graveInventory.method_7660());
        this.field_6011.method_12789(OWNER).ifPresent((uuid) -> nbt.method_25927("ownerUuid", uuid));
    }

    public class_2596<?> method_18002() {
        return new class_2604(this);
    }

    public boolean method_5733() {
        return true;
    }

    private void applyWaterBuoyancy() {
        class_243 velocity = this.method_18798();
        // Horizontal speed keeps 99% each call. A 0.0005 upward push is added only while vertical
        // speed is below 0.06, so a grave sinking at -0.04 slows by 0.0005 per tick instead of
        // falling faster.
        this.method_18800(velocity.field_1352 * 0.9900000095367432D, velocity.field_1351 + (velocity.field_1351 < 0.05999999865889549D ? 5.0E-4F : 0.0F), velocity.field_1350 * 0.9900000095367432D);
    }

    private void applyLavaBuoyancy() {
        class_243 velocity = this.method_18798();
        // Same push as in water, but horizontal speed keeps only 95%, so drift in lava dies out
        // sooner.
        this.method_18800(velocity.field_1352 * 0.949999988079071D, velocity.field_1351 + (velocity.field_1351 < 0.05999999865889549D ? 5.0E-4F : 0.0F), velocity.field_1350 * 0.949999988079071D);
    }

    @Override
    public boolean method_5740() {
        // At or below y = -64, gravity counts as off, so a grave in the void stops falling; the
        // move step also clamps y to this floor.
        return super.method_5740() || this.method_23318() <= -64.0;
    }

    protected class_1297.class_5799 method_33570() {
        return class_1297.class_5799.field_28630;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // The previous position is stored before moving, so interpolation starts from where the
        // grave began this tick.
        field_6014 = this.method_23317();
        field_6036 = this.method_23318();
        field_5969 = this.method_23321();
        class_243 velocity = this.method_18798();
        // Buoyancy applies only when the fluid reaches within about 0.11 of eye height, i.e. the
        // grave is nearly submerged; otherwise it falls.
        float fluidHeightThreshold = this.method_5751() - 0.11111111F;
        if (this.method_5799() && this.method_5861(class_3486.field_15517) > fluidHeightThreshold) {
            this.applyWaterBuoyancy();
        } else if (this.method_5771() && this.method_5861(class_3486.field_15518) > fluidHeightThreshold) {
            this.applyLavaBuoyancy();
        } else if (!this.method_5740()) {
            // Gravity of 0.04 per tick, applied only when not floating and gravity is on.
            this.method_18799(this.method_18798().method_1031(0.0D, -0.04D, 0.0D));
        }

        // Checked on the server every 100 ticks, so an emptied grave plays a sound and is removed
        // within about 5 seconds.
        if (!this.method_37908().field_9236 && this.field_6012 % 100 == 0 && this.graveInventory.method_5442()) {
            this.method_37908().method_8396(null, this.method_24515(), class_3417.field_15210, class_3419.field_15245, 1.0F, 1.0F);
            this.method_5768();
        }

        if (this.method_37908().field_9236) {
            this.field_5960 = false;
        } else {
            // noClip turns on when a slightly shrunk bounding box overlaps blocks, and the grave
            // is then pushed out from its vertical centre.
            this.field_5960 = !this.method_37908().method_8587(this, this.method_5829().method_1011(1.0E-7D));
            if (this.field_5960) {
                this.method_5632(this.method_23317(), (this.method_5829().field_1322 + this.method_5829().field_1325) / 2.0D, this.method_23321());
            }
        }

        // Moves when airborne, when moving horizontally faster than about 0.003 blocks per tick
        // (the square root of 1e-5), or every fourth tick offset by entity id, so resting graves
        // don't all update on the same tick.
        if (!this.method_24828() || this.method_18798().method_37268() > 9.999999747378752E-6D || (this.field_6012 + this.method_5628()) % 4 == 0) {
            this.method_5784(class_1313.field_6308, this.method_18798());
            float horizontalDamping = 0.98F;
            if (this.method_24828()) {
                // On ground, damping is the slipperiness of the block below times 0.98; for
                // example, a slipperiness of 0.6 gives 0.588.
                horizontalDamping = this.method_37908().method_8320(new class_2338(this.method_31477(), this.method_31478() - 1, this.method_31479())).method_26204().method_9499() * 0.98F;
            }

            if (this.method_23318() <= -64.0) {
                // Clamps to the same -64 floor at which gravity is switched off.
                this.method_23327(this.method_23317(), -64.0, this.method_23321());
            }

            this.method_18799(this.method_18798().method_18805(horizontalDamping, 0.98D, horizontalDamping));
            if (this.method_24828()) {
                class_243 groundVelocity = this.method_18798();
                if (groundVelocity.field_1351 < 0.0D) {
                    // Downward speed on the ground is reversed and halved, giving a small bounce;
                    // for example, -0.2 becomes 0.1.
                    this.method_18799(groundVelocity.method_18805(1.0D, -0.5D, 1.0D));
                }
            }
        }

        this.field_6007 |= this.method_5876();
        if (!this.method_37908().field_9236) {
            // A velocity change longer than 0.1 (squared length above 0.01) marks velocity dirty,
            // so clients receive the change.
            if (this.method_18798().method_1020(velocity).method_1027() > 0.01D) {
                this.field_6007 = true;
            }
        }

    }

    /**
     * Hands the grave's name and its own inventory object to the screen opened on interaction, so
     * the menu acts on the grave's inventory directly.
     */
    private static class GraveScreenHandlerFactory implements class_3908 {
        private final GraveEntity entity;

        private GraveScreenHandlerFactory(GraveEntity entity) {
            this.entity = entity;
        }

        public class_2561 method_5476() {
            return this.entity.method_5476();
        }

        @NotNull
        public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
            // Six rows of nine slots cover the 54-slot grave inventory.
            return class_1707.method_19247(syncId, inv, this.entity.graveInventory);
        }
    }

    /**
     * Counts up to maxCount matching items slot by slot without removing any (dry run), and
     * returns copies of whole stacks that matched at least one item. For example, maxCount 5 over
     * stacks of 3 and 4 counts 3, then 2, and returns both full stacks. With a non-negative
     * maxCount, later slots match nothing once the budget is used.
     */
    public static List<class_1799> getMatching(class_1263 inventory, Predicate<class_1799> shouldRemove, int maxCount) {
        int counted = 0;
        List<class_1799> stacks = new ArrayList<>();

        for(int slot = 0; slot < inventory.method_5439(); ++slot) {
            class_1799 itemStack = inventory.method_5438(slot);
            int matched = class_1262.method_29235(itemStack, shouldRemove, maxCount - counted, true);
            if (matched > 0) {
                stacks.add(itemStack.method_7972());
            }
            counted += matched;
        }

        return stacks;
    }
}
