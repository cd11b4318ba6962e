/*
 * Registers one creative-mode tab for the mod through a deferred register. The spawn egg is both
 * the tab's icon and its sole entry, and the title comes from a translation key. register must be
 * called with an event bus before the tab exists.
 */
package com.example.stalker.item;

import com.example.stalker.StalkerMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, StalkerMod.MOD_ID);

    /**
     * The builder lambda runs only when the deferred register fires, and the nested lambdas defer
     * ModItems.STALKER_SPAWN_EGG.get() further, so the egg item only needs to exist by the time
     * those run.
     */
    public static final RegistryObject<CreativeModeTab> STALKER_TAB =
            CREATIVE_MODE_TABS.register("stalker_tab", () ->
                    CreativeModeTab.builder()
                            .m_257737_(() -> new ItemStack(ModItems.STALKER_SPAWN_EGG.get()))
                            .m_257941_(Component.m_237115_("itemGroup.stalker_mod.stalker_tab"))
                            .m_257501_((parameters, output) -> {
                                // The parameters argument is unused, and the spawn egg is the only
                                // item added.
                                output.m_246326_(ModItems.STALKER_SPAWN_EGG.get());
                            })
                            .m_257652_()
            );

    public static void register(IEventBus eventBus) {
        // Without this call the deferred register is never attached, and STALKER_TAB is never
        // registered.
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
