/*
 * Values of the shared stairs shape property, with STRAIGHT first.
 */
package net.valreren.bettershipwrecks.mc;

public enum StairsShape { STRAIGHT, INNER_LEFT, INNER_RIGHT, OUTER_LEFT, OUTER_RIGHT }
