package garlarel;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ResumeTest {

    @Test
    public void timeCountsDownAgainAfterPauseAndResumeInPlay() throws Exception {
        Phone.start();
        Phone.toTitleMenu();
        Phone.pick(0);
        Phone.skipBanner();
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        int resumedAt = MousePanic2Canvas.timeLeft;
        Phone.waitFor("the time to count down on the game thread", () -> MousePanic2Canvas.timeLeft <= resumedAt - 2);
        assertNotNull(MousePanic2Main.spriteSheet);
        assertNotNull(MousePanic2Main.backdrop);
    }
}
