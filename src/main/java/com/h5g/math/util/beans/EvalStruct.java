/*
 * Immutable pair of a paying symbol and the length of its run from reel 0, as stored in the lines
 * paytable.
 */
package com.h5g.math.util.beans;

public class EvalStruct
{
    private final int symbol;
    private final int count;

    public EvalStruct(int symbol, int count)
    {
        this.symbol = symbol;
        this.count = count;
    }

    public int getSymbol() {
        return symbol;
    }

    public int getCount() {
        return count;
    }
}
