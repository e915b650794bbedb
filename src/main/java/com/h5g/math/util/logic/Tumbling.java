/*
 * Performs the cascade step. A window-sized boolean grid marks popped cells: the lines evaluation
 * sets line wins, and updatePopMatrixForScatters adds the other outcomes. doesTumblingOccur
 * attaches the grid to the record only if anything popped. doTumbling reads the finished grid, so
 * it runs last.
 */
package com.h5g.math.util.logic;

import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.PaylineOutcome;

import java.util.List;

public class Tumbling
{
    /** Scatter wins pop too; line wins are marked by the lines evaluation. */
    public static void updatePopMatrixForScatters(boolean[][] popMatrix, List<Outcome> outcomes)
    {
        for (Outcome outcome : outcomes)
        {
            if (!(outcome instanceof PaylineOutcome))
            {
                for (int[] position : outcome.getPositions())
                {
                    popMatrix[position[0]][position[1]] = true;
                }
            }
        }
    }

    /**
     * Returns at the first popped cell and attaches the grid only then, so a grid with no marks
     * leaves the record's grid null.
     */
    public static boolean doesTumblingOccur(boolean[][] popMatrix, SpinRecord spin)
    {
        for (boolean[] reel : popMatrix)
        {
            for (boolean pop : reel)
            {
                if (pop)
                {
                    spin.setPopMatrix(popMatrix);
                    return true;
                }
            }
        }
        return false;
    }

    // The rest of each reel falls to the bottom; the top is filled from the strip above the stop.
    public static int[] doTumbling(byte[][] window, int[] stops, byte[][] strips, boolean[][] popMatrix)
    {
        // A fresh array, so the caller's stops stay as they were.
        int[] newStops = new int[stops.length];
        for (int reel = 0; reel < window.length; reel++)
        {
            int length = strips[reel].length;
            int bottom = window[reel].length;
            // Walking from the bottom row up, each kept symbol moves to the lowest free slot, so
            // survivors keep their order. bottom ends equal to the number of popped cells in the
            // reel.
            for (int row = window[reel].length - 1; row >= 0; row--)
            {
                if (!popMatrix[reel][row])
                {
                    window[reel][--bottom] = window[reel][row];
                }
            }
            // The stop moves up by the popped count, and the double modulo keeps a negative result
            // in range. For example, stop 0 with one pop on a 12-symbol strip gives (-1 % 12 + 12)
            // % 12 = 11.
            newStops[reel] = ((stops[reel] - bottom) % length + length) % length;
            for (int row = 0; row < bottom; row++)
            {
                // The refill is the strip run from the new stop to just above the old stop, so the
                // new stop again names the window's top row.
                window[reel][row] = strips[reel][(newStops[reel] + row) % length];
            }
        }
        return newStops;
    }
}
