// Stand-in for PlayerAnimator's PlayerAnimationRegistry.
package dev.kosmx.playerAnim.minecraftApi;

import com.google.gson.JsonParser;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class PlayerAnimationRegistry {
	private static final Map<ResourceLocation, KeyframeAnimation> ANIMATIONS = new HashMap<>();

	// null when there is no such file
	public static KeyframeAnimation getAnimation(ResourceLocation id) {
		return ANIMATIONS.computeIfAbsent(id, PlayerAnimationRegistry::read);
	}

	/**
	 * Reads one file lazily and keeps just its name; PlayerAnimator loads every player_animation
	 * file when resources load and parses their keyframes.
	 */
	private static KeyframeAnimation read(ResourceLocation id) {
		InputStream file = PlayerAnimationRegistry.class.getResourceAsStream("/assets/" + id.namespace() + "/player_animation/" + id.path() + ".json");
		if (file == null)
			return null;
		try (InputStreamReader reader = new InputStreamReader(file, StandardCharsets.UTF_8)) {
			return new KeyframeAnimation(JsonParser.parseReader(reader).getAsJsonObject().get("name").getAsString());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
