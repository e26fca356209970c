/*
 * Encrypts and decrypts text with AES in ECB mode and PKCS5 padding, using the SHA-256 hash of a
 * passphrase as the key and unwrapped Base64 as the text form of the ciphertext. Both methods
 * derive the key the same way, so a value decrypts only with the secret that encrypted it.
 * encryptMsg passes every failure to its caller; decryptMsg returns null instead.
 */
package rs.nis.snnp.common.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class EncryptDecryptUtil {

	public static String encryptMsg(String message, String secret)
			throws NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, InvalidParameterSpecException,
			IllegalBlockSizeException, BadPaddingException,
			UnsupportedEncodingException {

		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		digest.update(secret.getBytes(), 0, secret.length());
		byte[] sha256Hash = digest.digest();
		// The 32-byte hash yields a 256-bit AES key, whatever the length of the secret.
		SecretKey key = new SecretKeySpec(sha256Hash, "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return Base64.encodeToString(
				cipher.doFinal(message.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	public static String decryptMsg(String cipherText, String secret) {
		
		// Null input returns null before any crypto work is done.
		if(cipherText == null || secret == null)
			return null;
		
		try {
			/*
			 * Decode the BASE64 coded message
			 */
			byte[] decodedValue = Base64.decode(cipherText, Base64.NO_WRAP);
			/* Compute the hash of the secret passphrase using SHA-256
			 * Create the key
			 */
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			digest.update(secret.getBytes(), 0, secret.length());
			byte[] sha256Hash = digest.digest();
			SecretKey key = new SecretKeySpec(sha256Hash, "AES");
			/* Decrypt the message, using the secret key and the Rijndael algorithm
			 */
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key);
			// A wrong secret usually fails the padding check here, and the method then returns
			// null. Errors from Base64.decode are not among the caught exceptions and reach the
			// caller.
			byte[] decryptedValue = cipher.doFinal(decodedValue);
			/*
			 * Return the clear text
			 */
			return new String(decryptedValue, "UTF-8");
		} catch (NoSuchAlgorithmException | NoSuchPaddingException
				| InvalidKeyException | IllegalBlockSizeException
				| BadPaddingException | UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
		return null;
	}
}
