/*
 * Adds nothing to RoadMarking; it reuses all inherited behaviour under its own type.
 */
package com.lanravel.ptm2.objects.blocks;

public class RoadMarkingHorizontal extends RoadMarking {}
