package net.valreren.bettershipwrecks.mc;

/** Block tags checked by {@link BlockState#is(BlockTags)}. */
public enum BlockTags { WOOL }
