// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity {
	public final Level f_19853_;
	public double x, y, z;
	public boolean onGround;
	/**
	 * A plain field here; Minecraft works out the look vector from the entity's rotation.
	 */
	public Vec3 look = new Vec3(0, 0, 1);
	// Set by m_7601_ during a tick, cleared when the next tick starts.
	public Vec3 stuckSpeedMultiplier;
	private Vec3 deltaMovement = new Vec3(0, 0, 0);
	private final Map<ResourceLocation, ICapabilityProvider> capabilities;

	/**
	 * Minecraft's constructor also takes an entity type.
	 */
	public Entity(Level level) {
		this.f_19853_ = level;
		AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
		MinecraftForge.EVENT_BUS.post(event);
		this.capabilities = event.getCapabilities();
	}

	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		for (ICapabilityProvider provider : capabilities.values()) {
			LazyOptional<T> found = provider.getCapability(cap, side);
			if (found.isPresent())
				return found;
		}
		return LazyOptional.empty();
	}

	public void tick() {
		stuckSpeedMultiplier = null;
	}

	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}

	public boolean m_20096_() {
		return onGround;
	}

	public void m_7601_(BlockState state, Vec3 motionMultiplier) {
		// Only records the multiplier, while Minecraft's version also resets fall distance.
		stuckSpeedMultiplier = motionMultiplier;
	}

	public Vec3 m_20154_() {
		return look;
	}

	public Vec3 m_20184_() {
		return deltaMovement;
	}

	public void m_20256_(Vec3 deltaMovement) {
		this.deltaMovement = deltaMovement;
	}
}
