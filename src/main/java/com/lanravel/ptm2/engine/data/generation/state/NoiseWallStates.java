/*
 * Generates the block and item model data for a wall block that can have up to eight arms at
 * 45-degree steps. For every connection value and every post, slab and diagonal flag, it builds
 * one model out of arm walls, stacked bars and an optional centre post. Each model is named with a
 * suffix scheme that the blockstate mapping at the end rebuilds from each state's properties. That
 * mapping also turns the model by the Y rotation read through Rotation8. The model loop must run
 * first, because the mapping looks each name up as an existing model.
 */
package com.lanravel.ptm2.engine.data.generation.state;

import com.lanravel.ptm2.core.init.ModBlockStates;
import com.lanravel.ptm2.core.properties.NoiseWallConnections;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.blocks.NoiseCancellingWall;
import com.lanravel.ptm2.platform.RegistryObject;

import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_793;
import net.minecraft.class_811;
import net.minecraftforge.client.model.generators.BlockModelBuilder;
import net.minecraftforge.client.model.generators.ConfiguredModel;
import net.minecraftforge.client.model.generators.ModelFile;

/**
 * Holds only a static generator, and the private constructor stops any instance from being made.
 */
public class NoiseWallStates {
	private NoiseWallStates() { }

	public static void noiseWall(ModBlockStates provider, RegistryObject<class_2248> block)
	{
		// The id path is the base model name and also names the texture used for both "0" and
		// "particle".
		String name = block.getId().method_12832();

		// Any block whose path contains "glass" renders translucent, and all others render as
		// cutout.
		String renderType = name.contains("glass") ? "translucent" : "cutout";

		for (NoiseWallConnections connections : NoiseWallConnections.values())
		{
			for (boolean post : new boolean[] { false, true })
			{
				for (boolean slab : new boolean[] { false, true })
				{
					for (boolean diag : new boolean[] { false, true })
					{
						// CONNECTION_17 gets no "_c" suffix, so its plain-flag model carries just
						// the block name. For example, mask 5 with post and diagonal set gives
						// name_c5_p45.
						String sConnections = connections == NoiseWallConnections.CONNECTION_17 ? "" : "_c" + connections.getMask();

						String sPost = post ? "_p" : "";
						String sSlab = slab ? "_slab" : "";
						String sDiag = diag ? "45" : "";

						String modelName = name + sConnections + sPost + sSlab + sDiag;

						// A slab variant starts 8 units below the block, so the wall and the bars
						// cover y -8 to 16. The post also spans -8 to 16 in a slab variant, but
						// otherwise runs slightly past the block, from -0.1 to 16.1.
						float yStart = slab ? -8.0f : 0;
						float postYStart = slab ? -8.0f : -0.1f;
						float postYEnd = slab ? 16.0f : 16.1f;

						int modelConnections = connections.getMask();

						// Diagonal variants rotate the 8-bit arm mask by one step
						if (diag)
						{
							// A rotate-left by one inside 8 bits moves arm n to arm n+1, and arm 7
							// wraps to arm 0. For example, 0b0001_0001 (arms 0 and 4) becomes
							// 0b0010_0010 (arms 1 and 5).
							modelConnections = (modelConnections << 1 | modelConnections >>> 7) & 0xff;
						}

						BlockModelBuilder model = provider
								.models()
								.withExistingParent(modelName, provider.mcLoc("block/cube"))
								.texture("0", provider.modLoc("block/" + name))
								.texture("particle", provider.modLoc("block/" + name))
								.renderType(renderType);

						if (!post)
						{
							// The GUI light is set only on models without a post.
							model.guiLight(class_793.class_4751.field_21858);
						}

						for (int arm = 0; arm < 8; arm++)
						{
							// Bit n of the mask selects arm n. Even arms are axis-aligned
							// half-block walls. Odd arms are rotated by 45 degrees and run 11.3
							// units, about 8 times the square root of two, so they reach the
							// corner after rotation.
							if ((modelConnections & (1 << arm)) != 0)
							{
								float wallXStart = 7.0f;
								float wallZStart = 7.0f;
								float wallXEnd = 9.0f;
								float wallZEnd = 9.0f;
								float barXStart = 6.5f;
								float barZStart = 6.5f;
								float barXEnd = 9.5f;
								float barZEnd = 9.5f;

								float angle = 0.0f;

								if (arm == 0)
								{
									wallXStart = 8.0f; wallXEnd = 16.0f;
									barXStart = 8.0f; barXEnd = 16.0f;
								}
								else if (arm == 1)
								{
									wallXStart = 8.0f; wallXEnd = 19.3f;
									barXStart = 8.0f; barXEnd = 19.3f;
									angle = -45.0f;
								}
								else if (arm == 2)
								{
									wallZStart = 8.0f; wallZEnd = 16.0f;
									barZStart = 8.0f; barZEnd = 16.0f;
								}
								else if (arm == 3)
								{
									wallXStart = -3.3f; wallXEnd = 8.0f;
									barXStart = -3.3f; barXEnd = 8.0f;
									angle = 45.0f;
								}
								else if (arm == 4)
								{
									wallXStart = 0.0f; wallXEnd = 8.0f;
									barXStart = 0.0f; barXEnd = 8.0f;
								}
								else if (arm == 5)
								{
									wallXStart = -3.3f; wallXEnd = 8.0f;
									barXStart = -3.3f; barXEnd = 8.0f;
									angle = -45.0f;
								}
								else if (arm == 6)
								{
									wallZStart = 0.0f; wallZEnd = 8.0f;
									barZStart = 0.0f; barZEnd = 8.0f;
								}
								else if (arm == 7)
								{
									wallXStart = 8.0f; wallXEnd = 19.3f;
									barXStart = 8.0f; barXEnd = 19.3f;
									angle = 45.0f;
								}

								var wall = model.element()
										.from(wallXStart, yStart, wallZStart)
										.to(wallXEnd, 16.0f, wallZEnd);

								// Rotated parts turn about the block centre (8, 7.5, 8) so they
								// stay joined to the post.
								if (angle != 0.0f)
								{
									wall.rotation()
											.angle(angle)
											.axis(class_2350.class_2351.field_11052)
											.origin(8.0f, 7.5f, 8.0f)
											.end();
								}

								wall.face(class_2350.field_11043).uvs(0.0f, 0.0f, 8.0f, 8.0f).texture("#0").end()
										.face(class_2350.field_11034).uvs(8.0f, 0.0f, 16.0f, 8.0f).texture("#0").end()
										.face(class_2350.field_11035).uvs(0.0f, 0.0f, 8.0f, 8.0f).texture("#0").end()
										.face(class_2350.field_11039).uvs(8.0f, 0.0f, 16.0f, 8.0f).texture("#0").end()
										.face(class_2350.field_11036).uvs(0.0f, 0.0f, 8.0f, 8.0f).texture("#0").end()
										.face(class_2350.field_11033).uvs(0.0f, 0.0f, 8.0f, 8.0f).texture("#0").end()
										.end();

								// Bars are stacked every 2 units from yStart while y stays below
								// 15. With yStart 0 this gives y 0, 2 … 14, which is 8 bars. With
								// a slab it gives -8 … 14, which is 12 bars.
								for (float y = yStart; y < 15.0f; y += 2.0f)
								{
									// The float equality is exact because y steps by 2 from 0 or
									// -8. The bottom and top bars use the left half of the texture
									// on their end faces, and the others use the right half.
									boolean cap = y == yStart || y == 14.0f;

									float u1 = cap ? 0.0f : 8.0f;
									float u2 = cap ? 8.0f : 16.0f;

									var bar = model.element()
											.from(barXStart, y, barZStart)
											.to(barXEnd, y + 1.0f, barZEnd);

									if (angle != 0.0f)
									{
										bar.rotation()
												.angle(angle)
												.axis(class_2350.class_2351.field_11052)
												.origin(8.0f, 7.5f, 8.0f)
												.end();
									}

									bar.face(class_2350.field_11043).uvs(8.0f, 0.0f, 16.0f, 8.0f).texture("#0").end()
											.face(class_2350.field_11034).uvs(8.0f, 0.0f, 16.0f, 8.0f).texture("#0").end()
											.face(class_2350.field_11035).uvs(8.0f, 0.0f, 16.0f, 8.0f).texture("#0").end()
											.face(class_2350.field_11039).uvs(8.0f, 0.0f, 16.0f, 8.0f).texture("#0").end()
											.face(class_2350.field_11036).uvs(u1, 0.0f, u2, 8.0f).texture("#0").end()
											.face(class_2350.field_11033).uvs(u1, 0.0f, u2, 8.0f).texture("#0").end()
											.end();
								}
							}
						}

						if (post || connections != NoiseWallConnections.CONNECTION_17)
						{
							// Two opposite arms only: use a thinner post aligned with them
							boolean straight = Integer.bitCount(modelConnections) == 2 &&
									((modelConnections & (modelConnections << 4 | modelConnections >>> 4)) != 0);

							var postElement = straight ?
									model.element().from(7.0f, postYStart, 6.0f).to(9.0f, postYEnd, 10.0f) :
									model.element().from(6.0f, postYStart, 6.0f).to(10.0f, postYEnd, 10.0f);

							// A straight pair on odd, diagonal arms turns the thin post by -45
							// degrees so it lines up with them.
							if (straight && (modelConnections & 0b1010_1010) != 0)
							{
								postElement.rotation()
										.angle(-45.0f)
										.axis(class_2350.class_2351.field_11052)
										.origin(8.0f, 7.5f, 8.0f)
										.end();
							}

							postElement.face(class_2350.field_11043).uvs(0.0f, 8.0f, 8.0f, 16.0f).texture("#0").end()
									.face(class_2350.field_11034).uvs(0.0f, 8.0f, 8.0f, 16.0f).texture("#0").end()
									.face(class_2350.field_11035).uvs(0.0f, 8.0f, 8.0f, 16.0f).texture("#0").end()
									.face(class_2350.field_11039).uvs(0.0f, 8.0f, 8.0f, 16.0f).texture("#0").end()
									.face(class_2350.field_11036).uvs(0.0f, 8.0f, 8.0f, 16.0f).texture("#0").end()
									.face(class_2350.field_11033).uvs(0.0f, 8.0f, 8.0f, 16.0f).texture("#0").end()
									.end();
						}

						// Only the all-plain CONNECTION_17 model, with no post, slab or diagonal
						// flag, gets display transforms. Every other model skips them here.
						if (connections != NoiseWallConnections.CONNECTION_17 || post || slab || diag)
							continue;

						model.transforms()
								.transform(class_811.field_4320)
									.translation(0.0f, 5.0f, 0.0f)
									.scale(0.5f, 1.0f, 0.5f)
								.end()
								.transform(class_811.field_4323)
									.translation(0.0f, 5.0f, 0.0f)
									.scale(0.5f, 1.0f, 0.5f)
								.end()
								.transform(class_811.field_4322)
									.translation(6.0f, 0.0f, -7.25f)
									.scale(0.5f, 1.0f, 0.5f)
								.end()
								.transform(class_811.field_4321)
									.translation(3.75f, 0.0f, -7.25f)
									.scale(0.5f, 1.0f, 0.5f)
								.end()
								.transform(class_811.field_4316)
									.translation(0.0f, 1.5f, -6.0f)
								.end()
								.end();
					}
				}
			}
		}

		// The name is rebuilt from the state's properties exactly as in the loop above. Any change
		// to one naming scheme must be mirrored in the other, or getExistingFile will not find the
		// model.
		provider.getVariantBuilder(block.get()).forAllStates(state -> {
			int rotDeg = Rotation8.rotInDegrees(state);

			NoiseWallConnections stateConnections = state.method_11654(NoiseCancellingWall.CONNECTIONS);
			boolean statePost = state.method_11654(NoiseCancellingWall.POST);
			boolean stateSlab = state.method_11654(NoiseCancellingWall.SLAB);
			boolean stateDiag = Rotation8.diagonal(state);

			String sConnections = stateConnections == NoiseWallConnections.CONNECTION_17 ? "" : "_c" + stateConnections.getMask();
			String sPost = statePost ? "_p" : "";
			String sSlab = stateSlab ? "_slab" : "";
			String sDiag = stateDiag ? "45" : "";

			ModelFile stateModel = provider.models().getExistingFile(provider.modLoc("block/" + name + sConnections + sPost + sSlab + sDiag));

			return new ConfiguredModel[] {
					ConfiguredModel.builder().modelFile(stateModel).rotationY(rotDeg).buildLast()
			};
		});

		// The item model is generated after the block models and the variants are set up.
		provider.itemModel(block);
	}
}
