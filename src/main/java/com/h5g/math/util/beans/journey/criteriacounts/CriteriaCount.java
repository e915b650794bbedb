package com.h5g.math.util.beans.journey.criteriacounts;

import com.h5g.math.EngineResponse;
import com.h5g.math.util.beans.SpinRecord;

import java.util.List;

public class CriteriaCount
{
    // A cascade shows again the symbols its tumble kept: each landed symbol counts once.
    public static void modifyTumblingCriteriaCount(EngineResponse response)
    {
        // Run this after countCriteria, because it takes back from the counts that call filled.
        List<SpinRecord> spins = response.getSpins();
        for (int i = 0; i < spins.size(); i++)
        {
            boolean[][] popMatrix = spins.get(i).getPopMatrix();
            if (popMatrix == null)
            {
                continue;
            }
            // A base record's cascade comes after the free spins it triggered.
            int next = i + 1;
            // This assumes a later record of the same kind follows every record that popped.
            while (spins.get(next).isBonus() != spins.get(i).isBonus())
            {
                next++;
            }
            byte[][] window = spins.get(next).getVisibleWindow();
            for (int reel = 0; reel < window.length; reel++)
            {
                // The kept symbols lie at the bottom of the reel, below the refilled ones.
                int row = 0;
                // The popped count equals the rows refilled at the top. For example, with 3 rows
                // and 1 popped, rows 1 and 2 were kept and are uncounted here.
                for (boolean pop : popMatrix[reel])
                {
                    row += pop ? 1 : 0;
                }
                for (; row < window[reel].length; row++)
                {
                    response.getCriteriaCounts()[window[reel][row]]--;
                }
            }
        }
    }
}
