/*
 * Draws one traffic light on the map as a stack of textures: a lamp body chosen from the colour
 * state, then an optional section lamp and arrow, then a direction symbol for non-transport
 * lights. State, direction and the flags are public fields that renderMapWidget reads each frame.
 * The method also overwrites texture and, when arrow is set, state itself. Blinking states skip
 * rotation and flash during half of every 1000-unit period of TimeHelper.now().
 */
package com.lanravel.ptm2.client.map.component;

import com.lanravel.ptm2.client.map.engine.MapUtil;
import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.core.properties.TrafficLightTypes;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.util.TimeHelper;

import net.minecraft.class_332;

public class MapTrafficLight extends MapWidget {
    /**
     * Angle in degrees passed to every drawRotatable call.
     */
    public float rotation;
    public TrafficLightColors state;
    public TrafficLightTypes direction;
    public boolean transport;
    public boolean pedestrian;
    public boolean arrow;

    public MapTrafficLight(int x, int y, int rot8, TrafficLightColors state, TrafficLightTypes direction, boolean transport, boolean pedestrian, boolean arrow, int zoom) {
        // The position is offset by (2, 1), and the texture starts as traffic_light_off.
        super(x + 2, y + 1, "traffic_light_off", true, zoom, -1);
        // Each Rotation8 step is worth 45 degrees, so a result of 2 from opposite gives 90.
        this.rotation = Rotation8.opposite(rot8) * 45;
        this.state = state;
        this.direction = direction;
        this.transport = transport;
        this.pedestrian = pedestrian;
        this.arrow = arrow;
        // These use the zoom argument before it is halved. this.zoom becomes half the argument and
        // is used for all drawing, so zoom 30 draws at 15.
        this.field_22758 = (int) (MapUtil.iZoom(zoom) * 0.25f);
        this.field_22759 = (int) (MapUtil.iZoom(zoom) * 0.25f);
        this.zoom = (int) (zoom * 0.5f);
    }

    @Override
    public void renderMapWidget(class_332 ps, int mouseX, int mouseY, float partialTick) {
        // Plain, arrow and arrow-blink variants of a colour share one lamp texture, and transport
        // lights use the tr_ textures. Any state outside these three groups, such as the BLINKING_
        // ones, leaves texture as it was from the previous frame or the constructor.
        if (state == TrafficLightColors.RED || state == TrafficLightColors.RED_ARROW || state == TrafficLightColors.RED_ARROW_BLINK) {
            this.texture = (transport ? "traffic_light_tr_red" : "traffic_light_red");
        } else if (state == TrafficLightColors.YELLOW || state == TrafficLightColors.YELLOW_ARROW || state == TrafficLightColors.YELLOW_ARROW_BLINK) {
            this.texture = (transport ? "traffic_light_tr_yellow" : "traffic_light_yellow");
        } else if (state == TrafficLightColors.GREEN || state == TrafficLightColors.GREEN_ARROW || state == TrafficLightColors.GREEN_ARROW_BLINK){
            this.texture = "traffic_light_green";
            if (transport) {
                if (direction == TrafficLightTypes.LEFT) {
                    this.texture = "traffic_light_tr_left2";
                } else if (direction == TrafficLightTypes.RIGHT) {
                    this.texture = "traffic_light_tr_right2";
                } else if (direction == TrafficLightTypes.LEFT_DIAG) {
                    this.texture = "traffic_light_tr_left";
                } else if (direction == TrafficLightTypes.RIGHT_DIAG) {
                    this.texture = "traffic_light_tr_right";
                }
            }
        }

        // With arrow set, the state field is overwritten with GREEN_ARROW and stays that way on
        // later frames. The lamp is drawn off, and for section directions the section lamp below
        // then counts as on.
        if (arrow) {
            state = TrafficLightColors.GREEN_ARROW;
            this.texture = "traffic_light_off";
        }

        // True during the first 500 of every 1000 units of TimeHelper.now(). Both the blinking
        // lamp and the blinking section arrow use this value, so they flash together.
        boolean blinking = (TimeHelper.now() % 1000) < 500;

        // Blinking states are drawn with drawTexture, without rotation. They show the coloured
        // lamp during the on half of the cycle and traffic_light_off during the other half.
        if (state == TrafficLightColors.BLINKING_YELLOW || state == TrafficLightColors.BLINKING_GREEN || state == TrafficLightColors.BLINKING_YELLOW_ARROW || state == TrafficLightColors.BLINKING_GREEN_ARROW || state == TrafficLightColors.BLINKING_GREEN_ARROW_BLINK || state == TrafficLightColors.BLINKING_YELLOW_ARROW_BLINK) {
            if (blinking) {
                if (state == TrafficLightColors.BLINKING_YELLOW || state == TrafficLightColors.BLINKING_YELLOW_ARROW || state == TrafficLightColors.BLINKING_YELLOW_ARROW_BLINK) {
                    MapUtil.drawTexture(ps, method_46426(), method_46427(), transport ? "textures/map/traffic_light_tr_yellow.png" : "textures/map/traffic_light_yellow.png", zoom, field_22765);
                } else if (state == TrafficLightColors.BLINKING_GREEN || state == TrafficLightColors.BLINKING_GREEN_ARROW || state == TrafficLightColors.BLINKING_GREEN_ARROW_BLINK) {
                    // Same direction mapping as the steady green case above, but here with full
                    // texture paths.
                    String texture = transport ? "textures/map/traffic_light_tr_green.png" : "textures/map/traffic_light_green.png";
                    if (transport) {
                        if (direction == TrafficLightTypes.LEFT) {
                            texture = "textures/map/traffic_light_tr_left2.png";
                        } else if (direction == TrafficLightTypes.RIGHT) {
                            texture = "textures/map/traffic_light_tr_right2.png";
                        } else if (direction == TrafficLightTypes.LEFT_DIAG) {
                            texture = "textures/map/traffic_light_tr_left.png";
                        } else if (direction == TrafficLightTypes.RIGHT_DIAG) {
                            texture = "textures/map/traffic_light_tr_right.png";
                        }
                    }
                    MapUtil.drawTexture(ps, method_46426(), method_46427(), texture, zoom, field_22765);
                }
            } else {
                MapUtil.drawTexture(ps, method_46426(), method_46427(), "textures/map/traffic_light_off.png", zoom, field_22765);
            }
        } else {
            // Steady states draw the texture chosen above, rotated by rotation.
            MapUtil.drawRotatable(ps, method_46426(), method_46427(), rotation, "textures/map/" + this.texture + ".png", zoom, field_22765);
        }


        // Only SECTION_LEFT and SECTION_RIGHT lights get the extra section lamp and main arrow
        // layers on top of the body.
        boolean hasSection = direction == TrafficLightTypes.SECTION_LEFT || direction == TrafficLightTypes.SECTION_RIGHT;
        if (hasSection) {
            // sectionON covers the steady arrow states, and shouldArrowBlink covers the
            // _ARROW_BLINK states, which light only during the on half of the cycle. For example,
            // RED_ARROW_BLINK at now() % 1000 = 700 gives isOn false and draws section_off.
            boolean sectionON = state == TrafficLightColors.RED_ARROW || state == TrafficLightColors.YELLOW_ARROW || state == TrafficLightColors.GREEN_ARROW || state == TrafficLightColors.BLINKING_GREEN_ARROW || state == TrafficLightColors.BLINKING_YELLOW_ARROW;
            boolean shouldArrowBlink = state == TrafficLightColors.RED_ARROW_BLINK || state == TrafficLightColors.YELLOW_ARROW_BLINK || state == TrafficLightColors.GREEN_ARROW_BLINK || state == TrafficLightColors.BLINKING_GREEN_ARROW_BLINK || state == TrafficLightColors.BLINKING_YELLOW_ARROW_BLINK;

            boolean isOn = sectionON || (shouldArrowBlink && blinking);
            String texture = "textures/map/traffic_light_section_" + (isOn ? "on" : "off") + ".png";
            MapUtil.drawRotatable(ps, method_46426(), method_46427(), rotation, texture, zoom, field_22765);
            MapUtil.drawRotatable(ps, method_46426(), method_46427(), rotation, "textures/map/traffic_light_section_main_arrow.png", zoom, field_22765);
        }

        // Transport lights stop after the body and section layers, so only other lights get a
        // symbol overlay.
        if (transport) return;
        // Pedestrian lights show a bicycle for CYCLE and a pedestrian for any other direction,
        // taking priority over direction symbols. Directions without a branch, including CYCLE on
        // a non-pedestrian light, draw no symbol.
        if (pedestrian && direction == TrafficLightTypes.CYCLE) {
            MapUtil.drawRotatable(ps, method_46426(), method_46427(), rotation, "textures/map/traffic_light_bicycle.png", zoom, field_22765);
        } else if (pedestrian) {
            MapUtil.drawRotatable(ps, method_46426(), method_46427(), rotation, "textures/map/traffic_light_pedestrian.png", zoom, field_22765);
        } else if (direction == TrafficLightTypes.LEFT) {
            MapUtil.drawRotatable(ps, method_46426(), method_46427(), rotation, "textures/map/traffic_light_left.png", zoom, field_22765);
        } else if (direction == TrafficLightTypes.STRAIGHT) {
            MapUtil.drawRotatable(ps, method_46426(), method_46427(), rotation, "textures/map/traffic_light_straight.png", zoom, field_22765);
        } else if (direction == TrafficLightTypes.RIGHT) {
            MapUtil.drawRotatable(ps, method_46426(), method_46427(), rotation, "textures/map/traffic_light_right.png", zoom, field_22765);
        } else if (direction == TrafficLightTypes.LEFT_STRAIGHT) {
            MapUtil.drawRotatable(ps, method_46426(), method_46427(), rotation, "textures/map/traffic_light_left_straight.png", zoom, field_22765);
        } else if (direction == TrafficLightTypes.RIGHT_STRAIGHT) {
            MapUtil.drawRotatable(ps, method_46426(), method_46427(), rotation, "textures/map/traffic_light_right_straight.png", zoom, field_22765);
        } else if (direction == TrafficLightTypes.LEFT_DIAG) {
            MapUtil.drawRotatable(ps, method_46426(), method_46427(), rotation, "textures/map/traffic_light_left_diag.png", zoom, field_22765);
        } else if (direction == TrafficLightTypes.RIGHT_DIAG) {
            MapUtil.drawRotatable(ps, method_46426(), method_46427(), rotation, "textures/map/traffic_light_right_diag.png", zoom, field_22765);
        } else if (direction == TrafficLightTypes.SECTION_LEFT) {
            MapUtil.drawRotatable(ps, method_46426(), method_46427(), rotation, "textures/map/traffic_light_section_arrow_left.png", zoom, field_22765);
        } else if (direction == TrafficLightTypes.SECTION_RIGHT) {
            MapUtil.drawRotatable(ps, method_46426(), method_46427(), rotation, "textures/map/traffic_light_section_arrow_right.png", zoom, field_22765);
        }
    }
}
