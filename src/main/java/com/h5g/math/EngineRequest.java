package com.h5g.math;

import com.h5g.math.util.beans.Bet;

/**
 * Gson fills this from the request JSON; absent fields stay null or false.
 */
public class EngineRequest
{
    private Bet bet;
    // Row 0 holds the base stops, row i + 1 those of free spin i.
    private int[][] gaffe;
    private boolean journey;

    public Bet getBet() {
        return bet;
    }

    public int[][] getGaffe() {
        return gaffe;
    }

    public boolean isJourney() {
        return journey;
    }
}
