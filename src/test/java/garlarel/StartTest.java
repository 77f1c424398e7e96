/*
 * Plays through the game's opening screens on one emulated phone that is started once before any
 * test. Name-ascending order runs tests a to e as one sequence, each starting from the screen the
 * previous test left. Tests press keys, wait on the canvas's static state and read a private field
 * by reflection.
 */
package garlarel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** The start of the game, in the order a player meets it: one MIDlet for the whole class. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    @Test
    public void a_logoGivesWayToLanguageScreen() throws Exception {
        long started = System.currentTimeMillis();
        assertEquals(-2, MousePanic2Canvas.state);
        // The language screen counts as reached only at state -1 with no load pending.
        Phone.waitFor("language screen", () -> MousePanic2Canvas.state == -1 && !MousePanic2Canvas.pendingLoad);
        // 2500 ms is a lower bound set about 1 s below the 3.5 s logo time named in the message.
        assertTrue("the logo shows about 3.5 s", System.currentTimeMillis() - started > 2500);
    }

    @Test
    public void b_numberKeyGivesTitleMenuInThatLanguage() throws Exception {
        // Key 3 selects locale index 3, so the labels below are checked in French.
        Phone.key(MousePanic2Canvas.KEY_NUM3);
        Phone.waitFor("title menu", () -> MousePanic2Canvas.state == 0 && !MousePanic2Canvas.pendingLoad);
        assertEquals(3, MousePanic2Canvas.localeIndex);
        assertEquals("Nouvelle partie", MousePanic2Canvas.getString(MousePanic2Data.labelIndexNewGame));
        assertEquals("Quitter", MousePanic2Canvas.getString(MousePanic2Data.labelIndexQuit));
    }

    @Test
    public void c_menuHighlightMovesAndStopsAtBothEnds() throws Exception {
        // The highlighted item is held in the private menuIndex, so it is read from the canvas
        // instance by reflection.
        Field menuIndex = MousePanic2Canvas.class.getDeclaredField("menuIndex");
        menuIndex.setAccessible(true);
        // At index 0, -1 leaves the highlight at 0, so it stops at the top; -1 and KEY_NUM2 move
        // up, -2 and KEY_NUM8 move down.
        Phone.key(-1);
        assertEquals(0, menuIndex.getInt(Phone.canvas));
        Phone.key(MousePanic2Canvas.KEY_NUM8);
        assertEquals(1, menuIndex.getInt(Phone.canvas));
        // From 1, two presses of -2 end at 2, not 3, so the highlight stops at the last item.
        Phone.key(-2);
        Phone.key(-2);
        assertEquals(2, menuIndex.getInt(Phone.canvas));
        Phone.key(MousePanic2Canvas.KEY_NUM2);
        assertEquals(1, menuIndex.getInt(Phone.canvas));
    }

    @Test
    public void d_newGameOpensLevelOneWithItsMice() throws Exception {
        Phone.pick(0);
        synchronized (Phone.canvas) {
            assertEquals(1, MousePanic2Canvas.state);
            assertEquals(1, MousePanic2Canvas.currentLevel);
            int[] board = new int[64];
            for (int i = 0; i < 64; i++) {
                // Each stage flag is expected to equal its layout entry minus 1.
                board[i] = MousePanic2Data.level1Layout[i] - 1;
            }
            // The mouse's start marker is cleared once the mouse stands on it.
            board[3 * 8] = 0;
            assertArrayEquals(board, MousePanic2Data.stageFlags);
            assertTrue(MousePanic2Main.sprite1Active);
            assertEquals(0, MousePanic2Main.sprite1X);
            assertEquals(90, MousePanic2Main.sprite1Y);
            assertEquals(3, MousePanic2Main.sprite1Dir);
        }
    }

    @Test
    public void e_quitEndsTheMidlet() throws Exception {
        // From the menu, index 2 is the third item, which
        // `b_numberKeyGivesTitleMenuInThatLanguage` checks reads "Quitter".
        Phone.toMenuFromPlay();
        Phone.pick(2);
        assertNotSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
