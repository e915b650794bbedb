/*
 * Rewrites a window in place, turning every cell that holds one symbol index into another.
 */
package com.h5g.math.util.logic;

public class Replacement
{
    public static void replaceSymbolByAnother(byte[][] window, int symbol, int replacement)
    {
        for (byte[] reel : window)
        {
            for (int row = 0; row < reel.length; row++)
            {
                if (reel[row] == symbol)
                {
                    reel[row] = (byte) replacement;
                }
            }
        }
    }
}
