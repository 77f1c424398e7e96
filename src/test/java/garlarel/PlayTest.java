/*
 * Checks the rules of play on one shared MIDlet: cursor keys and arrows, and mice turning on
 * arrows, walls, edges and one another. It also covers gates, warps, coins, swap tiles, the rat,
 * the time limit, pause, the quit prompt and the end of the game. Most tests lay their own board
 * over level 1, run a counted number of frames, then check positions, directions and cells. A cell
 * is 30 pixels, so x 150 is column 5, and the timer loses one unit every 8 frames.
 */
package garlarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of play, in one MIDlet. Each test holds the canvas, so the game thread waits and only
 * the frames that the test runs move the board.
 */
public class PlayTest {

    /**
     * Runs once for the whole class, so every test shares the same emulator, MIDlet and static
     * state, whatever order they run in.
     */
    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
        // Language 1 is chosen, so the menu texts come from the first row of menuLabels.
        Phone.toTitleMenu();
    }

    /** Opens a level by Continue on the title menu and waits for its banner to end. */
    private static void play(int level) throws Exception {
        // State 1 is play. Returning to the title menu first lets Continue open the chosen level
        // rather than leaving the previous test's level running.
        if (MousePanic2Canvas.state == 1) {
            Phone.toMenuFromPlay();
        }
        // Continue reopens whatever currentLevel holds, so setting it here picks the level.
        MousePanic2Canvas.currentLevel = level;
        Phone.pick(1);
        // Keys are ignored while the level name banner runs, so tests start only once keys are
        // taken.
        Phone.skipBanner();
    }

    /** Opens level 1 and lays a board of the given {col, row, code} cells instead of its own. */
    private static void playOn(int[]... cells) throws Exception {
        play(1);
        // Level 1 supplies the play state and cursor; the laid board then replaces its cells and
        // sprites.
        Phone.board(cells);
    }

    @Test
    public void cursorMovesACellAndStopsAtTheEdgesFireCyclesArrows() throws Exception {
        // Java monitors are reentrant, so Phone's own synchronized blocks still enter while this
        // block holds the canvas.
        synchronized (Phone.canvas) {
            play(1);
            // NUM4 leaves x at 60. The three left presses then give 30, 0 and 0, and the last one
            // shows the left edge holds.
            Phone.key(MousePanic2Canvas.KEY_NUM4);
            assertEquals(60, MousePanic2Main.cursorX);
            for (int i = 0; i < 3; i++) {
                Phone.key(-3);
            }
            assertEquals(0, MousePanic2Main.cursorX);
            Phone.key(MousePanic2Canvas.KEY_NUM8);
            Phone.key(-2);
            // NUM8 and the down key both move down, and y ends at 210, the last row, 7 * 30.
            assertEquals(210, MousePanic2Main.cursorY);
            // Eight right and up pairs are more than the seven cells needed, so x stops at 210 and
            // y at 0.
            for (int i = 0; i < 8; i++) {
                Phone.key(MousePanic2Canvas.KEY_NUM6);
                Phone.key(MousePanic2Canvas.KEY_NUM2);
            }
            assertEquals(210, MousePanic2Main.cursorX);
            assertEquals(0, MousePanic2Main.cursorY);
            Phone.key(-4);
            Phone.key(-1);
            assertEquals(210, MousePanic2Main.cursorX);
            assertEquals(0, MousePanic2Main.cursorY);
            // Level 1 has a wall in the top right corner: fire leaves it as it is.
            Phone.key(-5);
            assertEquals(27, Phone.cell(7, 0));
            Phone.key(-3);
            for (int code = 1; code <= 4; code++) {
                // NUM5 fires like the fire key, so codes 1, 2, 3 and 4 come in turn whichever key
                // is used.
                Phone.key(code % 2 == 0 ? -5 : MousePanic2Canvas.KEY_NUM5);
                assertEquals(code, Phone.cell(6, 0));
            }
            // A fifth fire wraps code 4 back to 0, the empty cell.
            Phone.key(-5);
            assertEquals(0, Phone.cell(6, 0));
            Phone.key(-5);
            Phone.key(-5);
            // The two fires make code 2, and NUM0 clears it straight back to 0.
            Phone.key(MousePanic2Canvas.KEY_NUM0);
            assertEquals(0, Phone.cell(6, 0));
        }
    }

    @Test
    public void mouseTurnsOnArrowPopsOnItsBaseAndTheNextLevelWaitsForItsBanner() throws Exception {
        synchronized (Phone.canvas) {
            play(1);
            // Mouse 1 starts in row 3. Arrow 3 turns it down, direction 1, at x 150, column 5, and
            // is used up, leaving the cell 0.
            Phone.place(5, 3, 3);
            Phone.framesUntil("turn down", 60, () -> MousePanic2Main.sprite1Dir == 1);
            assertEquals(150, MousePanic2Main.sprite1X);
            assertEquals(0, Phone.cell(5, 3));
            Phone.framesUntil("pop", 40, () -> MousePanic2Main.sprite1Popping);
            assertFalse(MousePanic2Main.sprite1Active);
            // The base, layout value 6 in row 6, lies below in column 5, so the mouse pops at y
            // 180.
            assertEquals(180, MousePanic2Main.sprite1Y);
            Phone.framesUntil("level 2", 20, () -> MousePanic2Canvas.currentLevel == 2);
            assertTrue(MousePanic2Main.levelAdvanced);
            int cursorX = MousePanic2Main.cursorX;
            Phone.frames(1);
            // While levelAdvanced is set the left key changes nothing; after the banner one press
            // moves the cursor 30 left.
            Phone.key(-3);
            assertEquals(cursorX, MousePanic2Main.cursorX);
            Phone.skipBanner();
            Phone.key(-3);
            assertEquals(cursorX - 30, MousePanic2Main.cursorX);
        }
    }

    @Test
    public void wallsEdgesAndOtherSpritesTurnSpritesBackOtherBasesDoNot() throws Exception {
        synchronized (Phone.canvas) {
            // Mouse 1 heads for a wall at column 3 past mouse 2's base at column 1, mouse 2 starts
            // on the right edge, and mice 3 and 4 start three cells apart.
            playOn(new int[] {0, 0, 62}, new int[] {1, 0, 6}, new int[] {3, 0, 27},
                new int[] {7, 2, 74}, new int[] {0, 5, 86}, new int[] {3, 5, 95});
            Phone.frames(11);
            // The edge turned mouse 2 at once; mice 3 and 4 met between their cells.
            assertEquals(2, MousePanic2Main.sprite2Dir);
            assertEquals(180, MousePanic2Main.sprite2X);
            // x 30 and 60 lie between their start columns 0 and 3, so the two mice turned on
            // meeting.
            assertEquals(2, MousePanic2Main.sprite3Dir);
            assertEquals(30, MousePanic2Main.sprite3X);
            assertEquals(3, MousePanic2Main.sprite4Dir);
            assertEquals(60, MousePanic2Main.sprite4X);
            Phone.frames(9);
            // Mouse 1 walked over the base of mouse 2 and turned in the cell before the wall.
            assertTrue(MousePanic2Main.sprite1Active);
            assertEquals(2, MousePanic2Main.sprite1Dir);
            // x 60 is column 2, the cell before the wall.
            assertEquals(60, MousePanic2Main.sprite1X);
        }
    }

    @Test
    public void gateLetsOnlyItsOwnMouseThroughWhichClearsIt() throws Exception {
        synchronized (Phone.canvas) {
            // Code 11 lies before mouse 1 in row 0 and before mouse 2 in row 3, and code 9 lies
            // before the rat in row 6.
            playOn(new int[] {0, 0, 62}, new int[] {2, 0, 11}, new int[] {0, 3, 74},
                new int[] {2, 3, 11}, new int[] {0, 6, 110}, new int[] {2, 6, 9});
            Phone.frames(11);
            // Mouse 1 was turned back while its blocking cell stayed 11, and the rat likewise
            // stays blocked by code 9.
            assertEquals(2, MousePanic2Main.sprite1Dir);
            assertEquals(11, Phone.cell(2, 0));
            assertEquals(2, MousePanic2Main.sprite5Dir);
            assertEquals(9, Phone.cell(2, 6));
            Phone.frames(9);
            assertEquals(60, MousePanic2Main.sprite2X);
            assertEquals(3, MousePanic2Main.sprite2Dir);
            // Mouse 2 went on past column 2 still in direction 3, and its gate cell is now 0.
            assertEquals(0, Phone.cell(2, 3));
        }
    }

    @Test
    public void warpMovesOnlyItsOwnMouseToItsExitAndExitsBlockTheOthers() throws Exception {
        synchronized (Phone.canvas) {
            playOn(new int[] {0, 0, 62}, new int[] {1, 0, 17}, new int[] {5, 4, 21},
                new int[] {0, 6, 74}, new int[] {2, 6, 17}, new int[] {4, 6, 23});
            Phone.frames(10);
            // After 10 frames mouse 1 is at column 5, row 4, the cell of code 21.
            assertEquals(150, MousePanic2Main.sprite1X);
            assertEquals(120, MousePanic2Main.sprite1Y);
            Phone.frames(20);
            // Mouse 2 crossed its code 17 without moving away and was turned back at column 3,
            // just before code 23 at column 4.
            assertEquals(90, MousePanic2Main.sprite2X);
            assertEquals(180, MousePanic2Main.sprite2Y);
            assertEquals(2, MousePanic2Main.sprite2Dir);
        }
    }

    @Test
    public void coinGivesAMouseTwentyTimeUnitsButTheRatEatsItForNothing() throws Exception {
        synchronized (Phone.canvas) {
            playOn(new int[] {0, 0, 62}, new int[] {3, 0, 25}, new int[] {0, 3, 110}, new int[] {1, 3, 25});
            MousePanic2Canvas.timeLeft = 50;
            // Zeroing the tick counter makes the count exact: from here one unit is lost every 8
            // frames.
            MousePanic2Canvas.tickCounter = 0;
            Phone.frames(10);
            assertEquals(0, Phone.cell(1, 3));
            // After 10 frames one unit is gone, 50 to 49; the rat's coin cell is empty and no coin
            // is counted.
            assertEquals(49, MousePanic2Canvas.timeLeft);
            assertFalse(MousePanic2Main.coinCollected);
            Phone.frames(20);
            assertEquals(0, Phone.cell(3, 0));
            // 30 frames cost 3 units, 50 to 47, and the mouse's coin adds 20, which gives 67.
            assertEquals(47 + 20, MousePanic2Canvas.timeLeft);
            assertTrue("Extra Time shows", MousePanic2Main.coinCollected && MousePanic2Canvas.titleTimer > 0);
        }
    }

    @Test
    public void swapTileIsUsedUpAndPassesEveryBaseOn() throws Exception {
        synchronized (Phone.canvas) {
            // The swap tile 26 lies in mouse 1's path, and bases 5 to 8 lie in the bottom row.
            playOn(new int[] {0, 0, 62}, new int[] {1, 0, 26}, new int[] {0, 7, 5}, new int[] {1, 7, 6},
                new int[] {2, 7, 7}, new int[] {3, 7, 8});
            Phone.frames(10);
            assertEquals(0, Phone.cell(1, 0));
            // Each base moves on to the next code, 8 wraps to 5, and the swap cell is cleared.
            assertEquals(6, Phone.cell(0, 7));
            assertEquals(7, Phone.cell(1, 7));
            assertEquals(8, Phone.cell(2, 7));
            assertEquals(5, Phone.cell(3, 7));
        }
    }

    @Test
    public void ratTurnsWithEachArrowTurnsItOnAndIsNeverGone() throws Exception {
        synchronized (Phone.canvas) {
            // The rat meets arrow 3 at (2,0), then crosses base code 5 at (2,2), then reaches
            // arrow 4 at (2,3).
            playOn(new int[] {0, 0, 110}, new int[] {2, 0, 3}, new int[] {2, 2, 5}, new int[] {2, 3, 4},
                new int[] {7, 7, 71});
            Phone.frames(20);
            assertEquals(1, MousePanic2Main.sprite5Dir);
            // The rat turned down and moved the arrow on from 3 to 4 rather than using it up.
            assertEquals(4, Phone.cell(2, 0));
            Phone.frames(30);
            assertTrue(MousePanic2Main.sprite5Active);
            assertEquals(2, MousePanic2Main.sprite5Dir);
            // Crossing the base left the rat active, and arrow 4 turned it into direction 2, then
            // wrapped to 1.
            assertEquals(1, Phone.cell(2, 3));
        }
    }

    @Test
    public void timeCountsDownFrom99AndTimeOutStopsTheBoardUntilASoftKey() throws Exception {
        synchronized (Phone.canvas) {
            play(1);
            assertEquals(99, MousePanic2Canvas.timeLeft);
            Phone.frames(8);
            assertEquals(98, MousePanic2Canvas.timeLeft);
            MousePanic2Canvas.timeLeft = 1;
            // From 1 unit, Time Out comes within the next 8 frames and leaves the time at 0.
            Phone.framesUntil("Time Out", 8, () -> MousePanic2Main.timedOut);
            assertEquals(0, MousePanic2Canvas.timeLeft);
            int mouseX = MousePanic2Main.sprite1X;
            Phone.frames(20);
            assertEquals(mouseX, MousePanic2Main.sprite1X);
            // The left soft key replays the same level, with time back at 99 and mouse 1 back at x
            // 0.
            Phone.key(-6);
            assertFalse(MousePanic2Main.timedOut);
            assertEquals(99, MousePanic2Canvas.timeLeft);
            assertEquals(1, MousePanic2Canvas.currentLevel);
            assertEquals(0, MousePanic2Main.sprite1X);
            Phone.skipBanner();
            MousePanic2Canvas.timeLeft = 1;
            Phone.framesUntil("Time Out", 8, () -> MousePanic2Main.timedOut);
            // After Time Out a single right soft key reaches the menu, unlike the two presses
            // needed in play.
            Phone.key(-7);
            assertEquals(0, MousePanic2Canvas.state);
        }
    }

    @Test
    public void leftSoftKeyPausesAndUnpauses() throws Exception {
        synchronized (Phone.canvas) {
            play(1);
            Phone.key(-6);
            assertTrue(MousePanic2Canvas.paused);
            int mouseX = MousePanic2Main.sprite1X;
            int time = MousePanic2Canvas.timeLeft;
            // Phone.frame skips update while paused, so these frames only paint.
            Phone.frames(16);
            assertEquals(mouseX, MousePanic2Main.sprite1X);
            assertEquals(time, MousePanic2Canvas.timeLeft);
            Phone.key(-6);
            assertFalse(MousePanic2Canvas.paused);
            Phone.frames(16);
            assertTrue(MousePanic2Main.sprite1X != mouseX);
            // The 16 frames after unpausing cost two units.
            assertTrue(MousePanic2Canvas.timeLeft < time);
        }
    }

    @Test
    public void rightSoftKeyPromptPlaysOnOrGoesToMenuWhereContinueRestartsTheLevel() throws Exception {
        synchronized (Phone.canvas) {
            play(2);
            Phone.frames(5);
            // One right soft key press sets pendingLoad and shows the prompt, and the board then
            // stays still.
            Phone.key(-7);
            assertTrue(MousePanic2Canvas.pendingLoad && MousePanic2Canvas.messageShown);
            int mouseX = MousePanic2Main.sprite1X;
            int time = MousePanic2Canvas.timeLeft;
            Phone.frames(16);
            assertEquals(mouseX, MousePanic2Main.sprite1X);
            assertEquals(time, MousePanic2Canvas.timeLeft);
            Phone.key(-6);
            Phone.frames(16);
            assertTrue(MousePanic2Main.sprite1X > mouseX);
            Phone.key(-7);
            Phone.key(-7);
            assertEquals(0, MousePanic2Canvas.state);
            // Continue restarts level 2 at once, before any frame runs: state 1, mouse 1 at x 0
            // and 99 units.
            Phone.pick(1);
            assertEquals(1, MousePanic2Canvas.state);
            assertEquals(2, MousePanic2Canvas.currentLevel);
            assertEquals(0, MousePanic2Main.sprite1X);
            assertEquals(99, MousePanic2Canvas.timeLeft);
        }
    }

    @Test
    public void afterLevel24GameCompletedLeadsToTheMenuAndNewGameStartsAtLevel1() throws Exception {
        synchronized (Phone.canvas) {
            play(24);
            // win checks that currentLevel is 24 and plays on until it reaches 25.
            LevelsTest.win(24);
            Phone.frames(1);
            assertTrue(MousePanic2Main.gameComplete && MousePanic2Canvas.messageShown);
            Phone.key(-7);
            assertEquals(0, MousePanic2Canvas.state);
            // New Game clears gameComplete and starts again at level 1.
            Phone.pick(0);
            assertEquals(1, MousePanic2Canvas.state);
            assertEquals(1, MousePanic2Canvas.currentLevel);
            assertFalse(MousePanic2Main.gameComplete);
        }
    }
}
