/*
 * Runs the engine jobs end to end on one game's shipped settings. It covers paytable building,
 * random and gaffed spins with cascades and free spins, and the journey symbol counts. It also
 * checks the calculate report against totals summed from spins over every stop combination.
 */
package com.h5g.math;

import com.google.gson.Gson;
import com.h5g.math.games.tripledoubledavincidiamondsversion4.TripleDoubleDaVinciDiamondsVersion4;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.PaylineOutcome;
import com.h5g.math.util.calculators.LinesCalculation;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

/** The jobs on the shipped settings, the engine loaded as the start loads it. */
public class EngineJobsTest
{
    // Three bonus symbols on row 0; free spin 0 shows SEVEN, SEVEN, BONUS on row 0.
    private static final String TRIGGER = "{bet: {multiplier: 1, linesPlayed: 10}, gaffe: [[2, 3, 4, 0, 0], [0, 2, 5, 0, 0]]";
    /**
     * Loaded through Main.load, so initializeEngine has already run, just as at start-up.
     */
    private final TripleDoubleDaVinciDiamondsVersion4 engine;

    public EngineJobsTest() throws Exception
    {
        engine = (TripleDoubleDaVinciDiamondsVersion4) Main.load(TripleDoubleDaVinciDiamondsVersion4.class.getName());
    }

    /**
     * Gson's fromJson accepts the unquoted keys used in these requests.
     */
    private EngineResponse spin(String request)
    {
        return engine.doSpin(new Gson().fromJson(request, EngineRequest.class));
    }

    /**
     * Adds each line win's credits to the slot of its payline index and skips scatter outcomes, so
     * the column holds per-line totals.
     */
    private static void addLineWins(long[] column, SpinRecord spin)
    {
        for (Outcome win : spin.getWins())
        {
            if (win instanceof PaylineOutcome)
            {
                column[((PaylineOutcome) win).getPaylineIndex()] += win.getCreditsValue();
            }
        }
    }

    @Test
    public void startBuildsPaytableOfLeftRuns()
    {
        // {1, 1, 1, 0, 1} runs three of symbol 1 from the left, so its single entry counts 3.
        assertEquals(3, engine.getPaytable()[1][1][1][0][1][0].getCount());
        assertEquals(0, engine.getPaytable()[0][0][1][0][0].length); // two of a kind pays nothing
        assertEquals(0, engine.getPaytable()[4][4][4][4][4].length); // nor does the bonus symbol
    }

    @Test
    public void randomSpinCascadesUntilNothingPops()
    {
        // With no gaffe the stops are random; the first record is the base spin, and the chain
        // ends on a record that did not pop.
        List<SpinRecord> spins = spin("{bet: {multiplier: 1, linesPlayed: 10, totalBet: 10}}").getSpins();
        assertFalse(spins.get(0).isBonus());
        assertNull(spins.get(spins.size() - 1).getPopMatrix());
    }

    @Test
    public void gaffedLineWinPaysAndRefillsFromStripAbove()
    {
        // Row 0 (payline 1) shows four CHERRY from the left.
        List<SpinRecord> spins = spin("{bet: {multiplier: 2, linesPlayed: 10}, gaffe: [[7, 7, 8, 0, 1]]}").getSpins();
        PaylineOutcome win = (PaylineOutcome) spins.get(0).getWins().get(0);
        assertEquals(1, win.getPaylineIndex());
        // A four-symbol run pays pays[symbol][3], doubled here by multiplier 2.
        assertEquals(engine.getPays()[3][3] * 2, win.getCreditsValue());
        // Reels 0 to 3 each lost one cell, so their stops move up by one, with reel 3 wrapping
        // from 0 to 11; reel 4 keeps stop 1.
        assertArrayEquals(new int[]{6, 6, 7, 11, 1}, spins.get(1).getStops());
        // Reel 0 after the tumble: the refilled symbol on row 0, the two kept ones below it.
        assertArrayEquals(new byte[]{2, 1, 0}, spins.get(1).getVisibleWindow()[0]);
        // With one line played, only payline 0 is scored, so the win on payline 1 is gone.
        assertTrue(spin("{bet: {multiplier: 2, linesPlayed: 1}, gaffe: [[7, 7, 8, 0, 1]]}").getSpins().get(0).getWins().isEmpty());
    }

    @Test
    public void gaffedTriggerPlaysFreeSpinsInsideItsCascade()
    {
        // TRIGGER leaves its brace open so other fields can be appended.
        List<SpinRecord> spins = spin(TRIGGER + "}").getSpins();
        assertEquals(8, spins.get(0).getSpinsWon());
        // Free spin 0 plays gaffe row 1.
        assertArrayEquals(new int[]{0, 2, 5, 0, 0}, spins.get(1).getStops());
        // At multiplier 1, the first free spin pays the three-of-a-kind amount of symbol 0.
        assertEquals(engine.getPays()[0][2], spins.get(1).getWins().get(0).getCreditsValue());
        int freeSpins = 0;
        int next = 1;
        while (spins.get(next).isBonus())
        {
            // Each free spin ends its cascade chain on one record with a null grid, so counting
            // those records counts free spins.
            freeSpins += spins.get(next++).getPopMatrix() == null ? 1 : 0;
        }
        assertEquals(8, freeSpins);
        // Back in the base cascade: the bonus symbols on row 0 of reels 0 to 2 popped, so those
        // stops move up by one.
        assertArrayEquals(new int[]{1, 2, 3, 0, 0}, spins.get(next).getStops());
    }

    @Test
    public void journeyCountsEachLandedSymbolOnce()
    {
        EngineResponse response = spin(TRIGGER + ", journey: true}");
        int[] expected = new int[5];
        // A cascade lands as many symbols on top of a reel as its last record of the same kind popped.
        boolean[][][] lastPop = new boolean[2][][];
        for (SpinRecord spin : response.getSpins())
        {
            int kind = spin.isBonus() ? 1 : 0;
            for (int reel = 0; reel < 5; reel++)
            {
                int rows = 0;
                for (int row = 0; row < 3; row++)
                {
                    // With no earlier grid of this kind, the record is a fresh spin and all three
                    // rows count as landed.
                    rows += lastPop[kind] == null || lastPop[kind][reel][row] ? 1 : 0;
                }
                for (int row = 0; row < rows; row++)
                {
                    expected[spin.getVisibleWindow()[reel][row]]++;
                }
            }
            // A null grid ends the chain, so the next record of this kind counts its whole window.
            lastPop[kind] = spin.getPopMatrix();
        }
        // Equals countCriteria's tally once the tumbling correction removes the kept symbols.
        assertArrayEquals(expected, response.getCriteriaCounts());
    }

    @Test
    public void calculateMatchesWhatSpinsPay()
    {
        // Row 0 sums base line wins per payline over every base stop combination; row 1 sums the
        // first free spin's line wins over every bonus stop combination.
        long[][] pays = new long[2][10];
        int triggers = 0;
        EngineRequest request = new Gson().fromJson(TRIGGER + "}", EngineRequest.class);
        // iterateStops advances this array in place, so each doSpin plays the next base
        // combination.
        int[] stops = request.getGaffe()[0] = new int[5];
        do
        {
            for (SpinRecord spin : engine.doSpin(request).getSpins())
            {
                // Counts every record that awarded spins, free-spin records included.
                triggers += spin.bonusTriggered() ? 1 : 0;
                if (!spin.isBonus())
                {
                    addLineWins(pays[0], spin);
                }
            }
        } while (LinesCalculation.iterateStops(stops, engine.getReelStrips()));
        // Free spin 0 plays gaffe row 1: sum its cascade alone.
        request.getGaffe()[0] = new int[]{2, 3, 4, 0, 0};
        // The base stops stay fixed on the trigger while gaffe row 1 runs through every bonus
        // combination.
        stops = request.getGaffe()[1] = new int[5];
        do
        {
            List<SpinRecord> spins = engine.doSpin(request).getSpins();
            // Starts at the first free spin and continues while the previous record cascaded, so
            // exactly free spin 0's chain is summed.
            for (int i = 1; spins.get(i - 1).getPopMatrix() != null; i++)
            {
                addLineWins(pays[1], spins.get(i));
            }
        } while (LinesCalculation.iterateStops(stops, engine.getBonusReelStrips()));

        String[] report = engine.calculate().split("\n");
        assertEquals(String.valueOf(triggers), report[1]);
        assertEquals(14, report.length);
        for (int line = 0; line < 10; line++)
        {
            assertEquals((line + 1) + "\t\t" + pays[0][line] + "\t\t" + pays[1][line], report[line + 4]);
        }
    }
}
