/*
 * Supplies British English display text by recording pairs of a translation key and its text
 * through the inherited add calls. The constructor hands the generator and the locale code en_gb
 * to CustomLangProvider, and the overridden addTranslations registers every entry. Entries take
 * two forms: a raw string key, or a block, item or sound object obtained through get(), whose key
 * is worked out inside the parent's add overload rather than here. Raw strings cover text that
 * belongs to no single registered object, such as interface labels, messages and option lists.
 */
package com.lanravel.ptm2.core.localization;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.data.generation.CustomLangProvider;

import net.minecraft.class_2403;

/**
 * Keeps no fields of its own; everything it produces passes through the parent's add methods
 * during addTranslations.
 */
public class DictionaryGB extends CustomLangProvider {

    /**
     * gen goes to the parent unchanged; the locale string sets which language the collected
     * entries belong to, here en_gb, against hr_hr and nl_nl in the sibling dictionaries.
     */
    public DictionaryGB(class_2403 gen) {
        super(gen, "en_gb");
    }

    /**
     * Only adds entries and returns nothing; it is invoked by the parent rather than by this
     * class, and no line here depends on a value set by another.
     */
    @Override
    protected void addTranslations() {

        // Of the item.ptm2.transport keys, only the gas engine type and capacity class c8 are set
        // here; the gas type is shown as Hydrogen.
        add("item.ptm2.transport.engine_type.gas", "Hydrogen");
        // Keeps the class number at the front, then the British name in brackets, the same shape
        // as the c1 to c8 entries of the Croatian dictionary.
        add("item.ptm2.transport.capacity_class.c8", "8 (Double-decker)");

        // Each entry from here passes the registered block returned by get(), so the key follows
        // the block rather than a typed string; the visible text uses lift where the field names
        // say elevator.
        add(ModBlocks.OLD_ELEVATOR_DOOR.get(),"Old lift door");
        add(ModBlocks.MODERN_ELEVATOR_DOOR.get(),"Modern lift door");
        add(ModBlocks.GLASS_ELEVATOR_DOOR.get(),"Glass lift door");
        add(ModBlocks.DEPARTURE_BOARD.get(),"Passenger information screen");
        add(ModBlocks.ENTRY_BARRIER.get(),"Entry barrier");
        add(ModBlocks.GUARDRAIL.get(),"Road guardrail");
        add(ModBlocks.STREET_LAMP.get(),"Street light");
        add(ModBlocks.SKYWAY_AIR_RAIL.get(),"Monorail air-rail");
        add(ModBlocks.SKYWAY_GROUND_RAIL.get(),"Monorail ground-rail");
        // TRAFFIC_CYCLE3 and TRAFFIC_CYCLE2 get identical text, as do the two timer variants; each
        // call fills its own key, so the variants share only the words the player reads.
        add(ModBlocks.TRAFFIC_CYCLE3.get(),"Cyclists traffic light");
        add(ModBlocks.TRAFFIC_CYCLE2.get(),"Cyclists traffic light");
        add(ModBlocks.TRAFFIC_TIMER_CYCLE3.get(),"Cyclists traffic light with timer");
        add(ModBlocks.TRAFFIC_TIMER_CYCLE2.get(),"Cyclists traffic light with timer");
        add(ModBlocks.STREETPOST.get(),"Lamp post");
        add(ModBlocks.RED_STREETPOST.get(),"Warning post");
        add(ModBlocks.BLUE_STREETPOST.get(),"Attention post");
        add(ModBlocks.SEMAPHORE_AUTO.get(),"Automated track semaphore");
        add(ModBlocks.FUEL_MACHINE.get(),"Fueling machine");
        add(ModBlocks.ATM.get(),"ATM");
        add(ModBlocks.GATE_IN.get(),"Underground entrance gate");
        add(ModBlocks.GATE_EXIT.get(),"Underground exit gate");
        add(ModBlocks.PLATFORM_EDGE_SCREEN.get(),"Platform edge glass");

        // Both railway end blocks are shown with the British word buffer.
        add(ModBlocks.OLD_RAILWAY_END.get(),"Old railway buffer");
        add(ModBlocks.RAILWAY_END.get(),"Railway buffer");

        // Three states (fresh, used, damaged) times two materials (asphalt, brick), each as a full
        // block and a slab, gives these twelve entries; pavement replaces sidewalk in the text
        // only.
        add(ModBlocks.FRESH_ASPHALT_SIDEWALK.get(),"Fresh asphalt pavement");
        add(ModBlocks.FRESH_ASPHALT_SIDEWALK_SLAB.get(),"Fresh asphalt pavement slab");
        add(ModBlocks.FRESH_BRICK_SIDEWALK.get(),"Fresh brick pavement");
        add(ModBlocks.FRESH_BRICK_SIDEWALK_SLAB.get(),"Fresh brick pavement slab");
        add(ModBlocks.USED_ASPHALT_SIDEWALK.get(),"Used asphalt pavement");
        add(ModBlocks.USED_ASPHALT_SIDEWALK_SLAB.get(),"Used asphalt pavement slab");
        add(ModBlocks.USED_BRICK_SIDEWALK.get(),"Used brick pavement");
        add(ModBlocks.USED_BRICK_SIDEWALK_SLAB.get(),"Used brick pavement slab");
        add(ModBlocks.DAMAGED_ASPHALT_SIDEWALK.get(),"Damaged asphalt pavement");
        add(ModBlocks.DAMAGED_ASPHALT_SIDEWALK_SLAB.get(),"Damaged asphalt pavement slab");
        add(ModBlocks.DAMAGED_BRICK_SIDEWALK.get(),"Damaged brick pavement");
        add(ModBlocks.DAMAGED_BRICK_SIDEWALK_SLAB.get(),"Damaged brick pavement slab");

        add(ModBlocks.SUPPORT_FRAME.get(),"Metal support frame");
        add(ModBlocks.ELEVATOR_RAILS.get(),"Lift rails");
        add(ModBlocks.ELEVATOR_MOTOR.get(),"Lift motor");

        // Temporary signs are separate blocks from their permanent forms and need their own
        // entries, e.g. NO_U_TURN_TEMPORARY_SIGN next to NO_U_TURN_SIGN.
        add(ModBlocks.NO_ENTRY_SIGN.get(),"No entrance sign");
        add(ModBlocks.STOP_SIGN.get(),"STOP sign");
        add(ModBlocks.PARKING_SIGN.get(),"Parking sign");
        add(ModBlocks.NO_VEHICLES_EXPLOSIVES_TEMPORARY_SIGN.get(),"No vehicles carrying explosives or inflammables temporary sign");
        add(ModBlocks.NO_VEHICLES_EXPLOSIVES_SIGN.get(),"No vehicles carrying explosives or inflammables sign");
        add(ModBlocks.NO_U_TURN_TEMPORARY_SIGN.get(),"No U-turn temporary sign");
        add(ModBlocks.NO_U_TURN_SIGN.get(),"No U-turn sign");
        add(ModBlocks.NO_STOPPING_SIGN.get(),"No stopping sign");
        add(ModBlocks.NO_CYCLES_TEMPORARY_SIGN.get(),"No cycling temporary sign");
        add(ModBlocks.NO_CYCLES_SIGN.get(),"No cycling sign");
        add(ModBlocks.NO_PARKING_SIGN.get(),"No parking sign");
        add(ModBlocks.NO_OVERTAKING_TEMPORARY_SIGN.get(),"No overtaking temporary sign");
        add(ModBlocks.PEDESTRIAN_ZONE_SIGN.get(),"Pedestrian zone sign");
        // The four numbered pedestrian crossing blocks share one text, as do both cycle crossing
        // blocks, both bend pairs and the two home zone blocks below.
        add(ModBlocks.PEDESTRIAN_CROSSING4_SIGN.get(),"Pedestrian crossing sign");
        add(ModBlocks.PEDESTRIAN_CROSSING3_SIGN.get(),"Pedestrian crossing sign");
        add(ModBlocks.PEDESTRIAN_CROSSING2_SIGN.get(),"Pedestrian crossing sign");
        add(ModBlocks.PEDESTRIAN_CROSSING1_SIGN.get(),"Pedestrian crossing sign");
        add(ModBlocks.PARKING_GARAGE_SIGN.get(),"Parking garage sign");
        add(ModBlocks.OTHER_DANGER_SIGN.get(),"Other danger sign");
        add(ModBlocks.NO_MOTOR_VEHICLES_SIGN.get(),"No motor vehicles sign");
        add(ModBlocks.HOME_ZONE_END_SIGN.get(),"Low traffic zone sign");
        add(ModBlocks.HOME_ZONE_SIGN.get(),"Low traffic zone sign");
        add(ModBlocks.STRAIGHT_SIGN.get(),"Go straight sign");
        add(ModBlocks.STRAIGHT_RIGHT_SIGN.get(),"Go straight or turn right sign");
        // Fuel station becomes Petrol station, the same British wording as the two fuel machine
        // string keys further down.
        add(ModBlocks.FUEL_STATION_SIGN.get(),"Petrol station sign");
        add(ModBlocks.NO_MOTORCYCLES_TEMPORARY_SIGN.get(),"No motorcycles temporary sign");
        add(ModBlocks.NO_MOTORCYCLES_SIGN.get(),"No motorcycles sign");
        add(ModBlocks.NO_MOPEDS_TEMPORARY_SIGN.get(),"No mopeds temporary sign");
        add(ModBlocks.NO_MOPEDS_SIGN.get(),"No mopeds sign");
        add(ModBlocks.MOTORWAY_END_SIGN.get(),"Motorway end sign");
        add(ModBlocks.MOTORWAY_SIGN.get(),"Motorway sign");
        add(ModBlocks.TAXI_STAND_SIGN.get(),"Taxi stand sign");
        // Expressway blocks are shown as dual carriageway; the field names keep expressway.
        add(ModBlocks.EXPRESSWAY_END_SIGN.get(),"Dual carriageway end sign");
        add(ModBlocks.EXPRESSWAY_SIGN.get(),"Dual carriageway sign");
        add(ModBlocks.DOMESTIC_ANIMALS_SIGN.get(),"Domesticated animals sign");
        add(ModBlocks.CYCLISTS_SIGN.get(),"Cyclists sign");
        add(ModBlocks.CYCLE_STREET_SIGN.get(),"Cycle street sign");
        add(ModBlocks.CYCLE_PATH_SIGN.get(),"Cycle path sign");
        add(ModBlocks.CYCLE_CROSSING2_SIGN.get(),"Cycle crossing sign");
        add(ModBlocks.CYCLE_CROSSING_SIGN.get(),"Cycle crossing sign");
        add(ModBlocks.CURVE_TEMPORARY_SIGN.get(),"Bend temporary sign");
        add(ModBlocks.CURVE2_TEMPORARY_SIGN.get(),"Bend temporary sign");
        add(ModBlocks.CURVE2_SIGN.get(),"Bend sign");
        add(ModBlocks.CURVE_SIGN.get(),"Bend sign");
        add(ModBlocks.ALL_RESTRICTIONS_END_SIGN.get(),"End of all previous restrictions sign");
        add(ModBlocks.PLATFORM_EDGE_LINE_MARKING.get(),"Platform edge line marking");

        // Items follow the block pattern, each passed through get(); the three ticket states
        // differ only in the word in brackets, with a used ticket shown as registered.
        add(ModItems.TICKET_VALID.get(),"Ticket (valid)");
        add(ModItems.TICKET_USED.get(),"Ticket (registered)");
        add(ModItems.TICKET_NOT_VALID.get(),"Ticket (not valid)");
        add(ModItems.TRANSPORT_CARD.get(),"Public transport card");
        add(ModItems.BANK_CARD.get(),"Debit card");
        add(ModItems.YELLOW_REFLECTIVE_VEST.get(),"Hi-vis jacket");
        add(ModItems.ORANGE_REFLECTIVE_VEST.get(),"Orange hi-vis jacket");
        add(ModItems.OLD_ELEVATOR.get(),"Old lift");
        add(ModItems.MODERN_ELEVATOR.get(),"Modern lift");
        add(ModItems.GLASS_ELEVATOR.get(),"Glass lift");
        add(ModItems.ROAD_TOOL.get(),"Road tool");
        add(ModItems.SIDEWALK_TOOL.get(),"Pavement tool");
        add(ModItems.WAITING_PAVILION.get(),"Waiting pavilion");
        // A raw string key among the item entries; ptm2.fuel_machine below carries the same text
        // under a separate key, so renaming the fuel machine takes an edit to both.
        add("ptm2.banking.description.fuel_machine","Petrol station");

        // Sounds are entered through their registered sound objects; many distinct sounds share
        // short texts such as Beep, Bell or Lift doors, each still under its own key.
        add(ModSounds.CARD_FAIL.get(),"Beep");
        add(ModSounds.CARD_SUCCESS.get(),"Beep");

        add(ModSounds.FREIGHT_ELEVATOR_CLOSE.get(),"Lift doors");
        add(ModSounds.FREIGHT_ELEVATOR_OPEN.get(),"Lift doors");
        add(ModSounds.CS_AIRPORT_INSIDE.get(),"People moving and talking");
        add(ModSounds.CS_AIRPORT_OUTSIDE.get(),"Planes landing and taking off");
        add(ModSounds.CS_PORT_RANDOM.get(),"Ship horn");
        add(ModSounds.ELECTRIC_LINE_COLLISION.get(),"Electrical sparks");
        add(ModSounds.ELEVATOR_MUSIC.get(),"Music playing");
        add(ModSounds.ELEVATOR_SIGNAL.get(),"Bell");
        add(ModSounds.FACTORY_IDLE.get(),"Water dripping");
        add(ModSounds.FIRE_STATION_ALARM.get(),"Alarm bell");
        add(ModSounds.FIRE_STATION_ALARM_LOOP.get(),"Alarm bell");
        add(ModSounds.GATE_CLOSE.get(),"Gate closing");
        add(ModSounds.GATE_OPEN.get(),"Gate opening");
        add(ModSounds.GONG_BUS.get(),"Announcement chime");
        add(ModSounds.GONG_TRAIN.get(),"Announcement chime");
        add(ModSounds.GONG_TRAM.get(),"Announcement chime");

        // Both switch directions read the same, as do the open and close sounds of the modern and
        // old lifts below.
        add(ModSounds.LIGHT_SWITCH_OFF.get(),"Headlight switch");
        add(ModSounds.LIGHT_SWITCH_ON.get(),"Headlight switch");
        add(ModSounds.MACHINE_ENTRY.get(),"Beep");

        add(ModSounds.MODERN_ELEVATOR_BELL.get(),"Bell");
        add(ModSounds.MODERN_ELEVATOR_CLOSE.get(),"Lift doors");
        add(ModSounds.MODERN_ELEVATOR_OPEN.get(),"Lift doors");
        add(ModSounds.MODERN_ELEVATOR_RIDE.get(),"Lift moving");

        add(ModSounds.OLD_ELEVATOR_BELL.get(),"Bell");
        add(ModSounds.OLD_ELEVATOR_CLOSE.get(),"Lift doors");
        add(ModSounds.OLD_ELEVATOR_OPEN.get(),"Lift doors");
        add(ModSounds.OLD_ELEVATOR_RIDE.get(),"Lift moving");
        add(ModSounds.PAINT_BREAK.get(),"Paint removed");
        add(ModSounds.PAINT_PLACE.get(),"Line painted");

        add(ModSounds.PLATFORM_DOOR_C.get(),"Door closing");
        add(ModSounds.PLATFORM_DOOR_O.get(),"Door opening");
        add(ModSounds.RAIL_CROSSING.get(),"Level crossing alarm");
        add(ModSounds.STOP_BELL.get(),"Bell");
        add(ModSounds.TICKET_MACHINE_FAIL.get(),"Beep");
        add(ModSounds.TICKET_MACHINE_SUCCESS.get(),"Beep");
        add(ModSounds.TICKET_PRINT.get(),"Printing ticket");
        add(ModSounds.ELECTRIC_LINE_CONNECTED.get(),"Wires connected");
        add(ModSounds.ELECTRIC_LINE_DISCONNECTED.get(),"Wires disconnected");

        // The remaining entries are raw string keys for labels, messages and option lists tied to
        // no single registered object.
        add("car.ptm2.ems","MEDIC");
        // Holds a # inside the text, as do ptm2.ticket.time_remaining and ptm2.elevator.max; these
        // three are the only values here that contain it.
        add("ptm2.ticket.rides_remaining","# trips remaining");
        add("ptm2.ticket.time_remaining","valid till #");
        add("ptm2.ticket.machine","Buy a ticket for your journey");
        add("ptm2.fuel_machine","Petrol station");
        add("ptm2.machine.occupied","This machine is currently occupied!");
        add("ptm2.machine.open","Use a debit card or smartphone to open the machine");
        add("ptm2.elevator.configure","Lift configuration panel");
        add("ptm2.elevator.lowest","Lowest floor");
        add("ptm2.elevator.floors","Floors");
        add("ptm2.elevator.update","Update");
        add("ptm2.elevator.doors","Doors");
        // Packs several labels into one value separated by semicolons: Left;Right;Split has three
        // parts, and ptm2.elevator.bells below has five in the same way; adding or dropping a
        // semicolon changes the part count.
        add("ptm2.elevator.door_options","Left;Right;Split");
        add("ptm2.elevator.bell","Bell");
        add("ptm2.elevator.bells","All floors;Only 1st floor;Only 0th floor;Customized;None");
        add("ptm2.elevator.chest","Freight lift");
        add("ptm2.elevator.freight","Freight");
        add("ptm2.elevator.max","Max passengers: #");
        add("ptm2.elevator.forward","Move forward");
        add("ptm2.elevator.backward","Move backward");
        add("ptm2.elevator.left","Move left");
        add("ptm2.elevator.right","Move right");
        add("ptm2.elevator.restricted","Restricted floor");
        add("ptm2.elevator.open","Open doors");
        add("ptm2.elevator.close","Close doors");
        add("ptm2.elevator.door_sets","Set of doors");
        add("ptm2.elevator.selection_panel","Selection panel");
        add("ptm2.elevator.selection_from_top","Top to bottom");
        add("ptm2.elevator.selection_from_bottom","Bottom to top");
        add("ptm2.elevator.no_doors","Lift could not find any doors!");
        add("ptm2.desktop.c1","Global");
        add("ptm2.desktop.c2","Transport");
        add("ptm2.desktop.c3","Preferences");
        add("ptm2.desktop.heading","Public transport");
        add("ptm2.desktop.public_transport","Transport timetables");
        add("ptm2.desktop.work","Work");
        add("ptm2.desktop.only_smartphone","This action can only be performed on the smartphone!");
        add("ptm2.desktop.hotkeys","Hotkeys");
        add("ptm2.taxi.create","Create");
        add("ptm2.taxi.missing","Not enough information!");
        add("ptm2.taxi.destination","Enter destination coordinates:");
        add("ptm2.taxi.arrived","You have arrived to your destination");
        add("ptm2.taxi.stuck","The driver can't find a route to your destination");
        add("ptm2.settings.holidays","National holidays");
        add("ptm2.prices.atm","ATM prices");
        add("ptm2.prices.taxi_start","Taxi ride starting fee");
        add("ptm2.traffic.firetruck","Fire engine");
        add("ptm2.stops.delete_error","Cannot delete station which has platforms!");
        // Six semicolon-separated parts, bus first and monorail last; ptm2.editor.depot.types
        // holds the same six in the same order.
        add("ptm2.company.types","Bus;Trolleybus;Tram;Overground;Underground;Monorail");
        add("ptm2.lines.skyway","Monorail lines");
        add("ptm2.line.skyway","Monorail line");
        add("ptm2.line.name","Line name");
        add("ptm2.line.start","First stop");
        add("ptm2.line.end","Last stop");
        // Eight parts with Any first, e.g. splitting on the semicolons puts Minibus second and
        // Triple eighth.
        add("ptm2.line.classes","Any;Minibus;Large minibus;Very short;Short;Regular;Long;Triple");
        // Shown as Throttle, while the engine-type gas key at the top of the method reads
        // Hydrogen; the two keys are separate.
        add("ptm2.controller.gas","Throttle");
        // Same six-part order as ptm2.company.types, but the two rail parts read Overground train
        // and Underground train.
        add("ptm2.editor.depot.types","Bus;Trolleybus;Tram;Overground train;Underground train;Monorail");

    }
}
