// Stand-in for Minecraft's SubmitNodeCollector: records what a frame submits.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class SubmitNodeCollector {
    public final List<Object> submitted = new ArrayList<>();

    public void submit(Object node) {
        submitted.add(node);
    }
}
