/*
 * Hashes passwords with salted SHA-512 and generates random salts: generatePasswordSalt draws 120
 * bytes from Shiro's secure random generator and hex-encodes them into a 240-character string,
 * generatePasswordHash runs one SHA-512 iteration over password and salt, and matches recomputes
 * that hash and compares it with the stored one.
 */
package com.landetia.platform.auth.security.service;

import com.landetia.platform.auth.identity.api.service.HashSaltService;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.apache.shiro.codec.Hex;
import org.apache.shiro.crypto.RandomNumberGenerator;
import org.apache.shiro.crypto.SecureRandomNumberGenerator;
import org.apache.shiro.crypto.hash.Sha512Hash;
import org.springframework.stereotype.Component;

@Component
public class Sha512HashSaltServiceImpl implements HashSaltService {

	private static final int PASSWORD_SALT_NUM_BYTES = 120;
	private final RandomNumberGenerator rng = new SecureRandomNumberGenerator();

	@Override
	public String generatePasswordHash(String password, String salt) {
		return new Sha512Hash(password, salt, 1).toString();
	}

	@Override
	public String generatePasswordSalt() {
		byte[] saltBytes = rng.nextBytes(PASSWORD_SALT_NUM_BYTES).getBytes();
		return Hex.encodeToString(saltBytes);
	}

	@Override
	public boolean matches(String password, String passwordHash, String salt) {
		String hashedPass = generatePasswordHash(password, salt);
		// A null stored hash never matches; MessageDigest.isEqual compares the whole UTF-8 byte
		// arrays without stopping at the first differing byte.
		return passwordHash != null && MessageDigest.isEqual(
				hashedPass.getBytes(StandardCharsets.UTF_8),
				passwordHash.getBytes(StandardCharsets.UTF_8));
	}
}
