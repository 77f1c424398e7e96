package garlarel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.Arrays;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet headless in MicroEmulator, as the phone does, and drives its canvas with
 * its own keys, update and paint. Each test class runs in a JVM of its own (see pom.xml).
 */
final class Phone {

    static MousePanic2MIDlet midlet;
    static MousePanic2Canvas canvas;
    private static Graphics graphics;
    private static Method update;

    interface Condition {
        boolean holds();
    }

    private Phone() {
    }

    static void start() throws Exception {
        // With the system class loader, the static fields these tests read are the MIDlet's own.
        // The screen size matches the 240x320 image painted into.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320",
            "garlarel.MousePanic2MIDlet"});
        midlet = (MousePanic2MIDlet) MIDletBridge.getCurrentMIDlet();
        // startApp runs apart from this thread, so this polls for the canvas for up to 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (!(Display.getDisplay(midlet).getCurrent() instanceof MousePanic2Canvas)) {
            if (System.currentTimeMillis() > end) {
                fail("startApp made no canvas current");
            }
            Thread.sleep(20);
        }
        canvas = (MousePanic2Canvas) Display.getDisplay(midlet).getCurrent();
        graphics = Image.createImage(240, 320).getGraphics();
        // update is private, so it is called by reflection.
        update = MousePanic2Canvas.class.getDeclaredMethod("update");
        update.setAccessible(true);
    }

    /** Waits while the game thread runs, until the condition holds; fails after 10 s. */
    static void waitFor(String what, Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The condition is read under the canvas lock, and the sleep is outside it, so the
            // game thread can run between checks.
            synchronized (canvas) {
                if (condition.holds()) {
                    return;
                }
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /**
     * Runs frames as the game thread does (update unless paused, then paint) until the condition
     * holds; fails after max frames. The game thread waits on the canvas meanwhile.
     */
    static void framesUntil(String what, int max, Condition condition) throws Exception {
        synchronized (canvas) {
            for (int i = 0; !condition.holds(); i++) {
                // The condition is checked before each frame, so at most max frames run.
                if (i == max) {
                    fail(what + " not reached in " + max + " frames");
                }
                frame();
            }
        }
    }

    static void frames(int count) throws Exception {
        synchronized (canvas) {
            for (int i = 0; i < count; i++) {
                frame();
            }
        }
    }

    private static void frame() throws Exception {
        // Paint runs even while paused, as it does on the game thread.
        if (!MousePanic2Canvas.paused) {
            update.invoke(canvas);
        }
        canvas.paint(graphics);
    }

    static void key(int keyCode) {
        canvas.keyPressed(keyCode);
    }

    /** From the logo: picks language 1 and waits for the title menu. */
    static void toTitleMenu() throws Exception {
        framesUntil("language screen", 100, () -> MousePanic2Canvas.state == -1);
        key(MousePanic2Canvas.KEY_NUM1);
        // State 0 is the title menu. No load may be pending before keys are sent.
        framesUntil("title menu", 10, () -> MousePanic2Canvas.state == 0 && !MousePanic2Canvas.pendingLoad);
    }

    /** On the title menu: highlights entry 0, 1 or 2 and picks it. */
    static void pick(int entry) {
        // Two ups bring the highlight to entry 0 from entry 2. Then -2 moves down and -5 picks.
        key(-1);
        key(-1);
        for (int i = 0; i < entry; i++) {
            key(-2);
        }
        key(-5);
    }

    /** In play: waits until the level name banner is over and keys are taken. */
    static void skipBanner() throws Exception {
        framesUntil("end of the level banner", 100, () -> !MousePanic2Main.levelAdvanced);
    }

    /** Leaves play for the title menu by the right soft key twice. */
    static void toMenuFromPlay() throws Exception {
        skipBanner();
        key(-7);
        key(-7);
        framesUntil("title menu", 10, () -> MousePanic2Canvas.state == 0 && !MousePanic2Canvas.pendingLoad);
    }

    /** Moves the cursor to a cell by the arrow keys and cycles it up to the code by fire. */
    static void place(int col, int row, int code) {
        // Keys are ignored in these states, so the cursor loops below would never end.
        assertFalse("keys are not taken", MousePanic2Main.levelAdvanced || MousePanic2Canvas.paused
            || MousePanic2Canvas.pendingLoad || MousePanic2Main.timedOut || MousePanic2Main.gameComplete);
        // Cells are 30 px, so col 7 is x 210. -4 and -3 move right and left, and -2 and -1 move
        // down and up.
        while (MousePanic2Main.cursorX < col * 30) {
            key(-4);
        }
        while (MousePanic2Main.cursorX > col * 30) {
            key(-3);
        }
        while (MousePanic2Main.cursorY < row * 30) {
            key(-2);
        }
        while (MousePanic2Main.cursorY > row * 30) {
            key(-1);
        }
        // Fire cycles an empty cell through 1, 2, 3 and 4, then back to 0. The cell must start
        // empty for code presses to leave code.
        for (int i = 0; i < code; i++) {
            key(-5);
        }
    }

    /** Lays a board of the given {col, row, code} cells, empty elsewhere, and places its sprites. */
    static void board(int[]... cells) {
        // Cells take board codes (layout code minus one) at index row * 8 + col. For example, {7,
        // 0, 27} lands at index 7.
        Arrays.fill(MousePanic2Data.stageFlags, 0);
        for (int[] cell : cells) {
            MousePanic2Data.stageFlags[cell[1] * 8 + cell[0]] = cell[2];
        }
        // Sprites are placed from stageFlags, so this must follow the fill.
        MousePanic2Main.spawnSprites();
        MousePanic2Main.advanceAnimations();
    }

    static int cell(int col, int row) {
        return MousePanic2Data.stageFlags[row * 8 + col];
    }
}
