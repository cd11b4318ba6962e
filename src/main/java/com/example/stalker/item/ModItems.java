/*
 * Registers the mod's one item, a spawn egg for the stalker entity, through a deferred item
 * register that must be attached to an event bus by calling register.
 */
package com.example.stalker.item;

import com.example.stalker.StalkerMod;
import com.example.stalker.entity.ModEntities;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, StalkerMod.MOD_ID);

    /**
     * ModEntities.STALKER is passed as the RegistryObject itself rather than its value, so the
     * entity type does not have to be resolved when this supplier builds the item.
     */
    public static final RegistryObject<Item> STALKER_SPAWN_EGG = ITEMS.register(
            "stalker_spawn_egg",
            () -> new ForgeSpawnEggItem(
                    ModEntities.STALKER,
                    0x1A1A2E,   // dark base color
                    0xFF0040,   // red spots
                    new Item.Properties()
            )
    );

    public static void register(IEventBus eventBus) {
        // Until this runs, STALKER_SPAWN_EGG is never registered, and ModCreativeTabs reads that
        // egg for its icon and contents.
        ITEMS.register(eventBus);
    }
}
