/*
 * Main menu shown as an implicit list with three entries; choosing one fires the select command,
 * whose handler builds a new screen for that entry or shuts the application down.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class MenuList extends List implements CommandListener {
	
	private String[] menuItems = { "Начать игру", "О программе", "Выход"};
	
    public final void commandAction(Command command, Displayable displayable)
    {
        if (command == List.SELECT_COMMAND){
            int index;
            // Index 0 opens a new game canvas, which starts its own game thread, 1 opens the about
            // form, and 2 destroys the MIDlet.
            if ((index = this.getSelectedIndex()) == 0){
                Main.instance.display.setCurrent(new GameCanvas());
            }if (index == 1){
            	Main.instance.display.setCurrent(new AboutForm());
            }if (index == 2){
                Main.instance.destroyApp(true);
            }
        }
    }
    public MenuList(){
        super("Меню", List.IMPLICIT);
        this.append(this.menuItems[0], null);
        this.append(this.menuItems[1], null);
        this.append(this.menuItems[2], null);
        this.setCommandListener(this);
    }
}
