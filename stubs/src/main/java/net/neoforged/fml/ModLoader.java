// NeoForge stand-in for the loader, once per JVM: the mod built on a mod bus, its client subscribers registered,
// then registration for each registry in the game's order, payload handlers, capabilities and menu screens.
package net.neoforged.fml;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    private static boolean loaded;

    public static synchronized void load(Class<?> modClass, Class<?>... clientSubscribers) throws ReflectiveOperationException {
        if (loaded) return;
        loaded = true;
        IEventBus modBus = BusBuilder.builder().build();
        Language.load("minecraft");
        Language.load(modClass.getAnnotation(Mod.class).value());
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer());
        for (Class<?> subscriber : clientSubscribers) modBus.register(subscriber);
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM,
                BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU, BuiltInRegistries.CREATIVE_MODE_TAB))
            modBus.post(new RegisterEvent(registry));
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new RegisterMenuScreensEvent());
    }
}
