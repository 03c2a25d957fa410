/*
 * A Sprite that swaps its displayed image among a copied array of frames by index, starting on
 * frames[frameNumber].
 */
package me.werner291.mapper;

import java.awt.Image;

public class MultiSprite extends Sprite {
	
	int frameNumber = 0;
	int frameAmount = 1;
	Image[] frames;

	public MultiSprite(Image[] frames, int frameNumber, int frameAmount, int xOrigin, int yOrigin) {
		super(frames[frameNumber], xOrigin, yOrigin);
		this.frameNumber = frameNumber;
		this.frameAmount = frameAmount;
		this.frames = frames.clone();
	}
	
	public void setFrame(int frameNumber) {
		// valid frames are 0 .. frameAmount - 1
		if (frameNumber >= this.frameAmount) {
			// An index at or past frameAmount prints this and ends the program with status 0.
			System.out.println("ERROR: Invalid frame number");
			System.exit(0);
		}
		this.frameNumber = frameNumber;
		this.setImage(frames[frameNumber]);
	}

}
