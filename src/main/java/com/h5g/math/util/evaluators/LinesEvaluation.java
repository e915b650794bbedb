/*
 * Maps every five-symbol combination to its left-aligned line win once, then scores a window's
 * played paylines by lookup. While scoring, it marks each winning cell in the pop grid for the
 * cascade.
 */
package com.h5g.math.util.evaluators;

import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.EvalStruct;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.PaylineOutcome;

import java.util.ArrayList;
import java.util.List;

public class LinesEvaluation
{
    /** Indexed by the symbol on each of the five reels of a line; the last dimension holds its wins. */
    public static EvalStruct[][][][][][] generatePaytable(String[] symbols, short[][] pays, int numberOfReels, int maxOfAKind)
    {
        int n = symbols.length;
        EvalStruct[][][][][][] paytable = new EvalStruct[n][n][n][n][n][];
        // Each i in 0 to n^5 - 1 is read as a five-digit base-n number, most significant digit on
        // reel 0. For example, n = 5 and i = 31 gives {0, 0, 1, 1, 1}.
        for (int i = 0; i < n * n * n * n * n; i++)
        {
            int[] line = {i / (n * n * n * n), i / (n * n * n) % n, i / (n * n) % n, i / n % n, i % n};
            // The run of the first reel's symbol from the left.
            int count = 1;
            // The run is at least 1 and stops at the first different symbol or at the cap. For
            // example, {1, 1, 1, 0, 1} gives count 3.
            while (count < Math.min(maxOfAKind, numberOfReels) && line[count] == line[0])
            {
                count++;
            }
            // A combination whose run pays nothing gets an empty array, so a later lookup simply
            // loops zero times.
            paytable[line[0]][line[1]][line[2]][line[3]][line[4]] = pays[line[0]][count - 1] > 0 ?
                new EvalStruct[]{new EvalStruct(line[0], count)} : new EvalStruct[0];
        }
        return paytable;
    }

    /**
     * For each played line l, the symbols under paylines[l] select a paytable entry. Each win
     * yields a PaylineOutcome worth pays[symbol][count - 1] times the multiplier. It also sets
     * popMatrix on the count cells from reel 0, writing the caller's grid in place.
     */
    public static List<Outcome> evaluateForTumbling(byte[][] window, Bet bet, int[][] paylines,
        EvalStruct[][][][][][] paytable, short[][] pays, boolean[][] popMatrix)
    {
        List<Outcome> outcomes = new ArrayList<>();
        for (int l = 0; l < bet.getLinesPlayed(); l++)
        {
            // row[reel] is the row this payline crosses on that reel.
            int[] row = paylines[l];
            for (EvalStruct win : paytable[window[0][row[0]]][window[1][row[1]]][window[2][row[2]]][window[3][row[3]]][window[4][row[4]]])
            {
                List<int[]> positions = new ArrayList<>();
                for (int reel = 0; reel < win.getCount(); reel++)
                {
                    positions.add(new int[]{reel, row[reel]});
                    popMatrix[reel][row[reel]] = true;
                }
                // The cast to long comes before the multiply, so the product is computed in long
                // arithmetic.
                long credits = (long) pays[win.getSymbol()][win.getCount() - 1] * bet.getMultiplier();
                outcomes.add(new PaylineOutcome(l, credits, positions));
            }
        }
        return outcomes;
    }
}
