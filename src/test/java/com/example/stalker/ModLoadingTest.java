/*
 * Loads the mod through TestWorld and checks what it registers and the resources it ships. The
 * checks cover the entity type with its size and starting stats, the exact set of stalker_mod
 * sounds, the spawn egg, and the creative tab with its contents. A further test requires every
 * name in SOUNDS to have a sounds.json entry that points at an .ogg file on the classpath.
 */
package com.example.stalker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import com.example.stalker.entity.ModEntities;
import com.example.stalker.entity.StalkerEntity;
import com.example.stalker.item.ModCreativeTabs;
import com.example.stalker.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ModLoadingTest {
    /**
     * This is the exact expected list. The registry test compares it as a set, so any extra or
     * missing stalker_mod sound fails, and the resource test walks it name by name.
     */
    private static final List<String> SOUNDS = List.of("stalker_ambient", "stalker_hurt", "stalker_death",
            "stalker_attack", "stalker_dash", "stalker_footstep", "stalker_breath", "stalker_scared");

    private static ResourceLocation id(String path) {
        return new ResourceLocation(StalkerMod.MOD_ID, path);
    }

    @Test
    void theModLoadsAsForgeLoadsIt() throws Exception {
        // night() is called here so the mod is loaded before the registries are read; the same
        // level is later needed by m_20615_.
        ServerLevel level = TestWorld.night();

        // The type is registered under the path ice_spice and must be the very object that
        // ModEntities.STALKER holds.
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id("ice_spice"));
        assertSame(ModEntities.STALKER.get(), type);
        assertEquals(0.8F, type.width);
        assertEquals(2.4F, type.height);
        // Only keys in the stalker_mod namespace are kept, reduced to their paths, so sounds from
        // other namespaces never enter the comparison.
        Set<String> sounds = ForgeRegistries.SOUND_EVENTS.getKeys().stream()
                .filter(key -> key.namespace().equals(StalkerMod.MOD_ID)).map(ResourceLocation::path).collect(Collectors.toSet());
        assertEquals(Set.copyOf(SOUNDS), sounds);
        assertNotNull(ForgeRegistries.ITEMS.getValue(id("stalker_spawn_egg")));
        assertNotNull(Registries.f_279569_.getValue(id("stalker_tab")));

        // A fresh stalker that has never ticked must start at 100 health and 6.5 for attribute
        // f_22281_.
        StalkerEntity stalker = ModEntities.STALKER.get().m_20615_(level);
        assertEquals(100.0F, stalker.getHealth());
        assertEquals(6.5, stalker.getAttributeValue(Attributes.f_22281_));
    }

    @Test
    void theTabShowsTheEggThatSpawnsAStalker() throws Exception {
        ServerLevel level = TestWorld.night();
        Item egg = ModItems.STALKER_SPAWN_EGG.get();
        CreativeModeTab tab = ModCreativeTabs.STALKER_TAB.get();

        // The egg must be both the tab's icon and its only displayed item. The display name comes
        // back as the raw key string.
        assertSame(egg, tab.getIconItem().item());
        assertEquals(List.of(egg), tab.getDisplayItems());
        assertEquals("itemGroup.stalker_mod.stalker_tab", tab.getDisplayName().getString());

        // Spawning through the egg at 5, 63, 5 must return a StalkerEntity and leave exactly one
        // entity in the level.
        assertTrue(((ForgeSpawnEggItem) egg).spawn(level, new BlockPos(5, 63, 5)) instanceof StalkerEntity);
        assertEquals(1, level.entities().size());
    }

    @Test
    void everySoundHasItsEntryAndFile() throws Exception {
        String json;
        try (InputStream in = getClass().getResourceAsStream("/assets/stalker_mod/sounds.json")) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String name : SOUNDS) {
            // Matches an entry shaped like "stalker_hurt": {"sounds": ["stalker_mod:some_file" and
            // captures some_file. Only the first listed sound is checked, and it must be a plain
            // string of lowercase letters and underscores. An entry in object form, or with digits
            // in the path, does not match.
            Matcher entry = Pattern.compile("\"" + name + "\"\\s*:\\s*\\{\\s*\"sounds\"\\s*:\\s*\\[\\s*\"stalker_mod:([a-z_]+)\"").matcher(json);
            assertTrue(entry.find(), name + " has no entry in sounds.json");
            // The captured path maps to /assets/stalker_mod/sounds/<path>.ogg; for example,
            // some_file must exist as sounds/some_file.ogg on the test classpath.
            assertNotNull(getClass().getResource("/assets/stalker_mod/sounds/" + entry.group(1) + ".ogg"), name + " has no file");
        }
    }
}
