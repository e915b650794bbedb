/*
 * One win on a window: the credits it pays, the free spins it awards and the cells that formed it.
 * The base class serves scatter wins, and PaylineOutcome serves line wins.
 */
package com.h5g.math.util.beans.outcome;

import java.util.List;

public class Outcome
{
    private final long creditsValue;
    private final int spinsValue;
    /**
     * Each entry is {reel, row}; Tumbling pops these cells for outcomes that are not line wins.
     */
    private final List<int[]> positions;

    public Outcome(long creditsValue, int spinsValue, List<int[]> positions)
    {
        this.creditsValue = creditsValue;
        this.spinsValue = spinsValue;
        this.positions = positions;
    }

    public long getCreditsValue() {
        return creditsValue;
    }

    public int getSpinsValue() {
        return spinsValue;
    }

    public List<int[]> getPositions() {
        return positions;
    }
}
