/*
 * Runs the play field of a grid game: an 8x8 board of 30-pixel cells held in
 * MousePanic2Data.stageFlags, up to five sprites that walk it 3 pixels per update, and the drawing
 * of cells, sprites and a cursor from one sprite sheet. startLevel picks a backdrop, copies the
 * current level's layout into stageFlags, and then has spawnSprites turn spawn codes in that copy
 * into sprite positions, so the copy must come first. updateSprites moves each active sprite,
 * reverses it at walls and other sprites, and applies the cell it reaches. advanceAnimations then
 * picks each sprite's sheet cell, which paint draws.
 */
package garlarel;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Keeps the whole game state in static fields, so every instance works on the same board, sprites
 * and cursor, and the instance methods carry no data of their own. A new instance therefore starts
 * from whatever earlier play left behind, apart from what startLevel and spawnSprites reset.
 */
public class MousePanic2Main {
    private int reserved = 0;
    /**
     * Loaded by loadBackdrop for the current group of eight levels; no code in this class draws
     * it.
     */
    public static Image backdrop;
    /**
     * One image with every tile and sprite cell in a grid of 30x30 cells, 8 per row, as drawTile
     * and drawSprite index it; the constructor loads it.
     */
    public static Image spriteSheet;
    /**
     * Points at one of MousePanic2Data's per-level arrays rather than a copy. Its entries are one
     * higher than the codes used in play, because loadLevelLayout subtracts one while copying into
     * stageFlags. Nothing here writes into this array, so the stored layout stays intact for the
     * next start of the level.
     */
    public static int[] levelLayout;
    public static int scratchA;
    public static int scratchB;
    public static int scratchC;
    public static int scratchD;
    /**
     * Scratch cell code shared by spawnSprites, updateSprites, placeSprite and advanceTileCycle.
     * Each of them overwrites it, so its value only means something right after the line that
     * loaded it.
     */
    public static int currentTile;
    /**
     * Set by nextLevel after it has started the following level; no code here clears it.
     */
    public static boolean levelAdvanced;
    /**
     * Set whenever sprite 1, 2, 3 or 4 reaches a cell coded 25; sprite 5 clears such a cell
     * without setting it. It is never cleared here, so whoever reads it has to reset it.
     */
    public static boolean coinCollected;
    /**
     * Only ever reset to false here, by startLevel.
     */
    public static boolean timedOut;
    /**
     * Set by nextLevel once the level number passes 24. While it is set, the next startLevel first
     * puts MousePanic2Canvas.selectedLevel back into currentLevel, and it is cleared only if that
     * same call also loads the level.
     */
    public static boolean gameComplete;
    /**
     * Pixel position of the top-left corner of the cursor's 30x30 box; startLevel is the only code
     * here that moves it.
     */
    public static int cursorX;
    public static int cursorY;
    public static int cursorFrame;
    /**
     * Each of the five sprites is described by the same group of parallel fields: Active, Dir, X,
     * Y, Code, Step, Frame, and Popping for the first four. Active sprites move in updateSprites
     * and walk-animate in advanceAnimations, and spawnSprites decides which ones are active for a
     * level.
     */
    public static boolean sprite1Active;
    public static boolean sprite2Active;
    public static boolean sprite3Active;
    public static boolean sprite4Active;
    public static boolean sprite5Active;
    /**
     * True while the sprite plays its pop animation after reaching its pop cell. Such a sprite no
     * longer moves but is still drawn until advanceAnimations runs the pop sequence to its end and
     * clears this flag.
     */
    public static boolean sprite1Popping;
    public static boolean sprite2Popping;
    public static boolean sprite3Popping;
    public static boolean sprite4Popping;
    /**
     * Direction: 0 decreases Y (up the screen), 1 increases Y, 2 decreases X and 3 increases X.
     * updateSprites uses -1 only inside one call, to mark a collision with another sprite, and
     * replaces it before moving on.
     */
    public static int sprite1Dir;
    /**
     * Pixel position of the sprite's top-left corner. It changes in steps of 3 and is clamped to
     * 0..210, 210 being the corner of the last of 8 columns or rows; spawn and teleport positions
     * are multiples of 30.
     */
    public static int sprite1X;
    public static int sprite1Y;
    /**
     * First sheet cell of the sprite's current animation. advanceAnimations sets it from the
     * direction (53, 56, 59 or 62 for sprite 1), or to 48 while popping, and drawSprite adds Frame
     * to it.
     */
    public static int sprite1Code;
    /**
     * Position in walkFrames (0..3) while walking or in popFrames (0..7) while popping. The same
     * counter serves both, and updateSprites restarts it at 0 when a pop begins.
     */
    public static int sprite1Step;
    /**
     * Offset added to Code to get the sheet cell that is drawn, taken from walkFrames or popFrames
     * at Step.
     */
    public static int sprite1Frame;
    public static int sprite2Dir;
    public static int sprite2X;
    public static int sprite2Y;
    public static int sprite2Code;
    public static int sprite2Step;
    public static int sprite2Frame;
    public static int sprite3Dir;
    public static int sprite3X;
    public static int sprite3Y;
    public static int sprite3Code;
    public static int sprite3Step;
    public static int sprite3Frame;
    public static int sprite4Dir;
    public static int sprite4X;
    public static int sprite4Y;
    public static int sprite4Code;
    public static int sprite4Step;
    public static int sprite4Frame;
    public static int sprite5Dir;
    public static int sprite5X;
    public static int sprite5Y;
    public static int sprite5Code;
    public static int sprite5Step;
    public static int sprite5Frame;
    /**
     * Paces walking animation: advanceAnimations advances walk steps only on calls that find it
     * above 1, which happens on every second call.
     */
    public static int animationTick;
    public static int[] walkFrames;
    public static int[] popFrames;
    /**
     * Scratch box edges, written by overlaps on each call and read only there; box is the moving
     * sprite and other is the sprite tested against it.
     */
    public static int boxTop;
    public static int boxBottom;
    public static int boxLeft;
    public static int boxRight;
    public static int otherTop;
    public static int otherBottom;
    public static int otherLeft;
    public static int otherRight;
    /**
     * Cell column and row of the sprite updateSprites is working on. They are used to test whether
     * the sprite sits exactly on a cell and to address that cell.
     */
    public static int tileX;
    public static int tileY;

    static {
        // Runs once, when the class is initialized, not when an instance is made, so later games
        // do not get these values back; startLevel and spawnSprites are what reset state between
        // levels.
        MousePanic2Main.backdrop = null;
        MousePanic2Main.spriteSheet = null;
        MousePanic2Main.levelLayout = null;
        MousePanic2Main.scratchA = 0;
        MousePanic2Main.scratchB = 0;
        MousePanic2Main.scratchC = 0;
        MousePanic2Main.scratchD = 0;
        MousePanic2Main.currentTile = 0;
        MousePanic2Main.levelAdvanced = false;
        MousePanic2Main.coinCollected = false;
        MousePanic2Main.timedOut = false;
        MousePanic2Main.gameComplete = false;
        MousePanic2Main.cursorX = 0;
        MousePanic2Main.cursorY = 0;
        // The cursor is drawn from sheet cell 0 + cursorFrame.
        MousePanic2Main.cursorFrame = 52;
        MousePanic2Main.sprite1Active = false;
        MousePanic2Main.sprite2Active = false;
        MousePanic2Main.sprite3Active = false;
        MousePanic2Main.sprite4Active = false;
        MousePanic2Main.sprite5Active = false;
        MousePanic2Main.sprite1Popping = false;
        MousePanic2Main.sprite2Popping = false;
        MousePanic2Main.sprite3Popping = false;
        MousePanic2Main.sprite4Popping = false;
        MousePanic2Main.sprite1Dir = 0;
        MousePanic2Main.sprite1X = 0;
        MousePanic2Main.sprite1Y = 0;
        MousePanic2Main.sprite1Code = 0;
        MousePanic2Main.sprite1Step = 0;
        MousePanic2Main.sprite1Frame = 0;
        MousePanic2Main.sprite2Dir = 0;
        MousePanic2Main.sprite2X = 0;
        MousePanic2Main.sprite2Y = 0;
        MousePanic2Main.sprite2Code = 0;
        MousePanic2Main.sprite2Step = 0;
        MousePanic2Main.sprite2Frame = 0;
        MousePanic2Main.sprite3Dir = 0;
        MousePanic2Main.sprite3X = 0;
        MousePanic2Main.sprite3Y = 0;
        MousePanic2Main.sprite3Code = 0;
        MousePanic2Main.sprite3Step = 0;
        MousePanic2Main.sprite3Frame = 0;
        MousePanic2Main.sprite4Dir = 0;
        MousePanic2Main.sprite4X = 0;
        MousePanic2Main.sprite4Y = 0;
        MousePanic2Main.sprite4Code = 0;
        MousePanic2Main.sprite4Step = 0;
        MousePanic2Main.sprite4Frame = 0;
        MousePanic2Main.sprite5Dir = 0;
        MousePanic2Main.sprite5X = 0;
        MousePanic2Main.sprite5Y = 0;
        MousePanic2Main.sprite5Code = 0;
        MousePanic2Main.sprite5Step = 0;
        MousePanic2Main.sprite5Frame = 0;
        MousePanic2Main.animationTick = 0;
        // Walk cycle offsets. With sprite 1 facing up (code 53), steps 0, 1, 2 and 3 draw cells
        // 53, 54, 53 and 55, so each facing uses three neighbouring cells and the facing codes are
        // spaced 3 apart.
        MousePanic2Main.walkFrames = new int[]{0, 1, 0, 2};
        // Pop offsets added to code 48. Steps 1 to 7 draw cells 49, 50, 51, 50, 49, 48 and then 0
        // (48 - 48). Index 0 is read only as the pop ends, when the sprite is no longer drawn.
        MousePanic2Main.popFrames = new int[]{0, 1, 2, 3, 2, 1, 0, -48};
    }

    /**
     * The canvas makes a new game object on every start, so the sheet that stop() dropped is
     * loaded again.
     */
    public MousePanic2Main() {
        // If the image cannot be read, the exception is dropped and spriteSheet keeps its earlier
        // value, which is null before any load has succeeded; MIDP's drawImage throws
        // NullPointerException for a null image, so paint would then fail.
        try {
            MousePanic2Main.spriteSheet = Image.createImage("/Sprites.png");
        }
        catch (IOException ex) {}
    }
    
    public static void startLevel() {
        // This check runs before the state test, so after the last level the chosen level is
        // restored even when nothing is loaded on this call; gameComplete itself is cleared only
        // in the branch below.
        if (MousePanic2Main.gameComplete) {
            MousePanic2Canvas.currentLevel = MousePanic2Canvas.selectedLevel;
        }
        // Everything else happens only when MousePanic2Canvas.state is 1, the same value paint
        // requires before it draws.
        if (MousePanic2Canvas.state == 1) {
            // The order matters: loadLevelLayout fills stageFlags, and spawnSprites then reads and
            // clears the spawn cells in it. Sprite codes are not set here; they keep their last
            // values until advanceAnimations runs, which nextLevel does straight after this call.
            loadBackdrop();
            loadLevelLayout();
            spawnSprites();
            // Every level starts with 99 on the clock; coin cells reached by sprites 1 to 4 add
            // MousePanic2Canvas.extraTime to it during play.
            MousePanic2Canvas.timeLeft = 99;
            MousePanic2Main.timedOut = false;
            // The cursor restarts at pixel 90,180, the corner of column 3, row 6.
            MousePanic2Main.cursorX = 90;
            MousePanic2Main.cursorY = 180;
            MousePanic2Main.gameComplete = false;
            MousePanic2Canvas.paused = false;
            MousePanic2Canvas.pendingLoad = false;
            MousePanic2Canvas.messageShown = false;
            // Frames go back to 0, but the Step counters, Code values, coinCollected and
            // levelAdvanced are left as they were.
            MousePanic2Main.sprite1Frame = 0;
            MousePanic2Main.sprite2Frame = 0;
            MousePanic2Main.sprite3Frame = 0;
            MousePanic2Main.sprite4Frame = 0;
            MousePanic2Main.sprite5Frame = 0;
            // Restarts MousePanic2Canvas.titleTimer from titleDuration, as coins and nextLevel
            // also do.
            MousePanic2Canvas.titleTimer = MousePanic2Canvas.titleDuration;
        }
    }
    
    public static void loadBackdrop() {
        // Cleared first, so a failed load or a level number outside 1..24 leaves backdrop null
        // instead of keeping the previous level's image.
        MousePanic2Main.backdrop = null;
        // Levels 1-8, 9-16 and 17-24 each share one backdrop; any other number matches no case.
        switch (MousePanic2Canvas.currentLevel) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8: {
                try {
                    MousePanic2Main.backdrop = Image.createImage("/Backdrop1.png");
                }
                catch (IOException ex) {}
                break;
            }
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16: {
                try {
                    MousePanic2Main.backdrop = Image.createImage("/Backdrop2.png");
                }
                catch (IOException ex) {}
                break;
            }
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24: {
                try {
                    MousePanic2Main.backdrop = Image.createImage("/Backdrop3.png");
                }
                catch (IOException ex) {}
                break;
            }
        }
    }
    
    public static void loadLevelLayout() {
        // One case per level, 1 to 24. For any other number levelLayout keeps the array it already
        // held, so the previous level's layout is copied again; if no level has been loaded yet it
        // is still null, and the loop below throws NullPointerException.
        switch (MousePanic2Canvas.currentLevel) {
            case 1:
                MousePanic2Main.levelLayout = MousePanic2Data.level1Layout;
                break;
            case 2:
                MousePanic2Main.levelLayout = MousePanic2Data.level2Layout;
                break;
            case 3:
                MousePanic2Main.levelLayout = MousePanic2Data.level3Layout;
                break;
            case 4:
                MousePanic2Main.levelLayout = MousePanic2Data.level4Layout;
                break;
            case 5:
                MousePanic2Main.levelLayout = MousePanic2Data.level5Layout;
                break;
            case 6:
                MousePanic2Main.levelLayout = MousePanic2Data.level6Layout;
                break;
            case 7:
                MousePanic2Main.levelLayout = MousePanic2Data.level7Layout;
                break;
            case 8:
                MousePanic2Main.levelLayout = MousePanic2Data.level8Layout;
                break;
            case 9:
                MousePanic2Main.levelLayout = MousePanic2Data.level9Layout;
                break;
            case 10:
                MousePanic2Main.levelLayout = MousePanic2Data.level10Layout;
                break;
            case 11:
                MousePanic2Main.levelLayout = MousePanic2Data.level11Layout;
                break;
            case 12:
                MousePanic2Main.levelLayout = MousePanic2Data.level12Layout;
                break;
            case 13:
                MousePanic2Main.levelLayout = MousePanic2Data.level13Layout;
                break;
            case 14:
                MousePanic2Main.levelLayout = MousePanic2Data.level14Layout;
                break;
            case 15:
                MousePanic2Main.levelLayout = MousePanic2Data.level15Layout;
                break;
            case 16:
                MousePanic2Main.levelLayout = MousePanic2Data.level16Layout;
                break;
            case 17:
                MousePanic2Main.levelLayout = MousePanic2Data.level17Layout;
                break;
            case 18:
                MousePanic2Main.levelLayout = MousePanic2Data.level18Layout;
                break;
            case 19:
                MousePanic2Main.levelLayout = MousePanic2Data.level19Layout;
                break;
            case 20:
                MousePanic2Main.levelLayout = MousePanic2Data.level20Layout;
                break;
            case 21:
                MousePanic2Main.levelLayout = MousePanic2Data.level21Layout;
                break;
            case 22:
                MousePanic2Main.levelLayout = MousePanic2Data.level22Layout;
                break;
            case 23:
                MousePanic2Main.levelLayout = MousePanic2Data.level23Layout;
                break;
            case 24:
                MousePanic2Main.levelLayout = MousePanic2Data.level24Layout;
                break;
        }
        // Only the first 64 entries are copied, one per cell of the 8x8 board, and each is lowered
        // by one. A stored 1 becomes 0, the code paint skips, and a stored 54 becomes spawn code
        // 53. Play changes stageFlags only, which is why each start of a level begins from the
        // stored layout.
        for (int i = 0; i < 64; ++i) {
            MousePanic2Data.stageFlags[i] = MousePanic2Main.levelLayout[i] - 1;
        }
    }
    
    public static void spawnSprites() {
        // All slots are cleared before the scan, so a sprite whose spawn code is absent from this
        // level stays inactive. The fifth sprite has no popping flag to clear.
        MousePanic2Main.sprite1Active = false;
        MousePanic2Main.sprite2Active = false;
        MousePanic2Main.sprite3Active = false;
        MousePanic2Main.sprite4Active = false;
        MousePanic2Main.sprite5Active = false;
        MousePanic2Main.sprite1Popping = false;
        MousePanic2Main.sprite2Popping = false;
        MousePanic2Main.sprite3Popping = false;
        MousePanic2Main.sprite4Popping = false;
        // j is the row and i the column; (j << 3) + i is the row-major index j * 8 + i.
        for (int j = 0; j < 8; ++j) {
            for (int i = 0; i < 8; ++i) {
                MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(j << 3) + i];
                switch (MousePanic2Main.currentTile) {
                    // Spawn codes come in groups of four, 3 apart, one for each starting direction
                    // 0..3: 53-62 for sprite 1, 65-74 for sprite 2, 77-86 for sprite 3, 89-98 for
                    // sprite 4 and 101-110 for sprite 5. They equal the sheet codes
                    // advanceAnimations uses for the same sprite and direction. If a layout holds
                    // two spawn codes for one sprite, both cells are cleared and the later one in
                    // row-major order wins.
                    case 53: {
                        // The spawn cell is emptied, so it is not drawn as a tile and does nothing
                        // when a sprite later stands on it.
                        MousePanic2Data.stageFlags[(j << 3) + i] = 0;
                        // Cell to pixels: a code 53 at row 2, column 5 puts sprite 1 at x 150, y
                        // 60, facing direction 0.
                        MousePanic2Main.sprite1X = i * 30;
                        MousePanic2Main.sprite1Y = j * 30;
                        MousePanic2Main.sprite1Dir = 0;
                        MousePanic2Main.sprite1Active = true;
                        break;
                    }
                    case 56: {
                        MousePanic2Data.stageFlags[(j << 3) + i] = 0;
                        MousePanic2Main.sprite1X = i * 30;
                        MousePanic2Main.sprite1Y = j * 30;
                        MousePanic2Main.sprite1Dir = 1;
                        MousePanic2Main.sprite1Active = true;
                        break;
                    }
                    case 59: {
                        MousePanic2Data.stageFlags[(j << 3) + i] = 0;
                        MousePanic2Main.sprite1X = i * 30;
                        MousePanic2Main.sprite1Y = j * 30;
                        MousePanic2Main.sprite1Dir = 2;
                        MousePanic2Main.sprite1Active = true;
                        break;
                    }
                    case 62: {
                        MousePanic2Data.stageFlags[(j << 3) + i] = 0;
                        MousePanic2Main.sprite1X = i * 30;
                        MousePanic2Main.sprite1Y = j * 30;
                        MousePanic2Main.sprite1Dir = 3;
                        MousePanic2Main.sprite1Active = true;
                        break;
                    }
                    case 65: {
                        MousePanic2Data.stageFlags[(j << 3) + i] = 0;
                        MousePanic2Main.sprite2X = i * 30;
                        MousePanic2Main.sprite2Y = j * 30;
                        MousePanic2Main.sprite2Dir = 0;
                        MousePanic2Main.sprite2Active = true;
                        break;
                    }
                    case 68: {
                        MousePanic2Data.stageFlags[(j << 3) + i] = 0;
                        MousePanic2Main.sprite2X = i * 30;
                        MousePanic2Main.sprite2Y = j * 30;
                        MousePanic2Main.sprite2Dir = 1;
                        MousePanic2Main.sprite2Active = true;
                        break;
                    }
                    case 71: {
                        MousePanic2Data.stageFlags[(j << 3) + i] = 0;
                        MousePanic2Main.sprite2X = i * 30;
                        MousePanic2Main.sprite2Y = j * 30;
                        MousePanic2Main.sprite2Dir = 2;
                        MousePanic2Main.sprite2Active = true;
                        break;
                    }
                    case 74: {
                        MousePanic2Data.stageFlags[(j << 3) + i] = 0;
                        MousePanic2Main.sprite2X = i * 30;
                        MousePanic2Main.sprite2Y = j * 30;
                        MousePanic2Main.sprite2Dir = 3;
                        MousePanic2Main.sprite2Active = true;
                        break;
                    }
                    case 77: {
                        MousePanic2Data.stageFlags[(j << 3) + i] = 0;
                        MousePanic2Main.sprite3X = i * 30;
                        MousePanic2Main.sprite3Y = j * 30;
                        MousePanic2Main.sprite3Dir = 0;
                        MousePanic2Main.sprite3Active = true;
                        break;
                    }
                    case 80: {
                        MousePanic2Data.stageFlags[(j << 3) + i] = 0;
                        MousePanic2Main.sprite3X = i * 30;
                        MousePanic2Main.sprite3Y = j * 30;
                        MousePanic2Main.sprite3Dir = 1;
                        MousePanic2Main.sprite3Active = true;
                        break;
                    }
                    case 83: {
                        MousePanic2Data.stageFlags[(j << 3) + i] = 0;
                        MousePanic2Main.sprite3X = i * 30;
                        MousePanic2Main.sprite3Y = j * 30;
                        MousePanic2Main.sprite3Dir = 2;
                        MousePanic2Main.sprite3Active = true;
                        break;
                    }
                    case 86: {
                        MousePanic2Data.stageFlags[(j << 3) + i] = 0;
                        MousePanic2Main.sprite3X = i * 30;
                        MousePanic2Main.sprite3Y = j * 30;
                        MousePanic2Main.sprite3Dir = 3;
                        MousePanic2Main.sprite3Active = true;
                        break;
                    }
                    case 89: {
                        MousePanic2Data.stageFlags[(j << 3) + i] = 0;
                        MousePanic2Main.sprite4X = i * 30;
                        MousePanic2Main.sprite4Y = j * 30;
                        MousePanic2Main.sprite4Dir = 0;
                        MousePanic2Main.sprite4Active = true;
                        break;
                    }
                    case 92: {
                        MousePanic2Data.stageFlags[(j << 3) + i] = 0;
                        MousePanic2Main.sprite4X = i * 30;
                        MousePanic2Main.sprite4Y = j * 30;
                        MousePanic2Main.sprite4Dir = 1;
                        MousePanic2Main.sprite4Active = true;
                        break;
                    }
                    case 95: {
                        MousePanic2Data.stageFlags[(j << 3) + i] = 0;
                        MousePanic2Main.sprite4X = i * 30;
                        MousePanic2Main.sprite4Y = j * 30;
                        MousePanic2Main.sprite4Dir = 2;
                        MousePanic2Main.sprite4Active = true;
                        break;
                    }
                    case 98: {
                        MousePanic2Data.stageFlags[(j << 3) + i] = 0;
                        MousePanic2Main.sprite4X = i * 30;
                        MousePanic2Main.sprite4Y = j * 30;
                        MousePanic2Main.sprite4Dir = 3;
                        MousePanic2Main.sprite4Active = true;
                        break;
                    }
                    case 101: {
                        MousePanic2Data.stageFlags[(j << 3) + i] = 0;
                        MousePanic2Main.sprite5X = i * 30;
                        MousePanic2Main.sprite5Y = j * 30;
                        MousePanic2Main.sprite5Dir = 0;
                        MousePanic2Main.sprite5Active = true;
                        break;
                    }
                    case 104: {
                        MousePanic2Data.stageFlags[(j << 3) + i] = 0;
                        MousePanic2Main.sprite5X = i * 30;
                        MousePanic2Main.sprite5Y = j * 30;
                        MousePanic2Main.sprite5Dir = 1;
                        MousePanic2Main.sprite5Active = true;
                        break;
                    }
                    case 107: {
                        MousePanic2Data.stageFlags[(j << 3) + i] = 0;
                        MousePanic2Main.sprite5X = i * 30;
                        MousePanic2Main.sprite5Y = j * 30;
                        MousePanic2Main.sprite5Dir = 2;
                        MousePanic2Main.sprite5Active = true;
                        break;
                    }
                    case 110: {
                        MousePanic2Data.stageFlags[(j << 3) + i] = 0;
                        MousePanic2Main.sprite5X = i * 30;
                        MousePanic2Main.sprite5Y = j * 30;
                        MousePanic2Main.sprite5Dir = 3;
                        MousePanic2Main.sprite5Active = true;
                        break;
                    }
                }
            }
        }
    }
    
    /**
     * Moves each active sprite one 3-pixel step per call, in slot order 1 to 5, and reacts to the
     * cells it reaches. Because slots are handled one after another, a later sprite's overlap test
     * sees earlier sprites at their new positions and later ones at their old. Besides positions
     * and directions, it can change stageFlags, MousePanic2Canvas.timeLeft and titleTimer, and
     * coinCollected.
     */
    public void updateSprites() {
        if (MousePanic2Main.sprite1Active) {
            // Each step has three parts. The sprite moves. It reverses at the board edge or on a
            // cell it may not enter. If its new box overlaps another active sprite, it reverses
            // again and the move is undone.
            switch (MousePanic2Main.sprite1Dir) {
                case 0: {
                    // From one cell it takes 10 steps of 3 pixels to reach the next, so the cell
                    // effects further down fire once every 10 calls while a sprite travels
                    // straight.
                    MousePanic2Main.sprite1Y -= 3;
                    // At the top edge the sprite is turned downward. Unlike in the down and right
                    // cases, it still carries on with the cell and overlap tests, here for row 0.
                    if (MousePanic2Main.sprite1Y <= 0) {
                        MousePanic2Main.sprite1Y = 0;
                        MousePanic2Main.sprite1Dir = 1;
                    }
                    // Looks at the cell the sprite's top edge has just entered: from y 60 a step
                    // to 57 gives row 1, the cell above. The sideways position is a multiple of 30
                    // here, because in this class sprites switch between vertical and horizontal
                    // travel only on the direction cells, which act on exact cell positions, and
                    // teleports land on cell positions too.
                    MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.sprite1Y / 30 << 3) + MousePanic2Main.sprite1X / 30];
                    // Sprite 1 cannot enter codes 27 to 47 or 11, 13, 15, 22, 23 and 24; codes 9
                    // and 21, which block the other sprites, are passable for it. Hitting a
                    // blocked cell only reverses the direction. The 3-pixel step into that cell is
                    // kept and walked back on the next call.
                    if ((MousePanic2Main.currentTile >= 27 && MousePanic2Main.currentTile <= 47) || MousePanic2Main.currentTile == 11 || MousePanic2Main.currentTile == 13 || MousePanic2Main.currentTile == 15 || MousePanic2Main.currentTile == 22 || MousePanic2Main.currentTile == 23 || MousePanic2Main.currentTile == 24) {
                        MousePanic2Main.sprite1Dir = 1;
                    }
                    // Each of the other four slots is tested, and an inactive slot never counts.
                    // Any hit marks the direction -1, which overrides a reversal chosen just
                    // above.
                    if (this.overlaps(MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite2Active)) {
                        MousePanic2Main.sprite1Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite3Active)) {
                        MousePanic2Main.sprite1Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite4Active)) {
                        MousePanic2Main.sprite1Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite5Active)) {
                        MousePanic2Main.sprite1Dir = -1;
                    }
                    // A collision reverses the sprite and also takes back the step, so the sprite
                    // ends the call where it began. When that was exactly on a cell, the cell
                    // there is handled again further down in the same call.
                    if (MousePanic2Main.sprite1Dir == -1) {
                        MousePanic2Main.sprite1Dir = 1;
                        MousePanic2Main.sprite1Y += 3;
                        break;
                    }
                    break;
                }
                case 1: {
                    // Down steps mirror up steps, except that the bottom edge is handled first and
                    // ends the step.
                    MousePanic2Main.sprite1Y += 3;
                    // Reaching y 210, the last row's position, turns the sprite up and leaves at
                    // once. The break matters: at 210 the lookup below would ask for row 8, past
                    // the 64 cells of the board. It also skips the overlap tests for this call.
                    if (MousePanic2Main.sprite1Y >= 210) {
                        MousePanic2Main.sprite1Y = 210;
                        MousePanic2Main.sprite1Dir = 0;
                        break;
                    }
                    // Tests the row below the current one, which the bottom edge has entered: from
                    // y 60 a step to 63 gives row 63 / 30 + 1 = 3.
                    MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.sprite1Y / 30 + 1 << 3) + MousePanic2Main.sprite1X / 30];
                    if ((MousePanic2Main.currentTile >= 27 && MousePanic2Main.currentTile <= 47) || MousePanic2Main.currentTile == 11 || MousePanic2Main.currentTile == 13 || MousePanic2Main.currentTile == 15 || MousePanic2Main.currentTile == 22 || MousePanic2Main.currentTile == 23 || MousePanic2Main.currentTile == 24) {
                        MousePanic2Main.sprite1Dir = 0;
                    }
                    if (this.overlaps(MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite2Active)) {
                        MousePanic2Main.sprite1Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite3Active)) {
                        MousePanic2Main.sprite1Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite4Active)) {
                        MousePanic2Main.sprite1Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite5Active)) {
                        MousePanic2Main.sprite1Dir = -1;
                    }
                    if (MousePanic2Main.sprite1Dir == -1) {
                        MousePanic2Main.sprite1Dir = 0;
                        MousePanic2Main.sprite1Y -= 3;
                        break;
                    }
                    break;
                }
                case 2: {
                    // Moving left mirrors moving up: the cell tested is the one the left edge has
                    // entered, and at x 0 the sprite turns right but still runs the tests below.
                    MousePanic2Main.sprite1X -= 3;
                    if (MousePanic2Main.sprite1X <= 0) {
                        MousePanic2Main.sprite1X = 0;
                        MousePanic2Main.sprite1Dir = 3;
                    }
                    MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.sprite1Y / 30 << 3) + MousePanic2Main.sprite1X / 30];
                    if ((MousePanic2Main.currentTile >= 27 && MousePanic2Main.currentTile <= 47) || MousePanic2Main.currentTile == 11 || MousePanic2Main.currentTile == 13 || MousePanic2Main.currentTile == 15 || MousePanic2Main.currentTile == 22 || MousePanic2Main.currentTile == 23 || MousePanic2Main.currentTile == 24) {
                        MousePanic2Main.sprite1Dir = 3;
                    }
                    if (this.overlaps(MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite2Active)) {
                        MousePanic2Main.sprite1Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite3Active)) {
                        MousePanic2Main.sprite1Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite4Active)) {
                        MousePanic2Main.sprite1Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite5Active)) {
                        MousePanic2Main.sprite1Dir = -1;
                    }
                    if (MousePanic2Main.sprite1Dir == -1) {
                        MousePanic2Main.sprite1Dir = 3;
                        MousePanic2Main.sprite1X += 3;
                        break;
                    }
                    break;
                }
                case 3: {
                    // Moving right mirrors moving down. At x 210 the sprite turns left and leaves
                    // before any test, because the lookup below would otherwise reach column 8,
                    // which is the next row's first cell, or lies past the board on the last row.
                    MousePanic2Main.sprite1X += 3;
                    if (MousePanic2Main.sprite1X >= 210) {
                        MousePanic2Main.sprite1X = 210;
                        MousePanic2Main.sprite1Dir = 2;
                        break;
                    }
                    // Tests the column right of the current one, which the right edge has entered:
                    // from x 90 a step to 93 gives column 93 / 30 + 1 = 4.
                    MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.sprite1Y / 30 << 3) + MousePanic2Main.sprite1X / 30 + 1];
                    if ((MousePanic2Main.currentTile >= 27 && MousePanic2Main.currentTile <= 47) || MousePanic2Main.currentTile == 11 || MousePanic2Main.currentTile == 13 || MousePanic2Main.currentTile == 15 || MousePanic2Main.currentTile == 22 || MousePanic2Main.currentTile == 23 || MousePanic2Main.currentTile == 24) {
                        MousePanic2Main.sprite1Dir = 2;
                    }
                    if (this.overlaps(MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite2Active)) {
                        MousePanic2Main.sprite1Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite3Active)) {
                        MousePanic2Main.sprite1Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite4Active)) {
                        MousePanic2Main.sprite1Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite5Active)) {
                        MousePanic2Main.sprite1Dir = -1;
                    }
                    if (MousePanic2Main.sprite1Dir == -1) {
                        MousePanic2Main.sprite1Dir = 2;
                        MousePanic2Main.sprite1X -= 3;
                        break;
                    }
                    break;
                }
            }
            MousePanic2Main.tileX = MousePanic2Main.sprite1X / 30;
            MousePanic2Main.tileY = MousePanic2Main.sprite1Y / 30;
            // Cell effects apply only when both coordinates are multiples of 30, that is when the
            // sprite sits exactly on one cell. Integer division makes mid-cell positions fail: x
            // 93 gives tileX 3, and 3 * 30 = 90 is not 93.
            if (MousePanic2Main.sprite1X == MousePanic2Main.tileX * 30 && MousePanic2Main.sprite1Y == MousePanic2Main.tileY * 30) {
                MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX];
                // The switch reads currentTile once, so placeSprite and advanceTileCycle
                // overwriting it inside a case do not change which case runs. Codes without a case
                // here, such as 0 or sprite 1's passable 21, are walked over without effect.
                switch (MousePanic2Main.currentTile) {
                    // Codes 1 to 4 set a new heading: 1 up (0), 2 right (3), 3 down (1) and 4 left
                    // (2). Sprites 1 to 4 clear the cell as they turn, so the cell is used up by
                    // the first of them to reach it.
                    case 1: {
                        MousePanic2Main.sprite1Dir = 0;
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        break;
                    }
                    case 2: {
                        MousePanic2Main.sprite1Dir = 3;
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        break;
                    }
                    case 3: {
                        MousePanic2Main.sprite1Dir = 1;
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        break;
                    }
                    case 4: {
                        MousePanic2Main.sprite1Dir = 2;
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        break;
                    }
                    // Code 5 is sprite 1's pop cell: the sprite stops moving and starts its pop
                    // animation at step 0. The cell stays in place.
                    case 5: {
                        MousePanic2Main.sprite1Active = false;
                        MousePanic2Main.sprite1Popping = true;
                        MousePanic2Main.sprite1Step = 0;
                        break;
                    }
                    // Code 9 blocks every sprite except sprite 1, which clears it on arrival and
                    // so opens it for all of them.
                    case 9: {
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        break;
                    }
                    // Code 17 teleports sprite 1 to the cell coded 21 (see placeSprite). The 17
                    // stays, and the sprite keeps its heading.
                    case 17: {
                        this.placeSprite(MousePanic2Main.currentTile);
                        break;
                    }
                    case 25: {
                        // Each coin adds MousePanic2Canvas.extraTime to the remaining time and
                        // restarts the title timer. It also sets coinCollected.
                        MousePanic2Canvas.timeLeft += MousePanic2Canvas.extraTime;
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        MousePanic2Main.coinCollected = true;
                        MousePanic2Canvas.titleTimer = MousePanic2Canvas.titleDuration;
                        break;
                    }
                    // Code 26 is used up by any sprite and moves every 5..8 cell to the next code,
                    // so each pop cell starts answering the next sprite: a 5 that pops sprite 1
                    // becomes a 6 that pops sprite 2.
                    case 26: {
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        this.advanceTileCycle();
                        break;
                    }
                }
            }
        }
        // Sprite 2 follows the same steps as sprite 1, with its own codes: it passes 11 and 22,
        // clears 11, pops on 6 and teleports from 18 to 22.
        if (MousePanic2Main.sprite2Active) {
            switch (MousePanic2Main.sprite2Dir) {
                case 0: {
                    MousePanic2Main.sprite2Y -= 3;
                    if (MousePanic2Main.sprite2Y <= 0) {
                        MousePanic2Main.sprite2Y = 0;
                        MousePanic2Main.sprite2Dir = 1;
                    }
                    MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.sprite2Y / 30 << 3) + MousePanic2Main.sprite2X / 30];
                    // Sprite 2 is blocked by codes 27 to 47 and by 9, 13, 15, 21, 23 and 24.
                    if ((MousePanic2Main.currentTile >= 27 && MousePanic2Main.currentTile <= 47) || MousePanic2Main.currentTile == 9 || MousePanic2Main.currentTile == 13 || MousePanic2Main.currentTile == 15 || MousePanic2Main.currentTile == 21 || MousePanic2Main.currentTile == 23 || MousePanic2Main.currentTile == 24) {
                        MousePanic2Main.sprite2Dir = 1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite1Active)) {
                        MousePanic2Main.sprite2Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite3Active)) {
                        MousePanic2Main.sprite2Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite4Active)) {
                        MousePanic2Main.sprite2Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite5Active)) {
                        MousePanic2Main.sprite2Dir = -1;
                    }
                    if (MousePanic2Main.sprite2Dir == -1) {
                        MousePanic2Main.sprite2Dir = 1;
                        MousePanic2Main.sprite2Y += 3;
                        break;
                    }
                    break;
                }
                case 1: {
                    MousePanic2Main.sprite2Y += 3;
                    if (MousePanic2Main.sprite2Y >= 210) {
                        MousePanic2Main.sprite2Y = 210;
                        MousePanic2Main.sprite2Dir = 0;
                        break;
                    }
                    MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.sprite2Y / 30 + 1 << 3) + MousePanic2Main.sprite2X / 30];
                    if ((MousePanic2Main.currentTile >= 27 && MousePanic2Main.currentTile <= 47) || MousePanic2Main.currentTile == 9 || MousePanic2Main.currentTile == 13 || MousePanic2Main.currentTile == 15 || MousePanic2Main.currentTile == 21 || MousePanic2Main.currentTile == 23 || MousePanic2Main.currentTile == 24) {
                        MousePanic2Main.sprite2Dir = 0;
                    }
                    if (this.overlaps(MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite1Active)) {
                        MousePanic2Main.sprite2Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite3Active)) {
                        MousePanic2Main.sprite2Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite4Active)) {
                        MousePanic2Main.sprite2Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite5Active)) {
                        MousePanic2Main.sprite2Dir = -1;
                    }
                    if (MousePanic2Main.sprite2Dir == -1) {
                        MousePanic2Main.sprite2Dir = 0;
                        MousePanic2Main.sprite2Y -= 3;
                        break;
                    }
                    break;
                }
                case 2: {
                    MousePanic2Main.sprite2X -= 3;
                    if (MousePanic2Main.sprite2X <= 0) {
                        MousePanic2Main.sprite2X = 0;
                        MousePanic2Main.sprite2Dir = 3;
                    }
                    MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.sprite2Y / 30 << 3) + MousePanic2Main.sprite2X / 30];
                    if ((MousePanic2Main.currentTile >= 27 && MousePanic2Main.currentTile <= 47) || MousePanic2Main.currentTile == 9 || MousePanic2Main.currentTile == 13 || MousePanic2Main.currentTile == 15 || MousePanic2Main.currentTile == 21 || MousePanic2Main.currentTile == 23 || MousePanic2Main.currentTile == 24) {
                        MousePanic2Main.sprite2Dir = 3;
                    }
                    if (this.overlaps(MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite1Active)) {
                        MousePanic2Main.sprite2Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite3Active)) {
                        MousePanic2Main.sprite2Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite4Active)) {
                        MousePanic2Main.sprite2Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite5Active)) {
                        MousePanic2Main.sprite2Dir = -1;
                    }
                    if (MousePanic2Main.sprite2Dir == -1) {
                        MousePanic2Main.sprite2Dir = 3;
                        MousePanic2Main.sprite2X += 3;
                        break;
                    }
                    break;
                }
                case 3: {
                    MousePanic2Main.sprite2X += 3;
                    if (MousePanic2Main.sprite2X >= 210) {
                        MousePanic2Main.sprite2X = 210;
                        MousePanic2Main.sprite2Dir = 2;
                        break;
                    }
                    MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.sprite2Y / 30 << 3) + MousePanic2Main.sprite2X / 30 + 1];
                    if ((MousePanic2Main.currentTile >= 27 && MousePanic2Main.currentTile <= 47) || MousePanic2Main.currentTile == 9 || MousePanic2Main.currentTile == 13 || MousePanic2Main.currentTile == 15 || MousePanic2Main.currentTile == 21 || MousePanic2Main.currentTile == 23 || MousePanic2Main.currentTile == 24) {
                        MousePanic2Main.sprite2Dir = 2;
                    }
                    if (this.overlaps(MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite1Active)) {
                        MousePanic2Main.sprite2Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite3Active)) {
                        MousePanic2Main.sprite2Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite4Active)) {
                        MousePanic2Main.sprite2Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite5Active)) {
                        MousePanic2Main.sprite2Dir = -1;
                    }
                    if (MousePanic2Main.sprite2Dir == -1) {
                        MousePanic2Main.sprite2Dir = 2;
                        MousePanic2Main.sprite2X -= 3;
                        break;
                    }
                    break;
                }
            }
            MousePanic2Main.tileX = MousePanic2Main.sprite2X / 30;
            MousePanic2Main.tileY = MousePanic2Main.sprite2Y / 30;
            if (MousePanic2Main.sprite2X == MousePanic2Main.tileX * 30 && MousePanic2Main.sprite2Y == MousePanic2Main.tileY * 30) {
                MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX];
                switch (MousePanic2Main.currentTile) {
                    case 1: {
                        MousePanic2Main.sprite2Dir = 0;
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        break;
                    }
                    case 2: {
                        MousePanic2Main.sprite2Dir = 3;
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        break;
                    }
                    case 3: {
                        MousePanic2Main.sprite2Dir = 1;
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        break;
                    }
                    case 4: {
                        MousePanic2Main.sprite2Dir = 2;
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        break;
                    }
                    // Code 6 is sprite 2's pop cell; like sprite 1's, it is left in place.
                    case 6: {
                        MousePanic2Main.sprite2Active = false;
                        MousePanic2Main.sprite2Popping = true;
                        MousePanic2Main.sprite2Step = 0;
                        break;
                    }
                    // Code 11 is passable only for sprite 2, which clears it on arrival.
                    case 11: {
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        break;
                    }
                    case 18: {
                        this.placeSprite(MousePanic2Main.currentTile);
                        break;
                    }
                    case 25: {
                        MousePanic2Canvas.timeLeft += MousePanic2Canvas.extraTime;
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        MousePanic2Main.coinCollected = true;
                        MousePanic2Canvas.titleTimer = MousePanic2Canvas.titleDuration;
                        break;
                    }
                    case 26: {
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        this.advanceTileCycle();
                        break;
                    }
                }
            }
        }
        // Sprite 3 repeats the pattern with its own codes: it passes 13 and 23, is blocked by 9,
        // 11, 15, 21, 22, 24 and 27 to 47, clears 13, pops on 7 and teleports from 19 to 23.
        if (MousePanic2Main.sprite3Active) {
            switch (MousePanic2Main.sprite3Dir) {
                case 0: {
                    MousePanic2Main.sprite3Y -= 3;
                    if (MousePanic2Main.sprite3Y <= 0) {
                        MousePanic2Main.sprite3Y = 0;
                        MousePanic2Main.sprite3Dir = 1;
                    }
                    MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.sprite3Y / 30 << 3) + MousePanic2Main.sprite3X / 30];
                    if ((MousePanic2Main.currentTile >= 27 && MousePanic2Main.currentTile <= 47) || MousePanic2Main.currentTile == 9 || MousePanic2Main.currentTile == 11 || MousePanic2Main.currentTile == 15 || MousePanic2Main.currentTile == 21 || MousePanic2Main.currentTile == 22 || MousePanic2Main.currentTile == 24) {
                        MousePanic2Main.sprite3Dir = 1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite1Active)) {
                        MousePanic2Main.sprite3Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite2Active)) {
                        MousePanic2Main.sprite3Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite4Active)) {
                        MousePanic2Main.sprite3Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite5Active)) {
                        MousePanic2Main.sprite3Dir = -1;
                    }
                    if (MousePanic2Main.sprite3Dir == -1) {
                        MousePanic2Main.sprite3Dir = 1;
                        MousePanic2Main.sprite3Y += 3;
                        break;
                    }
                    break;
                }
                case 1: {
                    MousePanic2Main.sprite3Y += 3;
                    if (MousePanic2Main.sprite3Y >= 210) {
                        MousePanic2Main.sprite3Y = 210;
                        MousePanic2Main.sprite3Dir = 0;
                        break;
                    }
                    MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.sprite3Y / 30 + 1 << 3) + MousePanic2Main.sprite3X / 30];
                    if ((MousePanic2Main.currentTile >= 27 && MousePanic2Main.currentTile <= 47) || MousePanic2Main.currentTile == 9 || MousePanic2Main.currentTile == 11 || MousePanic2Main.currentTile == 15 || MousePanic2Main.currentTile == 21 || MousePanic2Main.currentTile == 22 || MousePanic2Main.currentTile == 24) {
                        MousePanic2Main.sprite3Dir = 0;
                    }
                    if (this.overlaps(MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite1Active)) {
                        MousePanic2Main.sprite3Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite2Active)) {
                        MousePanic2Main.sprite3Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite4Active)) {
                        MousePanic2Main.sprite3Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite5Active)) {
                        MousePanic2Main.sprite3Dir = -1;
                    }
                    if (MousePanic2Main.sprite3Dir == -1) {
                        MousePanic2Main.sprite3Dir = 0;
                        MousePanic2Main.sprite3Y -= 3;
                        break;
                    }
                    break;
                }
                case 2: {
                    MousePanic2Main.sprite3X -= 3;
                    if (MousePanic2Main.sprite3X <= 0) {
                        MousePanic2Main.sprite3X = 0;
                        MousePanic2Main.sprite3Dir = 3;
                    }
                    MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.sprite3Y / 30 << 3) + MousePanic2Main.sprite3X / 30];
                    if ((MousePanic2Main.currentTile >= 27 && MousePanic2Main.currentTile <= 47) || MousePanic2Main.currentTile == 9 || MousePanic2Main.currentTile == 11 || MousePanic2Main.currentTile == 15 || MousePanic2Main.currentTile == 21 || MousePanic2Main.currentTile == 22 || MousePanic2Main.currentTile == 24) {
                        MousePanic2Main.sprite3Dir = 3;
                    }
                    if (this.overlaps(MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite1Active)) {
                        MousePanic2Main.sprite3Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite2Active)) {
                        MousePanic2Main.sprite3Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite4Active)) {
                        MousePanic2Main.sprite3Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite5Active)) {
                        MousePanic2Main.sprite3Dir = -1;
                    }
                    if (MousePanic2Main.sprite3Dir == -1) {
                        MousePanic2Main.sprite3Dir = 3;
                        MousePanic2Main.sprite3X += 3;
                        break;
                    }
                    break;
                }
                case 3: {
                    MousePanic2Main.sprite3X += 3;
                    if (MousePanic2Main.sprite3X >= 210) {
                        MousePanic2Main.sprite3X = 210;
                        MousePanic2Main.sprite3Dir = 2;
                        break;
                    }
                    MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.sprite3Y / 30 << 3) + MousePanic2Main.sprite3X / 30 + 1];
                    if ((MousePanic2Main.currentTile >= 27 && MousePanic2Main.currentTile <= 47) || MousePanic2Main.currentTile == 9 || MousePanic2Main.currentTile == 11 || MousePanic2Main.currentTile == 15 || MousePanic2Main.currentTile == 21 || MousePanic2Main.currentTile == 22 || MousePanic2Main.currentTile == 24) {
                        MousePanic2Main.sprite3Dir = 2;
                    }
                    if (this.overlaps(MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite1Active)) {
                        MousePanic2Main.sprite3Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite2Active)) {
                        MousePanic2Main.sprite3Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite4Active)) {
                        MousePanic2Main.sprite3Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite5Active)) {
                        MousePanic2Main.sprite3Dir = -1;
                    }
                    if (MousePanic2Main.sprite3Dir == -1) {
                        MousePanic2Main.sprite3Dir = 2;
                        MousePanic2Main.sprite3X -= 3;
                        break;
                    }
                    break;
                }
            }
            MousePanic2Main.tileX = MousePanic2Main.sprite3X / 30;
            MousePanic2Main.tileY = MousePanic2Main.sprite3Y / 30;
            if (MousePanic2Main.sprite3X == MousePanic2Main.tileX * 30 && MousePanic2Main.sprite3Y == MousePanic2Main.tileY * 30) {
                MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX];
                switch (MousePanic2Main.currentTile) {
                    case 1: {
                        MousePanic2Main.sprite3Dir = 0;
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        break;
                    }
                    case 2: {
                        MousePanic2Main.sprite3Dir = 3;
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        break;
                    }
                    case 3: {
                        MousePanic2Main.sprite3Dir = 1;
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        break;
                    }
                    case 4: {
                        MousePanic2Main.sprite3Dir = 2;
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        break;
                    }
                    case 7: {
                        MousePanic2Main.sprite3Active = false;
                        MousePanic2Main.sprite3Popping = true;
                        MousePanic2Main.sprite3Step = 0;
                        break;
                    }
                    case 13: {
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        break;
                    }
                    case 19: {
                        this.placeSprite(MousePanic2Main.currentTile);
                        break;
                    }
                    case 25: {
                        MousePanic2Canvas.timeLeft += MousePanic2Canvas.extraTime;
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        MousePanic2Main.coinCollected = true;
                        MousePanic2Canvas.titleTimer = MousePanic2Canvas.titleDuration;
                        break;
                    }
                    case 26: {
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        this.advanceTileCycle();
                        break;
                    }
                }
            }
        }
        // Sprite 4 repeats the pattern: it passes 15 and 24, is blocked by 9, 11, 13, 21, 22, 23
        // and 27 to 47, clears 15, pops on 8 and teleports from 20 to 24.
        if (MousePanic2Main.sprite4Active) {
            switch (MousePanic2Main.sprite4Dir) {
                case 0: {
                    MousePanic2Main.sprite4Y -= 3;
                    if (MousePanic2Main.sprite4Y <= 0) {
                        MousePanic2Main.sprite4Y = 0;
                        MousePanic2Main.sprite4Dir = 1;
                    }
                    MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.sprite4Y / 30 << 3) + MousePanic2Main.sprite4X / 30];
                    if ((MousePanic2Main.currentTile >= 27 && MousePanic2Main.currentTile <= 47) || MousePanic2Main.currentTile == 9 || MousePanic2Main.currentTile == 11 || MousePanic2Main.currentTile == 13 || MousePanic2Main.currentTile == 21 || MousePanic2Main.currentTile == 22 || MousePanic2Main.currentTile == 23) {
                        MousePanic2Main.sprite4Dir = 1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite1Active)) {
                        MousePanic2Main.sprite4Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite2Active)) {
                        MousePanic2Main.sprite4Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite3Active)) {
                        MousePanic2Main.sprite4Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite5Active)) {
                        MousePanic2Main.sprite4Dir = -1;
                    }
                    if (MousePanic2Main.sprite4Dir == -1) {
                        MousePanic2Main.sprite4Dir = 1;
                        MousePanic2Main.sprite4Y += 3;
                        break;
                    }
                    break;
                }
                case 1: {
                    MousePanic2Main.sprite4Y += 3;
                    if (MousePanic2Main.sprite4Y >= 210) {
                        MousePanic2Main.sprite4Y = 210;
                        MousePanic2Main.sprite4Dir = 0;
                        break;
                    }
                    MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.sprite4Y / 30 + 1 << 3) + MousePanic2Main.sprite4X / 30];
                    if ((MousePanic2Main.currentTile >= 27 && MousePanic2Main.currentTile <= 47) || MousePanic2Main.currentTile == 9 || MousePanic2Main.currentTile == 11 || MousePanic2Main.currentTile == 13 || MousePanic2Main.currentTile == 21 || MousePanic2Main.currentTile == 22 || MousePanic2Main.currentTile == 23) {
                        MousePanic2Main.sprite4Dir = 0;
                    }
                    if (this.overlaps(MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite1Active)) {
                        MousePanic2Main.sprite4Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite2Active)) {
                        MousePanic2Main.sprite4Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite3Active)) {
                        MousePanic2Main.sprite4Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite5Active)) {
                        MousePanic2Main.sprite4Dir = -1;
                    }
                    if (MousePanic2Main.sprite4Dir == -1) {
                        MousePanic2Main.sprite4Dir = 0;
                        MousePanic2Main.sprite4Y -= 3;
                        break;
                    }
                    break;
                }
                case 2: {
                    MousePanic2Main.sprite4X -= 3;
                    if (MousePanic2Main.sprite4X <= 0) {
                        MousePanic2Main.sprite4X = 0;
                        MousePanic2Main.sprite4Dir = 3;
                    }
                    MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.sprite4Y / 30 << 3) + MousePanic2Main.sprite4X / 30];
                    if ((MousePanic2Main.currentTile >= 27 && MousePanic2Main.currentTile <= 47) || MousePanic2Main.currentTile == 9 || MousePanic2Main.currentTile == 11 || MousePanic2Main.currentTile == 13 || MousePanic2Main.currentTile == 21 || MousePanic2Main.currentTile == 22 || MousePanic2Main.currentTile == 23) {
                        MousePanic2Main.sprite4Dir = 3;
                    }
                    if (this.overlaps(MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite1Active)) {
                        MousePanic2Main.sprite4Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite2Active)) {
                        MousePanic2Main.sprite4Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite3Active)) {
                        MousePanic2Main.sprite4Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite5Active)) {
                        MousePanic2Main.sprite4Dir = -1;
                    }
                    if (MousePanic2Main.sprite4Dir == -1) {
                        MousePanic2Main.sprite4Dir = 3;
                        MousePanic2Main.sprite4X += 3;
                        break;
                    }
                    break;
                }
                case 3: {
                    MousePanic2Main.sprite4X += 3;
                    if (MousePanic2Main.sprite4X >= 210) {
                        MousePanic2Main.sprite4X = 210;
                        MousePanic2Main.sprite4Dir = 2;
                        break;
                    }
                    MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.sprite4Y / 30 << 3) + MousePanic2Main.sprite4X / 30 + 1];
                    if ((MousePanic2Main.currentTile >= 27 && MousePanic2Main.currentTile <= 47) || MousePanic2Main.currentTile == 9 || MousePanic2Main.currentTile == 11 || MousePanic2Main.currentTile == 13 || MousePanic2Main.currentTile == 21 || MousePanic2Main.currentTile == 22 || MousePanic2Main.currentTile == 23) {
                        MousePanic2Main.sprite4Dir = 2;
                    }
                    if (this.overlaps(MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite1Active)) {
                        MousePanic2Main.sprite4Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite2Active)) {
                        MousePanic2Main.sprite4Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite3Active)) {
                        MousePanic2Main.sprite4Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite5Active)) {
                        MousePanic2Main.sprite4Dir = -1;
                    }
                    if (MousePanic2Main.sprite4Dir == -1) {
                        MousePanic2Main.sprite4Dir = 2;
                        MousePanic2Main.sprite4X -= 3;
                        break;
                    }
                    break;
                }
            }
            MousePanic2Main.tileX = MousePanic2Main.sprite4X / 30;
            MousePanic2Main.tileY = MousePanic2Main.sprite4Y / 30;
            if (MousePanic2Main.sprite4X == MousePanic2Main.tileX * 30 && MousePanic2Main.sprite4Y == MousePanic2Main.tileY * 30) {
                MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX];
                switch (MousePanic2Main.currentTile) {
                    case 1: {
                        MousePanic2Main.sprite4Dir = 0;
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        break;
                    }
                    case 2: {
                        MousePanic2Main.sprite4Dir = 3;
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        break;
                    }
                    case 3: {
                        MousePanic2Main.sprite4Dir = 1;
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        break;
                    }
                    case 4: {
                        MousePanic2Main.sprite4Dir = 2;
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        break;
                    }
                    case 8: {
                        MousePanic2Main.sprite4Active = false;
                        MousePanic2Main.sprite4Popping = true;
                        MousePanic2Main.sprite4Step = 0;
                        break;
                    }
                    case 15: {
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        break;
                    }
                    case 20: {
                        this.placeSprite(MousePanic2Main.currentTile);
                        break;
                    }
                    case 25: {
                        MousePanic2Canvas.timeLeft += MousePanic2Canvas.extraTime;
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        MousePanic2Main.coinCollected = true;
                        MousePanic2Canvas.titleTimer = MousePanic2Canvas.titleDuration;
                        break;
                    }
                    case 26: {
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        this.advanceTileCycle();
                        break;
                    }
                }
            }
        }
        // Sprite 5 moves like the others and is tested against all four other slots, but it has no
        // pop cell and no teleport.
        if (MousePanic2Main.sprite5Active) {
            switch (MousePanic2Main.sprite5Dir) {
                case 0: {
                    MousePanic2Main.sprite5Y -= 3;
                    if (MousePanic2Main.sprite5Y <= 0) {
                        MousePanic2Main.sprite5Y = 0;
                        MousePanic2Main.sprite5Dir = 1;
                    }
                    MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.sprite5Y / 30 << 3) + MousePanic2Main.sprite5X / 30];
                    // Sprite 5 is blocked by every special code the others can pass: 9, 11, 13,
                    // 15, 21 to 24, and 27 to 47.
                    if ((MousePanic2Main.currentTile >= 27 && MousePanic2Main.currentTile <= 47) || MousePanic2Main.currentTile == 9 || MousePanic2Main.currentTile == 11 || MousePanic2Main.currentTile == 13 || MousePanic2Main.currentTile == 15 || MousePanic2Main.currentTile == 21 || MousePanic2Main.currentTile == 22 || MousePanic2Main.currentTile == 23 || MousePanic2Main.currentTile == 24) {
                        MousePanic2Main.sprite5Dir = 1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite1Active)) {
                        MousePanic2Main.sprite5Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite2Active)) {
                        MousePanic2Main.sprite5Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite3Active)) {
                        MousePanic2Main.sprite5Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite4Active)) {
                        MousePanic2Main.sprite5Dir = -1;
                    }
                    if (MousePanic2Main.sprite5Dir == -1) {
                        MousePanic2Main.sprite5Dir = 1;
                        MousePanic2Main.sprite5Y += 3;
                        break;
                    }
                    break;
                }
                case 1: {
                    MousePanic2Main.sprite5Y += 3;
                    if (MousePanic2Main.sprite5Y >= 210) {
                        MousePanic2Main.sprite5Y = 210;
                        MousePanic2Main.sprite5Dir = 0;
                        break;
                    }
                    MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.sprite5Y / 30 + 1 << 3) + MousePanic2Main.sprite5X / 30];
                    if ((MousePanic2Main.currentTile >= 27 && MousePanic2Main.currentTile <= 47) || MousePanic2Main.currentTile == 9 || MousePanic2Main.currentTile == 11 || MousePanic2Main.currentTile == 13 || MousePanic2Main.currentTile == 15 || MousePanic2Main.currentTile == 21 || MousePanic2Main.currentTile == 22 || MousePanic2Main.currentTile == 23 || MousePanic2Main.currentTile == 24) {
                        MousePanic2Main.sprite5Dir = 0;
                    }
                    if (this.overlaps(MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite1Active)) {
                        MousePanic2Main.sprite5Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite2Active)) {
                        MousePanic2Main.sprite5Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite3Active)) {
                        MousePanic2Main.sprite5Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite4Active)) {
                        MousePanic2Main.sprite5Dir = -1;
                    }
                    if (MousePanic2Main.sprite5Dir == -1) {
                        MousePanic2Main.sprite5Dir = 0;
                        MousePanic2Main.sprite5Y -= 3;
                        break;
                    }
                    break;
                }
                case 2: {
                    MousePanic2Main.sprite5X -= 3;
                    if (MousePanic2Main.sprite5X <= 0) {
                        MousePanic2Main.sprite5X = 0;
                        MousePanic2Main.sprite5Dir = 3;
                    }
                    MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.sprite5Y / 30 << 3) + MousePanic2Main.sprite5X / 30];
                    if ((MousePanic2Main.currentTile >= 27 && MousePanic2Main.currentTile <= 47) || MousePanic2Main.currentTile == 9 || MousePanic2Main.currentTile == 11 || MousePanic2Main.currentTile == 13 || MousePanic2Main.currentTile == 15 || MousePanic2Main.currentTile == 21 || MousePanic2Main.currentTile == 22 || MousePanic2Main.currentTile == 23 || MousePanic2Main.currentTile == 24) {
                        MousePanic2Main.sprite5Dir = 3;
                    }
                    if (this.overlaps(MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite1Active)) {
                        MousePanic2Main.sprite5Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite2Active)) {
                        MousePanic2Main.sprite5Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite3Active)) {
                        MousePanic2Main.sprite5Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite4Active)) {
                        MousePanic2Main.sprite5Dir = -1;
                    }
                    if (MousePanic2Main.sprite5Dir == -1) {
                        MousePanic2Main.sprite5Dir = 3;
                        MousePanic2Main.sprite5X += 3;
                        break;
                    }
                    break;
                }
                case 3: {
                    MousePanic2Main.sprite5X += 3;
                    if (MousePanic2Main.sprite5X >= 210) {
                        MousePanic2Main.sprite5X = 210;
                        MousePanic2Main.sprite5Dir = 2;
                        break;
                    }
                    MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.sprite5Y / 30 << 3) + MousePanic2Main.sprite5X / 30 + 1];
                    if ((MousePanic2Main.currentTile >= 27 && MousePanic2Main.currentTile <= 47) || MousePanic2Main.currentTile == 9 || MousePanic2Main.currentTile == 11 || MousePanic2Main.currentTile == 13 || MousePanic2Main.currentTile == 15 || MousePanic2Main.currentTile == 21 || MousePanic2Main.currentTile == 22 || MousePanic2Main.currentTile == 23 || MousePanic2Main.currentTile == 24) {
                        MousePanic2Main.sprite5Dir = 2;
                    }
                    if (this.overlaps(MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite1Active)) {
                        MousePanic2Main.sprite5Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite2Active)) {
                        MousePanic2Main.sprite5Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite3Active)) {
                        MousePanic2Main.sprite5Dir = -1;
                    }
                    if (this.overlaps(MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite4Active)) {
                        MousePanic2Main.sprite5Dir = -1;
                    }
                    if (MousePanic2Main.sprite5Dir == -1) {
                        MousePanic2Main.sprite5Dir = 2;
                        MousePanic2Main.sprite5X -= 3;
                        break;
                    }
                    break;
                }
            }
            MousePanic2Main.tileX = MousePanic2Main.sprite5X / 30;
            MousePanic2Main.tileY = MousePanic2Main.sprite5Y / 30;
            if (MousePanic2Main.sprite5X == MousePanic2Main.tileX * 30 && MousePanic2Main.sprite5Y == MousePanic2Main.tileY * 30) {
                MousePanic2Main.currentTile = MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX];
                // The fifth sprite turns direction tiles to the next direction (1..4) instead of clearing them
                switch (MousePanic2Main.currentTile) {
                    // Worked through: sprite 5 on a 4 heads left and leaves a 1, which will send
                    // the next sprite up. Without the wrap the cell would hold 5, which is sprite
                    // 1's pop cell.
                    case 1: {
                        MousePanic2Main.sprite5Dir = 0;
                        ++MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX];
                        if (MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] > 4) {
                            MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 1;
                        }
                        break;
                    }
                    case 2: {
                        MousePanic2Main.sprite5Dir = 3;
                        ++MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX];
                        if (MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] > 4) {
                            MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 1;
                        }
                        break;
                    }
                    case 3: {
                        MousePanic2Main.sprite5Dir = 1;
                        ++MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX];
                        if (MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] > 4) {
                            MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 1;
                        }
                        break;
                    }
                    case 4: {
                        MousePanic2Main.sprite5Dir = 2;
                        ++MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX];
                        if (MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] > 4) {
                            MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 1;
                        }
                        break;
                    }
                    // Sprite 5 uses up coin cells without adding time, setting coinCollected or
                    // restarting the title timer.
                    case 25: {
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        break;
                    }
                    case 26: {
                        MousePanic2Data.stageFlags[(MousePanic2Main.tileY << 3) + MousePanic2Main.tileX] = 0;
                        this.advanceTileCycle();
                        break;
                    }
                }
            }
        }
    }
    
    // Moves the sprite that stepped on tile 17..20 onto the tile coded 21..24 of the same sprite
    public void placeSprite(final int tile) {
        // Scans all 64 cells with i as the row and j as the column. Every match overwrites the
        // previous one, so with two target cells the last in row-major order wins; with none, the
        // sprite stays on its 17..20 cell. The sprite's direction, and any overlap with other
        // sprites at the target, are not checked.
        for (int i = 0; i < 8; ++i) {
            for (int j = 0; j < 8; ++j) {
                MousePanic2Main.currentTile = MousePanic2Data.stageFlags[i * 8 + j];
                // The target cell is not cleared. The teleported sprite can pass its own 21..24
                // code, so it walks off that cell on the next call. Example: a 21 at row 4, column
                // 2 puts sprite 1 at x 60, y 120.
                if (tile == 17 && MousePanic2Main.currentTile == 21) {
                    MousePanic2Main.sprite1X = j * 30;
                    MousePanic2Main.sprite1Y = i * 30;
                }
                if (tile == 18 && MousePanic2Main.currentTile == 22) {
                    MousePanic2Main.sprite2X = j * 30;
                    MousePanic2Main.sprite2Y = i * 30;
                }
                if (tile == 19 && MousePanic2Main.currentTile == 23) {
                    MousePanic2Main.sprite3X = j * 30;
                    MousePanic2Main.sprite3Y = i * 30;
                }
                if (tile == 20 && MousePanic2Main.currentTile == 24) {
                    MousePanic2Main.sprite4X = j * 30;
                    MousePanic2Main.sprite4Y = i * 30;
                }
            }
        }
    }
    
    // Rotates every tile coded 5..8 to the next code in that range
    public void advanceTileCycle() {
        // Each of the 64 cells is visited once and written back, unchanged unless its code is 5 to
        // 8.
        for (int j = 0; j < 8; ++j) {
            for (int i = 0; i < 8; ++i) {
                MousePanic2Main.currentTile = MousePanic2Data.stageFlags[j * 8 + i];
                // The new code goes into currentTile and is stored after the switch, so a cell
                // advances exactly one place per call: 5 to 6, 6 to 7, 7 to 8 and 8 back to 5.
                switch (MousePanic2Main.currentTile) {
                    case 5: {
                        MousePanic2Main.currentTile = 6;
                        break;
                    }
                    case 6: {
                        MousePanic2Main.currentTile = 7;
                        break;
                    }
                    case 7: {
                        MousePanic2Main.currentTile = 8;
                        break;
                    }
                    case 8: {
                        MousePanic2Main.currentTile = 5;
                        break;
                    }
                }
                MousePanic2Data.stageFlags[j * 8 + i] = MousePanic2Main.currentTile;
            }
        }
    }
    
    // Tests two 30x30 boxes for overlap; an inactive other sprite never overlaps
    public boolean overlaps(final int x, final int y, final int x2, final int y2, final boolean otherActive) {
        // Only the other sprite's activity is checked here; the callers test only sprites that are
        // active themselves.
        if (otherActive) {
            MousePanic2Main.boxTop = y;
            MousePanic2Main.boxBottom = y + 30;
            MousePanic2Main.boxLeft = x;
            MousePanic2Main.boxRight = x + 30;
            MousePanic2Main.otherTop = y2;
            MousePanic2Main.otherBottom = y2 + 30;
            MousePanic2Main.otherLeft = x2;
            MousePanic2Main.otherRight = x2 + 30;
            // The strict comparisons mean boxes that only share an edge do not overlap. With both
            // at y 60, x 60 against x2 87 overlaps (90 > 87 and 60 < 117), but against x2 90 it
            // does not, since 90 > 90 fails.
            if (MousePanic2Main.boxTop < MousePanic2Main.otherBottom && MousePanic2Main.boxBottom > MousePanic2Main.otherTop && MousePanic2Main.boxRight > MousePanic2Main.otherLeft && MousePanic2Main.boxLeft < MousePanic2Main.otherRight) {
                return true;
            }
            return false;
        }
        else {
            return false;
        }
    }
    
    /**
     * For walking sprites, sets Code from the current direction and advances Step on every second
     * call. For popping sprites, advances the pop on every call. Sprite 5 never pops, so it has no
     * pop branch. animationTick advances only at the end, so all slots see the same value within
     * one call.
     */
    public static void advanceAnimations() {
        if (MousePanic2Main.sprite1Active) {
            // Each direction has its own base cell, and the values match the spawn codes
            // spawnSprites looks for.
            switch (MousePanic2Main.sprite1Dir) {
                case 0: {
                    MousePanic2Main.sprite1Code = 53;
                    break;
                }
                case 1: {
                    MousePanic2Main.sprite1Code = 56;
                    break;
                }
                case 2: {
                    MousePanic2Main.sprite1Code = 59;
                    break;
                }
                case 3: {
                    MousePanic2Main.sprite1Code = 62;
                    break;
                }
            }
            // Steps advance only when animationTick is above 1, which here means 2. Step wraps
            // from 4 back to 0, so the four walk offsets repeat every eight calls.
            if (MousePanic2Main.animationTick > 1) {
                ++MousePanic2Main.sprite1Step;
            }
            if (MousePanic2Main.sprite1Step > 3) {
                MousePanic2Main.sprite1Step = 0;
            }
            // Example: sprite 1 facing left (code 59) at step 3 gets frame walkFrames[3] = 2, so
            // cell 61 is drawn.
            MousePanic2Main.sprite1Frame = MousePanic2Main.walkFrames[MousePanic2Main.sprite1Step];
        }
        // Popping draws from base cell 48 and steps on every call, whatever animationTick is. Step
        // is incremented before it is read, so the first frame shown is popFrames[1]. Once Step
        // passes 7, the flag drops, Step returns to 0 and the sprite stops being drawn.
        if (MousePanic2Main.sprite1Popping) {
            MousePanic2Main.sprite1Code = 48;
            ++MousePanic2Main.sprite1Step;
            if (MousePanic2Main.sprite1Step > 7) {
                MousePanic2Main.sprite1Step = 0;
                MousePanic2Main.sprite1Popping = false;
            }
            MousePanic2Main.sprite1Frame = MousePanic2Main.popFrames[MousePanic2Main.sprite1Step];
        }
        if (MousePanic2Main.sprite2Active) {
            switch (MousePanic2Main.sprite2Dir) {
                case 0: {
                    MousePanic2Main.sprite2Code = 65;
                    break;
                }
                case 1: {
                    MousePanic2Main.sprite2Code = 68;
                    break;
                }
                case 2: {
                    MousePanic2Main.sprite2Code = 71;
                    break;
                }
                case 3: {
                    MousePanic2Main.sprite2Code = 74;
                    break;
                }
            }
            if (MousePanic2Main.animationTick > 1) {
                ++MousePanic2Main.sprite2Step;
            }
            if (MousePanic2Main.sprite2Step > 3) {
                MousePanic2Main.sprite2Step = 0;
            }
            MousePanic2Main.sprite2Frame = MousePanic2Main.walkFrames[MousePanic2Main.sprite2Step];
        }
        if (MousePanic2Main.sprite2Popping) {
            MousePanic2Main.sprite2Code = 48;
            ++MousePanic2Main.sprite2Step;
            if (MousePanic2Main.sprite2Step > 7) {
                MousePanic2Main.sprite2Step = 0;
                MousePanic2Main.sprite2Popping = false;
            }
            MousePanic2Main.sprite2Frame = MousePanic2Main.popFrames[MousePanic2Main.sprite2Step];
        }
        if (MousePanic2Main.sprite3Active) {
            switch (MousePanic2Main.sprite3Dir) {
                case 0: {
                    MousePanic2Main.sprite3Code = 77;
                    break;
                }
                case 1: {
                    MousePanic2Main.sprite3Code = 80;
                    break;
                }
                case 2: {
                    MousePanic2Main.sprite3Code = 83;
                    break;
                }
                case 3: {
                    MousePanic2Main.sprite3Code = 86;
                    break;
                }
            }
            if (MousePanic2Main.animationTick > 1) {
                ++MousePanic2Main.sprite3Step;
            }
            if (MousePanic2Main.sprite3Step > 3) {
                MousePanic2Main.sprite3Step = 0;
            }
            MousePanic2Main.sprite3Frame = MousePanic2Main.walkFrames[MousePanic2Main.sprite3Step];
        }
        if (MousePanic2Main.sprite3Popping) {
            MousePanic2Main.sprite3Code = 48;
            ++MousePanic2Main.sprite3Step;
            if (MousePanic2Main.sprite3Step > 7) {
                MousePanic2Main.sprite3Step = 0;
                MousePanic2Main.sprite3Popping = false;
            }
            MousePanic2Main.sprite3Frame = MousePanic2Main.popFrames[MousePanic2Main.sprite3Step];
        }
        if (MousePanic2Main.sprite4Active) {
            switch (MousePanic2Main.sprite4Dir) {
                case 0: {
                    MousePanic2Main.sprite4Code = 89;
                    break;
                }
                case 1: {
                    MousePanic2Main.sprite4Code = 92;
                    break;
                }
                case 2: {
                    MousePanic2Main.sprite4Code = 95;
                    break;
                }
                case 3: {
                    MousePanic2Main.sprite4Code = 98;
                    break;
                }
            }
            if (MousePanic2Main.animationTick > 1) {
                ++MousePanic2Main.sprite4Step;
            }
            if (MousePanic2Main.sprite4Step > 3) {
                MousePanic2Main.sprite4Step = 0;
            }
            MousePanic2Main.sprite4Frame = MousePanic2Main.walkFrames[MousePanic2Main.sprite4Step];
        }
        if (MousePanic2Main.sprite4Popping) {
            MousePanic2Main.sprite4Code = 48;
            ++MousePanic2Main.sprite4Step;
            if (MousePanic2Main.sprite4Step > 7) {
                MousePanic2Main.sprite4Step = 0;
                MousePanic2Main.sprite4Popping = false;
            }
            MousePanic2Main.sprite4Frame = MousePanic2Main.popFrames[MousePanic2Main.sprite4Step];
        }
        if (MousePanic2Main.sprite5Active) {
            switch (MousePanic2Main.sprite5Dir) {
                case 0: {
                    MousePanic2Main.sprite5Code = 101;
                    break;
                }
                case 1: {
                    MousePanic2Main.sprite5Code = 104;
                    break;
                }
                case 2: {
                    MousePanic2Main.sprite5Code = 107;
                    break;
                }
                case 3: {
                    MousePanic2Main.sprite5Code = 110;
                    break;
                }
            }
            if (MousePanic2Main.animationTick > 1) {
                ++MousePanic2Main.sprite5Step;
            }
            if (MousePanic2Main.sprite5Step > 3) {
                MousePanic2Main.sprite5Step = 0;
            }
            MousePanic2Main.sprite5Frame = MousePanic2Main.walkFrames[MousePanic2Main.sprite5Step];
        }
        // Reset after a call that saw 2, so successive calls see 0, 1, 2, 1, 2 and so on.
        if (MousePanic2Main.animationTick > 1) {
            MousePanic2Main.animationTick = 0;
        }
        ++MousePanic2Main.animationTick;
    }
    
    /**
     * Draws the non-empty tiles first and the sprites over them. The cursor is drawn last, so it is
     * always on top. Nothing is drawn unless the canvas state is 1.
     */
    public void paint(final Graphics graphics) {
        // Cells are drawn from stageFlags as they are at this moment, so cells changed by
        // updateSprites show on the next paint.
        if (MousePanic2Canvas.state == 1) {
            for (int j = 0; j < 8; ++j) {
                for (int i = 0; i < 8; ++i) {
                    if (MousePanic2Data.stageFlags[j * 8 + i] != 0) {
                        this.drawTile(graphics, i, j, MousePanic2Data.stageFlags[j * 8 + i]);
                    }
                }
            }
            // Slots are drawn in order 1 to 5, so where sprites overlap the higher-numbered one
            // appears on top. Popping sprites 1 to 4 are still drawn where they stopped.
            if (MousePanic2Main.sprite1Active || MousePanic2Main.sprite1Popping) {
                this.drawSprite(graphics, MousePanic2Main.sprite1X, MousePanic2Main.sprite1Y, MousePanic2Main.sprite1Code, MousePanic2Main.sprite1Frame);
            }
            if (MousePanic2Main.sprite2Active || MousePanic2Main.sprite2Popping) {
                this.drawSprite(graphics, MousePanic2Main.sprite2X, MousePanic2Main.sprite2Y, MousePanic2Main.sprite2Code, MousePanic2Main.sprite2Frame);
            }
            if (MousePanic2Main.sprite3Active || MousePanic2Main.sprite3Popping) {
                this.drawSprite(graphics, MousePanic2Main.sprite3X, MousePanic2Main.sprite3Y, MousePanic2Main.sprite3Code, MousePanic2Main.sprite3Frame);
            }
            if (MousePanic2Main.sprite4Active || MousePanic2Main.sprite4Popping) {
                this.drawSprite(graphics, MousePanic2Main.sprite4X, MousePanic2Main.sprite4Y, MousePanic2Main.sprite4Code, MousePanic2Main.sprite4Frame);
            }
            // Sprite 5 has no pop state, so it is drawn only while active.
            if (MousePanic2Main.sprite5Active) {
                this.drawSprite(graphics, MousePanic2Main.sprite5X, MousePanic2Main.sprite5Y, MousePanic2Main.sprite5Code, MousePanic2Main.sprite5Frame);
            }
            // The cursor uses code 0 plus cursorFrame. With the initial 52 this is cell 52, which is
            // row 6, column 4 of the sheet.
            this.drawSprite(graphics, MousePanic2Main.cursorX, MousePanic2Main.cursorY, 0, MousePanic2Main.cursorFrame);
        }
    }
    
    // The sprite sheet is 8 cells of 30x30 per row; the tile code selects the cell
    public void drawTile(final Graphics graphics, final int col, final int row, final int code) {
        // Example: code 27 gives sheet row 27 >> 3 = 3 and column 27 - 24 = 3.
        final int sheetRow = code >> 3;
        final int sheetCol = code - (sheetRow << 3);
        // The clip limits drawing to one board cell, and the whole sheet is drawn shifted so the
        // chosen sheet cell lands in that window. For code 27 at column 2, row 1, the clip starts
        // at 60,30 and the sheet is drawn at 60 - 90 = -30, 30 - 90 = -60, which puts sheet cell
        // (90,90) at (60,30).
        graphics.setClip(col * 30, row * 30, 30, 30);
        // The offsets are measured from the sheet's top-left corner.
        graphics.drawImage(MousePanic2Main.spriteSheet, col * 30 - sheetCol * 30, row * 30 - sheetRow * 30, Graphics.LEFT | Graphics.TOP);
    }
    
    /**
     * Works like drawTile but at any pixel position, so sprites between cells are drawn in place;
     * the sheet cell is code plus frame.
     */
    public void drawSprite(final Graphics graphics, final int x, final int y, final int code, final int frame) {
        // Addition binds tighter than the shift, so this is (code + frame) >> 3. Example: sprite
        // 1's code 53 plus frame 2 is cell 55, row 6, column 7; a pop frame of -48 on code 48
        // gives cell 0.
        final int sheetRow = code + frame >> 3;
        final int sheetCol = code + frame - (sheetRow << 3);
        // The clip stays set after this call. Each draw here sets its own, but after paint it
        // remains on the cursor's box, so anything drawn later with the same Graphics is clipped
        // to that box unless the clip is reset.
        graphics.setClip(x, y, 30, 30);
        graphics.drawImage(MousePanic2Main.spriteSheet, x - sheetCol * 30, y - sheetRow * 30, Graphics.LEFT | Graphics.TOP);
    }
    
    /**
     * Steps to the following level. Level 24 is the last: going past it only flags completion and
     * leaves currentLevel at 25 until the next startLevel copies MousePanic2Canvas.selectedLevel
     * back in.
     */
    public static void nextLevel() {
        ++MousePanic2Canvas.currentLevel;
        if (MousePanic2Canvas.currentLevel > 24) {
            MousePanic2Main.gameComplete = true;
            MousePanic2Canvas.titleTimer = MousePanic2Canvas.titleDuration;
        }
        else {
            // startLevel loads nothing unless MousePanic2Canvas.state is 1, but levelAdvanced and
            // the timer below are set either way.
            startLevel();
            // Sets each new sprite's Code from its spawn direction before anything is drawn, since
            // startLevel leaves the codes from the old level. This call also advances
            // animationTick once.
            advanceAnimations();
            MousePanic2Main.levelAdvanced = true;
            MousePanic2Canvas.titleTimer = MousePanic2Canvas.titleDuration;
        }
    }
}
