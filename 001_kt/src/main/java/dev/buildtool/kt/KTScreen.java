/*
 * Draws the killer table's controls around the menu: a kill delay field above it, a scrollable
 * list of the table's mob types to the left, and switches and a button below it. Each control
 * changes the client copy of the table at once and sends a payload, so the server applies the same
 * change. The mob list comes from possibleEntities, which the AddEntity payload fills. It is
 * therefore empty, and shows a label instead, until such payloads arrive. The delay is read from
 * the field and sent only in onClose.
 */
package dev.buildtool.kt;

import dev.buildtool.kt.packets.CollectXP;
import dev.buildtool.kt.packets.GiveEXP;
import dev.buildtool.kt.packets.KillDelay;
import dev.buildtool.kt.packets.PreferEntity;
import dev.buildtool.kt.packets.PreserveWeapons;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.client.gui.BetterButton;
import dev.buildtool.satako.client.gui.Label;
import dev.buildtool.satako.client.gui.MenuScreen;
import dev.buildtool.satako.client.gui.ScrollArea;
import dev.buildtool.satako.client.gui.SwitchButton;
import dev.buildtool.satako.client.gui.TextField;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class KTScreen extends MenuScreen<KTContainer> {
    private SwitchButton switchButton;
    private TextField textField;
    private SwitchButton collectXP;

    public KTScreen(KTContainer container, Inventory playerInventory, Component name) {
        super(container, playerInventory, name, false);
    }

    @Override
    public void init() {
        super.init();
        Label label = addRenderableWidget(new Label(leftPos, topPos - 30,
                Component.translatable("killer_table.seconds.between.kills"), Constants.BLACK));
        // The field shows the stored tick delay converted back to seconds, and onClose parses this
        // text again.
        textField = addRenderableWidget(new TextField(leftPos + label.getWidth(), topPos - 30,
                String.valueOf(Functions.ticksToSeconds(menu.killerTableEntity.killDelay)))
        );
        KillerTableEntity tableEntity = menu.killerTableEntity;
        if (!tableEntity.possibleEntities.isEmpty()) {
            var scrollArea = new ScrollArea(3, 3, getGuiLeft() - 7, height,
                    Component.translatable("killer_table.local.mobs"), this);
            for (int i = 0; i < tableEntity.possibleEntities.size(); i++) {
                var entityType = tableEntity.possibleEntities.get(i);
                var registryName = BuiltInRegistries.ENTITY_TYPE.getKey(entityType);
                // Buttons sit 20 pixels apart starting at y 20. Each starts on when its mob is
                // already preferred, and its second label is the mob name struck through.
                var selectionButton = new SwitchButton(0, 20 + 20 * i, entityType.getDescription(),
                        Component.literal(ChatFormatting.STRIKETHROUGH + entityType.getDescription().getString()),
                        tableEntity.preferredEntities.contains(registryName), button -> {
                    String id = registryName.toString();
                    // The click toggles the local preferred collection exactly as the server
                    // handler does, so both stay in step without any reply.
                    if (tableEntity.preferredEntities.contains(registryName)) {
                        tableEntity.preferredEntities.remove(registryName);
                    } else {
                        tableEntity.preferredEntities.add(registryName);
                    }
                    PacketDistributor.sendToServer(new PreferEntity(id, tableEntity.getBlockPos()));
                });
                scrollArea.addWidget(selectionButton, 0, i);
            }
            addRenderableWidget(scrollArea);
        } else {
            // With no mob types known, this label replaces the list and no PreferEntity can be
            // sent.
            addRenderableWidget(new Label(10, 10, Component.translatable("killer_table.no.mobs.detected"), Constants.BLACK));
        }
        switchButton = addRenderableWidget(new SwitchButton(leftPos, topPos + getYSize(),
                Component.translatable("killer_table.prevent.weapons.from.breaking"),
                Component.translatable("killer_table.allow.weapons.to.break"), tableEntity.preserveWeapons,
                button -> {
                    // Copies the button's state instead of flipping the field, so the local flag
                    // and the payload carry the same value.
                    tableEntity.preserveWeapons = switchButton.state;
                    PacketDistributor.sendToServer(new PreserveWeapons(tableEntity.getBlockPos(), switchButton.state));
                })
        );
        collectXP = addRenderableWidget(new SwitchButton(leftPos, switchButton.getY() + switchButton.getHeight(),
                Component.translatable("killer_table.collect.experience"),
                Component.translatable("killer_table.leave.experience"), menu.killerTableEntity.collectExp,
                button -> {
                    // This switch flips the local flag and sends the result, which the server
                    // stores as given.
                    tableEntity.collectExp = !tableEntity.collectExp;
                    PacketDistributor.sendToServer(new CollectXP(tableEntity.getBlockPos(), tableEntity.collectExp));
                })
        );
        // Placed to the right of the collect switch. When the server accepts the request it closes
        // the menu, so the screen goes away after a click.
        addRenderableWidget(new BetterButton(collectXP.getX() + collectXP.getWidth(), collectXP.getY(),
                Component.translatable("killer_table.take.stored.experience"),
                button -> PacketDistributor.sendToServer(new GiveEXP(tableEntity.getBlockPos())))
        );

    }

    @Override
    public void onClose() {
        // The delay is only sent when the screen closes. isNumeric accepts digits only, so minus
        // signs, decimals and blanks are ignored. A number too large for an int reads as zero, and
        // zero is rejected below. For example, "5" sends 5 and stores its tick equivalent locally.
        super.onClose();
        String str = textField.getValue();
        if (!str.isEmpty() && StringUtils.isNumeric(str)) {
            int seconds = NumberUtils.toInt(str);
            if (seconds > 0) {
                menu.killerTableEntity.killDelay = Functions.secondsToTicks(seconds);
                PacketDistributor.sendToServer(new KillDelay(menu.killerTableEntity.getBlockPos(), seconds));
            }
        }
    }
}
