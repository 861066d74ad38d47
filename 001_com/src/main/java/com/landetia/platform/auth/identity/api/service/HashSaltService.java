package com.landetia.platform.auth.identity.api.service;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import org.apache.shiro.codec.Hex;
import org.apache.shiro.crypto.RandomNumberGenerator;
import org.apache.shiro.crypto.SecureRandomNumberGenerator;
import org.apache.shiro.crypto.hash.Sha512Hash;

/**
 * Service interface of Sha512HashSaltServiceImpl.
 */
public interface HashSaltService {

    String generatePasswordHash(String password, String salt);

    String generatePasswordSalt();

    boolean matches(String password, String passwordHash, String salt);
}
