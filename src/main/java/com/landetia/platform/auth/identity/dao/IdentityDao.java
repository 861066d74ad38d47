/*
 * Maps identity rows from IdentityRepository to Identity resources and back, keyed by email.
 * Single lookups, delete, save and updateState all use the repository's case-insensitive email
 * match. findByEmailIn passes the collection straight through, so its matching follows that query.
 * createIdentity and mergeIdentity copy only email and state in each direction, so save leaves
 * every other column, such as the failed-login fields, as stored.
 */
package com.landetia.platform.auth.identity.dao;

import com.landetia.platform.auth.identity.api.resource.Identity;
import com.landetia.platform.auth.identity.api.resource.IdentityState;
import com.landetia.platform.auth.identity.entity.IdentityDb;
import com.landetia.platform.auth.identity.repository.IdentityRepository;

import java.util.Collection;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class IdentityDao {

	private final IdentityRepository identityRepository;

	@Autowired
	public IdentityDao(IdentityRepository identityRepository){
		this.identityRepository = identityRepository;
	}

	/**
	 * @deprecated use doesIdentityExist instead
	 */
	@Deprecated
	public boolean findByEmail(String email) {
		// Returns whether an identity exists, not the identity itself.
		return doesIdentityExist(email);
	}

	public boolean doesIdentityExist(String email) {
		return findByEmailReal(email) != null;
	}

	public Identity findByEmailReal(String email) {
		IdentityDb identityDb = identityRepository.findByEmailIgnoreCase(email);
		return createIdentity(identityDb);
	}

	public Collection<Identity> findAll() {
		return StreamSupport.stream(identityRepository.findAll().spliterator(),
		                            false)
				.map(identityDb -> createIdentity(identityDb))
				.collect(Collectors.toList());
	}

	public Collection<Identity> findByEmailIn(Collection<String> emails) {
		return identityRepository.findByEmailIn(emails).stream()
				.map(identityDb -> createIdentity(identityDb))
				.collect(Collectors.toList());
	}

	/**
	 * A null row maps to null, which is how findByEmailReal reports absence and doesIdentityExist
	 * turns it into false.
	 */
	private static Identity createIdentity(IdentityDb identityDb) {
		if (identityDb == null) {
			return null;
		}
		Identity identity = new Identity();
		identity.setEmail(identityDb.getEmail());
		identity.setState(identityDb.getState());
		return identity;
	}

	public boolean delete(String email) {
		IdentityDb identityDb = identityRepository.findByEmailIgnoreCase(email);

		if (identityDb != null) {
			identityRepository.delete(identityDb);
			return true;
		}

		return false;
	}

	/**
	 * Upsert keyed by case-insensitive email. For an existing row the given email overwrites the
	 * stored one, so saving "A@x" over a stored "a@x" rewrites it to "A@x". Returns the id of the
	 * saved row.
	 */
	public Long save(Identity identity) {
		IdentityDb identityDb = identityRepository.findByEmailIgnoreCase(identity.getEmail());
		if (identityDb != null) {
			mergeIdentity(identity, identityDb);
		} else {
			identityDb = mapIdentity(identity);
		}
		IdentityDb update = identityRepository.save(identityDb);
		return update.getId();
	}

	protected IdentityDb mapIdentity(Identity identity) {
		IdentityDb identityDb = new IdentityDb();
		mergeIdentity(identity, identityDb);
		return identityDb;
	}

	protected void mergeIdentity(Identity identity, IdentityDb identityDb) {
		identityDb.setEmail(identity.getEmail());
		identityDb.setState(identity.getState());
	}

	public boolean updateState(String email, IdentityState newState) {
		IdentityDb identityDb = identityRepository.findByEmailIgnoreCase(email);
		if (identityDb != null) {
			identityDb.setState(newState);
			// Any state change also resets the failed-login attempt count and date to null.
			identityDb.setFailedLoginAttempts(null);
			identityDb.setFailedLoginDate(null);
			identityRepository.save(identityDb);
			return true;
		}
		return false;
	}
}
