// Replacement for the satako library: a plain block.
package dev.buildtool.satako.blocks;

import net.minecraft.world.level.block.Block;

public class Block2 extends Block {
    public Block2(Properties properties, boolean flag) {
        super(properties);
    }
}
