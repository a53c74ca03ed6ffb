/*
 * Plays looping MIDI resources from the class path through a single shared MMAPI Player. Only one
 * track exists at a time: playMusic() stops and closes the previous player before creating the
 * next one. The volume field, a level scaled by 20 onto VolumeControl's 0 to 100 range, decides
 * whether a new track starts at all. setVolume() starts or stops the current player to match.
 * isPlaying mirrors whether the player was last started.
 */
import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class MusicPlayer implements Runnable {
   public static boolean isPlaying;
   /**
    * Level on a 0 to 5 scale in effect: setLevel receives volume * 20, so 5 gives 100. A value of
    * 0 means silent, and tracks are then loaded but not started.
    */
   public static int volume;
   private static Player player;
   static int currentTrack = -1;

   public static void stopMusic() {
      if (player != null) {
         // 400 == Player.STARTED
         if (player.getState() == 400) {
            try {
               player.stop();
            } catch (MediaException e) {
               e.printStackTrace();
            }
         }

         // The player is closed but the field keeps the reference. setVolume() relies on the
         // closed state (0) to skip it.
         player.close();
         isPlaying = false;
      }

   }

   public static void playMusic(String resource) {
      stopMusic();

      try {
         player = Manager.createPlayer(MusicPlayer.class.getResourceAsStream(resource), "audio/midi");
         // A loop count of -1 repeats the track indefinitely.
         player.setLoopCount(-1);
         // With volume 0 the player is created but stays unstarted. A later setVolume with a
         // positive level starts it.
         if (volume > 0) {
            player.start();
            ((VolumeControl)player.getControl("VolumeControl")).setLevel(volume * 20);
            isPlaying = true;
         }
      } catch (IOException e) {
         e.printStackTrace();
      } catch (MediaException e) {
         e.printStackTrace();
      }

   }

   public static void setVolume(int level) {
      // A closed player (state 0) is left alone, but the new level is still stored for the next
      // playMusic call.
      if (player != null && player.getState() != 0) {
         try {
            if (level > 0) {
               player.start();
               ((VolumeControl)player.getControl("VolumeControl")).setLevel(level * 20);
               isPlaying = true;
            } else {
               player.stop();
               isPlaying = false;
            }
         } catch (MediaException e) {
            e.printStackTrace();
         }
      }

      // The level is recorded even when there is no player, so it applies to the next track.
      volume = level;
   }

   public final void run() {
   }
}
