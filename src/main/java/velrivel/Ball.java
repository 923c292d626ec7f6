package velrivel;

import javax.microedition.lcdui.Graphics;

// A ball shot from the cannon (kind 0), a ray going straight down (1) or a piece of a spread (2).
final class Ball {

	static final class Point {
		int x, y;
	}

	int kind;
	float angle; // degrees, counter-clockwise, 0 to the right
	float power;
	double x, y, prevX, prevY;
	double time;
	Point origin = new Point();
	float velocityX, velocityY;
	float timeScale = 1.0F;
	double gravity = 1.8D;
	boolean moving, inPlay, stopped, halt;
	GameScreen screen;
	double pi = Math.PI;
	private int blastTicks;

	Ball(int kind, float angle, float power, int x, int y, GameScreen screen) {
		this.kind = kind;
		this.screen = screen;
		// launch truncates the power to an int for the velocity; the next line keeps the fraction,
		// so a power of 14.7 flies as 14.
		launch(angle, x, y, (int) power);
		this.power = power;
		// launch marks the ball as moving and in play; a new ball must wait in the cannon until it
		// is fired.
		moving = false;
		inPlay = false;
	}

	final void launch(float angle, int x, int y, int power) {
		this.angle = angle;
		this.power = power;
		origin.x = x;
		origin.y = y;
		this.x = prevX = x;
		this.y = prevY = y;
		velocityX = (float) (power * Math.cos(angle * pi / 180));
		// Angles count counter-clockwise, so a positive velocityY points up the screen, against
		// screen y.
		velocityY = (float) (power * Math.sin(angle * pi / 180));
		time = 0;
		moving = true;
		inPlay = true;
		stopped = false;
		blastTicks = 0;
	}

	// direction from point 1 to point 2 in whole degrees 0..359, counter-clockwise, screen y pointing down
	final int angleBetween(int x1, int y1, int x2, int y2) {
		int best = 0;
		// Starts below any dot product, so angle 0 is always taken first and two equal points give
		// 0.
		double bestDot = -Double.MAX_VALUE;
		for (int a = 0; a < 360; a++) {
			double r = a * pi / 180;
			// The y difference is negated because screen y points down: from (10,10) to (10,-10)
			// the dot peaks at 90.
			double dot = (x2 - x1) * Math.cos(r) - (y2 - y1) * Math.sin(r);
			// Strictly greater, so on a tie the lowest angle wins.
			if (dot > bestDot) {
				bestDot = dot;
				best = a;
			}
		}
		return best;
	}

	// a ball stopped by a wall blasts there, once
	final void paintBlast(Graphics g) {
		MenuImage frame;
		// Each frame shows for two paints: paints 0 to 5 draw, and the seventh paint ends the
		// blast.
		switch (blastTicks / 2) {
		case 0:
			frame = screen.ballBlast2Image;
			break;
		case 1:
			frame = screen.ballBlast3Image;
			break;
		case 2:
			frame = screen.ballBlast4Image;
			break;
		default:
			stopped = false; // the blast is over: the cannon holds the next ball
			return;
		}
		g.drawImage(frame.image, (int) x, (int) y, Graphics.VCENTER | Graphics.HCENTER);
		blastTicks++;
	}
}
