/*
 * Builds a text summary of how many board cells hold each of nine symbols and shows it through the
 * EmailFragment it was constructed with when the view is clicked. onClick walks game.cellStates
 * once and tallies nine counters, then turns them into strings. It then picks a label set by
 * gameSize and gameStyle and passes label pieces and counts to the SqlText append helpers: four
 * symbols for size "2", six for "6", nine for "9". The result, behind the fixed prefix "Current
 * counts : ", goes to showconfirmdialog with the value 4; an unmatched size or style yields the
 * prefix alone.
 */
package app.scoring;

import android.view.View;

import app.util.SqlText;

/**
 * Keeps no state between clicks: its only field is the final fragment reference, and every counter
 * and builder lives in locals of onClick.
 */
public final class CountsClickListener implements View.OnClickListener {
    /**
     * Source of cellStates, gameSize and gameStyle on each click and the target of
     * showconfirmdialog; fixed at construction.
     */
    public final EmailFragment screen;

    public CountsClickListener(EmailFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        EmailFragment game = this.screen;
        // sb holds the fixed prefix and tmp the per-symbol entries; they are joined only when the
        // dialog is shown, so a branch that writes nothing to tmp still shows the prefix.
        StringBuilder sb = new StringBuilder();
        sb.append("Current counts : ");
        int index = 0;
        StringBuilder tmp = new StringBuilder();
        // Boxed counters for symbols 1 to 9, all starting at zero; every one is tallied whatever
        // the grid size, though sizes "2" and "6" print only the first four or six.
        Integer count1 = 0;
        Integer count2 = 0;
        Integer count3 = 0;
        Integer count4 = 0;
        Integer count5 = 0;
        Integer count6 = 0;
        Integer count7 = 0;
        Integer count8 = 0;
        Integer count9 = 0;
        // tally each symbol; digits and letters a-i count as the same symbol
        while (index < game.cellStates.size()) {
            // Entries are matched as whole strings, so values such as "10", "A" or "" hit no case
            // and are skipped; a null entry would make the string switch throw
            // NullPointerException.
            String sq = game.cellStates.get(index);
            switch (sq) {
                case "1":
                case "a":
                    // Each tally goes through SqlText.increment with a step of 1 and is stored
                    // back in its counter. Example: cells "1", "a", "b", "x" end with count1 at 2,
                    // count2 at 1 and the rest at 0.
                    count1 = SqlText.increment(count1, 1);
                    break;
                case "2":
                case "b":
                    count2 = SqlText.increment(count2, 1);
                    break;
                case "3":
                case "c":
                    count3 = SqlText.increment(count3, 1);
                    break;
                case "4":
                case "d":
                    count4 = SqlText.increment(count4, 1);
                    break;
                case "5":
                case "e":
                    count5 = SqlText.increment(count5, 1);
                    break;
                case "6":
                case "f":
                    count6 = SqlText.increment(count6, 1);
                    break;
                case "7":
                case "g":
                    count7 = SqlText.increment(count7, 1);
                    break;
                case "8":
                case "h":
                    count8 = SqlText.increment(count8, 1);
                    break;
                case "9":
                case "i":
                    count9 = SqlText.increment(count9, 1);
                    break;
            }
            // Advanced for every entry, matched or not, so the loop visits each of the
            // cellStates.size() entries once.
            ++index;
        }
        // Decimal text of each count, for example "2"; only these strings, not the counters, reach
        // the label pieces below.
        String s1 = String.valueOf(count1);
        String s2 = String.valueOf(count2);
        String s3 = String.valueOf(count3);
        String s4 = String.valueOf(count4);
        String s5 = String.valueOf(count5);
        String s6 = String.valueOf(count6);
        String s7 = String.valueOf(count7);
        String s8 = String.valueOf(count8);
        String s9 = String.valueOf(count9);
        // Only "2", "6" and "9" have label sets; any other size skips straight to the final dialog
        // with just the prefix. A null gameSize or gameStyle would throw NullPointerException at
        // its switch.
        String gridSize = game.gameSize;
        switch (gridSize) {
            // Size "2" shows four symbols, s1 to s4; s5 to s9 are counted but not shown.
            case "2":
                String theme = game.gameStyle;
                switch (theme) {
                    case "number":
                        // Each label piece is passed just before the count it belongs to, here
                        // "1(" before s1 and "), 2(" before s2, with the closing text of one entry
                        // opening the next.
                        SqlText.appendFour(tmp, "1(", s1, "), 2(", s2);
                        SqlText.appendThree(tmp, "), 3(", s3, "), ");
                        tmp.append("4(");
                        tmp.append(s4);
                        tmp.append(")");
                        break;
                    case "letters":
                        SqlText.appendFour(tmp, "a(", s1, "), b(", s2);
                        SqlText.appendFour(tmp, "), c(", s3, "), ", "d(");
                        tmp.append(s4);
                        tmp.append(")");
                        break;
                    case "flags":
                        SqlText.appendFour(tmp, "Australia(", s1, "),Canada(", s2);
                        SqlText.appendThree(tmp, "), Brazil(", s3, "), ");
                        tmp.append("Beliguim(");
                        tmp.append(s4);
                        tmp.append(")");
                        break;
                    case "animals":
                        SqlText.appendFour(tmp, "cheeta(", s1, "), cow(", s2);
                        SqlText.appendThree(tmp, "), dog(", s3, "), ");
                        tmp.append("frog(");
                        tmp.append(s4);
                        tmp.append(")");
                        break;
                    case "fruits":
                        SqlText.appendFour(tmp, "watermelon(", s1, "),cherry(", s2);
                        SqlText.appendThree(tmp, "),orange(", s3, "), ");
                        tmp.append("plum(");
                        tmp.append(s4);
                        tmp.append(")");
                        break;
                    // An unknown style for size "2" shows the prefix with an empty tmp and
                    // returns; the dialog text matches what unknown styles under "6" and "9" reach
                    // through the final call.
                    default:
                        game.showconfirmdialog(sb.append(tmp.toString()).toString(), 4);
                        return;
                }
                break;
            // Size "6" shows six symbols, s1 to s6; with no default case an unmatched style leaves
            // tmp empty.
            case "6":
                switch (game.gameStyle) {
                    case "number":
                        SqlText.appendFour(tmp, "1(", s1, "),2(", s2);
                        SqlText.appendFour(tmp, "),3(", s3, "), ", "4(");
                        SqlText.appendThree(tmp, s4, "), 5(", s5);
                        tmp.append("), 6(");
                        tmp.append(s6);
                        tmp.append("), ");
                        break;
                    case "letters":
                        SqlText.appendFour(tmp, "a(", s1, "),b(", s2);
                        SqlText.appendFour(tmp, "),c(", s3, "), ", "d(");
                        SqlText.appendThree(tmp, s4, "), e(", s5);
                        tmp.append("), f(");
                        tmp.append(s6);
                        tmp.append("), ");
                        break;
                    case "flags":
                        SqlText.appendFour(tmp, "Australia(", s1, "),Canada(", s2);
                        SqlText.appendFour(tmp, "),Brazil(", s3, "), ", "Beliguim(");
                        SqlText.appendThree(tmp, s4, "),Italy(", s5);
                        tmp.append("),UK(");
                        tmp.append(s6);
                        tmp.append(")");
                        break;
                    case "animals":
                        SqlText.appendFour(tmp, "cheeta(", s1, "),cow(", s2);
                        SqlText.appendFour(tmp, "),dog(", s3, "), ", "frog(");
                        SqlText.appendThree(tmp, s4, "), horse(", s5);
                        tmp.append("), lion(");
                        tmp.append(s6);
                        tmp.append("), ");
                        break;
                    case "fruits":
                        SqlText.appendFour(tmp, "watermelon(", s1, "),cherry(", s2);
                        SqlText.appendFour(tmp, "), orange(", s3, "), ", "plum(");
                        SqlText.appendThree(tmp, s4, "), peach(", s5);
                        tmp.append("),kiwi(");
                        tmp.append(s6);
                        tmp.append(")");
                        break;
                }
                break;
            // Size "9" is the only set that shows all nine counts.
            case "9":
                switch (game.gameStyle) {
                    case "number":
                        SqlText.appendFour(tmp, "1(", s1, "),2(", s2);
                        SqlText.appendFour(tmp, "),3(", s3, "),", "4(");
                        SqlText.appendFour(tmp, s4, "),5(", s5, "), 6(");
                        SqlText.appendFour(tmp, s6, "), ", "7(", s7);
                        tmp.append("),8(");
                        tmp.append(s8);
                        tmp.append("), 9(");
                        tmp.append(s9);
                        tmp.append(")");
                        break;
                    case "letters":
                        SqlText.appendFour(tmp, "a(", s1, "), b(", s2);
                        SqlText.appendFour(tmp, "), c(", s3, "), ", "d(");
                        SqlText.appendFour(tmp, s4, "), e(", s5, "), f(");
                        SqlText.appendFour(tmp, s6, "), ", "g(", s7);
                        tmp.append("), h(");
                        tmp.append(s8);
                        tmp.append("), i(");
                        tmp.append(s9);
                        tmp.append(")");
                        break;
                    case "flags":
                        SqlText.appendFour(tmp, "Australia(", s1, "),Canada(", s2);
                        SqlText.appendFour(tmp, "),Brazil(", s3, "), ", "Beliguim(");
                        SqlText.appendFour(tmp, s4, "),Italy(", s5, "), UK(");
                        SqlText.appendFour(tmp, s6, "), ", "Germany(", s7);
                        SqlText.appendThree(tmp, "),Japan(", s8, "), USA(");
                        tmp.append(s9);
                        tmp.append("),");
                        break;
                    case "animals":
                        SqlText.appendFour(tmp, "cheeta(", s1, "),cow(", s2);
                        SqlText.appendFour(tmp, "),dog(", s3, "), ", "frog(");
                        SqlText.appendFour(tmp, s4, "),horse(", s5, "), lion(");
                        SqlText.appendFour(tmp, s6, "), ", "monkey(", s7);
                        tmp.append("),snake(");
                        tmp.append(s8);
                        tmp.append("),tiger(");
                        tmp.append(s9);
                        tmp.append(")");
                        break;
                    case "fruits":
                        SqlText.appendFour(tmp, "watermelon(", s1, "),cherry(", s2);
                        SqlText.appendFour(tmp, "), orange(", s3, "), ", "plum(");
                        SqlText.appendFour(tmp, s4, "),peach(", s5, "), kiwi(");
                        SqlText.appendFour(tmp, s6, "), ", "apple(", s7);
                        SqlText.appendThree(tmp, "),pineapple(", s8, "), bananas(");
                        tmp.append(s9);
                        tmp.append("),");
                        break;
                }
                break;
        }
        // Shared exit for every path except the size-"2" default: the prefix plus whatever tmp
        // gathered goes to showconfirmdialog together with 4.
        game.showconfirmdialog(sb.append(tmp.toString()).toString(), 4);
    }
}
