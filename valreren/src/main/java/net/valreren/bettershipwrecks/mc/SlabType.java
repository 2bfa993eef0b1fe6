/*
 * Top, bottom or double values of the shared slab type property.
 */
package net.valreren.bettershipwrecks.mc;

public enum SlabType { TOP, BOTTOM, DOUBLE }
