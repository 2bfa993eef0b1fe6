/*
 * Values of the shared "type" property declared as CHEST_TYPE.
 */
package net.valreren.bettershipwrecks.mc;

public enum ChestType { SINGLE, LEFT, RIGHT }
