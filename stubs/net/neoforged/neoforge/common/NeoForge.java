// Stand-in for NeoForge's NeoForge class: the game's event bus, a real bus from net.neoforged:bus.
// Not final here, so that a test can start from a fresh bus.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    public static IEventBus EVENT_BUS = BusBuilder.builder().build();
}
