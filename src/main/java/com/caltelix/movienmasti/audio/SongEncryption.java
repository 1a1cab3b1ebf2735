/*
 * Encrypts or decrypts a file in place with AES. Each method streams the file at the given path
 * through a Cipher into a sibling file named by the path plus a suffix. It then deletes the
 * original and renames the sibling onto the original path. Both methods build the key from the
 * same string literal, so a file written by encrypt can be read back by decrypt on the same path.
 */
package com.caltelix.movienmasti.audio;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class SongEncryption {

    /**
     * Tag for the start and finish log lines of both methods.
     */
    final String TAG = SongEncryption.class.getSimpleName();

    public void encrypt(String path) throws IOException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {
        Log.d(TAG, "encrypt: started");
        FileInputStream in = new FileInputStream(new File(path));
        BufferedInputStream encIn = new BufferedInputStream(in);
        // Ciphertext goes to a sibling path until the swap at the end; for example "/x/song.mp3"
        // is written as "/x/song.mp3encrypted".
        String outPath = path + "encrypted";
        FileOutputStream out = new FileOutputStream(new File(outPath));
        BufferedOutputStream encOut = new BufferedOutputStream(out);
        // The key bytes come from a string literal using the platform default charset. decrypt
        // builds the identical key, which is what lets it reverse this output.
        SecretKeySpec k = new SecretKeySpec("KEY_PLACEHOLDER_".getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, k);
        // Bytes written here are encrypted before they reach the buffered file stream.
        CipherOutputStream cipherOut = new CipherOutputStream(encOut, cipher);
        // One 1 MiB buffer is reused for every read. read returns how many bytes it filled, so
        // only that many are written, and -1 at end of file ends the loop.
        byte[] input = new byte[1024 * 1024];
        int bytesRead = 0;
        while ((bytesRead = encIn.read(input)) != -1) {
            {
                cipherOut.write(input, 0, bytesRead);
            }
        }
        // Closing the cipher stream first finalizes the cipher, writing the last padded block, and
        // flushes it through the buffered stream before the file streams close.
        cipherOut.close();
        in.close();
        out.close();
        encIn.close();
        encOut.close();
        // Puts the ciphertext under the original name, so callers keep using the same path
        // afterwards.
        new File(path).delete();
        new File(outPath).renameTo(new File(path));
        Log.d(TAG, "encrypt: finished");
    }

    public void decrypt(String path) throws IOException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {
        Log.d(TAG, "decrypt: started");
        FileInputStream in = new FileInputStream(new File(path));
        BufferedInputStream encIn = new BufferedInputStream(in);
        // Plaintext goes to a sibling path named by the input path plus this suffix until the swap
        // below.
        String outPath = path + "decrypyted";
        FileOutputStream out = new FileOutputStream(new File(outPath));
        BufferedOutputStream encOut = new BufferedOutputStream(out);
        SecretKeySpec k = new SecretKeySpec("KEY_PLACEHOLDER_".getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, k);
        // Reads from this stream return plaintext, and the cipher's final block and padding are
        // handled when the input runs out.
        CipherInputStream cipherIn = new CipherInputStream(encIn, cipher);
        byte[] input = new byte[1024 * 1024];
        int bytesRead = 0;
        while ((bytesRead = cipherIn.read(input)) != -1) {
            {
                encOut.write(input, 0, bytesRead);
            }
        }
        // Pushes any plaintext still held in the buffer to the file before the streams are closed.
        encOut.flush();
        in.close();
        out.close();
        cipherIn.close();
        encIn.close();
        encOut.close();
        // Replaces the encrypted file with the decrypted one under the original path.
        new File(path).delete();
        new File(outPath).renameTo(new File(path));
        Log.d(TAG, "decrypt: finished");
    }
}
