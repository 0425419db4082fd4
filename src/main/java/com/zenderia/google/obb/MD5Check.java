package com.zenderia.google.obb;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Check {

	/**
	 * True when the MD5 of the whole file, as hex, is the given one (case aside); false when it
	 * differs or the file can't be read.
	 */
	public static boolean checkMD5(String md5, File file) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					digest.update(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			return String.format("%032x", new BigInteger(1, digest.digest())).equalsIgnoreCase(md5);
		} catch (IOException e) {
			return false;
		} catch (NoSuchAlgorithmException e) {
			return false;
		}
	}
}
