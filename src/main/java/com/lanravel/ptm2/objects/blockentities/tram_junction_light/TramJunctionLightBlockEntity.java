/*
 * Stores the position a junction light is linked to. saveAdditional writes it as xPos, yPos and
 * zPos ints. load reads those keys back and copies them into the persistent data. The client
 * update tag carries only the same three keys, so handleUpdateTag can reuse load.
 */
package com.lanravel.ptm2.objects.blockentities.tram_junction_light;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

public class TramJunctionLightBlockEntity extends PlatformBlockEntity {
	/**
	 * The link stays at this initial value until one is loaded, and TramJunctionLight refuses to
	 * cycle STATE while it is unchanged.
	 */
	public class_2338 link = class_2338.field_10980;
	
	public TramJunctionLightBlockEntity(class_2338 pos, class_2680 blockstate) {
		super(ModBlockEntities.TRAM_JUNCTION_SWITCH_LIGHT_ENTITY.get(), pos, blockstate);
	}

	@Override
	public void load(class_2487 tag) {
		super.load(tag);
		link = new class_2338(tag.method_10550("xPos"), tag.method_10550("yPos"), tag.method_10550("zPos"));
		// The same three coordinates are mirrored into the persistent data each time a tag is
		// loaded.
		getPersistentData().method_10569("xPos", tag.method_10550("xPos"));
		getPersistentData().method_10569("yPos", tag.method_10550("yPos"));
		getPersistentData().method_10569("zPos", tag.method_10550("zPos"));
	}

	@Override
	public void saveAdditional(class_2487 pTag) {
		super.saveAdditional(pTag);
		pTag.method_10569("xPos", link.method_10263());
		pTag.method_10569("yPos", link.method_10264());
		pTag.method_10569("zPos", link.method_10260());
	}

	@Override
	public void handleUpdateTag(class_2487 tag) {
		this.load(tag);
	}

	@Override
	public class_2487 getUpdateTag() {
		// Starts from an empty tag with just the link coordinates, so load on the client rebuilds
		// link from it.
		class_2487 nbt = new class_2487();
		nbt.method_10569("xPos", link.method_10263());
		nbt.method_10569("yPos", link.method_10264());
		nbt.method_10569("zPos", link.method_10260());
		return nbt;
	}

	public class_2596<class_2602> method_38235() {
		// Builds the update packet from this entity.
		return class_2622.method_38585(this);
	}
}
