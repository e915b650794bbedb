/*
 * Finds every cell showing a bonus symbol and turns their number into a free-spin outcome. The
 * award comes either from a per-count table, or from a fixed threshold that also pays an entry
 * award scaled by the total bet.
 */
package com.h5g.math.util.evaluators;

import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;

public class ScattersEvaluation
{
    /**
     * bonusAwards is indexed by the number found, so it needs an entry for each count from 0 to
     * the window size; a zero entry yields no outcome.
     */
    public static List<Outcome> evaluateBonus(byte[][] window, String[] symbols, int bonusSymbolType, int[] bonusAwards)
    {
        List<int[]> positions = find(window, bonusSymbolType);
        int spins = bonusAwards[positions.size()];
        return spins > 0 ? List.of(new Outcome(0, spins, positions)) : List.of();
    }

    /**
     * Triggers when at least numBonusToTrigger cells match. It then pays bonusEntryAward times the
     * total bet plus the fixed spins; for example, award 2 at total bet 10 gives 20 credits.
     */
    public static List<Outcome> evaluateBonusWithEntryAward(byte[][] window, Bet bet, String[] symbols,
        int bonusSymbolType, int numBonusToTrigger, int bonusEntryAward, int spins)
    {
        List<int[]> positions = find(window, bonusSymbolType);
        return positions.size() >= numBonusToTrigger ?
            List.of(new Outcome((long) bonusEntryAward * bet.getTotalBet(), spins, positions)) : List.of();
    }

    /**
     * Scans reel by reel from row 0, so positions come out in that order.
     */
    private static List<int[]> find(byte[][] window, int symbol)
    {
        List<int[]> positions = new ArrayList<>();
        for (int reel = 0; reel < window.length; reel++)
        {
            for (int row = 0; row < window[reel].length; row++)
            {
                if (window[reel][row] == symbol)
                {
                    positions.add(new int[]{reel, row});
                }
            }
        }
        return positions;
    }
}
