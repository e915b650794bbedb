/*
 * Collects one request's spin records in play order and can tally how often each symbol index
 * shows across all their stored windows.
 */
package com.h5g.math;

import com.h5g.math.util.beans.SpinRecord;

import java.util.ArrayList;
import java.util.List;

public class EngineResponse
{
    private final List<SpinRecord> spins = new ArrayList<>();
    private int[] criteriaCounts;

    public void addSpin(SpinRecord spin) {
        spins.add(spin);
    }

    public List<SpinRecord> getSpins() {
        return spins;
    }

    public int[] getCriteriaCounts() {
        return criteriaCounts;
    }

    public void countCriteria(EngineRequest request, String[] symbols)
    {
        // The tally is rebuilt on each call with one slot per symbol name, so earlier calls never
        // add up; each window byte is used directly as the slot index.
        criteriaCounts = new int[symbols.length];
        for (SpinRecord spin : spins)
        {
            for (byte[] reel : spin.getVisibleWindow())
            {
                for (byte symbol : reel)
                {
                    criteriaCounts[symbol]++;
                }
            }
        }
    }
}
