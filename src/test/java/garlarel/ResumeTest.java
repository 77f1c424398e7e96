/*
 * Pauses and resumes the MIDlet through the emulator, once on the title menu and once in play. It
 * then checks that the images are there again and that time still counts down.
 */
package garlarel;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ResumeTest {

    @Test
    public void imagesLoadAgainAndTimeCountsDownAfterPauseAndResume() throws Exception {
        Phone.start();
        Phone.toTitleMenu();
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        Phone.waitFor("the title backdrop to load again", () -> MousePanic2Main.backdrop != null);
        Phone.pick(0);
        Phone.skipBanner();
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        int resumedAt = MousePanic2Canvas.timeLeft;
        // No lock is held here, so the game thread runs its own frames.
        Phone.waitFor("the time to count down on the game thread", () -> MousePanic2Canvas.timeLeft <= resumedAt - 2);
        assertNotNull(MousePanic2Main.spriteSheet);
        assertNotNull(MousePanic2Main.backdrop);
    }
}
