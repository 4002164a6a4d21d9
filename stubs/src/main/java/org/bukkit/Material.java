// Stand-in for the Bukkit API: the materials this project names.
package org.bukkit;

public enum Material {
    AIR, ANVIL, BARRIER, BLACK_STAINED_GLASS_PANE, CHEST_MINECART, COMPARATOR, END_STONE, ENDER_EYE, GLASS,
    GRASS_BLOCK, MAP, NETHER_QUARTZ_ORE, OAK_LOG, PAPER, PLAYER_HEAD, RED_DYE, SLIME_BALL
}
