/*
 * A line win that also keeps which payline paid it; it always awards zero free spins.
 */
package com.h5g.math.util.beans.outcome;

import java.util.List;

public class PaylineOutcome extends Outcome
{
    /**
     * Zero-based index into the paylines array, as in LinesEvaluation's loop.
     */
    private final int paylineIndex;

    public PaylineOutcome(int paylineIndex, long creditsValue, List<int[]> positions)
    {
        super(creditsValue, 0, positions);
        this.paylineIndex = paylineIndex;
    }

    public int getPaylineIndex() {
        return paylineIndex;
    }
}
