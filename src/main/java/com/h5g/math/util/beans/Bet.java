/*
 * Holds one bet's multiplier, played line count and total bet, read from the request JSON.
 */
package com.h5g.math.util.beans;

public class Bet
{
    /**
     * Scales line pays in LinesEvaluation.
     */
    private int multiplier;
    /**
     * LinesEvaluation scores paylines 0 to linesPlayed - 1.
     */
    private int linesPlayed;
    /**
     * Scales the scatter entry award.
     */
    private int totalBet;

    public int getMultiplier() {
        return multiplier;
    }

    public int getLinesPlayed() {
        return linesPlayed;
    }

    public int getTotalBet() {
        return totalBet;
    }

    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    public void setLinesPlayed(int linesPlayed) {
        this.linesPlayed = linesPlayed;
    }

    public void setTotalBet(int totalBet) {
        this.totalBet = totalBet;
    }
}
