/*
 * Plays a short sound from the app's assets through a SoundPool. Each constructor creates the pool
 * and loads one asset: audio/NewMsg.mp3, or audio/NewVideo.mp3 for the two-argument form. play
 * sounds it once, playRound loops it, and stopAll stops it and releases the pool. Every failure is
 * printed and swallowed.
 */
package com.bellelin.basdk.utilites;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

public class BASoundHelper {
	
	private int soundID;
	private SoundPool mSound = null;

	
	public BASoundHelper(Context context){
		try {
			mSound = new SoundPool(10, AudioManager.STREAM_SYSTEM, 0);
			AssetFileDescriptor afd = context.getAssets().openFd("audio/NewMsg.mp3");
			if (afd != null) {
				// load returns at once and decodes in the background, so a play issued right after
				// construction can be silent.
				soundID = mSound.load(afd, 1);
				afd.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public BASoundHelper(Context context, int type){
		try {
			mSound = new SoundPool(10, AudioManager.STREAM_SYSTEM, 0);
			AssetFileDescriptor afd = context.getAssets().openFd(
					"audio/NewVideo.mp3");
			if (afd != null) {
				soundID = mSound.load(afd, 1);
				afd.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	 
	
	public void play(){
		try {
			mSound.play(soundID,1,1,0,0,1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void playRound(){
		try {
			// A loop count of -1 repeats until stopped, whereas play passes 0 for a single pass.
			mSound.play(soundID,1,1,0,-1,1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void stopAll(){
		try {
			mSound.stop(soundID);  
			mSound.release();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

}
