// Stand-in for Minecraft's PathNavigation: walks straight toward its target, no pathfinding.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 target;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(double x, double y, double z, double speedModifier) {
        this.target = new Vec3(x, y, z);
        this.speedModifier = speedModifier;
        // Always true here, and obstacles are ignored; Minecraft's PathNavigation returns false
        // when it finds no path.
        return true;
    }

    public boolean isDone() {
        return target == null;
    }

    public void stop() {
        target = null;
    }

    /** Walks: only a mob on the ground and not launched upward is steered. */
    public void tick() {
        if (target == null || !mob.onGround() || mob.getDeltaMovement().y > 0.0) return;
        Vec3 toTarget = target.subtract(mob.position()).multiply(1.0, 0.0, 1.0);
        if (toTarget.length() < 0.5) {
            stop();
            return;
        }
        Vec3 step = toTarget.normalize().scale(mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier);
        mob.setDeltaMovement(step.x, mob.getDeltaMovement().y, step.z);
    }
}
