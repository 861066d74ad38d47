/*
 * Declares salted password hashing: making a salt, hashing a password with a salt, and checking a
 * plain password against a stored hash and its salt.
 */
package com.landetia.platform.auth.identity.api.service;

/**
 * Salted password hashes.
 */
public interface HashSaltService {

    String generatePasswordHash(String password, String salt);

    String generatePasswordSalt();

    boolean matches(String password, String passwordHash, String salt);
}
