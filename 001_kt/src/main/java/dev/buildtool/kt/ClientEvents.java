/*
 * Registers KTScreen, on the client's mod event bus, as the screen for the killer table menu type,
 * so each opened table menu is drawn with that screen.
 */
package dev.buildtool.kt;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents {
    @SubscribeEvent
    public static void clientSetup(RegisterMenuScreensEvent event) {
        event.register(KT.ktContainerContainerType.get(), (container, inventory, title) ->
                new KTScreen(container, inventory, title));
    }
}
