/*
 * Records one stage of a spin: its stops, a snapshot of its window, the outcomes paid on it and,
 * if it cascaded, which cells popped. It also derives how many free spins the stage awarded.
 * Free-spin stages are flagged with setIsBonus.
 */
package com.h5g.math.util.beans;

import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpinRecord
{
    private int[] stops;
    private byte[][] visibleWindow;
    private boolean isBonus;
    private final List<Outcome> wins = new ArrayList<>();
    private boolean[][] popMatrix;

    public SpinRecord()
    {
    }

    /**
     * The array is kept as given, not copied, so the caller must leave it unchanged afterwards.
     */
    public SpinRecord(int[] stops)
    {
        this.stops = stops;
    }

    public void setVisibleWindow(byte[][] visibleWindow)
    {
        // A copy, since the engine goes on rewriting its window after this.
        this.visibleWindow = Arrays.stream(visibleWindow).map(byte[]::clone).toArray(byte[][]::new);
    }

    public void addOutcomes(List<Outcome> outcomes) {
        wins.addAll(outcomes);
    }

    /**
     * Adds spinsValue over every outcome; line wins always add zero, since PaylineOutcome passes
     * zero spins.
     */
    public int getSpinsWon()
    {
        int spins = 0;
        for (Outcome outcome : wins)
        {
            spins += outcome.getSpinsValue();
        }
        return spins;
    }

    /**
     * True as soon as any outcome awarded at least one spin.
     */
    public boolean bonusTriggered() {
        return getSpinsWon() > 0;
    }

    public void setIsBonus() {
        isBonus = true;
    }

    /**
     * Tumbling sets this only when some cell popped, so a null grid marks a stage that did not
     * cascade; the test and the journey count read it that way.
     */
    public void setPopMatrix(boolean[][] popMatrix) {
        this.popMatrix = popMatrix;
    }

    public int[] getStops() {
        return stops;
    }

    public byte[][] getVisibleWindow() {
        return visibleWindow;
    }

    public boolean isBonus() {
        return isBonus;
    }

    public List<Outcome> getWins() {
        return wins;
    }

    public boolean[][] getPopMatrix() {
        return popMatrix;
    }
}
