/*
 * Builds a fresh window: each reel shows numberOfStops consecutive strip symbols from its stop,
 * wrapping past the strip's end. For example, stop 11 on a 12-symbol strip shows indexes 11, 0 and
 * 1.
 */
package com.h5g.math.util.logic;

public class VisibleWindow
{
    public static byte[][] generateVisibleWindow(int[] stops, byte[][] strips, int numberOfReels, int numberOfStops)
    {
        byte[][] window = new byte[numberOfReels][numberOfStops];
        for (int reel = 0; reel < numberOfReels; reel++)
        {
            for (int row = 0; row < numberOfStops; row++)
            {
                window[reel][row] = strips[reel][(stops[reel] + row) % strips[reel].length];
            }
        }
        return window;
    }
}
