// Minecraft 1.21 stand-in: a weapon or tool; getDamage gives its attack damage.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final float attackDamage;

    public TieredItem(float attackDamage, Properties properties) {
        super(properties);
        this.attackDamage = attackDamage;
    }

    public float getDamage(ItemStack stack) {
        return attackDamage;
    }
}
