// Stand-in for SmartBrainLib's MemoryTest: the memories a behaviour needs present or absent.
package net.tslat.smartbrainlib.library.object;

import java.util.HashSet;

import net.minecraft.world.entity.ai.behavior.declarative.MemoryCondition;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class MemoryTest extends HashSet<MemoryCondition<?, ?>> {
    public static MemoryTest builder(int expectedSize) {
        return new MemoryTest();
    }

    public MemoryTest hasMemory(MemoryModuleType<?> memory) {
        add(new MemoryCondition<>(memory, true));
        return this;
    }
}
