/*
 * Holds a table position and a flag for whether experience should be collected.
 */
package dev.buildtool.kt;

import net.minecraft.core.BlockPos;

public class PacketXPCollection
{
	BlockPos tablePos;
	boolean collect;
	
	public PacketXPCollection() {}
	
	public PacketXPCollection(BlockPos tablepos, boolean collect)
	{
		this.tablePos = tablepos;
		this.collect = collect;
	}
}
