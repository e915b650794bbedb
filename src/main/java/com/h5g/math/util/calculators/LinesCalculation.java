package com.h5g.math.util.calculators;

public class LinesCalculation
{
    /**
     * Advances stops like an odometer, last reel fastest, each wrapping at its strip length, and
     * returns false once all wrap to 0. For example, with lengths {2, 2}, {0, 1} becomes {1, 0},
     * and {1, 1} becomes {0, 0} and returns false.
     */
    public static boolean iterateStops(int[] stops, byte[][] strips)
    {
        for (int reel = stops.length - 1; reel >= 0; reel--)
        {
            if (++stops[reel] < strips[reel].length)
            {
                return true;
            }
            stops[reel] = 0;
        }
        return false;
    }
}
