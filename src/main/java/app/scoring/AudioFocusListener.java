/*
 * Handles the same focus events as the ducking listener, but with no exception guard and no volume
 * changes. Gain creates or re-prepares the player and records state 4, permanent loss stops it and
 * records state 0, and transient loss pauses it and records state 3. A loss that allows ducking
 * pauses playback instead of lowering the volume.
 */
package app.scoring;

import android.media.AudioManager;

import com.cesd.www.tennis.MusicService;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	public final MusicService musicService;

	public AudioFocusListener(MusicService musicService) {
		this.musicService = musicService;
	}

	//WHEN AUDIO FOCUS EVENT OCCURS

	@Override
	public void onAudioFocusChange(int focusChange) {
		switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				if (musicService.mediaPlayer == null) {
					// A missing player is built from scratch, while an existing idle one is
					// re-prepared with the track URL held in currentUrl.
					musicService.initPlayer();
				} else if (!musicService.mediaPlayer.isPlaying()) {
					musicService.prepareTrack(musicService.currentUrl);
				}
				musicService.setPlayState(4);
				break;
			case AudioManager.AUDIOFOCUS_LOSS:
				if (musicService.mediaPlayer != null) {
					if (musicService.mediaPlayer.isPlaying()) {
						musicService.stopPlayback();
					}
					musicService.updateNotification("Reconnecting...Audio focus loss.");
					musicService.setPlayState(0);
				}
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				if (musicService.mediaPlayer != null) {
					if (musicService.mediaPlayer.isPlaying()) {
						musicService.pausePlayback();
					}
					musicService.updateNotification("Audio focus loss.Player paused to resume..");
					musicService.setPlayState(3);
				}
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				// Pauses without updating the notification or play state, unlike the
				// transient-loss branch.
				if (musicService.mediaPlayer != null && musicService.mediaPlayer.isPlaying()) {
					musicService.pausePlayback();
				}
				break;
		}
	}
}
