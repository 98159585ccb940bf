/*
 * MIDlet entry point: the constructor publishes itself as the static instance screens use to reach
 * the Display; startApp shows a new menu.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet {
	
	public static Main instance;
	public Display display;

	public void startApp(){
		display.setCurrent(new MenuList());
	}
	public void pauseApp(){}
	public void destroyApp(boolean unconditional){notifyDestroyed();}
	
	public Main(){
		instance = this;
		this.display = Display.getDisplay(Main.instance);
	}
}
