/*
 * Holds a preserve-weapons flag and a position; the empty constructor leaves them false and null.
 */
package dev.buildtool.kt;

import net.minecraft.core.BlockPos;

public class PacketPreserveWeapons
{
	boolean preserveWeapons;
	BlockPos tilePos;
	
	public PacketPreserveWeapons(boolean preserveWeapons, BlockPos tilePos)
	{
		this.preserveWeapons = preserveWeapons;
		this.tilePos = tilePos;
	}
	
	public PacketPreserveWeapons() {}
}
