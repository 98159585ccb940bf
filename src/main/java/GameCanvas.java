/*
 * A paddle game in which the ball travels left toward a paddle the player moves, bounces back on
 * contact, and ends the round once it leaves the left edge. The constructor builds the sprites and
 * an off-screen image, then starts a thread on run. That thread draws every frame into the image,
 * and paint only copies it out. Key handlers just set flags that the thread reads, and at the end
 * the score shows for five seconds before a new menu replaces the canvas.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameCanvas extends Canvas implements Runnable{

	/**
	 * Pixels per frame after truncation to int, so 1.2 up to just under 2 still moves one pixel;
	 * each paddle hit adds 0.2.
	 */
	private double speed = 1.2D;
	private Image screenImage;
	private Image rocketImage;
	private Image paddleImage;
	
	private Graphics paddleGraphics;
	private Graphics bufferGraphics;
	private Sprite paddle;
	private Sprite ball;
	private Random random;
	private int ballX;
	private int ballY;
	private int width;
	private int height;
	/**
	 * Starts at 1 and is shown divided by 3 with integer division, so a round with no hits reports
	 * 0.
	 */
	private int score = 1;
	private boolean running;
	private boolean upPressed;
	private boolean downPressed;
	private boolean movingLeft;
	
	public final void paint(Graphics g)
	{
		g.drawImage(screenImage, 0, 0, 0);
	}
	
	public final void run()
	{
		while (running) {
			this.bufferGraphics.setColor(16777215);
			this.bufferGraphics.fillRect(0, 0, this.width, this.height);
			
			this.ball.setPosition(ballX, ballY);
			this.bufferGraphics.drawImage(rocketImage, width / 2, 0, 0);
			this.ball.paint(this.bufferGraphics);
			this.paddle.paint(this.bufferGraphics);
			
			if (this.movingLeft) {
				this.ballX -= (int)speed;
			}
			if (!this.movingLeft) {
				this.ballX += (int)speed;
			}
			// Checked after the ball moves; a hit sends it right and raises the speed used by both
			// ball and paddle.
			if (this.paddle.collidesWith(this.ball, true)) {
				this.movingLeft = false;
				speed += 0.2;
				this.score += 1;
			}
			if (this.ballX < -this.ball.getWidth()) {
				this.running = false;
			}
			// Past the right edge the ball turns back at a random height from 0 up to, but not
			// including, height minus ball height, so it stays fully on screen.
			if (this.ballX > this.width) {
				this.movingLeft = true;
				this.ballY = this.random.nextInt(this.height - this.ball.getHeight());
			}
			if ((this.upPressed) && (this.paddle.getY() > 0)) {
				this.paddle.move(0, -1 - (int)speed);
			}
			if ((this.downPressed) && (this.paddle.getY() < this.height - this.paddle.getHeight())) {
				this.paddle.move(0, 1 + (int)speed);
			}
			repaint();
			try
			{
				Thread.sleep(15L);
			}
			catch (Throwable ex) {}
		}
		// After the loop the score is drawn in dark red over the last frame.
		this.bufferGraphics.setColor(11141120);
		this.bufferGraphics.drawString("Вы набрали "+(score/3)+" баллов", this.width / 2, this.height / 2, Graphics.HCENTER | Graphics.TOP);
		repaint();
		try
		{
			Thread.sleep(5000L);
		}
		catch (Throwable ex) {}
		Main.instance.display.setCurrent(new MenuList());
	}
	
	protected final void keyPressed(int keyCode) {
		int gameAction = getGameAction(keyCode);//получаем код действия для клавиши
		if ((gameAction == UP) || (keyCode == KEY_NUM2)){ //Если это нажатие на клавишу 2
			this.upPressed = true;
		}
		if ((gameAction == DOWN) || (keyCode == KEY_NUM8)) {
			this.downPressed = true;//Если это нажатие на клавишу 8
		}
	}
    protected final void keyReleased(int keyCode){//отпустить клавишу
        int gameAction = getGameAction(keyCode);
        if ((gameAction == UP) || (keyCode == KEY_NUM2)){
            this.upPressed = false;//отпустили 2
        }
        if ((gameAction == DOWN) || (keyCode == KEY_NUM8)){
            this.downPressed = false;//отпустили 8
        }
    }
	public GameCanvas(){
		// Full-screen mode is set before reading the size so the buffer matches the whole display;
		// the paddle is an 11 by 50 black rectangle.
		setFullScreenMode(true);
		this.width = getWidth();
		this.height = getHeight();
		this.random = new Random();
		this.paddleImage = Image.createImage(11, 50);
		this.paddleGraphics = this.paddleImage.getGraphics();
		this.paddleGraphics.setColor(0);
		this.paddleGraphics.fillRect(0, 0, 11, 50);
		this.screenImage = Image.createImage(this.width, this.height);
		this.bufferGraphics = this.screenImage.getGraphics();
		try
		{
			this.rocketImage = Image.createImage("/res/img/rocket.png");
			this.paddle = new Sprite(this.paddleImage);
			this.ball = new Sprite(Image.createImage("/res/img/ball.png"));
		}
		catch (Throwable ex) {System.out.println("Fuck YOU BITCH!!!");}
		this.ballX = (this.width - this.ball.getWidth());
		this.paddle.setPosition(20, 50);
		this.ball.setPosition(this.ballX, this.ballY);
		this.running = true;
		this.movingLeft = true;
		// The game thread starts last, after every field it reads is set.
		new Thread(this).start();
	}
}
