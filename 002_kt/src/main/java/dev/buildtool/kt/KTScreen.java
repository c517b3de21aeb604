/*
 * Draws the table settings screen and sends each change to the server over KT.CHANNEL. On init it
 * adds a kill-delay field, one toggle button per mob type in possibleEntities, and two switches
 * for weapon preservation and experience collection. Each button updates the client copy of the
 * block entity and sends the matching packet. The kill delay is sent only when the screen closes.
 */
package dev.buildtool.kt;

import dev.buildtool.satako.Functions;
import dev.buildtool.satako.gui.ContainerScreen2;
import dev.buildtool.satako.gui.Label;
import dev.buildtool.satako.gui.SelectionButton;
import dev.buildtool.satako.gui.SwitchButton;
import dev.buildtool.satako.gui.TextField;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class KTScreen extends ContainerScreen2<KTContainer> {
    private SwitchButton switchButton;
    private TextField textField;
    private SwitchButton collectXP;


    public KTScreen(KTContainer container, PlayerInventory playerInventory, ITextComponent name) {
        super(container, playerInventory, name, false);
    }

    @Override
    public void func_231160_c_() {
        super.func_231160_c_();
        // The label and delay field sit 30 pixels above the GUI's top edge, with the field
        // starting where the label's width ends.
        Label label = func_230480_a_(new Label(field_147003_i, field_147009_r - 30, new StringTextComponent("Seconds between kills:")));
        // The field starts with the stored tick delay converted back to seconds.
        textField = func_230480_a_(new TextField(field_147003_i + label.func_230998_h_(), field_147009_r - 30, new StringTextComponent(String.valueOf(Functions.ticksToSeconds(this.field_147002_h.killerTableEntity.killDelay)))));
        KillerTableEntity tableEntity = this.field_147002_h.killerTableEntity;
        // Mob buttons use fixed screen coordinates from 10,10 rather than the GUI origin, so
        // button index 2 lands at y 10 + 20 + 40 = 70.
        int xx = 10, yy = 10;
        if(tableEntity.possibleEntities.size() > 0) {
            func_230480_a_(new Label(xx, yy, new StringTextComponent("Local mobs:")));
            for (int index = 0; index < tableEntity.possibleEntities.size(); index++) {
                EntityType<?> entityType = tableEntity.possibleEntities.get(index);
                ResourceLocation registryName = entityType.getRegistryName();
                // A click toggles the client set and sends only the id. The server toggles its own
                // set the same way, which keeps both in step.
                SelectionButton selectionButton = func_230480_a_(new SelectionButton(xx + 10, yy + 20 + 20 * index, entityType.func_212546_e(), button -> {
                    String id = registryName.toString();
                    if (tableEntity.preferredEntities.contains(registryName)) {
                        tableEntity.preferredEntities.remove(registryName);
                    } else tableEntity.preferredEntities.add(registryName);
                    KT.CHANNEL.sendToServer(new PacketPreferEntity(id, tableEntity.func_174877_v()));
                }));
                // Buttons for mobs already preferred start selected, so the display matches the
                // stored set.
                if (tableEntity.preferredEntities.contains(registryName))
                    selectionButton.selected = true;
            }
        } else func_230480_a_(new Label(xx, yy, new StringTextComponent("No mobs detected")));
        // Placed at the GUI's bottom edge. The click flips the table field and the button's shown
        // state together, then sends the new absolute value.
        switchButton = func_230480_a_(new SwitchButton(field_147003_i, field_147009_r + field_147000_g, new StringTextComponent("Prevent weapons from breaking"), new StringTextComponent("Allow weapons to break"), tableEntity.preserveWeapons, button -> {
            tableEntity.preserveWeapons = !tableEntity.preserveWeapons;
            switchButton.state = !switchButton.state;
            KT.CHANNEL.sendToServer(new PacketPreserveWeapons(tableEntity.preserveWeapons, tableEntity.func_174877_v()));
        }));
        // Stacked directly under switchButton, using its y plus its height.
        collectXP = func_230480_a_(new SwitchButton(field_147003_i, switchButton.field_230691_m_ + switchButton.getHeight(), new StringTextComponent("Collect experience"), new StringTextComponent("Leave experience"),  field_147002_h.killerTableEntity.collectExp, btn -> {
            collectXP.state = !collectXP.state;
            tableEntity.collectExp = !tableEntity.collectExp;
            KT.CHANNEL.sendToServer(new PacketXPCollection(tableEntity.func_174877_v(), tableEntity.collectExp));
        }));
    }

    @Override
    public void func_231164_f_() {
        super.func_231164_f_();
        String str = textField.func_146179_b();
        if(!str.isEmpty()) {
            // isNumeric accepts digits only, so input such as -5, 1.5 or a leading space is
            // ignored and the delay stays unchanged.
            if (StringUtils.isNumeric(str)) {
                // A number too large for an int reads as -1 and leaves the delay as it was.
                int seconds = NumberUtils.toInt(str, -1);
                if (seconds >= 0) {
                    // The delay is also set locally so the client copy matches what the server
                    // will store.
                    this.field_147002_h.killerTableEntity.killDelay =  Functions.secondsToTicks(seconds);
                    KT.CHANNEL.sendToServer(new PacketKillDelay(this.field_147002_h.killerTableEntity.func_174877_v(), seconds));
                }
            }
        }
    }
}
