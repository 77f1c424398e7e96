/*
 * Holds the game's texts and boards as static data that the rest of the program reads and writes.
 * menuLabels gives each of nine languages a row of nine strings, read as
 * menuLabels[language][labelIndex...] with the language from 1 to 9. The 24 level layouts each
 * hold an 8x8 board, and the board in play is kept in stageFlags. Cell (col, row) sits at index
 * row * 8 + col, and a layout value lands there lowered by one. For example, level 1's top right
 * value 28 sits at index 7 and becomes 27, a wall cell that fire leaves as it is.
 */
package garlarel;

/**
 * Every member is static, so one copy serves the whole program and keeps its values between levels
 * and menu visits. The arrays are public and not final, so any code may write into them; the tests
 * lay boards by filling stageFlags directly.
 */
public class MousePanic2Data {

    // Indexes into a row of menuLabels.
    public static final int labelIndexNewGame = 0;
    /**
     * Index 1 is Continue in every row, for example menuLabels[1][1] is "Continue" and
     * menuLabels[5][1] is "Continuar". Title menu entry 1 reopens the level held in currentLevel
     * with the time back at 99, as the tests show.
     */
    public static final int labelIndexContinue = 1;
    /**
     * Quit is index 2, the last of the three title menu entries that Phone.pick reaches with 0, 1
     * or 2 presses down; in row 2 it reads "Beenden".
     */
    public static final int labelIndexQuit = 2;
    /**
     * Extra Time matches a mouse taking a coin, which adds twenty time units; the tests see the
     * text shown through titleTimer, while a rat that eats a coin gets neither time nor text.
     */
    public static final int labelIndexExtraTime = 3;
    /**
     * Time Out matches the timedOut state once timeLeft reaches 0. The board then stands still
     * until a soft key: the left one replays the level from 99 units and the right one goes to the
     * title menu.
     */
    public static final int labelIndexTimeOut = 4;
    /**
     * Game Completed follows the win of level 24, the last layout. After it the right soft key
     * leads to the menu, where New Game starts again at level 1.
     */
    public static final int labelIndexGameCompleted = 5;
    /**
     * Pause matches the left soft key in play, which toggles the paused state; while paused,
     * neither the sprites nor timeLeft move.
     */
    public static final int labelIndexPause = 6;
    /**
     * Menu is the word alone; the prompt at index 8 ends with the same word in each row.
     */
    public static final int labelIndexMenu = 7;
    /**
     * Index 8 is the last of the nine entries in each row. It is the prompt after one right soft
     * key press in play: a second press goes to the menu, the left soft key plays on, and the
     * board stands still meanwhile.
     */
    public static final int labelIndexQuitPrompt = 8;

    // Row 0 stands for no language chosen yet and is never read. Rows 1..9 are the languages of
    // keys 1..9 on the language screen.
    public static String[][] menuLabels = {
        null,
        {"New Game", "Continue", "Quit", "Extra Time", "Time Out", "Game Completed", "Pause", "Menu", "Right soft key again: Menu"},
        {"Neues Spiel", "Weiter", "Beenden", "Extrazeit", "Zeit abgelaufen", "Spiel geschafft", "Pause", "Menü", "Rechte Softtaste erneut: Menü"},
        {"Nouvelle partie", "Continuer", "Quitter", "Temps bonus", "Temps écoulé", "Jeu terminé", "Pause", "Menu", "Touche droite encore : Menu"},
        {"Nuova partita", "Continua", "Esci", "Tempo extra", "Tempo scaduto", "Gioco completato", "Pausa", "Menu", "Tasto destro ancora: Menu"},
        {"Nueva partida", "Continuar", "Salir", "Tiempo extra", "Tiempo agotado", "Juego completado", "Pausa", "Menú", "Tecla derecha otra vez: Menú"},
        {"Novo jogo", "Continuar", "Sair", "Tempo extra", "Tempo esgotado", "Jogo concluído", "Pausa", "Menu", "Tecla direita de novo: Menu"},
        {"Nieuw spel", "Doorgaan", "Stoppen", "Extra tijd", "Tijd om", "Spel voltooid", "Pauze", "Menu", "Rechtertoets opnieuw: Menu"},
        {"Nytt spel", "Fortsätt", "Avsluta", "Extra tid", "Tiden är ute", "Spelet klart", "Paus", "Meny", "Höger knapp igen: Meny"},
        {"Nyt spil", "Fortsæt", "Afslut", "Ekstra tid", "Tiden er gået", "Spillet er klaret", "Pause", "Menu", "Højre tast igen: Menu"}
    };

    // The board in play, 8x8 row-major: the level's layout codes minus one.
    public static int[] stageFlags = new int[64];

    // The 24 level layouts, row-major. Each cell holds its board code plus one, so 1 is empty.
    // Level 1 The Garden
    public static int[] level1Layout = {
        1, 1, 1, 1, 1, 1, 1, 28,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        63, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 6, 1, 1,
        28, 1, 1, 1, 1, 1, 1, 1
    };
    // Level 2 One By One
    public static int[] level2Layout = {
        1, 1, 1, 1, 1, 1, 1, 1,
        63, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 7, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 6, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 72,
        1, 1, 1, 1, 1, 1, 1, 1
    };
    // Level 3 Right Turn
    public static int[] level3Layout = {
        1, 57, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 29, 29, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 7,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 6, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 66, 1, 1, 1
    };
    // Level 4 Four Bases
    public static int[] level4Layout = {
        57, 1, 69, 1, 81, 1, 93, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 6, 1, 7, 1, 8, 1, 9,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        30, 30, 30, 30, 30, 30, 30, 30
    };
    // Level 5 Rat Trouble
    public static int[] level5Layout = {
        1, 1, 1, 1, 1, 1, 1, 69,
        1, 1, 1, 1, 1, 1, 1, 1,
        63, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 108,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 6, 1, 1, 1,
        1, 1, 7, 1, 1, 1, 1, 1
    };
    // Level 6 Spin Around
    public static int[] level6Layout = {
        63, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 7,
        6, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 72,
        31, 31, 31, 31, 31, 31, 31, 31,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 111, 1, 1, 1, 1, 2, 1,
        1, 1, 1, 1, 1, 1, 1, 1
    };
    // Level 7 Base Bunker
    public static int[] level7Layout = {
        1, 1, 1, 1, 1, 1, 1, 1,
        63, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 72,
        32, 32, 1, 1, 1, 1, 1, 1,
        7, 1, 1, 1, 32, 6, 32, 1,
        32, 32, 1, 1, 32, 32, 32, 1,
        1, 1, 1, 1, 1, 1, 1, 1
    };
    // Level 8 Bushy Fence
    public static int[] level8Layout = {
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 63, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 7, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        33, 33, 33, 33, 33, 33, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 6, 1, 1, 1, 1, 1,
        75, 1, 1, 1, 1, 1, 1, 1
    };
    // Level 9 Old Cellar
    public static int[] level9Layout = {
        35, 35, 1, 1, 1, 1, 35, 35,
        35, 87, 1, 1, 1, 1, 1, 35,
        1, 1, 1, 35, 35, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 8, 1, 1, 1, 1, 9, 1,
        1, 1, 1, 35, 35, 1, 1, 1,
        35, 1, 1, 1, 1, 1, 96, 35,
        35, 35, 1, 1, 1, 1, 35, 35
    };
    // Level 10 Time Warps
    public static int[] level10Layout = {
        63, 1, 1, 1, 1, 36, 23, 7,
        1, 1, 1, 1, 1, 1, 36, 36,
        1, 1, 1, 18, 1, 1, 1, 1,
        1, 1, 1, 19, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 36, 36, 36,
        1, 1, 1, 1, 36, 22, 1, 1,
        1, 1, 1, 1, 36, 1, 1, 1,
        1, 66, 1, 1, 36, 6, 1, 1
    };
    // Level 11 Rock Walls
    public static int[] level11Layout = {
        1, 81, 1, 37, 1, 1, 1, 1,
        1, 1, 1, 37, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        37, 37, 37, 37, 37, 1, 37, 37,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 37, 1, 1, 1,
        8, 1, 1, 1, 37, 1, 1, 60,
        1, 1, 1, 1, 37, 6, 1, 1
    };
    // Level 12 Cheese!
    public static int[] level12Layout = {
        1, 1, 1, 1, 1, 1, 1, 1,
        63, 1, 26, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 26, 1,
        1, 7, 1, 1, 1, 1, 1, 1,
        1, 26, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 6, 1,
        1, 1, 1, 1, 26, 1, 1, 72,
        1, 1, 1, 1, 1, 1, 1, 1
    };
    // Level 13 Baracade
    public static int[] level13Layout = {
        1, 1, 1, 1, 1, 1, 1, 1,
        63, 1, 7, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        38, 38, 12, 38, 38, 10, 38, 38,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 72,
        1, 1, 1, 1, 1, 6, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1
    };
    // Level 14 No Way In?
    public static int[] level14Layout = {
        1, 1, 1, 1, 1, 1, 1, 81,
        1, 39, 39, 39, 1, 1, 1, 1,
        1, 39, 8, 14, 1, 1, 1, 1,
        1, 39, 39, 39, 1, 1, 1, 1,
        1, 1, 1, 1, 39, 39, 39, 1,
        1, 1, 1, 1, 16, 9, 39, 1,
        1, 1, 1, 1, 39, 39, 39, 1,
        90, 1, 1, 1, 1, 1, 1, 1
    };
    // Level 15 Rat Prison
    public static int[] level15Layout = {
        1, 1, 1, 1, 1, 1, 1, 69,
        1, 40, 40, 40, 40, 1, 1, 1,
        1, 40, 108, 1, 40, 1, 1, 1,
        1, 40, 40, 40, 40, 1, 1, 1,
        7, 1, 1, 1, 1, 1, 1, 1,
        63, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 6, 1
    };
    // Level 16 Time Puzzle
    public static int[] level16Layout = {
        87, 1, 1, 1, 26, 1, 1, 41,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 20, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        41, 41, 41, 41, 41, 41, 41, 41,
        1, 1, 1, 24, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 60,
        1, 6, 1, 8, 1, 1, 1, 1
    };
    // Level 17 Table Top
    public static int[] level17Layout = {
        1, 1, 1, 6, 1, 1, 1, 1,
        1, 42, 42, 42, 42, 42, 42, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        63, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 72,
        1, 42, 1, 1, 1, 1, 42, 1,
        1, 42, 1, 1, 1, 1, 42, 1,
        1, 1, 1, 7, 1, 1, 1, 1
    };
    // Level 18 Food Crazy
    public static int[] level18Layout = {
        26, 1, 26, 1, 26, 7, 26, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        111, 1, 26, 1, 26, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        63, 26, 1, 26, 1, 26, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 6, 1,
        26, 66, 26, 1, 1, 1, 1, 1
    };
    // Level 19 Breakout!?
    public static int[] level19Layout = {
        1, 1, 1, 1, 1, 1, 1, 8,
        1, 43, 43, 43, 43, 43, 43, 1,
        1, 43, 87, 1, 1, 1, 14, 1,
        1, 43, 1, 1, 1, 1, 43, 1,
        1, 43, 1, 1, 1, 1, 43, 1,
        1, 16, 1, 1, 1, 96, 43, 1,
        1, 43, 43, 43, 43, 43, 43, 1,
        9, 1, 1, 1, 1, 1, 1, 1
    };
    // Level 20 Mouse House
    public static int[] level20Layout = {
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 44, 44, 44, 44, 44, 44, 1,
        1, 44, 63, 1, 1, 1, 44, 1,
        1, 44, 1, 1, 1, 72, 44, 1,
        1, 44, 1, 1, 1, 1, 44, 1,
        1, 44, 1, 1, 1, 1, 44, 1,
        1, 44, 44, 1, 1, 44, 44, 1,
        6, 1, 1, 1, 1, 1, 1, 7
    };
    // Level 21 Swap Around
    public static int[] level21Layout = {
        1, 1, 1, 1, 1, 1, 1, 1,
        63, 1, 27, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 9, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1,
        75, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 6, 1, 1, 1, 1
    };
    // Level 22 Base Block
    public static int[] level22Layout = {
        1, 1, 1, 1, 1, 1, 1, 1,
        63, 1, 7, 1, 8, 1, 1, 1,
        1, 1, 1, 45, 1, 45, 1, 1,
        1, 1, 1, 45, 1, 45, 1, 1,
        1, 1, 1, 1, 1, 1, 6, 45,
        1, 1, 1, 1, 1, 1, 1, 84,
        75, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1
    };
    // Level 23 Inside Out
    public static int[] level23Layout = {
        1, 1, 1, 1, 1, 1, 1, 9,
        1, 46, 46, 46, 46, 46, 1, 1,
        1, 46, 1, 1, 84, 46, 1, 1,
        1, 46, 1, 1, 21, 46, 1, 25,
        1, 46, 20, 99, 1, 46, 1, 1,
        1, 46, 46, 46, 46, 46, 1, 1,
        1, 1, 24, 1, 1, 1, 1, 1,
        8, 1, 1, 1, 1, 1, 1, 1
    };
    // Level 24 Final Level
    public static int[] level24Layout = {
        63, 1, 1, 26, 1, 1, 1, 6,
        1, 1, 1, 1, 1, 1, 1, 23,
        47, 47, 10, 47, 47, 47, 47, 47,
        1, 1, 1, 1, 1, 111, 27, 1,
        1, 1, 9, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 19, 1, 1,
        87, 1, 14, 1, 1, 1, 1, 1,
        1, 1, 1, 7, 1, 1, 1, 72
    };
}
