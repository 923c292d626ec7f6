/*
 * Loads one picture from the application's resources by path; on an IOException it prints the path
 * and leaves image null.
 */
package velrivel;

import java.io.IOException;

import javax.microedition.lcdui.Image;

final class MenuImage {

	Image image;

	MenuImage(String path) {
		try {
			image = Image.createImage(path);
		} catch (IOException ex) {
			System.out.println("no image " + path);
		}
	}
}
