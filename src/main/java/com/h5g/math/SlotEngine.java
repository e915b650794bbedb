/*
 * Base for a slot game whose settings are filled from JSON. Main.load fills these fields before it
 * calls initializeEngine, so a subclass can build tables from them there. doSpin then serves
 * single spins and calculate produces a text report.
 */
package com.h5g.math;

import java.util.Random;

public abstract class SlotEngine
{
    /**
     * Only the order matters to the engine: a symbol's position in this array is the byte value
     * stored in strips and windows.
     */
    private String[] symbols;
    private byte[][] reelStrips;
    private byte[][] bonusReelStrips;
    private int[][] paylines;
    private int numberOfReels;
    /**
     * Rows shown per reel; VisibleWindow makes each reel this tall.
     */
    private int numberOfStops;
    /**
     * Caps the left run length that the lines paytable counts.
     */
    private int maxOfAKind;
    // Transient, so the settings never replace it.
    private transient Random rng = new Random();

    public abstract void initializeEngine();

    public abstract EngineResponse doSpin(EngineRequest request);

    public abstract String calculate();

    public String[] getSymbols() {
        return symbols;
    }

    public byte[][] getReelStrips() {
        return reelStrips;
    }

    public byte[][] getBonusReelStrips() {
        return bonusReelStrips;
    }

    public int[][] getPaylines() {
        return paylines;
    }

    public int getNumberOfReels() {
        return numberOfReels;
    }

    public int getNumberOfStops() {
        return numberOfStops;
    }

    public int getMaxOfAKind() {
        return maxOfAKind;
    }

    public Random getRng() {
        return rng;
    }
}
