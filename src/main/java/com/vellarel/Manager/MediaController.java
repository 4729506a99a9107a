/*
 * Owns the single MediaPlayer used for songs and keeps playingSong, isPaused and the
 * MusicPreferance playlists in step. playAudio either resumes the loaded song, or releases the old
 * player and prepares a new one asynchronously, which starts in onPrepared. Both completion and
 * the next/previous calls go through playNext, which finds the current song in the active list and
 * calls playAudio again. While playing, progressTask posts itself again every second on
 * DJRayMambo.applicationHandler. Each change of state is announced through NotificationManager.
 */
package com.vellarel.Manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.vellarel.DJRayMambo;
import com.vellarel.Model.PojoSongForPlayer;
import com.vellarel.utility.Const;
import com.vellarel.utility.Prefs;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Streams the songs of the current playlist, one MediaPlayer at a time, and tells the screens
 * through NotificationManager. Every call comes on the main thread.
 */
public class MediaController {

    /**
     * Milliseconds between progress updates.
     */
    private static final long PROGRESS_PERIOD = 1000;
    private static MediaController Instance;
    private MediaPlayer audioPlayer;
    private PojoSongForPlayer playingSong;
    /**
     * Starts true, so with nothing loaded the controller reports paused.
     */
    private boolean isPaused = true;
    /**
     * Counter behind generateObserverTag, starting at 0.
     */
    private int lastTag = 0;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Ends the loop once the player is released or paused; pauseAudio and releasePlayer
            // also remove the pending post.
            if (audioPlayer == null || isPaused)
                return;
            int duration = audioPlayer.getDuration();
            int position = audioPlayer.getCurrentPosition();
            // Guards the division while the duration is unknown or 0. For example, 30000 ms into a
            // 120000 ms song gives 0.25 and 30 seconds.
            playingSong.audioProgress = duration > 0 ? (float) position / duration : 0;
            playingSong.audioProgressSec = position / 1000;
            NotificationManager.getInstance().postNotificationName(NotificationManager.audioProgressDidChanged, playingSong);
            DJRayMambo.applicationHandler.postDelayed(this, PROGRESS_PERIOD);
        }
    };

    public static MediaController getInstance() {
        if (Instance == null)
            Instance = new MediaController();
        return Instance;
    }

    public int generateObserverTag() {
        // Post-increment, so the first call returns 0 and the next returns 1.
        return lastTag++;
    }

    /** Takes the list as the playlist (and a shuffled copy of it), then plays current. */
    public void setPlaylist(ArrayList<PojoSongForPlayer> list, PojoSongForPlayer current, int type, int id) {
        // Copies the list, so later changes to the caller's list do not reach the playlist; the
        // shuffled copy gets a new order on each call.
        MusicPreferance.playlist = new ArrayList<>(list);
        MusicPreferance.shuffledPlaylist = new ArrayList<>(list);
        Collections.shuffle(MusicPreferance.shuffledPlaylist);
        playAudio(current);
    }

    /** Resumes the loaded song if it is the one given and paused; otherwise streams the given song. */
    public boolean playAudio(PojoSongForPlayer song) {
        if (song == null)
            return false;
        // Resume path: the same URL, an existing player and a paused state, so the current
        // position is kept.
        if (audioPlayer != null && isPlayingAudio(song) && isPaused) {
            isPaused = false;
            audioPlayer.start();
            startProgress();
            NotificationManager.getInstance().postNotificationName(NotificationManager.audioPlayStateChanged, song);
            return true;
        }
        // Every other case, including the same song while it is playing, streams again from the
        // start with a new player.
        releasePlayer();
        playingSong = song;
        isPaused = false;
        // Saved before preparing, so the last song is stored even if loading then fails.
        MusicPreferance.playingSongDetail = song;
        MusicPreferance.saveLastSong(DJRayMambo.applicationContext, song);
        try {
            final MediaPlayer player = new MediaPlayer();
            audioPlayer = player;
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Starts only if this player is still the current one and no pause came in
                    // while it prepared; a player already replaced by a newer playAudio call is
                    // skipped.
                    if (player == audioPlayer && !isPaused) {
                        player.start();
                        startProgress();
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // At the end of the list with repeat off, playNext returns false; the song
                    // stays loaded but is marked paused.
                    if (!playNext(true)) {
                        isPaused = true;
                        NotificationManager.getInstance().postNotificationName(NotificationManager.audioPlayStateChanged, playingSong);
                    }
                }
            });
            player.setDataSource(song.getS_url());
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        NotificationManager.getInstance().postNotificationName(NotificationManager.audioDidStarted, song);
        NotificationManager.getInstance().postNotificationName(NotificationManager.newaudioloaded, song);
        return true;
    }

    public boolean pauseAudio(PojoSongForPlayer song) {
        // Only the loaded song can be paused; any other song returns false.
        if (audioPlayer == null || !isPlayingAudio(song))
            return false;
        isPaused = true;
        try {
            // While the player is still preparing, isPlaying is false, and the isPaused flag alone
            // stops onPrepared from starting it.
            if (audioPlayer.isPlaying())
                audioPlayer.pause();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        DJRayMambo.applicationHandler.removeCallbacks(progressTask);
        NotificationManager.getInstance().postNotificationName(NotificationManager.audioPlayStateChanged, song);
        return true;
    }

    /** With no song loaded the player counts as paused. */
    public boolean isAudioPaused() {
        return audioPlayer == null || isPaused;
    }

    public boolean isPlayingAudio(PojoSongForPlayer song) {
        // Songs match by URL rather than by object, so two records with the same s_url count as
        // one song.
        return audioPlayer != null && playingSong != null && song != null
                && playingSong.getS_url() != null && playingSong.getS_url().equals(song.getS_url());
    }

    public PojoSongForPlayer getPlayingSongDetail() {
        return playingSong;
    }

    public void playNextSong() {
        playNext(true);
    }

    public void playPreviousSong() {
        playNext(false);
    }

    /**
     * Moves one song on or back in the playlist, or its shuffled copy when shuffle is on. At either
     * end it wraps round when repeat is on and otherwise stays. Returns whether a song was started.
     */
    private boolean playNext(boolean forward) {
        Context context = DJRayMambo.applicationContext;
        // Shuffle and repeat are read from preferences on every move; only the text "1" turns
        // either one on.
        boolean shuffle = "1".equals(Prefs.getPrefInstance().getValue(context, Const.SHUFFEL, ""));
        boolean repeat = "1".equals(Prefs.getPrefInstance().getValue(context, Const.REPEAT, ""));
        ArrayList<PojoSongForPlayer> list = shuffle ? MusicPreferance.shuffledPlaylist : MusicPreferance.playlist;
        if (list.isEmpty() || playingSong == null)
            return false;
        // If the URL appears twice, the last match wins. If the playing song is not in the list,
        // index stays -1, so moving forward starts at the first song.
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (isPlayingAudio(list.get(i)))
                index = i;
        }
        int next = index + (forward ? 1 : -1);
        if (next < 0 || next >= list.size()) {
            if (!repeat)
                return false;
            // Wraps round; for example, with 5 songs, 5 becomes 0 and -1 becomes 4.
            next = (next + list.size()) % list.size();
        }
        PojoSongForPlayer song = list.get(next);
        // When the next song is the very object now playing (one song with repeat on), releasing
        // first sets audioPlayer to null, so playAudio restarts the song instead of resuming it.
        if (song == playingSong)
            releasePlayer();
        return playAudio(song);
    }

    /** progress is a fraction of the song. */
    public boolean seekToProgress(PojoSongForPlayer song, float progress) {
        if (audioPlayer == null || !isPlayingAudio(song))
            return false;
        try {
            // For example, progress 0.5 of a 200000 ms song seeks to 100000 ms.
            audioPlayer.seekTo((int) (audioPlayer.getDuration() * progress));
        } catch (IllegalStateException e) {
            // A player in a state that rejects seeking returns false instead of throwing.
            return false;
        }
        return true;
    }

    public void cleanupPlayer(Context context, boolean notify, boolean stopService) {
        // Also stops the progress loop; the song and the pause flag are then reset, so
        // isPlayingAudio and isAudioPaused report nothing loaded.
        releasePlayer();
        playingSong = null;
        isPaused = true;
        if (notify)
            NotificationManager.getInstance().postNotificationName(NotificationManager.audioDidReset, null, true);
    }

    private void startProgress() {
        // Removing first keeps a single progress loop when a song is resumed or restarted.
        DJRayMambo.applicationHandler.removeCallbacks(progressTask);
        DJRayMambo.applicationHandler.post(progressTask);
    }

    private void releasePlayer() {
        DJRayMambo.applicationHandler.removeCallbacks(progressTask);
        if (audioPlayer != null) {
            MediaPlayer player = audioPlayer;
            // Cleared before stop and release, so callbacks of the old player, such as onPrepared,
            // see that it is no longer current.
            audioPlayer = null;
            try {
                // stop throws on a player that never finished preparing; the exception is ignored
                // so release still runs.
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
        }
    }
}
