/*
 * Runs a J2ME game's screen flow and input. A background thread calls update and then repaints
 * once per frame of at least 100 ms, moving state through splash (-2), locale choice (-1), title
 * menu (0) and play (1). update loads each screen's backdrop once, guarded by pendingLoad, and in
 * play steps MousePanic2Main's sprites; render draws the backdrop, menu or game frame, runs the
 * countdown and overlays messages; keyPressed changes state, cursor, board cells and pause flags.
 * Most flags are static fields shared with MousePanic2Main, and update, render and keyPressed are
 * synchronized on this canvas, so they don't interleave.
 */
package garlarel;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MousePanic2Canvas extends Canvas implements Runnable{

    /**
     * Used only to quit the application from the title menu.
     */
    private final MousePanic2MIDlet midlet;

    /**
     * run keeps looping only while this still refers to its own thread, so stop ends the loop by
     * clearing it.
     */
    private volatile Thread gameThread = null;
    /**
     * Set by the constructor; keyPressed ignores every key until it is true.
     */
    private static boolean ready = false;
    /**
     * Row of MousePanic2Data.menuLabels used by getString. It stays 0 until a number key is
     * pressed on the locale screen, and leaving that screen needs a value above 0.
     */
    public static int localeIndex = 0;
    /**
     * Starts true, so the first play update skips the next-level check; that update then clears
     * it.
     */
    public static boolean showingLevelTitle = true;
    private int menuIndex = 0;
    /**
     * menuIndex is clamped to 0..menuSize-1, one row per label drawn on the title screen.
     */
    private int menuSize = 3;
    /**
     * Counts splash updates; at 35 the locale screen follows, about 3.5 s when frames keep to 100
     * ms.
     */
    private int splashTicks = 0;
    private static int textX;
    private static int textY;
    /**
     * -2 splash, -1 locale choice, 0 title menu, 1 play.
     */
    public static int state = -2;
    public static int selectedLevel = 1;
    /**
     * A new game copies selectedLevel into this; Continue leaves it unchanged.
     */
    public static int currentLevel = selectedLevel;
    /**
     * In play, timeLeft drops by one every this many rendered frames.
     */
    private static int tickInterval = 8;
    /**
     * Capped at 99 and floored at 0 by render; reaching 0 sets the time-out.
     */
    public static int timeLeft = 0;
    public static int extraTime = 20;
    public static int tickCounter = 0;
    public static int titleDuration = 35;
    /**
     * Every drawLevelTitle call decrements this, so it counts frames for the centred messages;
     * starting a level resets it to titleDuration.
     */
    public static int titleTimer = titleDuration;
    /**
     * While true, run skips update but still repaints.
     */
    public static boolean paused = false;
    /**
     * Outside play, true means the current screen's backdrop must still be loaded. In play, true
     * means the Continue/Menu soft-key labels are showing.
     */
    public static boolean pendingLoad = true;
    /**
     * Set while a time-out, completion or menu prompt is up; it makes render show the quit prompt
     * and lets the right soft key return to the menu.
     */
    public static boolean messageShown = false;
    public MousePanic2Main game = null;
    public static long lastFrameTime = 0;
    public static long elapsedTime = 0;
    public static long startTime = 0;
    /**
     * Board cell under the cursor, recomputed on each play key press.
     */
    public int cellIndex;
    public static Font currentFont;


    /**
     * Only the MIDlet reference is kept; the thread begins in start.
     */
    public MousePanic2Canvas(MousePanic2MIDlet m) {
        midlet = m;
        ready = true;
    }

    /**
     * The thread is started before game is assigned; update touches game only in play.
     */
    public synchronized void start() {
        setFullScreenMode(true);
        gameThread = new Thread(this);
        gameThread.start();
        game = new MousePanic2Main();
        // stop() dropped the backdrop. In play the level's backdrop is loaded again here; the
        // other states load theirs on the next update.
        if (state == 1) {
            MousePanic2Main.loadBackdrop();
        } else {
            pendingLoad = true;
        }
    }

    /**
     * Clearing gameThread makes run exit after its current frame. The backdrop, sprite sheet and
     * font are dropped so the images can be reclaimed while hidden.
     */
    public synchronized void stop() {
        game = null;
        gameThread = null;
        MousePanic2Main.backdrop = null;
        MousePanic2Main.spriteSheet = null;
        currentFont = null;
    }

    public void run() {
        Thread currentThread = Thread.currentThread();
        try {
            // A thread left from an earlier start sees a different gameThread and ends.
            while (currentThread == gameThread) {
                long frameStart = System.currentTimeMillis();
                if (!paused) {
                    update();
                }
                if (isShown()) {
                    // The whole 240 x 320 screen is repainted, and serviceRepaints waits for paint
                    // to finish before timing the frame.
                    repaint(0, 0, 240, 320);
                    serviceRepaints();
                }
                long frameTime = System.currentTimeMillis() - frameStart;
                // Pads each frame to 100 ms: a 30 ms frame waits 70 ms. wait releases this
                // monitor, so key handlers can run meanwhile.
                if (frameTime < 100L) {
                    synchronized (this) {
                        wait(100L - frameTime);
                    }
                } else {
                    // A frame over 100 ms goes straight on, only yielding the CPU.
                    Thread.yield();
                }
            }
        } catch (InterruptedException e) {
        }
    }

    private synchronized void update() {
        // Splash: one update loads the logo, the following updates count down.
        if (state == -2 && pendingLoad) {
            MousePanic2Main.backdrop = null;
            try {
                MousePanic2Main.backdrop = Image.createImage("/PublisherLogo.png");
            } catch (IOException e) {
            }
            pendingLoad = false;
        } else if (state == -2 && !pendingLoad) {
            splashTicks++;
            // After 35 counted updates the locale backdrop is loaded next.
            if (splashTicks >= 35) {
                pendingLoad = true;
                state = -1;
            }
        }

        // A missing image leaves backdrop null, and render then just skips drawing it.
        if (state == -1 && pendingLoad) {
            MousePanic2Main.backdrop = null;
            try {
                MousePanic2Main.backdrop = Image.createImage("/Locale.png");
            } catch (IOException e) {
            }
            pendingLoad = false;
        } else if (state == -1 && !pendingLoad) {
            // Waits here until keyPressed has set localeIndex.
            if (localeIndex > 0) {
                pendingLoad = true;
                state = 0;
            }
        } else if (state == 0 && pendingLoad) {
            MousePanic2Main.backdrop = null;
            try {
                MousePanic2Main.backdrop = Image.createImage("/TitleScreen.png");
            } catch (IOException e) {
            }
            pendingLoad = false;
        } else if (state == 1 && !MousePanic2Main.levelAdvanced && !pendingLoad && !MousePanic2Main.timedOut) {
            game.updateSprites();
            game.advanceAnimations();
            // When none of the four sprites is active or popping, the level is over and nextLevel
            // is called.
            if (!MousePanic2Main.sprite1Active && !MousePanic2Main.sprite1Popping &&
                !MousePanic2Main.sprite2Active && !MousePanic2Main.sprite2Popping &&
                !MousePanic2Main.sprite3Active && !MousePanic2Main.sprite3Popping &&
                !MousePanic2Main.sprite4Active && !MousePanic2Main.sprite4Popping &&
                !showingLevelTitle) {
                game.nextLevel();
            }
            // Only the first play update after this flag is set skips the level-over check.
            showingLevelTitle = false;
        }
    }

    public void paint(Graphics g) {
        render(g);
    }

    private synchronized void render(Graphics g) {
        // drawText also resets the clip, so each text call draws to the full screen.
        g.setClip(0, 0, 240, 320);
        if (MousePanic2Main.backdrop != null) {
            g.drawImage(MousePanic2Main.backdrop, 0, 0, Graphics.TOP | Graphics.LEFT);
        }

        // The locale screen only sets the font; its choices are part of the backdrop.
        if (state == -1 && !pendingLoad) {
            currentFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
            g.setFont(currentFont);
        }

        if (state == 0 && !pendingLoad) {
            currentFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
            g.setFont(currentFont);
            // Menu rows start at y 258 and are 16 pixels apart.
            textX = 1;
            textY = 258;
            // Highlight box for the chosen row: menuIndex 2 puts it at y 258 + 3 + 32 = 293.
            drawBox(g, textX - 1, textY + 3 + menuIndex * 16, 124, 15);
            // Each label is drawn in black one pixel left and down, then in white on top, giving a
            // shadow.
            g.setColor(0x000000);
            g.drawString(getString(MousePanic2Data.labelIndexNewGame), textX + 9, textY + 1, 0);
            g.drawString(getString(MousePanic2Data.labelIndexContinue), textX + 9, textY + 17, 0);
            g.drawString(getString(MousePanic2Data.labelIndexQuit), textX + 9, textY + 33, 0);
            g.setColor(0xFFFFFF);
            g.drawString(getString(MousePanic2Data.labelIndexNewGame), textX + 10, textY + 0, 0);
            g.drawString(getString(MousePanic2Data.labelIndexContinue), textX + 10, textY + 16, 0);
            g.drawString(getString(MousePanic2Data.labelIndexQuit), textX + 10, textY + 32, 0);
        } else if (state == 1) {
            currentFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            g.setFont(currentFont);
            game.paint(g);
            // tickCounter rises every painted play frame, so with tickInterval 8 and 100 ms
            // frames, timeLeft drops about once every 0.8 s.
            tickCounter++;
            if (timeLeft > 99) {
                timeLeft = 99;
            }
            if (tickCounter == tickInterval) {
                tickCounter = 0;
                if (!MousePanic2Main.gameComplete && !MousePanic2Main.levelAdvanced && !paused && !MousePanic2Main.timedOut) {
                    timeLeft--;
                }
                // On time-out the title timer is reset for the message and pendingLoad brings up
                // the Continue/Menu labels.
                if (timeLeft <= 0) {
                    timeLeft = 0;
                    MousePanic2Main.timedOut = true;
                    titleTimer = titleDuration;
                    pendingLoad = true;
                    paused = false;
                }
            }
            drawTime(g);
            // Completion cancels a time-out and also shows the soft-key labels.
            if (MousePanic2Main.gameComplete) {
                MousePanic2Main.timedOut = false;
                pendingLoad = true;
                paused = false;
            }
            // Level names are fixed strings drawn only when localeIndex is 1. The else branch
            // clears levelAdvanced once titleTimer reaches 0, after about 35 frames, which
            // re-enables play input and updates; in other locales it clears on the first frame.
            if (MousePanic2Main.levelAdvanced && titleTimer > 0 && localeIndex == 1) {
                switch (currentLevel) {
                    case 1: drawLevelTitle(g, "The Garden"); break;
                    case 2: drawLevelTitle(g, "One By One"); break;
                    case 3: drawLevelTitle(g, "Right Turn"); break;
                    case 4: drawLevelTitle(g, "Four Bases"); break;
                    case 5: drawLevelTitle(g, "Rat Trouble"); break;
                    case 6: drawLevelTitle(g, "Spin Around"); break;
                    case 7: drawLevelTitle(g, "Base Bunker"); break;
                    case 8: drawLevelTitle(g, "Bushy Fence"); break;
                    case 9: drawLevelTitle(g, "Old Cellar "); break;
                    case 10: drawLevelTitle(g, "Time Warps"); break;
                    case 11: drawLevelTitle(g, "Rock Walls"); break;
                    case 12: drawLevelTitle(g, "Cheese!"); break;
                    case 13: drawLevelTitle(g, "Baracade"); break;
                    case 14: drawLevelTitle(g, "No Way In?"); break;
                    case 15: drawLevelTitle(g, "Rat Prison"); break;
                    case 16: drawLevelTitle(g, "Time Puzzle"); break;
                    case 17: drawLevelTitle(g, "Table Top"); break;
                    case 18: drawLevelTitle(g, "Food Crazy"); break;
                    case 19: drawLevelTitle(g, "Breakout!?"); break;
                    case 20: drawLevelTitle(g, "Mouse House"); break;
                    case 21: drawLevelTitle(g, "Swap Around"); break;
                    case 22: drawLevelTitle(g, "Base Block"); break;
                    case 23: drawLevelTitle(g, "Inside Out"); break;
                    case 24: drawLevelTitle(g, "Final Level"); break;
                    default: break;
                }
            } else {
                MousePanic2Main.levelAdvanced = false;
            }
            // The extra-time notice shares titleTimer with the level title and is cleared once
            // that runs out or another message takes over.
            if (MousePanic2Main.coinCollected && !MousePanic2Main.timedOut && !MousePanic2Main.gameComplete && !pendingLoad && titleTimer > 0) {
                drawLevelTitle(g, getString(MousePanic2Data.labelIndexExtraTime));
            } else {
                MousePanic2Main.coinCollected = false;
            }
            if (MousePanic2Main.timedOut && !MousePanic2Main.gameComplete) {
                drawLevelTitle(g, getString(MousePanic2Data.labelIndexTimeOut));
                messageShown = true;
            }
            if (MousePanic2Main.gameComplete && !MousePanic2Main.timedOut) {
                drawLevelTitle(g, getString(MousePanic2Data.labelIndexGameCompleted));
                messageShown = true;
            }
            // Soft-key labels use the large font, then the small one is restored.
            currentFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
            g.setFont(currentFont);
            // The left soft key label reads Pause while paused without the Continue/Menu prompt.
            if (!pendingLoad && !MousePanic2Main.timedOut && paused) {
                drawOutlinedText(g, getString(MousePanic2Data.labelIndexPause), 8, 267);
            }
            if (pendingLoad) {
                drawOutlinedText(g, getString(MousePanic2Data.labelIndexContinue), 8, 267);
                drawOutlinedText(g, getString(MousePanic2Data.labelIndexMenu), 191, 267);
            }
            currentFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            g.setFont(currentFont);
            // After a message or the menu prompt, the quit prompt appears unless another centred
            // message is showing.
            if (!MousePanic2Main.coinCollected && !MousePanic2Main.gameComplete && !MousePanic2Main.timedOut && messageShown) {
                drawLevelTitle(g, getString(MousePanic2Data.labelIndexQuitPrompt));
            }
        }
    }

    /**
     * A one-pixel grey border around a black fill.
     */
    private static void drawBox(Graphics g, int x, int y, int width, int height) {
        g.setColor(0x444444);
        g.fillRect(x, y, width, height);
        g.setColor(0x000000);
        g.fillRect(x + 1, y + 1, width - 2, height - 2);
    }

    /**
     * Strings come from the row picked by localeIndex.
     */
    public static String getString(int index) {
        return MousePanic2Data.menuLabels[localeIndex][index];
    }

    /**
     * Eight black copies around (120, 2) and a white one in the centre outline the number at the
     * top centre.
     */
    public static void drawTime(Graphics g) {
        drawText(g, "" + timeLeft, 119, 1, 0x000000);
        drawText(g, "" + timeLeft, 120, 1, 0x000000);
        drawText(g, "" + timeLeft, 121, 1, 0x000000);
        drawText(g, "" + timeLeft, 119, 2, 0x000000);
        drawText(g, "" + timeLeft, 121, 2, 0x000000);
        drawText(g, "" + timeLeft, 119, 3, 0x000000);
        drawText(g, "" + timeLeft, 120, 3, 0x000000);
        drawText(g, "" + timeLeft, 121, 3, 0x000000);
        drawText(g, "" + timeLeft, 120, 2, 0xFFFFFF);
    }

    /**
     * Draws an outlined centred message at y 116 and uses up one frame of titleTimer per call.
     */
    public static void drawLevelTitle(Graphics g, String text) {
        drawText(g, text, 119, 115, 0x000000);
        drawText(g, text, 120, 115, 0x000000);
        drawText(g, text, 121, 115, 0x000000);
        drawText(g, text, 119, 116, 0x000000);
        drawText(g, text, 121, 116, 0x000000);
        drawText(g, text, 119, 117, 0x000000);
        drawText(g, text, 120, 117, 0x000000);
        drawText(g, text, 121, 117, 0x000000);
        drawText(g, text, 120, 116, 0xFFFFFF);
        titleTimer--;
    }

    /**
     * Same outline as drawTime, but anchored at the text's top-left corner.
     */
    public static void drawOutlinedText(Graphics g, String text, int x, int y) {
        g.setColor(0x000000);
        g.drawString(text, x - 1, y - 1, 0);
        g.drawString(text, x, y - 1, 0);
        g.drawString(text, x + 1, y - 1, 0);
        g.drawString(text, x - 1, y, 0);
        g.drawString(text, x + 1, y, 0);
        g.drawString(text, x - 1, y + 1, 0);
        g.drawString(text, x, y + 1, 0);
        g.drawString(text, x + 1, y + 1, 0);
        g.setColor(0xFFFFFF);
        g.drawString(text, x, y, 0);
    }

    /**
     * Anchored at its horizontal centre and top edge.
     */
    public static void drawText(Graphics g, String text, int x, int y, int color) {
        g.setColor(color);
        g.setClip(0, 0, 240, 320);
        g.drawString(text, x, y, Graphics.HCENTER | Graphics.TOP);
    }

    // Raw device key codes: -1 up, -2 down, -3 left, -4 right, -5 fire, -6 left soft key, -7 right soft key
    public synchronized void keyPressed(int keyCode) {
        if (ready) {
            switch (state) {
                // Keys 1 to 9 choose locale rows 1 to 9; any other key leaves the choice
                // unchanged.
                case -1:
                    if (keyCode == KEY_NUM1) {
                        localeIndex = 1;
                    }
                    if (keyCode == KEY_NUM2){
                        localeIndex = 2;
                    }
                    if (keyCode == KEY_NUM3){
                        localeIndex = 3;
                    }
                    if (keyCode == KEY_NUM4){
                        localeIndex = 4;
                    }
                    if (keyCode == KEY_NUM5){
                        localeIndex = 5;
                    }
                    if (keyCode == KEY_NUM6){
                        localeIndex = 6;
                    }
                    if (keyCode == KEY_NUM7){
                        localeIndex = 7;
                    }
                    if (keyCode == KEY_NUM8){
                        localeIndex = 8;
                    }
                    if (keyCode == KEY_NUM9){
                        localeIndex = 9;
                    }
                break;
                case 0:
                    // Up and down move the highlight and stop at the first and last rows.
                    if (keyCode == KEY_NUM2 || keyCode == -1){
                        menuIndex--;
                        if (menuIndex <= 0) {
                            menuIndex = 0;
                        }
                    } else if (keyCode == KEY_NUM8 || keyCode == -2) {
                        menuIndex++;
                        if (menuIndex >= menuSize - 1) {
                            menuIndex = menuSize - 1;
                        }
                    }
                    // New Game and Continue differ only in that New Game first resets currentLevel
                    // to selectedLevel.
                    if (keyCode == KEY_NUM5 || keyCode == -5) {
                        switch (menuIndex) {
                            case 0://new game
                                state = 1;
                                currentLevel = selectedLevel;
                                MousePanic2Main.startLevel();
                                MousePanic2Main.advanceAnimations();
                                MousePanic2Main.levelAdvanced = true;
                                MousePanic2Main.gameComplete = false;
                                paused = false;
                                pendingLoad = false;
                                titleTimer = titleDuration;
                                MousePanic2Main.timedOut = false;
                                break;
                            case 1://continue game
                                state = 1;
                                MousePanic2Main.startLevel();
                                MousePanic2Main.advanceAnimations();
                                MousePanic2Main.levelAdvanced = true;
                                MousePanic2Main.gameComplete = false;
                                paused = false;
                                pendingLoad = false;
                                titleTimer = titleDuration;
                                MousePanic2Main.timedOut = false;
                                break;
                            case 2://quit game
                                midlet.quitApp();
                                break;
                        }
                    }
                    break;
                // Board input is taken only during active play, with no prompt, message or level
                // title showing.
                case 1:
                    if (!paused && !pendingLoad && !MousePanic2Main.gameComplete && !MousePanic2Main.timedOut && !MousePanic2Main.levelAdvanced) {
                        if (keyCode == KEY_NUM2 || keyCode == -1) {
                            // The cursor moves one 30-pixel cell per press and is clamped to
                            // 0..210 on each axis.
                            MousePanic2Main.cursorY -= 30;
                            if (MousePanic2Main.cursorY < 0) {
                                MousePanic2Main.cursorY = 0;
                            }
                        } else if (keyCode == KEY_NUM8 || keyCode == -2) {
                            MousePanic2Main.cursorY += 30;
                            if (MousePanic2Main.cursorY > 210) {
                                MousePanic2Main.cursorY = 210;
                            }
                        }
                        if (keyCode == KEY_NUM4 || keyCode == -3) {
                            MousePanic2Main.cursorX -= 30;
                            if (MousePanic2Main.cursorX < 0) {
                                MousePanic2Main.cursorX = 0;
                            }
                        } else if (keyCode == KEY_NUM6 || keyCode == -4) {
                            MousePanic2Main.cursorX += 30;
                            if (MousePanic2Main.cursorX > 210) {
                                MousePanic2Main.cursorX = 210;
                            }
                        }
                        // The board is 8 cells wide and each cell is 30 pixels. Example: cursorX 60
                        // and cursorY 90 give cell 3 * 8 + 2 = 26. The clamps above keep both
                        // coordinates in 0..210, so the index stays in 0..63.
                        cellIndex = MousePanic2Main.cursorY / 30 * 8 + MousePanic2Main.cursorX / 30;
                        // Fire cycles a cell through 0..4: 3 becomes 4, and 4 becomes 0. Cells
                        // holding other values are left alone.
                        if (keyCode == KEY_NUM5 || keyCode == -5) {
                            if (MousePanic2Data.stageFlags[cellIndex] >= 0 && MousePanic2Data.stageFlags[cellIndex] <= 4) {
                                MousePanic2Data.stageFlags[cellIndex]++;
                                if (MousePanic2Data.stageFlags[cellIndex] > 4) {
                                    MousePanic2Data.stageFlags[cellIndex] = 0;
                                }
                            }
                        }
                        // Key 0 resets an editable cell to 0.
                        if (keyCode == KEY_NUM0) {
                            if (MousePanic2Data.stageFlags[cellIndex] >= 0 && MousePanic2Data.stageFlags[cellIndex] <= 4) {
                                MousePanic2Data.stageFlags[cellIndex] = 0;
                            }
                        }
                    }
                    // Soft keys are ignored while a level title is showing.
                    if (!MousePanic2Main.levelAdvanced) {
                        // The left soft key toggles pause; resuming also clears the Continue/Menu
                        // prompt.
                        if (keyCode == -6 && !MousePanic2Main.levelAdvanced && !MousePanic2Main.timedOut && !MousePanic2Main.gameComplete) {
                            if (paused) {
                                paused = false;
                                pendingLoad = false;
                                messageShown = false;
                            } else {
                                paused = true;
                            }
                        }
                        // After a time-out the left soft key restarts the current level.
                        if (keyCode == -6 && !MousePanic2Main.levelAdvanced && MousePanic2Main.timedOut && !MousePanic2Main.gameComplete) {
                            state = 1;
                            MousePanic2Main.startLevel();
                            MousePanic2Main.advanceAnimations();
                            MousePanic2Main.levelAdvanced = true;
                            MousePanic2Main.gameComplete = false;
                            paused = false;
                            pendingLoad = false;
                            titleTimer = titleDuration;
                            MousePanic2Main.timedOut = false;
                        }
                        // A right soft press while a message or prompt is up returns to the title
                        // menu. pendingLoad makes update load its backdrop, and return keeps the
                        // next check from reopening the prompt.
                        if (keyCode == -7 && !MousePanic2Main.levelAdvanced && messageShown) {
                            pendingLoad = true;
                            messageShown = false;
                            paused = false;
                            state = 0;
                            return;
                        }
                        // The first right soft press pauses play and shows the Continue/Menu
                        // prompt.
                        if (state == 1 && keyCode == -7 && !MousePanic2Main.levelAdvanced) {
                            pendingLoad = true;
                            messageShown = true;
                            paused = true;
                        }
                    }
                    break;
            }
        }
    }

}
