/*
 * Applies a taxi destination: the message carries destination X and Z, and handle looks for a Taxi
 * within radius 2 of the given entity. If one is found, it writes both values into the nearest
 * Taxi and sets rideStarted. It then calls method_7346 on the entity whether or not a Taxi was
 * found.
 */
package com.lanravel.ptm2.objects.entities.vehicle.taxi;

import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

public class TaxiButtonMessage implements ServerSideHandler {

	private final int destX;
	private final int destZ;

	public TaxiButtonMessage(int destX, int destZ) {
		this.destX = destX;
		this.destZ = destZ;
	}

	public void handle(class_3222 serverPlayer) {


		handle(serverPlayer, this.destX, this.destZ);

	}

	public static void handle(class_1657 entity, int destX, int destZ) {

		class_1937 level = entity.method_37908();
		double x = PTMEntity.getX(entity);
		double y = PTMEntity.getY(entity);
		double z = PTMEntity.getZ(entity);

		{
			// With no Taxi in range, no Taxi is changed and only the call below runs.
			if(PTMEntity.exists(Taxi.class, 2d, level, x, y, z)) {
				class_1297 taxi = PTMEntity.getNearest(Taxi.class, 2d, level, x, y, z);
				((Taxi)taxi).destX = destX;
				((Taxi)taxi).destZ = destZ;
				((Taxi)taxi).rideStarted = true;
			}
		}

		entity.method_7346();


	}


}
