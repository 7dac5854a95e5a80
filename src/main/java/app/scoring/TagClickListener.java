/*
 * Handles clicks for every button on the radio screen, routing by each view's tag to RadioFragment
 * and MusicService actions. These include loading station lists, opening edit dialogs in numbered
 * modes, playback control and seeking in steps of 5000. Other actions are marking favorites,
 * importing media files after a storage permission check, and adjusting the music stream volume.
 * Unknown tags do nothing.
 */
package app.scoring;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cesd.www.badminfree.R;

import java.util.Locale;

public final class TagClickListener implements View.OnClickListener {
	public final RadioFragment mainScreen;
	@Override
	public void onClick(View v) {
		// getTag() must not return null, since toString is called on it; lowercasing with
		// Locale.US makes tag matching case-insensitive.
		String viewId = v.getTag().toString().toLowerCase(Locale.US);
		switch (viewId) {
			case "btn_get_allfiles":
				mainScreen.loadStations("All", "All", "");
				break;
			case "btn_go":
				try {
					// This button only looks up the direct-URL field into statusText; nothing else
					// happens.
					mainScreen.statusText = mainScreen.rootView.findViewById(R.id.txt_direct);
				} catch (Exception er0) {
				}
				break;
			case "btn_get_files":
				try {
					// Imports at once when the permission is already held; otherwise it asks for
					// the permission through permissionLauncher instead of importing.
					if (ContextCompat.checkSelfPermission(mainScreen.activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
						if (!mainScreen.importMediaFiles()) {
							mainScreen.showIssue("Error! Searching files!");
						}
					} else {
						mainScreen.permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE, null);
					}
				} catch (Exception er0) {
				}
				break;
			case "btn_settings":
				mainScreen.showEditDialog("Playing....", 3);
				break;
			case "btn_add":
				mainScreen.showEditDialog("Station Name:", 2);
				break;
			case "btn_edit":
				mainScreen.showEditDialog("Edit Station", 0);
				break;
			case "btn_exit":
				mainScreen.showEditDialog("Exit Radio?", 4);
				break;
			case "btn_play":
				mainScreen.togglePlayback();
				break;
			case "btn_prevf":
				try {
					int currTime = mainScreen.musicService.getPlaybackPosition();
					int duration = mainScreen.musicService.mediaDuration;
					// Rewinds by 5000 and clamps at zero, e.g. position 3000 gives -2000, so it
					// seeks to 0; no seek happens while duration is 0 or less.
					int newTime = currTime - 5000;
					if (newTime >= 0) {
						if (duration > 0) {
							mainScreen.musicService.seekInternal(newTime);
						}
					} else if (duration > 0) {
						mainScreen.musicService.seekInternal(0);
					}
				} catch (Exception er0) {
				}
				break;
			case "btn_nextf":
				try {
					int currTime = mainScreen.musicService.getPlaybackPosition();
					int duration = mainScreen.musicService.mediaDuration;
					int newTime = currTime + 5000;
					// Skips forward by 5000 and clamps at the end, e.g. position 58000 with
					// duration 60000 gives 63000, so it seeks to 60000.
					if (newTime <= duration) {
						mainScreen.musicService.seekInternal(newTime);
					} else if (duration > 0) {
						mainScreen.musicService.seekInternal(duration);
					}

				} catch (Exception er0) {
				}
				break;
			case "btn_previous":
				mainScreen.skipTrack(false);
				break;
			case "btn_next":
				mainScreen.skipTrack(true);
				break;
			case "btn_stop":
				mainScreen.showStartIcon();
				break;
			case "btn_add_c":
				mainScreen.showEditDialog("Add Categories", 1);
				break;
			case "btn_save1":
				try {
					mainScreen.values.clear();
					mainScreen.values.put("favorite", 1);
					mainScreen.tableName = "tbl_radio";
					mainScreen.whereClause = "iautoid = ? ";
					// Marks the current station as a favorite, then reloads the list with "All"
					// and "Favorites".
					String[] selectArgs = {String.valueOf(mainScreen.stationId)};
					mainScreen.dbHelper.updateRows(mainScreen.tableName, mainScreen.values, mainScreen.whereClause, selectArgs);
					mainScreen.loadStations("All", "Favorites", "");
				} catch (Exception er9) {
				}
				break;
			case "btn_sounddwn":
			// Both volume tags share this branch: the tag picks raise or lower, and FLAG_SHOW_UI
			// shows the system volume panel.
			case "btn_soundup":
				((AudioManager) mainScreen.activity.getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC,
						viewId.equals("btn_soundup") ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				break;
			default:
				break;
		}
	}

	public TagClickListener(RadioFragment mainScreen) {
		this.mainScreen = mainScreen;
	}
}
