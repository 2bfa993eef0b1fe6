/*
 * Values of the shared attachment property declared as BELL_ATTACHMENT.
 */
package net.valreren.bettershipwrecks.mc;

public enum BellAttachType { FLOOR, CEILING, SINGLE_WALL, DOUBLE_WALL }
