/*
 * Stores a linked position and three direction flags (Left, Straight, Right) for a junction light,
 * and keeps them in step across saving, loading and client sync. saveAdditional and getUpdateTag
 * write the same six keys. load reads those keys into the fields and also copies them into
 * getPersistentData, so code reading either place sees the same values. Client updates from
 * handleUpdateTag and onDataPacket both pass through load.
 */
package com.lanravel.ptm2.objects.blockentities.trolleybus_junction_light;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

public class TrolleybusJunctionLightBlockEntity extends PlatformBlockEntity {
	/**
	 * link starts as field_10980, and the click handler in the serverbound packet treats that
	 * value as "no link set".
	 */
	public class_2338 link = class_2338.field_10980;
	public boolean left = true;
	public boolean straight = true;
	public boolean right = true;


	public TrolleybusJunctionLightBlockEntity(class_2338 position, class_2680 state) {
		super(ModBlockEntities.TROLLEYBUS_JUNCTION_SWITCH_LIGHT_ENTITY.get(), position, state);
	}
 
	@Override
	public void load(class_2487 tag) {
		super.load(tag);
		// The position is stored as three separate int keys, matching the keys that saveAdditional
		// and getUpdateTag write.
		this.link = new class_2338(tag.method_10550("xPos"), tag.method_10550("yPos"), tag.method_10550("zPos"));
		this.left = tag.method_10577("Left");
		this.straight = tag.method_10577("Straight");
		this.right = tag.method_10577("Right");

		// Mirrors the loaded values into persistent data under the same keys the serverbound
		// packet's static handle writes, so both stores agree after every load.
		getPersistentData().method_10569("xPos", tag.method_10550("xPos"));
		getPersistentData().method_10569("yPos", tag.method_10550("yPos"));
		getPersistentData().method_10569("zPos", tag.method_10550("zPos"));

		getPersistentData().method_10556("Left", tag.method_10577("Left"));
		getPersistentData().method_10556("Straight", tag.method_10577("Straight"));
		getPersistentData().method_10556("Right", tag.method_10577("Right"));

	}
	
	@Override
	public void saveAdditional(class_2487 tag) {
		super.saveAdditional(tag);
    	tag.method_10569("xPos", this.link.method_10263());
    	tag.method_10569("yPos", this.link.method_10264());
    	tag.method_10569("zPos", this.link.method_10260());

		tag.method_10556("Left", this.left);
		tag.method_10556("Straight", this.straight);
		tag.method_10556("Right", this.right);

	}
	
	@Override
	public void handleUpdateTag(class_2487 tag) {
		this.load(tag);
	}

	@Override
	public class_2487 getUpdateTag() {
		// Builds a fresh tag holding only the six custom keys and no superclass data, in the same
		// layout load expects.
		class_2487 tag = new class_2487();

		tag.method_10569("xPos", this.link.method_10263());
		tag.method_10569("yPos", this.link.method_10264());
		tag.method_10569("zPos", this.link.method_10260());

		tag.method_10556("Left", this.left);
		tag.method_10556("Straight", this.straight);
		tag.method_10556("Right", this.right);

		return tag;
	}
	
	public class_2596<class_2602> method_38235() {
		// onDataPacket pulls the tag back out of this packet with method_11290 and loads it.
		return (class_2596<class_2602>) class_2622.method_38585(this);
	}

	@Override
	public void onDataPacket(class_2535 net, class_2622 pkt) {
		this.load(pkt.method_11290());
	}
}
