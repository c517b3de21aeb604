/*
 * Defines the killer table block, which always carries a KillerTableEntity. When used on the
 * server, it opens that entity's menu. Use also hands the stored experience to a sneaking player.
 */
package dev.buildtool.kt;

import dev.buildtool.satako.blocks.Block2;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.NetworkHooks;

public class KillerTable extends Block2 {
    public KillerTable(AbstractBlock.Properties properties) {
        super(properties, true);
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos, PlayerEntity player, Hand handIn, BlockRayTraceResult hit) {
        // Only the server opens the menu, but both sides return SUCCESS so the use counts as
        // handled.
        if(worldIn instanceof ServerWorld){
            TileEntity tileEntity = worldIn.func_175625_s(pos);
            if(tileEntity instanceof KillerTableEntity){
                // The buffer carries pos, which KTContainer reads on the client to find the same
                // block entity; the menu provider is the block entity itself.
                NetworkHooks.openGui((ServerPlayerEntity) player, (INamedContainerProvider) tileEntity, packetBuffer -> {
                    packetBuffer.func_179255_a(pos);
                });
                // sneaking hands over the stored experience
                if(player.func_225608_bj_()){
                    // The payout happens after the menu opens, and the counter is zeroed so the
                    // same points cannot be collected twice.
                    player.func_195068_e(((KillerTableEntity) tileEntity).experience);
                    ((KillerTableEntity) tileEntity).experience = 0;
                }
            }
        }
        return ActionResultType.SUCCESS;
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        // Returning true is what makes Forge call createTileEntity for this block.
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        // Uses the type registered in KT.registerBlockEntity to create a new KillerTableEntity.
        return KT.killerTableEntity.func_200968_a();
    }
}
