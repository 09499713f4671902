/*
 * Builds a 16-high transaction row of date, description and a coloured amount. The amount text is
 * coloured red when it starts with "-" and green otherwise, and amounts of five or more characters
 * without sign get a space before each group of three counted from the right.
 */
package com.lanravel.ptm2.dimension.digital.rows;

import com.lanravel.ptm2.engine.component.LayoutRow;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.Fragment;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class TransactionRowLayout extends LayoutRow {

    public TransactionRowLayout(int w, String date, String desc, String amount) {
        super(w, 16);

        // Unsigned and "+" amounts are both green; an empty string is green too.
        int amountColor = amount.startsWith("-") ? Colors.RED1 : Colors.GREEN1;

        String sign = amount.startsWith("-") ? "-" : amount.startsWith("+") ? "+" : "";
        // Removes every "-" and "+", not only a leading one; the sign kept above is put back in
        // front.
        String digits = amount.replace("-", "").replace("+", "");


        StringBuilder withSpaces = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before position i whenever the characters left from i form a whole
            // number of groups of three: "1234567" becomes "1 234 567".
            if (i > 0 && (digits.length() - i) % 3 == 0) {
                withSpaces.append(" ");
            }
            withSpaces.append(digits.charAt(i));
        }
        // Shorter amounts keep their original text, e.g. "-1234" stays as it is, while "-12345"
        // becomes "-12 345".
        String displayAmount = digits.length() >= 5 ? (sign + withSpaces) : amount;

        ScaledLabel l1 = new ScaledLabel(0, 0, w, 12, date, Colors.boxText(), true, false, false);
        ScaledLabel l2 = new ScaledLabel(0, 0, w, 12, desc, Colors.boxText(), true, false, false);
        ScaledLabel l3 = new ScaledLabel(0, 0, w, 12, displayAmount, amountColor, true, false, false);

        addFragment(new Fragment(l1).widthModifier(0.25f).spaceAfter(4));
        addFragment(new Fragment(l2).widthModifier(0.55f).spaceAfter(4));
        addFragment(new Fragment(l3).widthModifier(0.155f));

    }
}
