/*
 * Formats per-line long totals as a tab-separated text table.
 */
package com.h5g.math.util;

public class ArrayHelper
{
    /**
     * Each row starts with the 1-based line number, then column[line] from every column, so every
     * column needs at least lines entries.
     */
    public static String prettyPrintIterationByLine(int lines, long[][] columns)
    {
        StringBuilder text = new StringBuilder();
        for (int line = 0; line < lines; line++)
        {
            text.append(line + 1);
            for (long[] column : columns)
            {
                text.append("\t\t").append(column[line]);
            }
            text.append('\n');
        }
        return text.toString();
    }
}
