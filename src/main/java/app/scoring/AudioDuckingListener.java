/*
 * Reacts to system audio focus changes by driving the shared MusicService player. On gain it
 * creates or re-prepares the player, records play state 4 and restores full volume. A permanent
 * loss stops playback and records state 0, and a transient loss pauses and records state 3. A loss
 * that allows ducking drops the volume to a tenth. Each branch is wrapped so that any exception is
 * logged rather than thrown out of the callback.
 */
package app.scoring;

import android.media.AudioManager;
import android.util.Log;

import com.cesd.www.tennis.MusicService;

public final class AudioDuckingListener implements AudioManager.OnAudioFocusChangeListener {

	public final MusicService musicService;

	public AudioDuckingListener(MusicService musicService) {
		this.musicService = musicService;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {

		switch (focusChange) {

			case AudioManager.AUDIOFOCUS_GAIN:
				try {
					if (musicService.mediaPlayer == null) {
						musicService.initPlayer();
					} else if (!musicService.mediaPlayer.isPlaying()) {
						musicService.prepareTrack(musicService.currentUrl);
					}
					musicService.setPlayState(4);
					// Setting full volume here undoes an earlier duck to 0.1 once focus comes
					// back.
					musicService.mediaPlayer.setVolume(1.0f, 1.0f);
				} catch (Exception er0) {
					Log.e("MUSIC SERVICE", "Error setting data source", er0);
				}
				break;
			case AudioManager.AUDIOFOCUS_LOSS:
				try {
					// With no player there is nothing to stop, so the notification and play state
					// are left unchanged.
					if (musicService.mediaPlayer != null) {
						if (musicService.mediaPlayer.isPlaying()) {
							musicService.stopPlayback();
						}
						musicService.updateNotification("Audio focus loss.Player Stopped");
						musicService.setPlayState(0);
					}
				} catch (Exception er0) {
					Log.e("MUSIC SERVICE", "Error setting data source", er0);
				}
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				try {
					if (musicService.mediaPlayer != null) {
						if (musicService.mediaPlayer.isPlaying()) {
							musicService.pausePlayback();
						}
						musicService.updateNotification("Audio focus loss.Player paused to resume..");
						musicService.setPlayState(3);
					}
				} catch (Exception er0) {
					Log.e("MUSIC SERVICE", "Error setting data source", er0);
				}
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				try {
					if (musicService.mediaPlayer != null) {
						if (musicService.mediaPlayer.isPlaying()) {
							// Volume is lowered only while playing; a paused player is left at its
							// current volume.
							musicService.mediaPlayer.setVolume(0.1f, 0.1f);
						}
					}
				} catch (Exception er0) {
					Log.e("MUSIC SERVICE", "Error setting data source", er0);
				}
				break;
		}
	}
}
