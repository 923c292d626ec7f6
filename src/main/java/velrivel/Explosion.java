/*
 * Draws one grid cell's tile and, once dying is set, moves its death animation forward one step on
 * each paint call. The constructor turns the grid row and column into pixel coordinates. paint
 * chooses by type between the plain tile, the image sequences in paintStage picked by mode, and a
 * burst of eight tile fragments. busy is set while a sequence draws frames, and finished is set
 * when the sequence ends.
 */
package velrivel;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Explosion
{
	private GameScreen level;
	boolean busy; //is Exploding or not
	int type; //Type of the Char
	private int gridX, gridY;
	private int offsetX;
	private int offsetY;
	int x, y; //pixel position of the grid cell
	/**
	 * Approximation of pi, used to turn the burst's degree angles into radians.
	 */
	double piApprox = 3.142857;
    double radians;
	int angle,clipW,clipH;
	float radius;
	private int stage,tick, phase;
	int mode; //selects the death animation drawn by paintStage
	boolean finished;
	int drawX, drawY;
	int pieceW,pieceH;
	
	boolean dying = false;
	
	/**
	 * Takes the row before the column. The cell's left edge is gridX*cellW, and its top is
	 * gridY*cellH moved down by level.originY. The radius and each fragment's size start at a
	 * third of the cell.
	 */
	public Explosion(GameScreen level, int type, int gridY, int gridX)
	{
		this.level = level;
		this.gridX = gridX;
		this.gridY = gridY;
		tick = 0; //Reset the tick
		this.type = type;
		busy = false;
		offsetX = 0;
		offsetY = level.originY;
		x = this.gridX * level.cellW + offsetX;
		y = this.gridY * level.cellH + offsetY;
		angle = 0;
		radius = (level.cellW/3);
		stage  = 0;
		pieceH = (level.cellH/3);
		pieceW = (level.cellW/3);
	}

	/**
	 * Each call draws one frame and advances any running animation by one step, so the animation
	 * speed follows the paint rate. Types 13 and 14 always show their tile, even while dying.
	 */
	final void paint(Graphics g)
	{
		switch (type)
		{
		case 7:
			if (dying)
			{
				paintStage(g);
			}
			else
			{
				drawFrame(g, level.tileSheet.image, level.cellW, level.cellH, x, y, type, 0);
			}
			break;
		case 9:
			if (dying)
			{
				paintStage(g);
			}
			else
			{
				drawFrame(g, level.tileSheet.image, level.cellW, level.cellH, x, y, type, 0);
			}
			break;
			
		case 11:
			if (dying)
			{
				paintStage(g);
			}
			else
			{
				drawFrame(g, level.tileSheet.image, level.cellW, level.cellH, x, y, type, 0);
			}
			break;
		case 13:
		case 14:
			drawFrame(g, level.tileSheet.image, level.cellW, level.cellH, x, y, type, 0);
			break;
		default:
			if (dying)
			{
				// The radius grows one pixel per call up to 20. With cellW 24 it starts at 8, so
				// fragments are drawn on 12 calls (radius 9 to 20) before finished is set.
				if(radius<20){
					radius+=1;
					 busy = true;
				     angle = 0;
				     // Draw the eight pieces flying outward
                    for (int i=0;i<8;i++)
				     {
					     radians = angle*piApprox/180;
					     drawX = (int) (x + level.cellW/2 +  radius* Math.cos( radians ));
					     drawY = (int) (y + level.cellH/2 +  radius* Math.sin( radians ));
					     
					     // clipW and clipH pick the third of the tile that matches each direction.
					     // 0 degrees takes the right-middle piece and 90 the bottom-middle,
					     // because sine grows downward on screen. 180 takes the left-middle, 270
					     // the top-middle, and the diagonals take the corners.
					     switch (angle)
					     {
				            case 0:clipW = 2*pieceW ;clipH = pieceH;break;
				            case 45:clipW = 2*pieceW ;clipH = 2*pieceH;break;
				            case 90:clipW = pieceW; clipH = 2*pieceH;break;
				            case 135:clipW = 0; clipH = 2*pieceH;break;
				            case 180:clipW = 0 ; clipH = pieceH;break;
				            case 225:clipW = 0 ; clipH = 0;break;
				            case 270:clipW = pieceW ; clipH = 0;break;
					        case 315:clipW = 2*pieceW; clipH = 0;break;
					        default :clipW=pieceW ; clipH=pieceH;
					     }
					          drawClipped(g, level.tileSheet.image, pieceW, pieceH, drawX, drawY, type, 0, clipW ,clipH);
					          angle+=45;
				       }
                    drawClipped(g, level.tileSheet.image, pieceW, pieceH, (x + level.cellW/2), (y + level.cellH/2), type, 0, pieceW ,pieceH);
				}else{
					finished = true;
					busy = false;
				}
			}
			else
			{
				drawFrame(g, level.tileSheet.image, level.cellW, level.cellH, x, y, type, 0);
			}
			break;
		}
	}
	
	/**
	 * Clips to a clipx-by-clipy box at (x, y) and shifts the sheet so that its pixel (col*cellW +
	 * imgx, imgy) lands at (x, y). The clip is then reset to the full screen so later drawing is
	 * not cut off.
	 */
	public final void drawClipped(Graphics g,Image img,int clipx,int clipy,int x,int y, int col, int row ,int imgx ,int imgy)
	{
		 try
		 {
			 g.setClip(x, y, clipx, clipy);
			 g.drawImage(img, (x - col * level.cellW) - imgx, (y - 0 * level.cellH) - imgy, Graphics.TOP | Graphics.LEFT);
			 g.setClip(0, 0, level.hunters.screenWidth, level.hunters.screenHeight);
		 }
		 catch (Exception e)
		 {
		 }
	}
	
	/**
	 * Shows the column-th cell of a horizontal strip by shifting the image left by
	 * column*cellWidth inside a one-cell clip.
	 */
	public final void drawFrame(Graphics g, Image image, int cellWidth, int cellHeight, int x, int y, int column, int row)
	{
		try
		{
			g.setClip(x, y, cellWidth, cellHeight);
			g.drawImage(image, x - column * cellWidth, y - cellHeight * 0, Graphics.TOP | Graphics.LEFT);
			g.setClip(0, 0, level.hunters.screenWidth, level.hunters.screenHeight);
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * A mode other than 1, 2 or 3 draws nothing and never sets finished.
	 */
	final void paintStage(Graphics g)
	{
		switch (mode)
		{
		case 1:
			// Each of the three strip frames stays for three calls. Phases 0 to 8 show frames
			// 0,0,0,1,1,1,2,2,2, and phase 9 ends the sequence.
			if (phase / 3 < 3)
			{
				drawFrame(g, level.blastStrip.image, level.blastStrip.image.getWidth() / 3 , level.blastStrip.image.getHeight(), x - level.blastStrip.image.getWidth() / 3 / 3, y - level.blastStrip.image.getHeight() / 3, phase/3, 0);
				busy = true;

			}
			else
			{
				finished = true;
				busy = false;
			}
			phase++;
			break;
		case 2:
			// Six calls in total: stages 0 to 2 show explosionImage and stages 3 to 5 show
			// explosionImage1. Each image is centred horizontally on x.
			if (stage < 6)
			{
				switch (stage)
				{
				case 0:
				case 1:
				case 2:
					g.drawImage(level.explosionImage.image, x - level.explosionImage.image.getWidth() / 2,  y - level.explosionImage.image.getHeight() / 3, Graphics.TOP | Graphics.LEFT);
					busy = true;
					break;
				case 3:
				case 4:
				case 5:
					g.drawImage(level.explosionImage1.image, x - level.explosionImage1.image.getWidth() / 2, y - level.explosionImage1.image.getHeight() / 3, Graphics.TOP | Graphics.LEFT);
					busy = true;
					break;
				}
				stage++;
			}
			else
			{
				finished = true;
				busy = false;
			}
			break;
		case 3:
			// Same timing as mode 1, but counted with tick.
			if (tick / 3 < 3)
			{
				drawFrame(g, level.blastStrip.image, level.blastStrip.image.getWidth() / 3, level.blastStrip.image.getHeight(), x - level.blastStrip.image.getWidth() / 3 / 3,y - level.blastStrip.image.getHeight() / 3, tick / 3, 0);
				busy = true;
			}
			else
			{
				finished = true;
				busy = false;
			}
			tick++;
			break;
		}
	}
}
