package com.h5g.math.util.logic;

import java.util.Random;

/** Copies are handed out, so a spin never rewrites the request's gaffe. */
public class ReelStops
{
    public static int[] randomStops(Random rng, int numberOfReels, byte[][] strips)
    {
        int[] stops = new int[numberOfReels];
        for (int reel = 0; reel < numberOfReels; reel++)
        {
            // Each stop is uniform over its own strip's length.
            stops[reel] = rng.nextInt(strips[reel].length);
        }
        return stops;
    }

    public static int[] gaffeBaseStops(int[][] gaffe, byte[][] strips) {
        // Row 0 must hold one stop per reel.
        return gaffe[0].clone();
    }

    // Random where the gaffe has no row for free spin i.
    public static int[] gaffeBonusStops(int[][] gaffe, byte[][] bonusStrips, int i, Random rng, int numberOfReels)
    {
        // Row i + 1 plays free spin i, so free spin 0 reads row 1.
        return i + 1 < gaffe.length ? gaffe[i + 1].clone() : randomStops(rng, numberOfReels, bonusStrips);
    }
}
