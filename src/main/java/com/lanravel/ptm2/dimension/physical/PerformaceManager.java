package com.lanravel.ptm2.dimension.physical;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.dimension.virtual.systems.PlayerTracker;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.server.MinecraftServer;

/**
 * Level 1 is returned whenever detail shouldn't be reduced; higher levels mean the entity is
 * farther from the nearest player.
 */
public class PerformaceManager {
	private PerformaceManager() {}

	// Returns a level of detail for an entity
	public static int getLODforEntity(class_1297 entity, int models) {
		// Check if the optimization system is enabled
		if (!PTM.DATA.get(entity.method_37908()).BETTER_PERFORMANCE) {
			return 1;
		}

		// Check if the entity models are between 2 and 4
		if (models < 2 || models > 4) {
			return 1;
		}

		// Check if the entity has a player as a passenger
		if (entity.method_5685().stream().anyMatch(passenger -> passenger instanceof class_1657)) {
			return 1;
		}

		double minDist = Double.MAX_VALUE;
		// Client levels measure to loaded players and keep full detail when there are none; server
		// levels use tracked positions, and with none the distance is taken as 0, also giving
		// level 1.
		if (entity.method_37908().field_9236) {
			for (class_1657 player : entity.method_37908().method_18456()) {
				double dist = entity.method_5858(player); // Squared distance to the player
				if (dist < minDist) {
					minDist = dist;
				}
			}

			// If no player exists
			if (minDist == Double.MAX_VALUE) {
				return 1;
			}
		} else {

			List<class_243> playerPositions = PlayerTracker.getPlayerPositions();
			for (class_243 playerPos : playerPositions) {
				double dist = entity.method_5649(playerPos.method_10216(), playerPos.method_10214(), playerPos.method_10215());
				if (dist < minDist) {
					minDist = dist;
				}
			}

			// If no tracked player position exists
			if (minDist == Double.MAX_VALUE) {
				minDist = 0;
			}
		}

		// Check if the entity is in the levels of detail range
		int distance = (int) Math.sqrt(minDist);
		// Distances are whole blocks, truncated from the square root: a squared distance of 575
		// gives 23, still level 1. Two models switch at 24; three at 24 and 48; four at 24, 32 and
		// 48. At 40 blocks, three models give level 2 and four give level 3.
		int treshold1 = 24;
		int treshold2 = 32;
		int treshold3 = 48;

		if (models == 2) {
			return distance < treshold1 ? 1 : 2;
		} else if (models == 3) {
			if (distance < treshold1) {
				return 1;
			} else {
				return distance < treshold3 ? 2 : 3;
			}
		} else if (models == 4) {
			if (distance < treshold1) {
				return 1;
			} else if (distance < treshold2) {
				return 2;
			} else {
				return distance < treshold3 ? 3 : 4;
			}
		}

		return 1;
	}

	// Returns if an entity can play an animation
	public static boolean playAnimationsForEntity(class_1297 entity) {
		// Check if the optimization system is enabled
		if (!PTM.DATA.get(entity.method_37908()).BETTER_PERFORMANCE) {
			return true;
		}

		// Find the closest nearby player, then check if the entity can play the animation
		double minDist = Double.MAX_VALUE;
		List<class_243> playerPositions = PlayerTracker.getPlayerPositions();
		for (class_243 playerPos : playerPositions) {
			double dist = entity.method_5649(playerPos.method_10216(), playerPos.method_10214(), playerPos.method_10215());
			if (dist < minDist) {
				minDist = dist;
			}
		}

		// With no tracked positions, minDist stays Double.MAX_VALUE and its root casts to
		// Integer.MAX_VALUE, so animations stop. Unlike the level-of-detail check, tracked
		// positions are used on client and server alike.
		int distance = (int) Math.sqrt(minDist);
		int treshold1 = 48;

		return distance <= treshold1;
	}

	// Returns if an entity can render text
	public static boolean renderTextForEntity(class_1297 entity) {
		// Check if the optimization system is enabled
		if (!PTM.DATA.get(entity.method_37908()).BETTER_PERFORMANCE) {
			return true;
		}

		// Find the closest nearby player, then check if the entity can render the text
		double minDist = Double.MAX_VALUE;
		List<class_243> playerPositions = PlayerTracker.getPlayerPositions();
		for (class_243 playerPos : playerPositions) {
			double dist = entity.method_5649(playerPos.method_10216(), playerPos.method_10214(), playerPos.method_10215());
			if (dist < minDist) {
				minDist = dist;
			}
		}

		// Text shows within 128 blocks inclusive, and not at all when no player position is
		// tracked.
		int distance = (int) Math.sqrt(minDist);
		int treshold1 = 128;

		return distance <= treshold1;
	}

	// Returns the average tick time of the server in milliseconds
	public static int avgTickTime(class_1937 level) {
		MinecraftServer server = level.method_8503();
		if (server != null) {
			// Dividing by 1,000,000 turns nanoseconds into whole milliseconds, truncated:
			// 49,900,000 gives 49. A level without a server gives 0.
			return (int) (server.method_54834() / 1000000L);
		} else {
			return 0;
		}
	}
}
