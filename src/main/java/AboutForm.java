/*
 * Read-only information screen: the constructor adds a Back command, registers the form as its own
 * listener and appends the text lines, and commandAction answers Back by replacing the display
 * with a newly built main menu, so no earlier menu instance is reused.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class AboutForm extends Form implements CommandListener {
	
	private Command backCommand = new Command("Назад", Command.BACK, 0);
	
    public final void commandAction(Command command, Displayable displayable){
        if (command == this.backCommand){
            Main.instance.display.setCurrent(new MenuList());
        }
    }
    
    public AboutForm(){
        super("О программе");
        this.addCommand(this.backCommand);
        this.setCommandListener(this);
        this.append("Автор программы: CodeSmith\n");
        this.append("Автор идеи: IdeaMaker\n");
        this.append("Автор версии на MobileBASIC: IdeaMaker\n\n");
        this.append("Данная программа написана на телефоне т.к. приближаться к компу родители запретили.");
    }
}
