/*
 * One canvas runs the whole app. The screen field picks what is shown; paint draws either the
 * current TextLayout or the current ItemList, and key and pointer events become list moves, text
 * scrolling or select(), which builds the next list and shows it. The constructor has
 * SettingsStore fill the settings fields before sizeChanged derives the font and page size from
 * them, and those fields are saved on Exit and on leaving Settings. Programs and My programs play
 * through a VibrationPlayer thread that stop() ends by setting its state to 2, while Touch drives
 * the MIDlet's own thread through midlet.x. My programs edits one slot at a time in the parallel
 * vectors steps and counts.
 */
package Vibrator;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;
import javax.microedition.pim.PIMList;

/**
 *  Plátno, ktoré spája všetky triedy: hlavné menu, zoznamy, texty a vibrovanie.
 */
public class GameScreen extends Canvas {

    // settings, loaded and saved by SettingsStore
    byte mode, fontSize, volume, score, lives, startLevel, maxLevel, playerSpeed, fadeSteps, kValue, lValue, mValue, hValue, tickRate;
    boolean soundEnabled, vibrationEnabled, showHints, fullScreen, drawGrid, autoFire, pauseOnBlur, showScore, smoothScroll, vibrateOnHit,
            flagK, flagL, flagM, flagN, flagO, flagP, flagQ;
    String playerName, secondName, label;
    long bestTime;
    int timeLimit, delay, statA, statB, statC, statD, statE, statF, statG, statH, statI, statJ, statK, statL, statM, statN, statO,
            statP, statQ, statR, statS, defaultStatP, screenWidth, screenHeight;

    // names of the pattern groups, which ByteUtil.getMenuText joins with (a)-(d)
    String pauseLabel = "Pause", steadyPulseLabel = "Steady pulse", pulse800Label = "Pulse 800 ms", pulse400Label = "Pulse 400 ms",
            pulse100Label = "Pulse 100 ms", pulse50Label = "Pulse 50 ms", pulse25Label = "Pulse 25 ms", pulse5Label = "Pulse 5 ms",
            risingRampLabel = "Rising ramp", fallingRampLabel = "Falling ramp", randomPulsesLabel = "Random pulses";

    // screens
    static final int MAIN = 0, TEXT = 1, PROGRAMS = 2, SLOTS = 3, EDITOR = 4, PATTERNS = 6, SETTINGS = 7, TOUCH = 8;
    int contactsScreen = 5;
    /**
     * Every list uses this one Back item. select() tests for it by identity, so each Back row must
     * be this instance, and the contacts screen takes its presence as the sign that loading has
     * ended.
     */
    MenuItem closingItem = new MenuItem(1, "Back");

    private Vibrator_2 midlet;
    private Display display;
    private SettingsStore store;
    private Font font;
    private int rowHeight;
    /**
     * Holds the id of the shown screen. For TEXT, paint and the key handlers use text; for every
     * other id they use list.
     */
    int screen;
    ItemList list;
    TextLayout text;
    private ItemList mainMenu;
    private VibrationPlayer player;
    // the program of My programs being edited: its slot, patterns and counts, and the step whose pattern is chosen
    private int slot, step;
    /**
     * These are parallel vectors of Integer: steps holds pattern numbers and counts holds the
     * repeat count at the same index. The LEFT key never takes a count below 1.
     */
    private Vector steps, counts;
    private ContactLoader loader;
    private PIMList contacts;

    public GameScreen(Vibrator_2 midlet) {
        this.midlet = midlet;
        display = Display.getDisplay(midlet);
        screenWidth = getWidth();
        screenHeight = getHeight();
        store = new SettingsStore(this);
        // This must run before setFullScreenMode and sizeChanged below, which read fullScreen and
        // fontSize from the loaded settings.
        store.loadSettings(true);
        setFullScreenMode(fullScreen);
        sizeChanged(getWidth(), getHeight());
        // Rows 1 to 7 here are the numbers select() tests for on the MAIN screen.
        mainMenu = new ItemList(MAIN, "Vibrator", null, null, 0, null, new MenuItem[] {
            new MenuItem(14, "Programs"), new MenuItem(15, "My programs"), new MenuItem(16, "Touch"), new MenuItem(17, "Contacts"),
            new MenuItem(18, "Settings"), new MenuItem(19, "Help"), new MenuItem(20, "Exit") });
        showList(MAIN, mainMenu);
        MenuItem.loadImages(this);
    }

    /**
     * Derives the font from the fontSize setting, then the row height and the number of rows a
     * list page holds. Two rows are kept back, one for the title at the top and one for the hint
     * at the bottom. With a 14-pixel font on a 208-pixel screen, rowHeight is 16 and pageSize is
     * 208 / 16 - 2 = 11.
     */
    protected void sizeChanged(int w, int h) {
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, ByteUtil.fontSize(fontSize));
        rowHeight = font.getHeight() + 2;
        TextLayout.screenWidth = w;
        ItemList.pageSize = h / rowHeight - 2;
    }

    void vibrate(int ms) {
        display.vibrate(ms);
    }

    void showList(int screen, ItemList list) {
        this.screen = screen;
        this.list = list;
        repaint();
    }

    void showError(String message) {
        showText("Error", message);
    }

    void logError(String message) {
        System.out.println(message);
    }

    private void showText(String title, String body) {
        // The text gets the screen height less one row, the row the title takes.
        text = new TextLayout(TEXT, title, null, null, 0, null, body, font, getWidth(), getHeight() - rowHeight);
        screen = TEXT;
        repaint();
    }

    protected void paint(Graphics g) {
        int w = getWidth();
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, w, getHeight());
        g.setFont(font);
        g.setColor(0x000000);
        if (screen == TEXT) {
            g.drawString(text.getTitle(), 2, 1, Graphics.TOP | Graphics.LEFT);
            Vector starts = text.getLineStarts();
            String body = text.getBody();
            // a break of type 0 keeps the character at the break, types 1 and 2 (space, ¶) drop it
            for (int i = text.getScrollOffset(); i < text.getScrollOffset() + text.getLinesPerPage() && i + 1 < starts.size(); i++) {
                int end = ((Integer) starts.elementAt(i + 1)).intValue();
                if (((Byte) text.getLineTypes().elementAt(i + 1)).byteValue() == 0) end++;
                g.drawString(body.substring(((Integer) starts.elementAt(i)).intValue() + 1, end), 2,
                        rowHeight + (i - text.getScrollOffset()) * text.getLineHeight(), Graphics.TOP | Graphics.LEFT);
            }
            return;
        }
        g.drawString(list.getTitle(), 2, 1, Graphics.TOP | Graphics.LEFT);
        for (int i = list.getFirstIndex(); i < list.getFirstIndex() + ItemList.pageSize && i < list.size(); i++) {
            MenuItem item = (MenuItem) list.getItems().elementAt(i);
            // Visible rows begin one row down, below the title.
            int y = (i - list.getFirstIndex() + 1) * rowHeight;
            g.setColor(0x000000);
            // The selection counts from 1, so item i is the selected one when i + 1 equals
            // getSelectedIndex.
            if (i + 1 == list.getSelectedIndex()) {
                g.fillRect(0, y, w, rowHeight);
                g.setColor(0xFFFFFF);
            }
            Image image = item.getImage();
            if (image != null) g.drawImage(image, 2, y + 1, Graphics.TOP | Graphics.LEFT);
            // Text starts at x 14 with or without an icon, so the rows line up.
            g.drawString(item.getText(), 14, y + 1, Graphics.TOP | Graphics.LEFT);
        }
        if (list.getHint() != null) {
            g.setColor(0x000000);
            g.drawString(list.getHint(), 2, getHeight() - rowHeight + 1, Graphics.TOP | Graphics.LEFT);
        }
    }

    protected void keyPressed(int keyCode) {
        if (screen == TOUCH) {
            // The digit is keyCode - KEY_NUM0, and the strength is 8 times it, from 8 to 72; key 5
            // gives 40.
            if (keyCode >= KEY_NUM1 && keyCode <= KEY_NUM9) {
                midlet.x = 8 * (keyCode - KEY_NUM0);
                press();
            }
            else {
                // Any other key releases the pad and leaves Touch. -1000 is also the value both
                // release handlers set.
                midlet.x = -1000;
                showList(MAIN, mainMenu);
            }
            return;
        }
        int action = getGameAction(keyCode);
        if (screen == TEXT) {
            // scroll(-1) moves up and scroll(-2) moves down, the same codes list.move takes below.
            if (action == UP) text.scroll(-1);
            else if (action == DOWN) text.scroll(-2);
            else if (action == FIRE) showList(MAIN, mainMenu);
        }
        else if (action == UP) list.move(-1);
        else if (action == DOWN) list.move(-2);
        else if (action == FIRE) select();
        else if ((action == LEFT || action == RIGHT) && screen == EDITOR && list.getSelectedIndex() <= steps.size()) {
            // This only applies on a step row, rows 1 to steps.size(). LEFT or RIGHT changes that
            // step's count by one, never below 1. The editor is then rebuilt with the same row
            // selected, so its text shows the new count.
            int k = list.getSelectedIndex() - 1;
            counts.setElementAt(new Integer(ByteUtil.max(1, ((Integer) counts.elementAt(k)).intValue() + (action == LEFT ? -1 : 1))), k);
            showEditor(k + 1);
        }
        // Every key ends in a repaint, including those that changed nothing.
        repaint();
    }

    protected void keyReleased(int keyCode) {
        // Releasing any key stops the vibration, not only the digit that started it.
        if (screen == TOUCH) midlet.x = -1000;
    }

    protected void pointerPressed(int x, int y) {
        if (screen == TOUCH) {
            // The strength is set from the press position before the thread starts, so the first
            // vibration already uses it.
            pointerDragged(x, y);
            press();
            return;
        }
        // Row -1 is the title. With rowHeight 16, y = 40 gives 40 / 16 - 1 = 1, the second visible
        // row, which becomes selection getFirstIndex() + 2.
        int row = y / rowHeight - 1;
        // Text screens ignore taps, and so do taps below the last item of a short list.
        if (screen != TEXT && row >= 0 && row < ItemList.pageSize && list.getFirstIndex() + row < list.size()) {
            list.setSelectedIndex(list.getFirstIndex() + row + 1);
            select();
            repaint();
        }
    }

    // higher on the pad is stronger
    protected void pointerDragged(int x, int y) {
        // The math is integer, with the multiply before the divide. y at the top gives 70 and y at
        // the bottom gives 5; on a 200-pixel pad, y = 190 gives 5 + 650 / 200 = 8.
        if (screen == TOUCH) midlet.x = 5 + 65 * (getHeight() - y) / getHeight();
    }

    protected void pointerReleased(int x, int y) {
        if (screen == TOUCH) midlet.x = -1000;
    }

    // Vibrator_2.run vibrates while x is held
    private void press() {
        // A new thread starts only after the previous one has ended, so repeated presses do not
        // start a second loop while one is running.
        if (!midlet.t.isAlive()) {
            midlet.t = new Thread(midlet);
            midlet.t.start();
        }
    }

    // FIRE on the selected row of a list
    private void select() {
        // Rows count from 1. item stays null only when the selection lies past the last item.
        int i = list.getSelectedIndex();
        Object item = i <= list.size() ? list.getItems().elementAt(i - 1) : null;
        if (screen == MAIN) {
            if (i == 1) showList(PROGRAMS, patterns("Programs"));
            else if (i == 2) showSlots();
            else if (i == 3) showList(TOUCH, new ItemList(TOUCH, "Touch", null, "Hold 1-9 or the screen", 0, null, null));
            else if (i == 4) showContacts();
            else if (i == 5) {
                // The three rows start empty. showList must come first, because showSettings
                // writes their texts through this.list.
                showList(SETTINGS, new ItemList(SETTINGS, "Settings", null, null, 0, null,
                        new MenuItem[] { new MenuItem(18, ""), new MenuItem(18, ""), new MenuItem(18, ""), closingItem }));
                showSettings();
            }
            else if (i == 6) showText("Help", store.readResourceText());
            else if (i == 7) {
                // Playback is stopped and the settings saved before the MIDlet ends.
                stop();
                store.saveSettings();
                midlet.notifyDestroyed();
            }
        }
        else if (screen == PROGRAMS) {
            if (item == closingItem) {
                stop();
                showList(MAIN, mainMenu);
            }
            else {
                // Pattern i plays with count 10, and the title takes its name, so it shows what is
                // playing.
                play(new int[] { i }, new int[] { 10 });
                list.setTitle(ByteUtil.getMenuText(this, i));
            }
        }
        else if (screen == SLOTS) {
            if (item == closingItem) showList(MAIN, mainMenu);
            else {
                Vector[] program = store.loadCustom(i);
                // A slot with no record yet gets one created and is then read again.
                if (program == null) {
                    store.createCustomRecord(i);
                    program = store.loadCustom(i);
                }
                slot = i;
                steps = program[0];
                counts = program[1];
                showEditor(1);
            }
        }
        else if (screen == EDITOR) {
            if (item == closingItem) {
                stop();
                store.saveCustom(slot, steps, counts);
                showSlots();
            }
            else if (i <= steps.size() + 1) {
                // a step, or Add
                step = i - 1;
                // step is the 0-based index to replace. For Add it equals steps.size(), which the
                // PATTERNS branch turns into an append.
                showList(PATTERNS, patterns("Step " + i));
            }
            else if (i == steps.size() + 2) {
                // Remove last keeps at least one step. Either way the Remove last row, which moves
                // up by one after a removal, stays selected.
                if (steps.size() > 1) {
                    steps.removeElementAt(steps.size() - 1);
                    counts.removeElementAt(counts.size() - 1);
                }
                showEditor(steps.size() + 2);
            }
            else {
                // Play saves first, so the program heard is the program kept.
                store.saveCustom(slot, steps, counts);
                play(ints(steps), ints(counts));
            }
        }
        else if (screen == PATTERNS) {
            if (item != closingItem) {
                // step equals steps.size() only when Add led here, and then the pattern is
                // appended with count 10. Otherwise the step's pattern is replaced and its count
                // is kept.
                if (step == steps.size()) {
                    steps.addElement(new Integer(i));
                    counts.addElement(new Integer(10));
                }
                else steps.setElementAt(new Integer(i), step);
            }
            // Back also returns here and changes nothing. The selection lands on the edited step,
            // or on Add after Back from Add, because step + 1 is then the Add row.
            showEditor(step + 1);
        }
        else if (screen == contactsScreen) {
            // the list ends with Back once it is loaded; while it loads, FIRE leaves too
            if (item == closingItem || !list.getItems().contains(closingItem)) {
                // state 2 tells the loader to stop. The PIM list is closed either way, and a
                // failure to close is ignored.
                loader.state = 2;
                try {
                    contacts.close();
                } catch (PIMException e) {}
                showList(MAIN, mainMenu);
            }
        }
        else if (screen == SETTINGS) {
            if (item == closingItem) {
                store.saveSettings();
                showList(MAIN, mainMenu);
                return;
            }
            // Row 1 flips fullScreen and applies it in one call, and row 2 flips the shared scroll
            // mode. Row 3 cycles fontSize 1, 2, 3 and back to 1, so any value of 3 or more, such
            // as 4, goes to 1.
            if (i == 1) setFullScreenMode(fullScreen = !fullScreen);
            else if (i == 2) TextLayout.scrollByPage = !TextLayout.scrollByPage;
            else fontSize = (byte) (fontSize >= 3 ? 1 : fontSize + 1);
            // A new font changes the row height and page size, so both are derived again before
            // the labels are rewritten.
            sizeChanged(getWidth(), getHeight());
            showSettings();
        }
    }

    // the 38 patterns, then Back
    private ItemList patterns(String title) {
        // The list is built with the id PROGRAMS even when it serves the PATTERNS screen; the id
        // passed to showList decides the screen. Row p stands for pattern p, so Back is row 39.
        ItemList l = new ItemList(PROGRAMS, title, null, null, 0, null, null);
        for (int p = 1; p <= 38; p++) l.add(new MenuItem(ByteUtil.getPatternIcon(p), ByteUtil.getMenuText(this, p)));
        l.add(closingItem);
        return l;
    }

    private void showSlots() {
        ItemList l = new ItemList(SLOTS, "My programs", null, null, 0, null, null);
        // The row number of each slot is the slot number select() passes to loadCustom.
        for (int k = 1; k <= 5; k++) l.add(new MenuItem(15, "CUSTOM" + k));
        l.add(closingItem);
        showList(SLOTS, l);
    }

    // a row a step, then Add, Remove last, Play and Back; the row selected is the given one
    private void showEditor(int selected) {
        ItemList l = new ItemList(EDITOR, "CUSTOM" + slot, null, null, 0, null, null);
        for (int k = 0; k < steps.size(); k++) {
            int p = ((Integer) steps.elementAt(k)).intValue();
            l.add(new MenuItem(ByteUtil.getPatternIcon(p), ByteUtil.getMenuText(this, p) + " x " + counts.elementAt(k)));
        }
        l.add(new MenuItem(21, "Add"));
        l.add(new MenuItem(22, "Remove last"));
        l.add(new MenuItem(2, "Play"));
        // Back is last, at row steps.size() + 4, and the selected row must lie within 1 to that.
        // The walk below uses move from row 1, so the page scrolls along with the selection as it
        // would for keypresses.
        l.add(closingItem);
        while (l.getSelectedIndex() < selected) l.move(-2);
        showList(EDITOR, l);
    }

    private void showContacts() {
        // The empty list is shown first, and ContactLoader fills it from its own thread.
        ItemList l = new ItemList(contactsScreen, "Contacts", null, null, 0, null, null);
        showList(contactsScreen, l);
        try {
            // The list is read-only and stays open until the contacts screen is left, where select
            // closes it.
            contacts = PIM.getInstance().openPIMList(PIM.CONTACT_LIST, PIM.READ_ONLY);
            loader = new ContactLoader(l, contacts.items(), this);
            new Thread(loader).start();
        } catch (PIMException e) {
            // If the list cannot be opened, the error text replaces the empty contacts list.
            showError(e.getMessage());
        }
    }

    /**
     * Writes the labels into the three placeholder items in place, so list must be the Settings
     * list when this runs. A fontSize of 1 or below reads small, 2 reads medium, and anything
     * above reads large.
     */
    private void showSettings() {
        ((MenuItem) list.getItems().elementAt(0)).setText("Full screen: " + (fullScreen ? "on" : "off"));
        ((MenuItem) list.getItems().elementAt(1)).setText("Scrolling: " + (TextLayout.scrollByPage ? "by page" : "by line"));
        ((MenuItem) list.getItems().elementAt(2)).setText("Font: " + (fontSize <= 1 ? "small" : fontSize == 2 ? "medium" : "large"));
    }

    // plays the patterns in a loop on a thread of its own; the one playing before stops
    private void play(int[] patterns, int[] counts) {
        // The previous player is only told to stop; nothing waits for its thread to end.
        stop();
        player = new VibrationPlayer(this);
        // counts[k] is the repeat count of patterns[k].
        player.patterns = patterns;
        player.counts = counts;
        new Thread(player).start();
    }

    private void stop() {
        // Only sets the flag, and the player's thread ends on its own. A null player means nothing
        // has played yet.
        if (player != null) player.state = 2;
    }

    /**
     * Copies a Vector of Integer into an int array for the player.
     */
    private static int[] ints(Vector v) {
        int[] a = new int[v.size()];
        for (int k = 0; k < a.length; k++) a[k] = ((Integer) v.elementAt(k)).intValue();
        return a;
    }
}
