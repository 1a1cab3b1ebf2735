package com.caltelix.movienmasti.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import com.caltelix.movienmasti.testsupport.TestBackend;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A downloaded song is kept encrypted in place, and played after decrypting it in place. */
@RunWith(RobolectricTestRunner.class)
public class SongEncryptionTest {

  /** The application the test starts reads the backend's address, so the backend comes first. */
  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void encryptedSongIsUnreadableUntilDecrypted() throws Exception {
    byte[] song = new byte[3000];
    for (int i = 0; i < song.length; i++) song[i] = (byte) (i * 7);
    File file = tmp.newFile("song.mp3");
    Files.write(file.toPath(), song);

    new SongEncryption().encrypt(file.getPath());
    assertFalse(Arrays.equals(song, Files.readAllBytes(file.toPath())));

    new SongEncryption().decrypt(file.getPath());
    assertArrayEquals(song, Files.readAllBytes(file.toPath()));
  }
}
