/*
 * Runs the `Main` MIDlet headless, starting it fresh before each test, and reads the current
 * screen through the MIDlet bridge's display access. Each test first polls until the expected
 * screen type is current. It then sends key events or invokes commands straight on the display,
 * and reads private game state through reflection. All timing rests on sleep-polling loops with
 * fixed limits.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import javax.microedition.lcdui.*;
import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;
import org.microemu.device.ui.CommandUI;

/** Starts the MIDlet `Main` in MicroEmulator's headless mode, as the host does, and plays it through keys and commands. */
public class MainTest {
    /**
     * Raw negative key codes passed unchanged to keyPressed and keyReleased.
     */
    private static final int UP = -1, DOWN = -2, SELECT = -5;

    private DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    private Displayable await(Class<?> type) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about 10 seconds, then asserts and returns the screen
        // read again after the wait.
        for (int i = 0; i < 100 && !type.isInstance(display().getCurrent()); i++) Thread.sleep(100);
        assertTrue(type.isInstance(display().getCurrent()));
        return display().getCurrent();
    }

    private void press(int key) {
        DisplayAccess display = display(); // the key that ends the MIDlet is released on its display
        display.keyPressed(key);
        display.keyReleased(key);
    }

    private void choose(int index) {
        // Assumes focus starts on item 0, so choose(2) sends DOWN twice then SELECT.
        for (int i = 0; i < index; i++) press(DOWN);
        press(SELECT);
    }

    /**
     * Returns the private field's value boxed, so callers cast it to Boolean or Integer.
     */
    private static Object field(GameCanvas game, String name) throws Exception {
        Field field = GameCanvas.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(game);
    }

    @Before
    public void start() {
        Headless.main(new String[] {"--appclassloader", "system", "Main"});
    }

    @Test
    public void startShowsMenu() throws Exception {
        List menu = (List) await(MenuList.class);
        assertEquals("Меню", menu.getTitle());
        assertEquals(3, menu.size());
        assertEquals("Начать игру", menu.getString(0));
        assertEquals("О программе", menu.getString(1));
        assertEquals("Выход", menu.getString(2));
    }

    @Test
    public void aboutShowsAuthorsAndGoesBack() throws Exception {
        await(MenuList.class);
        choose(1);
        Form about = (Form) await(AboutForm.class);
        assertEquals("О программе", about.getTitle());
        assertEquals("Автор программы: CodeSmith\n", ((StringItem) about.get(0)).getText());
        // Takes the first command on the current UI and fires it through commandAction instead of
        // a key.
        CommandUI back = (CommandUI) display().getCurrentUI().getCommandsUI().get(0);
        assertEquals("Назад", back.getCommand().getLabel());
        display().commandAction(back.getCommand(), about);
        await(MenuList.class);
    }

    @Test
    public void exitEndsMidlet() throws Exception {
        await(MenuList.class);
        choose(2);
        // The MIDlet counts as ended once MicroEmulator's Launcher is the current MIDlet.
        for (int i = 0; i < 100 && !(MIDletBridge.getCurrentMIDlet() instanceof Launcher); i++) Thread.sleep(100);
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }

    @Test
    public void playHitsBallThenMissEndsGame() throws Exception {
        await(MenuList.class);
        choose(0);
        GameCanvas game = (GameCanvas) await(GameCanvas.class);
        // UP stays held while the test waits for the leftward phase to end.
        display().keyPressed(UP);
        // Waits at most 1000 × 10 ms; afterwards the score must exceed 1 and ballX must grow
        // within 200 ms.
        for (int i = 0; i < 1000 && (Boolean) field(game, "movingLeft"); i++) Thread.sleep(10);
        int x = (Integer) field(game, "ballX"), score = (Integer) field(game, "score");
        assertTrue(score > 1);
        Thread.sleep(200);
        assertTrue((Integer) field(game, "ballX") > x);
        display().keyReleased(UP);
        // After UP is released, waits up to 60 s for running to clear, then expects the menu no
        // sooner than 4.9 s later.
        for (int i = 0; i < 600 && (Boolean) field(game, "running"); i++) Thread.sleep(100);
        long end = System.currentTimeMillis();
        await(MenuList.class);
        assertTrue(System.currentTimeMillis() - end >= 4900);
    }
}
