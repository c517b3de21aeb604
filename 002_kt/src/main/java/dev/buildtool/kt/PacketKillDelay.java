/*
 * Holds a table position and a delay count in seconds.
 */
package dev.buildtool.kt;

import net.minecraft.core.BlockPos;

public class PacketKillDelay
{
	BlockPos tablePos;
	int seconds;
	
	public PacketKillDelay() {}
	
	public PacketKillDelay(BlockPos tablePos, int seconds)
	{
		this.tablePos = tablePos;
		this.seconds = seconds;
	}
}
