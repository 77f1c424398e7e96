package garlarel;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MousePanic2MIDlet extends MIDlet {

    private MousePanic2Canvas canvas = null;

    public void startApp() {
        // The canvas is made once. A resume after pauseApp shows it again and restarts its thread.
        if (canvas == null) {
            canvas = new MousePanic2Canvas(this);
        }
        Display.getDisplay(this).setCurrent(canvas);
        canvas.start();
    }

    public void pauseApp() {
        canvas.stop();
    }

    public void destroyApp(boolean unconditional) {
        canvas.stop();
    }

    /**
     * Quits from inside the game. The AMS calls no destroyApp after notifyDestroyed, so the canvas
     * is stopped here first.
     */
    public void quitApp() {
        destroyApp(true);
        notifyDestroyed();
    }
}
