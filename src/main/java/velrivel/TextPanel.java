/*
 * Shows text on a scrollable panel over background, board and name images, with a back button in
 * the bottom-right corner. setText wraps the text into the lines array by measured width and
 * resets scrolling. paint draws lines from scrollIndex until the panel is full and stores
 * visibleEnd, which keyPressed reads before scrolling down. Keys -1 and -2 scroll and -7 returns
 * to the menu. Drags and releases are routed into these same key codes, while presses and releases
 * set or clear the backPressed highlight.
 */
package velrivel;

import javax.microedition.lcdui.Graphics;

public final class TextPanel
{
	private int pointerX;
	private int pointerY;
	private MonsterHunters game;
	private MainMenu  menu; 
	private MenuImage bgImage;
	private MenuImage backClickImage;
	private MenuImage backImage;
	private MenuImage boardImage;
	private MenuImage nameImage;
	
	private boolean backPressed;

	
	private int panelHeight; // Panel height
	private int wrapWidth; // Wrap width
	private int lineSpacing; // Line spacing
	private int textX, textY; // Text position
	private int titleY;
	private int barX; // Scroll bar x position
	private int barWidth;
	private int lineCount; // Number of lines
	private int scrollIndex; // Index of the first visible line
	private int totalLines; // Total number of lines
	private int visibleEnd; // Index of the first line that is not shown
	private int lastY;
	private int dragY; // Temporary variables used for dragging
	private int imageOffsetY;
	private String[] lines = {null, null, null, null, null}; // Text
	private String welcomeText = "Welcome";
	String title = " "; // Title

	public TextPanel(MainMenu menu, MonsterHunters game)
	{
		this.menu = menu;
		this.game = game;
		loadImages();

		// ---------- Initialization ----------
		wrapWidth = 110;
		panelHeight = 90;
		textX = 25;
		textY = 100;
		// Puts the title one and a half font heights plus a pixel above the first text line.
		titleY = textY - TextDrawer.fontSize * 3 / 2 - 1; 
		lineSpacing = 12;
		barWidth = 5;
		// With barWidth 5 this puts the bar at x = 166.
		barX = 176 - (barWidth << 1);
		imageOffsetY=35;
		// ---------- End of Initialization ----------
	}
	/**
	 * A failed load is caught, and it leaves that image and every image after it null.
	 */
	public final void loadImages(){
		try
		{
			bgImage = new MenuImage("/bg.jpg");
			backImage = new MenuImage("/back1.png");
			backClickImage = new MenuImage("/back1_click.png");
			nameImage = new MenuImage("/name.png");
			boardImage = new MenuImage("/board.png");
			}
		catch (Exception ex)
		{
			
		}
	}
	public final void paint(Graphics g)
	{
		try
		{
			g.drawImage(bgImage.image, (menu.screenWidth - bgImage.image.getWidth()) / 2, (menu.screenHeight - bgImage.image.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
			g.drawImage(boardImage.image, (game.screenWidth - boardImage.image.getWidth()) / 2, ((game.screenHeight - boardImage.image.getHeight()) / 2)+imageOffsetY, Graphics.TOP | Graphics.LEFT);
			g.drawImage(nameImage.image, (menu.screenWidth - nameImage.image.getWidth()) / 2, 2, Graphics.TOP | Graphics.LEFT);
			
			// Draw title
			
			switch (GameCanvas.screen)
			{
			case -7:
				break;
			default:
				TextDrawer.drawText(g, title, menu.screenWidth / 2, titleY, Graphics.TOP | Graphics.HCENTER, TextDrawer.fontSize, TextDrawer.textColor);
			
			}
			
			// Set text position and alignment
			int tempX = textX;
			int tempY = textY;
			int align = Graphics.LEFT | Graphics.TOP;
			switch (GameCanvas.screen)
			{
			case 1:
				tempX = menu.screenWidth / 2;
				align = Graphics.TOP | Graphics.HCENTER;
				break;

			case -7:
				tempX = menu.screenWidth / 2;
				tempY = menu.screenHeight / 2 + TextDrawer.fontSize;
				align = Graphics.TOP | Graphics.HCENTER;
				break;
			default:
				break;
			}
			
			// setText always leaves at least one line, so this happens only before the first
			// setText. Only the welcome text is drawn; the back button and scroll bar are skipped.
			if (lineCount == 0)
			{
				TextDrawer.drawText(g, welcomeText, textX, tempY, Graphics.TOP | Graphics.LEFT, TextDrawer.fontSize, TextDrawer.textColor);
				return;
			}
			int i;
			// A line is drawn only while the next one would still start inside the panel. With
			// textY 100, panelHeight 90 and lineSpacing 12, tempY runs 100 to 172, so at most
			// seven lines show.
			for (i = scrollIndex; i < lineCount && (tempY + lineSpacing < panelHeight + textY); tempY += lineSpacing, i++)
			{
				
				if(GameCanvas.screen == 1){
					TextDrawer.drawText(g, lines[i], tempX, tempY+10, align, TextDrawer.fontSize, TextDrawer.textColor);
				}
				else
				TextDrawer.drawText(g, lines[i], tempX, tempY, align, TextDrawer.fontSize, TextDrawer.textColor);
			}
			// The first line not drawn; keyPressed uses it to stop scrolling past the end.
			visibleEnd = i;
			
			//draw back button
						if(backPressed)
						{
							System.out.println(" backclick----------------- ");
							g.drawImage(backClickImage.image, menu.screenWidth-backClickImage.image.getWidth(), menu.screenHeight-backClickImage.image.getHeight(), Graphics.TOP | Graphics.LEFT);
						}
						else
						{
							g.drawImage(backImage.image, menu.screenWidth-backImage.image.getWidth(), menu.screenHeight-backImage.image.getHeight(), Graphics.TOP | Graphics.LEFT);
						}
			
			// Check if a scroll bar needs to be shown
			if (totalLines > visibleEnd - scrollIndex)
			{
				// Calculate scroll bar length
				barHeight = (visibleEnd - scrollIndex - 1) * lineSpacing + TextDrawer.fontSize;
				// The track covers the drawn lines and is rounded down to a multiple of steps
				// (hidden lines + 1). Example with fontSize 10, 10 lines and 7 visible: length
				// 6*12+10 = 82 and steps = 4. That gives an 80-pixel track offset by 1 and a
				// 20-pixel thumb that moves 20 pixels per scrolled line.
				int len = barHeight;
				barHeight = barHeight / (totalLines - (visibleEnd - scrollIndex) + 1) * (totalLines - (visibleEnd - scrollIndex) + 1);
				g.setColor(255, 255, 0);
				g.fillRect(barX, textY + (len - barHeight) / 2, barWidth, barHeight);
				g.setColor(0, 255, 0);
				g.fillRect(barX, textY + (len - barHeight) / 2 + barHeight / (totalLines - (visibleEnd - scrollIndex) + 1) * scrollIndex, barWidth, barHeight / (totalLines - (visibleEnd - scrollIndex) + 1));
			}
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Breaks at spaces where it can, and mid-word only when a word alone is wider than wrapWidth +
	 * textX pixels.
	 */
	public final void setText(String text)
	{
		// ---------- Parse text into lines ----------
		int len = 0, start = 0, wordLen = 0;
		char[] arr;
		arr = (text + " ").toCharArray(); // Add a " " to ensure the last line is displayed
		boolean hasSpace = false;
		scrollIndex = 0;
		lineCount = 0;
		lines[lineCount] = "";
		int tempWrapWidth = wrapWidth + textX; // Wrap width

		// len is the width scanned since start; wordLen is the width already placed on the current
		// line.
		for (int i = 0; i < arr.length; i++)
		{
			len += TextDrawer.charWidth(arr[i], TextDrawer.fontSize);
			// A line break closes the current line, so a \r\n pair leaves an empty line between.
			if ((arr[i] == '\r') || (arr[i] == '\n'))
			{
				lines[lineCount] += (new String(arr, start, i - start));
				lineCount++;
				growLines(lineCount);
				lines[lineCount] = "";
				len = wordLen = 0;
				start = i + 1;
				hasSpace = false;
			}
			else if (arr[i] == ' ')
			{
				lines[lineCount] += (new String(arr, start, i - start) + " ");
				len = 0;
				wordLen = TextDrawer.stringWidth(lines[lineCount], TextDrawer.fontSize); 
				start = i + 1;
				hasSpace = true;
			}
			else if (len + wordLen > tempWrapWidth)
			{
				if (hasSpace)
				{
					lineCount++;
					growLines(lineCount);
					lines[lineCount] = (new String(arr, start, i - start));
					hasSpace = false;
				}
				else
				{
					lines[lineCount] += (new String(arr, start, i - start));
					lineCount++;
					growLines(lineCount);
					lines[lineCount] = "";
				}

				len = TextDrawer.charWidth(arr[i], TextDrawer.fontSize);
				wordLen = TextDrawer.stringWidth(lines[lineCount], TextDrawer.fontSize); 
				start = i;
			}
		}
		// Counts the last, still open line, so lineCount is the number of lines.
		lineCount++;
		growLines(lineCount);
		totalLines = lineCount;
		// ---------- End of parse text into lines ----------
	}
	
	public final void setBackPressed(int point){
		
		switch(point){
		 case -7:
				backPressed = true;
				break;
		}
	}
	
	/**
	 * Called after each lineCount increment so that lines[lineIndex] exists. The array grows by
	 * five slots when the index reaches its length.
	 */
	private void growLines(int lineIndex)
	{
		// If more lines needed, dynamically grow lines
		if (lineIndex == lines.length)
		{
			String[] newLines = new String[lines.length + 5];
			System.arraycopy(lines, 0, newLines, 0, lines.length);
			lines = null;
			lines = newLines;
			System.gc();
		}
	}

	public final void keyPressed(int keyCode)
	{
		System.out.println("Dataform keyPressed  "+keyCode);
		switch (keyCode)
		{
		case -6:
		case -5:
			break;

		case -2:
			// Scrolls down only while lines remain below the last painted one.
			if (totalLines > visibleEnd)
			{
				scrollIndex++;
			}
			break;

		case -1:
			if (scrollIndex > 0)
			{
				scrollIndex--;
			}
			break;

		case -7:
			// Back to the main menu
			backPressed = false;
			menu.loadMenu();
			GameCanvas.screen = 503;
			break;

		default:
			break;

		}
	}

	private int pressX, pressY;
	private int barHeight;

	/**
	 * Any release clears the highlight. A release inside the back image's bottom-right rectangle
	 * acts as key -7.
	 */
	public final void pointerReleased(int x, int y)
	{
		pressX = x;
		pressY = y;
		backPressed = false;
		
		if (pressX >= (menu.screenWidth - backImage.image.getWidth()) && pressX <= menu.screenWidth && pressY >= (menu.screenHeight - backImage.image.getHeight()) && pressY <= menu.screenHeight) {
			backPressed = false;
			keyPressed(-7);
		}
	}

	/**
	 * Stores the drag start point and highlights the back button when the press lands on it.
	 */
	public final void pointerPressed(int x, int y)
	{
		pointerX=x;
		pointerY=y;
		lastY=y;
		if(pointerX >= (menu.screenWidth-backImage.image.getWidth()) && pointerX <= menu.screenWidth && pointerY >= (menu.screenHeight-backImage.image.getHeight()) && pointerY <= menu.screenHeight) {
			backPressed = true;
		}
	}
	/**
	 * Ignores y outside the band from two font heights above textY to two above the screen bottom.
	 * Each move of more than one font height from lastY scrolls one line. Dragging down calls -1
	 * to show earlier lines, and dragging up calls -2. lastY then moves, so a long drag keeps
	 * scrolling.
	 */
	public final void pointerDragged(int y)
	{
		if (y < textY - 2 * TextDrawer.fontSize || y > menu.screenHeight - 2 * TextDrawer.fontSize)
		{
			return;
		}
		dragY=y;
		if (Math.abs(dragY - lastY) > TextDrawer.fontSize)
		{
			if (dragY > lastY)
			{
				lastY = dragY;
				keyPressed(-1);
			}
			else if (dragY < lastY)
			{
				lastY = dragY;
				keyPressed(-2);
			}
		}
	}

	
}
