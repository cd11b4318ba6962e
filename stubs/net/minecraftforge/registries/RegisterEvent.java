// Stand-in for Forge's RegisterEvent (not Forge): fired once per registry on the mod bus.
package net.minecraftforge.registries;

public class RegisterEvent {
    public final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) {
        this.registry = registry;
    }
}
