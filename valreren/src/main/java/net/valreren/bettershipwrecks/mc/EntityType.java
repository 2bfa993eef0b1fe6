/*
 * Holds an entity registry id; the private constructor leaves DROWNED as the only instance.
 */
package net.valreren.bettershipwrecks.mc;

/** Entity kinds by registry id. */
public final class EntityType<T> {

    public static final EntityType<Object> DROWNED = new EntityType<>("minecraft:drowned");

    public final String id;

    private EntityType(String id) {
        this.id = id;
    }
}
