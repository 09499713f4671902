/*
 * Builds an editable price table for one level. For each price stored in PTM.DATA.get(level),
 * method_25426 adds a label and a DoubleNumericBox, and the box's change callback passes a key and
 * the box's current value to save. The widgets are added in a fixed order, and Fragment hints mark
 * the spacing and page breaks. After every box exists, updateGetters fills the inherited getters
 * list with pairs of each box and the value read from the level data. The order matters:
 * updateGetters relies on the box fields and the vehicle map being filled first, and loaded is set
 * only after that.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.PricesMenu;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.DoubleNumericBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

/**
 * The box fields and the vehicle map are filled by method_25426, not by the constructor, so they
 * stay null or empty until that method has run.
 */
public class PricesScreen extends AdaptableScreen<PricesMenu> {
	public PricesScreen(PricesMenu container, class_1661 inventory, class_2561 text) {
		// The layout object comes from the title text through OpSystemUtil, so the same text
		// always gives the layout that getLayout returns for it.
		super(container, inventory, OpSystemUtil.getLayout(text), text);

		// The inherited columns list is replaced by a new list of five entries, each 2, before any
		// widget is added.
		columns = new ArrayList<>();
		columns.add(2);
		columns.add(2);
		columns.add(2);
		columns.add(2);
		columns.add(2);
	}

	@Override
	public void method_25426() {
		// The superclass setup runs first, and only then are this screen's widgets added through
		// addWidget.
		super.method_25426();

		// x and y stay 0 for every widget and are never changed here. The only placement
		// information passed to addWidget is the Fragment spacing and page breaks. Labels are 10
		// high and boxes are 18 high, all 150 wide.
		int ax = 0, ay = 0;
		int w = 150;
		int h = 18;
		int th = 10;

		// The heading for the first page gets 4 units of space after it, the same as the other
		// section headings below.
		ScaledLabel title2 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.prices.atm"), Colors.heading(), true, false, false); addWidget(title2, new Fragment(title2).spaceAfter(4));

		ScaledLabel l5 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.prices.sand"), Colors.text(), true, false, false);
		addWidget(l5, new Fragment(l5));
		// The arguments are the stored value, a per-field second value (1 here, 10 for wood, 50
		// for stone, and so on), a minimum of 0 and a maximum of 1000000. The lambda reads the
		// NSand field when it fires, not when it is built, so the field must hold this box by
		// then. The key "PRC_SAND" matches the data field's name.
		NSand = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).PRC_SAND, 1D, 0D, 1000000D, e -> save("PRC_SAND", NSand.getValueD()));
		NSand.setFixedPrecision(2);
		// The stored value is applied again after setFixedPrecision(2), so the precision is
		// already set when the value goes in. Every box below repeats this construct, precision
		// and setValue order.
		NSand.setValue(PTM.DATA.get(level).PRC_SAND);
		addWidget(NSand, new Fragment(NSand));
		ScaledLabel l6 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.prices.wood"), Colors.text(), true, false, false); addWidget(l6, new Fragment(l6));
		NWood = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).PRC_WOOD, 10D, 0D, 1000000D, e -> save("PRC_WOOD", NWood.getValueD()));
		NWood.setFixedPrecision(2);
		NWood.setValue(PTM.DATA.get(level).PRC_WOOD);
		addWidget(NWood, new Fragment(NWood));
		ScaledLabel l7 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.prices.stone"), Colors.text(), true, false, false); addWidget(l7, new Fragment(l7));
		NStone = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).PRC_STONE, 50D, 0D, 1000000D, e -> save("PRC_STONE", NStone.getValueD()));
		NStone.setFixedPrecision(2);
		NStone.setValue(PTM.DATA.get(level).PRC_STONE);
		addWidget(NStone, new Fragment(NStone));
		ScaledLabel l8 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.prices.coal"), Colors.text(), true, false, false); addWidget(l8, new Fragment(l8));
		NCoal = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).PRC_COAL, 75D, 0D, 1000000D, e -> save("PRC_COAL", NCoal.getValueD()));
		NCoal.setFixedPrecision(2);
		NCoal.setValue(PTM.DATA.get(level).PRC_COAL);
		addWidget(NCoal, new Fragment(NCoal));
		ScaledLabel l9 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.prices.iron"), Colors.text(), true, false, false); addWidget(l9, new Fragment(l9));
		NIron = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).PRC_IRON, 100D, 0D, 1000000D, e -> save("PRC_IRON", NIron.getValueD()));
		NIron.setFixedPrecision(2);
		NIron.setValue(PTM.DATA.get(level).PRC_IRON);
		// pageBreak after iron ends the first page with five label and box pairs under the
		// heading.
		addWidget(NIron, new Fragment(NIron).pageBreak());

		// This page has no heading, so its first label gets spaceBefore(14). That is the label
		// height th (10) plus the 4 that spaceAfter adds below a heading on the pages that open
		// with one. The same 14 appears before the 24-hour ticket and the B95 fuel labels.
		ScaledLabel l10 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.prices.gold"), Colors.text(), true, false, false); addWidget(l10, new Fragment(l10).spaceBefore(14));
		NGold = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).PRC_GOLD, 500D, 0D, 1000000D, e -> save("PRC_GOLD", NGold.getValueD()));
		NGold.setFixedPrecision(2);
		NGold.setValue(PTM.DATA.get(level).PRC_GOLD);
		addWidget(NGold, new Fragment(NGold));
		ScaledLabel l11 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.prices.lapis"), Colors.text(), true, false, false); addWidget(l11, new Fragment(l11));
		NLapis = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).PRC_LAPIS, 1000D, 0D, 1000000D, e -> save("PRC_LAPIS", NLapis.getValueD()));
		NLapis.setFixedPrecision(2);
		NLapis.setValue(PTM.DATA.get(level).PRC_LAPIS);
		addWidget(NLapis, new Fragment(NLapis));
		ScaledLabel l12 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.prices.redstone"), Colors.text(), true, false, false); addWidget(l12, new Fragment(l12));
		NRedstone = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).PRC_REDSTONE, 2500D, 0D, 1000000D, e -> save("PRC_REDSTONE", NRedstone.getValueD()));
		NRedstone.setFixedPrecision(2);
		NRedstone.setValue(PTM.DATA.get(level).PRC_REDSTONE);
		addWidget(NRedstone, new Fragment(NRedstone));
		ScaledLabel l13 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.prices.emerald"), Colors.text(), true, false, false); addWidget(l13, new Fragment(l13));
		NEmerald = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).PRC_EMERALD, 10000D, 0D, 1000000D, e -> save("PRC_EMERALD", NEmerald.getValueD()));
		NEmerald.setFixedPrecision(2);
		NEmerald.setValue(PTM.DATA.get(level).PRC_EMERALD);
		addWidget(NEmerald, new Fragment(NEmerald));
		ScaledLabel l14 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.prices.diamond"), Colors.text(), true, false, false); addWidget(l14, new Fragment(l14));
		NDiamond = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).PRC_DIAMOND, 15000D, 0D, 1000000D, e -> save("PRC_DIAMOND", NDiamond.getValueD()));
		NDiamond.setFixedPrecision(2);
		NDiamond.setValue(PTM.DATA.get(level).PRC_DIAMOND);
		// The second page ends after diamond, again with five pairs.
		addWidget(NDiamond, new Fragment(NDiamond).pageBreak());

		ScaledLabel title = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.prices.tickets"), Colors.heading(), true, false, false); addWidget(title, new Fragment(title).spaceAfter(4));

		ScaledLabel l15 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.prices.ticket"), Colors.text(), true, false, false); addWidget(l15, new Fragment(l15));
		// The tickets section starts here. The ticket and card boxes save under the keys
		// PRC_TICKET and PRC_CARD, and NCard uses the translation key ptm2.ticket.card rather than
		// a ptm2.prices key.
		NTicket = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).PRC_TICKET, 30D, 0D, 1000000D, e -> save("PRC_TICKET", NTicket.getValueD()));
		NTicket.setFixedPrecision(2);
		NTicket.setValue(PTM.DATA.get(level).PRC_TICKET);
		addWidget(NTicket, new Fragment(NTicket));
		ScaledLabel l53 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.ticket.card"), Colors.text(), true, false, false); addWidget(l53, new Fragment(l53));
		NCard = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).PRC_CARD, 100D, 0D, 1000000D, e -> save("PRC_CARD", NCard.getValueD()));
		NCard.setFixedPrecision(2);
		NCard.setValue(PTM.DATA.get(level).PRC_CARD);
		addWidget(NCard, new Fragment(NCard));

		ScaledLabel l16 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.prices.ticket_10"), Colors.text(), true, false, false); addWidget(l16, new Fragment(l16));
		NAdd10 = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).PRC_TICKET10, 250D, 0D, 1000000D, e -> save("PRC_TICKET10", NAdd10.getValueD()));
		NAdd10.setFixedPrecision(2);
		NAdd10.setValue(PTM.DATA.get(level).PRC_TICKET10);
		// The page ends after three pairs under the tickets heading. The remaining four ticket
		// periods continue on the next page.
		addWidget(NAdd10, new Fragment(NAdd10).pageBreak());

		ScaledLabel l17 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.prices.ticket_24h"), Colors.text(), true, false, false); addWidget(l17, new Fragment(l17).spaceBefore(14));
		N24h = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).PRC_TICKET24_H, 100D, 0D, 1000000D, e -> save("PRC_TICKET24_H", N24h.getValueD()));
		N24h.setFixedPrecision(2);
		N24h.setValue(PTM.DATA.get(level).PRC_TICKET24_H);
		addWidget(N24h, new Fragment(N24h));
		ScaledLabel l18 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.prices.ticket_72h"), Colors.text(), true, false, false); addWidget(l18, new Fragment(l18));
		N72h = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).PRC_TICKET72_H, 200D, 0D, 1000000D, e -> save("PRC_TICKET72_H", N72h.getValueD()));
		N72h.setFixedPrecision(2);
		N72h.setValue(PTM.DATA.get(level).PRC_TICKET72_H);
		addWidget(N72h, new Fragment(N72h));
		ScaledLabel l19 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.prices.ticket_week"), Colors.text(), true, false, false); addWidget(l19, new Fragment(l19));
		NWeek = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).PRC_TICKET_WEEK, 350D, 0D, 1000000D, e -> save("PRC_TICKET_WEEK", NWeek.getValueD()));
		NWeek.setFixedPrecision(2);
		NWeek.setValue(PTM.DATA.get(level).PRC_TICKET_WEEK);
		addWidget(NWeek, new Fragment(NWeek));
		ScaledLabel l20 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.prices.ticket_month"), Colors.text(), true, false, false); addWidget(l20, new Fragment(l20));
		NMonth = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).PRC_TICKET_MONTH, 1000D, 0D, 1000000D, e -> save("PRC_TICKET_MONTH", NMonth.getValueD()));
		NMonth.setFixedPrecision(2);
		NMonth.setValue(PTM.DATA.get(level).PRC_TICKET_MONTH);
		addWidget(NMonth, new Fragment(NMonth).pageBreak());

		ScaledLabel title3 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.prices.other"), Colors.heading(), true, false, false); addWidget(title3, new Fragment(title3).spaceAfter(4));

		ScaledLabel l1 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.prices.taxi_start"), Colors.text(), true, false, false); addWidget(l1, new Fragment(l1));
		// The "other" section saves under the keys PRC_TAXI_STARTING, PRC_TAXI50_B and
		// PRC_SCOOTER20_B. Each key equals the name of the data field the box reads.
		NTaxiStarting = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).PRC_TAXI_STARTING, 40D, 0D, 1000000D, e -> save("PRC_TAXI_STARTING", NTaxiStarting.getValueD()));
		NTaxiStarting.setFixedPrecision(2);
		NTaxiStarting.setValue(PTM.DATA.get(level).PRC_TAXI_STARTING);
		addWidget(NTaxiStarting, new Fragment(NTaxiStarting));
		ScaledLabel l2 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.prices.taxi"), Colors.text(), true, false, false); addWidget(l2, new Fragment(l2));
		NTaxi50B = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).PRC_TAXI50_B, 15D, 0D, 1000000D, e -> save("PRC_TAXI50_B", NTaxi50B.getValueD()));
		NTaxi50B.setFixedPrecision(2);
		NTaxi50B.setValue(PTM.DATA.get(level).PRC_TAXI50_B);
		addWidget(NTaxi50B, new Fragment(NTaxi50B));
		ScaledLabel l3 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.prices.scooter"), Colors.text(), true, false, false); addWidget(l3, new Fragment(l3));
		NScooter20B = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).PRC_SCOOTER20_B, 4D, 0D, 1000000D, e -> save("PRC_SCOOTER20_B", NScooter20B.getValueD()));
		NScooter20B.setFixedPrecision(2);
		NScooter20B.setValue(PTM.DATA.get(level).PRC_SCOOTER20_B);
		addWidget(NScooter20B, new Fragment(NScooter20B).pageBreak());

		// Fuel prices fill a page with no heading and use the same spaceBefore(14) as the other
		// pages without one.
		ScaledLabel l4 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.fuel.b95"), Colors.text(), true, false, false); addWidget(l4, new Fragment(l4).spaceBefore(14));
		NFuelB95 = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).PRC_FUEL_B95, 50D, 0D, 1000000D, e -> save("PRC_FUEL_B95", NFuelB95.getValueD()));
		NFuelB95.setFixedPrecision(2);
		NFuelB95.setValue(PTM.DATA.get(level).PRC_FUEL_B95);
		addWidget(NFuelB95, new Fragment(NFuelB95));
		ScaledLabel l42 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.fuel.d"), Colors.text(), true, false, false); addWidget(l42, new Fragment(l42));
		NFuelD = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).PRC_FUEL_D, 45D, 0D, 1000000D, e -> save("PRC_FUEL_D", NFuelD.getValueD()));
		NFuelD.setFixedPrecision(2);
		NFuelD.setValue(PTM.DATA.get(level).PRC_FUEL_D);
		addWidget(NFuelD, new Fragment(NFuelD));
		ScaledLabel l43 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.fuel.lpg"), Colors.text(), true, false, false); addWidget(l43, new Fragment(l43));
		NFuelLPG = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).PRC_FUEL_LPG, 25D, 0D, 1000000D, e -> save("PRC_FUEL_LPG", NFuelLPG.getValueD()));
		NFuelLPG.setFixedPrecision(2);
		NFuelLPG.setValue(PTM.DATA.get(level).PRC_FUEL_LPG);
		addWidget(NFuelLPG, new Fragment(NFuelLPG));
		ScaledLabel l44 = new ScaledLabel(ax, ay, w, th, Translation.get("ptm2.fuel.cng"), Colors.text(), true, false, false); addWidget(l44, new Fragment(l44));
		NFuelCNG = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).PRC_FUEL_CNG, 20D, 0D, 1000000D, e -> save("PRC_FUEL_CNG", NFuelCNG.getValueD()));
		NFuelCNG.setFixedPrecision(2);
		NFuelCNG.setValue(PTM.DATA.get(level).PRC_FUEL_CNG);
		addWidget(NFuelCNG, new Fragment(NFuelCNG).pageBreak());

		// The order of this list sets both the screen order and, through the LinkedHashMap, the
		// order of the vehicle pairs that updateGetters adds.
		List<String> vehicles = Arrays.asList("0201", "1320", "1322", "1350", "1354", "1355", "1360", "2162", "2352", "3052", "3172", "3352", "3372");
		for (int i = 0; i < vehicles.size(); i++) {
			String model = vehicles.get(i);
			// A heading is added before indices 0, 5 and 10, so each group of vehicles starts with
			// one. For example, i = 5 puts a heading above "1355".
			if (i == 0 || i == 5 || i == 10) {
				ScaledLabel t = new ScaledLabel(ax, ay, w, th, Translation.get("itemGroup.ptm2.vehicles"), Colors.heading(), true, false, false);
				addWidget(t, new Fragment(t).spaceAfter(4));
			}

			// Each label is the model prefixed with "PTM-", for example "PTM-1320".
			ScaledLabel l = new ScaledLabel(ax, ay, w, th, "PTM-" + model, Colors.text(), true, false, false);
			addWidget(l, new Fragment(l));
			// Unlike the fixed-price boxes, the second argument is the vehicle's current price and
			// the maximum is 10000000. The callback saves under "PRC_" plus the model, for example
			// "PRC_1320". It finds its box through NVehiclePrices when it fires, so the map entry
			// must be in place by then.
			DoubleNumericBox n = new DoubleNumericBox(ax, ay, w, h, PTM.DATA.get(level).vehiclePrice(model), PTM.DATA.get(level).vehiclePrice(model), 0D, 10000000D, e -> save("PRC_"+model, NVehiclePrices.get(model).getValueD()));
			n.setFixedPrecision(2);
			n.setValue(PTM.DATA.get(level).vehiclePrice(model));
			// put replaces an existing entry with the same key, so running method_25426 again
			// leaves one box per model, 13 in all, rather than duplicates.
			NVehiclePrices.put(model, n);
			Fragment f = new Fragment(n);
			// Breaks after indices 4, 9 and the last index (12) close the three vehicle pages at
			// five, five and three models. The last page holds 3172, 3352 and 3372. Because the
			// last break uses vehicles.size()-1, it moves when models are added, but the breaks at
			// 4 and 9 do not.
			if (i == 4 || i == 9 || i == vehicles.size()-1) f.pageBreak();
			addWidget(n, f);
		}

		// The getters are built only once every box and map entry exists. Before this point, the
		// box fields are still null and the map has no entries.
		updateGetters();
		// loaded is set only after the widgets and getters are in place.
		loaded = true;
	}
	/**
	 * These fields are package-private. They are assigned in method_25426, and the save lambdas
	 * and updateGetters read them.
	 */
	DoubleNumericBox NSand, NWood, NStone, NCoal, NIron, NGold, NLapis, NRedstone, NEmerald, NDiamond, NTicket, NCard, NAdd10, N24h, N72h, NWeek, NMonth,
					 NFuelB95, NFuelD, NFuelLPG, NFuelCNG,
					 NTaxiStarting, NTaxi50B, NScooter20B;
	/**
	 * Maps each vehicle model string to its box. The LinkedHashMap keeps insertion order, so
	 * iterating it follows the model list.
	 */
	Map<String, DoubleNumericBox> NVehiclePrices = new LinkedHashMap<>();

	/**
	 * Clearing first means a repeat call rebuilds the list instead of adding to it. After
	 * method_25426 has run, the list holds 24 fixed pairs plus one per vehicle, 37 in total.
	 */
	@Override
	public void updateGetters() {
		getters.clear();
		// Each pair holds the box and the data field's value as read when this method runs. The
		// pair does not follow later changes to the field unless updateGetters is called again.
		getters.add(Pair.of(NSand, PTM.DATA.get(level).PRC_SAND));
		getters.add(Pair.of(NWood, PTM.DATA.get(level).PRC_WOOD));
		getters.add(Pair.of(NStone, PTM.DATA.get(level).PRC_STONE));
		getters.add(Pair.of(NCoal, PTM.DATA.get(level).PRC_COAL));
		getters.add(Pair.of(NIron, PTM.DATA.get(level).PRC_IRON));
		getters.add(Pair.of(NGold, PTM.DATA.get(level).PRC_GOLD));
		getters.add(Pair.of(NLapis, PTM.DATA.get(level).PRC_LAPIS));
		getters.add(Pair.of(NRedstone, PTM.DATA.get(level).PRC_REDSTONE));
		getters.add(Pair.of(NEmerald, PTM.DATA.get(level).PRC_EMERALD));
		getters.add(Pair.of(NDiamond, PTM.DATA.get(level).PRC_DIAMOND));
		getters.add(Pair.of(NTicket, PTM.DATA.get(level).PRC_TICKET));
		getters.add(Pair.of(NCard, PTM.DATA.get(level).PRC_CARD));
		getters.add(Pair.of(NAdd10, PTM.DATA.get(level).PRC_TICKET10));
		getters.add(Pair.of(N24h, PTM.DATA.get(level).PRC_TICKET24_H));
		getters.add(Pair.of(N72h, PTM.DATA.get(level).PRC_TICKET72_H));
		getters.add(Pair.of(NWeek, PTM.DATA.get(level).PRC_TICKET_WEEK));
		getters.add(Pair.of(NMonth, PTM.DATA.get(level).PRC_TICKET_MONTH));
		getters.add(Pair.of(NFuelB95, PTM.DATA.get(level).PRC_FUEL_B95));
		getters.add(Pair.of(NFuelD, PTM.DATA.get(level).PRC_FUEL_D));
		getters.add(Pair.of(NFuelLPG, PTM.DATA.get(level).PRC_FUEL_LPG));
		getters.add(Pair.of(NFuelCNG, PTM.DATA.get(level).PRC_FUEL_CNG));
		getters.add(Pair.of(NTaxiStarting, PTM.DATA.get(level).PRC_TAXI_STARTING));
		getters.add(Pair.of(NTaxi50B, PTM.DATA.get(level).PRC_TAXI50_B));
		getters.add(Pair.of(NScooter20B, PTM.DATA.get(level).PRC_SCOOTER20_B));
		// The vehicle pairs follow the map's insertion order, which matches the model list in
		// method_25426. The price comes from vehiclePrice for each model key.
		for (Map.Entry<String, DoubleNumericBox> entry : NVehiclePrices.entrySet()) {
			getters.add(Pair.of(entry.getValue(), PTM.DATA.get(level).vehiclePrice(entry.getKey())));
		}
	}
}
