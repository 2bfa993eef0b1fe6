/*
 * Top or bottom values of the shared HALF property.
 */
package net.valreren.bettershipwrecks.mc;

public enum Half { TOP, BOTTOM }
