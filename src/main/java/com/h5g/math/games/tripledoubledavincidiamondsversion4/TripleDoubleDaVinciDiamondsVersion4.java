/*
 * Runs a line-paying slot game with tumbling reels: on each cascade the positions marked by line
 * wins and triggering scatters are handed to Tumbling.doTumbling, and the window is evaluated
 * again until no tumble occurs. doSpin plays one live round from random or gaffed stops. It
 * records each base cascade and, when a cascade triggers the bonus, every free spin and its own
 * cascades on the bonus strips. calculate instead walks every stop combination of the base strips
 * and then of the bonus strips, totalling payline credits per line and counting bonus triggers.
 * Both paths read the paytable that initializeEngine builds, so it must run first.
 */
package com.h5g.math.games.tripledoubledavincidiamondsversion4;

import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.SlotEngine;
import com.h5g.math.util.ArrayHelper;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.EvalStruct;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.journey.criteriacounts.CriteriaCount;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.PaylineOutcome;
import com.h5g.math.util.calculators.LinesCalculation;
import com.h5g.math.util.evaluators.LinesEvaluation;
import com.h5g.math.util.evaluators.ScattersEvaluation;
import com.h5g.math.util.logic.ReelStops;
import com.h5g.math.util.logic.Replacement;
import com.h5g.math.util.logic.Tumbling;
import com.h5g.math.util.logic.VisibleWindow;

import java.util.List;

public class TripleDoubleDaVinciDiamondsVersion4 extends SlotEngine
{
    /**
     * Raw pays passed to the paytable generator and, on every line evaluation, alongside the built
     * paytable.
     */
    private short[][] pays;
    /**
     * Evaluation lookup built by initializeEngine from the symbols, pays, reel count and
     * max-of-a-kind.
     */
    private EvalStruct[][][][][][] paytable;

    /**
     * Scatter symbol type that triggers the bonus; during free spins and the bonus enumeration it
     * is replaced by symbol 0 before evaluation.
     */
    private int bonusSymbolType;
    /**
     * Read only by calculate, where it goes to the entry-award scatter evaluator as the trigger
     * count.
     */
    private int numBonusToTrigger;
    private int bonusEntryAward;
    /**
     * Read only by doSpin's scatter evaluation; calculate uses numBonusToTrigger and
     * bonusEntryAward instead.
     */
    private int[] bonusAwards;

    @Override
    public void initializeEngine()
    {
        paytable = LinesEvaluation.generatePaytable(getSymbols(), getPays(), getNumberOfReels(), getMaxOfAKind());
    }

    @Override
    public EngineResponse doSpin(EngineRequest request)
    {
        EngineResponse response = new EngineResponse();

        // A gaffe request fixes the base stops; otherwise each reel gets a random stop from the
        // engine RNG.
        int[] stops = (request.getGaffe() != null) ?
            ReelStops.gaffeBaseStops(request.getGaffe(), getReelStrips()) :
            ReelStops.randomStops(getRng(), getNumberOfReels(), getReelStrips());
            
        byte[][] visibleWindow = VisibleWindow.generateVisibleWindow(stops, getReelStrips(), getNumberOfReels(), getNumberOfStops());
        boolean tumblingGame = false;
        do
        {
            // A fresh matrix per cascade, one flag per visible position, so marks from an earlier
            // cascade never carry over.
            boolean[][] popMatrix = new boolean[getNumberOfReels()][getNumberOfStops()];
            
            SpinRecord baseSpin = new SpinRecord(stops);
            baseSpin.setVisibleWindow(visibleWindow);

            // The evaluator is given popMatrix to mark, and doesTumblingOccur and doTumbling read
            // those marks.
            baseSpin.addOutcomes(LinesEvaluation.evaluateForTumbling(
                    visibleWindow,
                    request.getBet(),
                    getPaylines(),
                    getPaytable(),
                    getPays(),
                    popMatrix));

            // Scatters are checked on every cascade window, so a trigger can come from a later
            // cascade as well as the first drop.
            baseSpin.addOutcomes(ScattersEvaluation.evaluateBonus(visibleWindow, getSymbols(), getBonusSymbolType(), getBonusAwards()));

            // Scatter wins recorded on this spin are added to the pop matrix so the triggering
            // scatters are removed too.
            Tumbling.updatePopMatrixForScatters(popMatrix, baseSpin.getWins());
            tumblingGame = Tumbling.doesTumblingOccur(popMatrix, baseSpin);

            response.addSpin(baseSpin);
    
            // Free spins are played here, before the base window tumbles, so their records sit in
            // the response between this cascade and the next.
            if (baseSpin.bonusTriggered())
            {
                // getSpinsWon sets the count; with a gaffe, index i lets each free spin take its
                // own gaffed stops.
                for (int i = 0; i < baseSpin.getSpinsWon(); i++)
                {
                    int[] bonusStops = (request.getGaffe() != null) ?
                        ReelStops.gaffeBonusStops(request.getGaffe(), getBonusReelStrips(), i, getRng(), getNumberOfReels()) :
                        ReelStops.randomStops(getRng(), getNumberOfReels(), getBonusReelStrips()); 

                    byte[][] bonusVisibleWindow = VisibleWindow.generateVisibleWindow(bonusStops, getBonusReelStrips(), getNumberOfReels(), getNumberOfStops());
                    boolean tumblingBonus = false;
                    do
                    {
                        boolean[][] bonusPopMatrix = new boolean[getNumberOfReels()][getNumberOfStops()];

                        SpinRecord bonusSpin = new SpinRecord(bonusStops);
                        bonusSpin.setIsBonus();
                        bonusSpin.setVisibleWindow(bonusVisibleWindow);

                        // The bonus symbol becomes symbol 0 before evaluation, and no scatter pass
                        // runs in free spins, so bonus symbols cannot retrigger here.
                        Replacement.replaceSymbolByAnother(bonusVisibleWindow, getBonusSymbolType(), 0);
                        
                        bonusSpin.addOutcomes(LinesEvaluation.evaluateForTumbling(bonusVisibleWindow, 
                            request.getBet(), 
                            getPaylines(), 
                            getPaytable(), 
                            getPays(), 
                            bonusPopMatrix));

                        // Without a scatter pass, only the marks left by line evaluation can keep
                        // this bonus cascade going.
                        tumblingBonus = Tumbling.doesTumblingOccur(bonusPopMatrix, bonusSpin);
        
                        response.addSpin(bonusSpin);

                        if (tumblingBonus)
                        {
                            // The window array is reused by the next pass without reassignment, so
                            // the tumbled symbols must land in it; the returned stops seed the
                            // next SpinRecord.
                            bonusStops = Tumbling.doTumbling(bonusVisibleWindow, bonusStops, getBonusReelStrips(), bonusPopMatrix);
                        }

                    } while (tumblingBonus);
                }
            }

            if (tumblingGame)
            {
                stops = Tumbling.doTumbling(visibleWindow, stops, getReelStrips(), popMatrix); 
            }

        } while (tumblingGame);


        // Criteria are counted once over the whole response, after all base cascades and free
        // spins.
        response.countCriteria(request, getSymbols());
        
        // Journey requests also get the tumbling-specific criteria adjustment.
        if (request.isJourney()) 
        {
            CriteriaCount.modifyTumblingCriteriaCount(response);
        }

        return response;
    }

    @Override
    public String calculate()
    {
        // Credit totals per payline index, summed over every combination and cascade; bonusCoinOut
        // fills during the bonus-strip pass.
        long[] baseCoinOut = new long[getPaylines().length];
        long[] bonusCoinOut = new long[getPaylines().length];
        
        int[] stops = new int[getNumberOfReels()];
        int baseBonusesTriggered = 0;

        // One coin on every line: with 20 paylines, linesPlayed and totalBet are both 20.
        Bet bet = new Bet();
        bet.setMultiplier(1);
        bet.setLinesPlayed(getPaylines().length);
        bet.setTotalBet(bet.getMultiplier() * bet.getLinesPlayed());

        // A single empty record is reused as the spin argument to doesTumblingOccur, since nothing
        // here is kept per spin.
        SpinRecord dummySpin = new SpinRecord();

        do 
        {
            byte[][] visibleWindow = VisibleWindow.generateVisibleWindow(stops, getReelStrips(), getNumberOfReels(), getNumberOfStops());

            // Tumbling works on a copy so stops keeps the enumeration position that iterateStops
            // advances.
            int[] currentStops = stops.clone();
            boolean tumblingGame = false;
            do
            {
                boolean[][] popMatrix = new boolean[getNumberOfReels()][getNumberOfStops()];

                List<Outcome> outcomeList = LinesEvaluation.evaluateForTumbling(
                        visibleWindow, bet, getPaylines(), getPaytable(), getPays(), popMatrix);

                for (Outcome outcome : outcomeList)
                {
                    if (outcome instanceof PaylineOutcome)
                    {
                        PaylineOutcome paylineOutcome = (PaylineOutcome) outcome;
                        baseCoinOut[paylineOutcome.getPaylineIndex()] += paylineOutcome.getCreditsValue();
                    }
                }

                // Unlike doSpin, this uses the entry-award evaluator with numBonusToTrigger,
                // bonusEntryAward and a multiplier of 1; every outcome with spins counts as one
                // trigger, including those from later cascades.
                List<Outcome> bonusOutcomeList = ScattersEvaluation.evaluateBonusWithEntryAward(
                        visibleWindow, bet, getSymbols(), getBonusSymbolType(), getNumBonusToTrigger(), getBonusEntryAward(), 1);

                for (Outcome outcome : bonusOutcomeList)
                {
                    if (outcome.getSpinsValue() > 0)
                    {
                        baseBonusesTriggered++;
                    }
                }

                // bonusOutcomeList takes the place of the spin's wins so triggering scatters pop
                // just as in doSpin.
                Tumbling.updatePopMatrixForScatters(popMatrix, bonusOutcomeList);
                tumblingGame = Tumbling.doesTumblingOccur(popMatrix, dummySpin);
                if (tumblingGame)
                {
                    currentStops = Tumbling.doTumbling(visibleWindow, currentStops, getReelStrips(), popMatrix); 
                }

            } while (tumblingGame);
        } while (LinesCalculation.iterateStops(stops, getReelStrips())); 

        // Back to all-zero stops so the bonus enumeration starts from its first combination.
        stops = new int[getNumberOfReels()];

        do 
        {
            byte[][] visibleWindow = VisibleWindow.generateVisibleWindow(stops, getBonusReelStrips(), getNumberOfReels(), getNumberOfStops());

            int[] currentStops = stops.clone();
            boolean tumblingGame = false;
            do
            {
                boolean[][] popMatrix = new boolean[getNumberOfReels()][getNumberOfStops()];

                // Repeated on every cascade because refilled positions are read again from the
                // bonus strips.
                Replacement.replaceSymbolByAnother(visibleWindow, getBonusSymbolType(), 0);
                List<Outcome> outcomeList = LinesEvaluation.evaluateForTumbling(
                        visibleWindow, bet, getPaylines(), getPaytable(), getPays(), popMatrix);

                for (Outcome outcome : outcomeList)
                {
                    if (outcome instanceof PaylineOutcome)
                    {
                        PaylineOutcome paylineOutcome = (PaylineOutcome) outcome;
                        bonusCoinOut[paylineOutcome.getPaylineIndex()] += paylineOutcome.getCreditsValue();
                    }
                }

                tumblingGame = Tumbling.doesTumblingOccur(popMatrix, dummySpin);
                if (tumblingGame)
                {
                    currentStops = Tumbling.doTumbling(visibleWindow, currentStops, getBonusReelStrips(), popMatrix); 
                }

            } while (tumblingGame);
        } while (LinesCalculation.iterateStops(stops, getBonusReelStrips()));

        // Report: the trigger count, then a table of base and bonus credits with one row per
        // payline index.
        return "BONUSES TRIGGERED FROM BASE GAME:" + '\n' + 
            baseBonusesTriggered + '\n' + '\n' +
            "LINE #\t\tBASE COIN OUT\t\tBONUS COIN OUT\n" + 
            ArrayHelper.prettyPrintIterationByLine(getPaylines().length, new long[][]{baseCoinOut, bonusCoinOut});
    }

    /* Getters and Setters */

    public short[][] getPays() {
        return pays;
    }

    public EvalStruct[][][][][][] getPaytable() {
        return paytable;
    }

    public int[] getBonusAwards() {
        return bonusAwards;
    }

    public int getBonusSymbolType()
    {
        return bonusSymbolType;
    }

    public int getNumBonusToTrigger()
    {
        return numBonusToTrigger;
    }

    public int getBonusEntryAward()
    {
        return bonusEntryAward;
    }

    public void setPays(short[][] pays) {
        this.pays = pays;
    }

    /**
     * initializeEngine rebuilds this field, so a table set before it runs is overwritten.
     */
    public void setPaytable(EvalStruct[][][][][][] paytable) {
        this.paytable = paytable;
    }

    public void setBonusAwards(int[] bonusAwards) {
        this.bonusAwards = bonusAwards;
    }

    public void setBonusSymbolType(int bonusSymbolType)
    {
        this.bonusSymbolType = bonusSymbolType;
    }

    /**
     * Only calculate reads this value.
     */
    public void setNumBonusToTrigger(int numBonusToTrigger)
    {
        this.numBonusToTrigger = numBonusToTrigger;
    }

    /**
     * Only calculate reads this value, passing it to the entry-award scatter evaluator.
     */
    public void setBonusEntryAward(int bonusEntryAward)
    {
        this.bonusEntryAward = bonusEntryAward;
    }
}
