/*
 * Pairs an entity registry name string with a table position.
 */
package dev.buildtool.kt;

import net.minecraft.core.BlockPos;

public class PacketPreferEntity
{
	String registryName;
	BlockPos tablePos;
	
	public PacketPreferEntity() {}
	
	public PacketPreferEntity(String id, BlockPos pos)
	{
		registryName = id;
		tablePos = pos;
	}
}
