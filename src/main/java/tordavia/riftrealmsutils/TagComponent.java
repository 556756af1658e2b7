/*
 * Scoreboard-wide NBT store that holds a boat step height and one compound per player UUID. The
 * boat step height reads as 0 until it is set. Everything is written under the key "tags", and a
 * read replaces it wholesale.
 */
package tordavia.riftrealmsutils;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import java.util.UUID;

import net.minecraft.class_2487;

public class TagComponent implements AutoSyncedComponent {
    private class_2487 tags = new class_2487();

    public float getBoatStepHeight() {
        return tags.method_10583("boatStepHeight");
    }

    public void setBoatStepHeight(float boatStepHeight) {
        tags.method_10548("boatStepHeight", boatStepHeight);
    }

    /**
     * Putting the fetched compound back makes a new player's empty compound part of tags, so later
     * edits to the returned object persist.
     */
    public class_2487 getPlayer(UUID uuid) {
        class_2487 player = tags.method_10562(uuid.toString());
        tags.method_10566(uuid.toString(), player);
        return player;
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        tags = tag.method_10562("tags");
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        tag.method_10566("tags", tags);
    }
}
