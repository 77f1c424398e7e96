package garlarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Plays all 24 levels in a fresh MIDlet, so ARROWS must stay a winning solution for every layout
 * in MousePanic2Data.
 */
public class LevelsTest {

    /** For each level, the arrows {col, row, code} that the player places once its banner is over. */
    static final int[][][] ARROWS = {
        {{5, 3, 3}}, // 1 The Garden
        {{6, 1, 3}, {1, 6, 1}}, // 2 One By One
        {{1, 5, 2}, {4, 3, 2}}, // 3 Right Turn
        {{0, 4, 2}, {2, 4, 2}, {4, 4, 2}, {6, 4, 2}}, // 4 Four Bases
        {{4, 2, 3}, {7, 7, 4}}, // 5 Rat Trouble
        {{4, 0, 3}, {4, 2, 4}, {3, 3, 1}, {3, 1, 2}}, // 6 Spin Around
        {{5, 1, 3}, {2, 3, 3}, {2, 5, 4}}, // 7 Base Bunker
        {{6, 1, 3}, {6, 6, 4}, {7, 7, 1}, {7, 2, 4}}, // 8 Bushy Fence
        {{2, 1, 3}, {2, 4, 4}, {5, 6, 1}, {5, 4, 2}}, // 9 Old Cellar
        {{3, 0, 3}, {1, 3, 2}}, // 10 Time Warps
        {{1, 2, 2}, {5, 2, 3}, {5, 4, 4}, {0, 4, 3}, {5, 6, 3}}, // 11 Rock Walls
        {{6, 1, 3}, {1, 6, 1}}, // 12 Cheese!
        {{5, 1, 3}, {2, 5, 1}}, // 13 Baracade
        {{7, 2, 4}, {0, 5, 2}}, // 14 No Way In?
        {{6, 5, 3}, {7, 4, 4}}, // 15 Rat Prison
        {{6, 0, 3}, {1, 6, 3}}, // 16 Time Puzzle
        {{7, 3, 1}, {7, 0, 4}, {3, 4, 3}}, // 17 Table Top
        {{6, 4, 3}, {1, 0, 2}}, // 18 Food Crazy
        {{7, 2, 1}, {0, 5, 3}}, // 19 Breakout!?
        {{3, 2, 3}, {3, 7, 4}, {4, 3, 3}, {4, 7, 2}}, // 20 Mouse House
        {{5, 1, 3}, {3, 6, 3}}, // 21 Swap Around
        {{6, 1, 3}, {4, 5, 1}, {2, 6, 1}}, // 22 Base Block
        {{2, 2, 3}, {2, 7, 4}, {4, 4, 1}}, // 23 Inside Out
        {{2, 0, 3}, {5, 7, 1}, {3, 6, 3}}, // 24 Final Level
    };

    /** Places a level's arrows and plays it until the next level loads, within its 99 time units. */
    static void win(int level) throws Exception {
        // Holding the canvas keeps the game thread waiting, so only the frames run here move the
        // board.
        synchronized (Phone.canvas) {
            assertEquals(level, MousePanic2Canvas.currentLevel);
            Phone.skipBanner();
            for (int[] arrow : ARROWS[level - 1]) {
                Phone.place(arrow[0], arrow[1], arrow[2]);
            }
            // One time unit passes every 8 frames, so 99 * 8 = 792 frames is the whole clock.
            Phone.framesUntil("level " + level + " won", 99 * 8, () -> MousePanic2Canvas.currentLevel == level + 1);
        }
    }

    @Test
    public void everyLevelIsWonInTurnUpToGameCompleted() throws Exception {
        Phone.start();
        Phone.toTitleMenu();
        Phone.pick(0);
        for (int level = 1; level <= 24; level++) {
            win(level);
        }
        // After level 24, currentLevel is 25, and one more frame shows Game Completed.
        Phone.frames(1);
        assertTrue(MousePanic2Main.gameComplete);
        assertTrue("Game Completed shows", MousePanic2Canvas.messageShown);
    }
}
