/*
 * Keeps each identity's password history and the single password-policy row, on top of
 * repositories for identities, password entries and password config. A password is hashed with a
 * fresh salt from HashSaltService and added as a new entry for the identity, so older entries stay
 * behind. validatePassword compares a candidate against the first N entries of that history before
 * handing it to PasswordValidator. Each method resolves the identity by email, ignoring case, and
 * treats an unknown email as a non-match or a no-op. The class default transaction is read-only,
 * and the writing methods carry their own @IdentityTx.
 */
package com.landetia.platform.auth.identity.service;

import com.landetia.platform.auth.identity.api.resource.Identity;
import com.landetia.platform.auth.identity.api.resource.IdentityManagementMessages;
import com.landetia.platform.auth.identity.api.resource.IdentityPassword;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.platform.auth.identity.api.service.HashSaltService;
import com.landetia.platform.auth.identity.api.service.PasswordService;
import com.landetia.platform.auth.identity.entity.IdentityDb;
import com.landetia.platform.auth.identity.entity.IdentityPasswordDb;
import com.landetia.platform.auth.identity.entity.PasswordConfigDb;
import com.landetia.platform.auth.identity.repository.IdentityPasswordRepository;
import com.landetia.platform.auth.identity.repository.IdentityRepository;
import com.landetia.platform.auth.identity.repository.PasswordConfigRepository;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.wx.localization.I18NMessages;

import java.util.Date;
import java.util.Iterator;
import java.util.SortedSet;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Component;

/**
 * Implementation of the {@link PasswordService}
 *
 */
@Component
@IdentityTx(readOnly = true)
public class PasswordServiceImpl implements PasswordService {

	private static final Logger logger = LoggerFactory
			.getLogger(PasswordServiceImpl.class);
	
	/**
	 * Resolves an email to the identity whose id keys the entries in identityPasswordRepository.
	 */
	private final IdentityRepository identityRepository;
	
	private final IdentityPasswordRepository identityPasswordRepository;
	
	private final PasswordConfigRepository passwordConfigRepository;
	
	/**
	 * Applies the configured policy rules after the reuse check in validatePassword; it returns
	 * null when the password passes and a localized message otherwise.
	 */
	private final PasswordValidator passwordValidator;
	
	private final HashSaltService hashSaltService;
	
	private final I18NMessages<IdentityManagementMessages> messages;
	
	@Autowired
	public PasswordServiceImpl(
			final IdentityRepository identityRepository,
			final IdentityPasswordRepository identityPasswordRepository,
			final PasswordConfigRepository passwordConfigRepository,
			final PasswordValidator passwordValidator,
			final HashSaltService hashSaltService,
			final I18NMessages<IdentityManagementMessages> messages) {
		this.identityRepository = identityRepository;
		this.identityPasswordRepository = identityPasswordRepository;
		this.passwordConfigRepository = passwordConfigRepository;
		this.passwordValidator = passwordValidator;
		this.hashSaltService = hashSaltService;
		this.messages = messages;
	}
	
	/**
	 * Replaces the identity's plain password in place with its hash under a newly generated salt
	 * and returns that salt. The caller has to keep the salt with the hash, because nothing is
	 * saved here.
	 */
	@Override
	@Deprecated
	public String setHashedPassword(final Identity identity) {
		final String salt = hashSaltService.generatePasswordSalt();
		identity.setPassword(hashSaltService.generatePasswordHash(identity.getPassword(), salt));
		return salt;
	}

	/**
	 * Each call gets its own salt, so savePassword stores a salt that belongs to each history
	 * entry.
	 */
	protected HashedPasswordAndSalt calculateHashedPasswordAndSalt(final String password) {
		final String salt = hashSaltService.generatePasswordSalt();
		final String hashedPassword = hashSaltService.generatePasswordHash(password, salt);
		return new HashedPasswordAndSalt(hashedPassword, salt);
	}
	
	/**
	 * Requests only page 0 of size 1, so the result is whichever entry the repository query
	 * returns first for the identity; verifyPassword treats it as the current password. Returns
	 * null when the identity has no entries.
	 */
	@Override
	public IdentityPassword findIdentityPassword(final Long identityId) {
		final Pageable first = PageRequest.of(0, 1);
		final Page<IdentityPasswordDb> identityPasswordDbs = identityPasswordRepository.findByIdentityId(identityId, first);
		if (identityPasswordDbs != null && identityPasswordDbs.hasContent()) {
			final IdentityPasswordDb identityPasswordDb = identityPasswordDbs.iterator().next();
			final IdentityPassword identityPassword = new IdentityPassword();
			identityPassword.setPassword(identityPasswordDb.getPassword());
			identityPassword.setSalt(identityPasswordDb.getSalt());
			identityPassword.setUpdated(identityPasswordDb.getUpdated());
			return identityPassword;
		}
		return null;
	}
	
	/**
	 * Returns false both when the email is unknown and when the identity has no stored password,
	 * so a caller cannot tell these apart from a wrong password.
	 */
	@Override
	public boolean verifyPassword(final String email, final String password) {
		final IdentityDb identityDb = identityRepository.findByEmailIgnoreCase(email);
		if (identityDb != null) {
			final IdentityPassword identityPassword = findIdentityPassword(identityDb.getId());
			if (identityPassword != null) {
				return hashSaltService.matches(password, identityPassword.getPassword(), identityPassword.getSalt());
			}
		}
		return false;
	}
	
	/**
	 * Returns false as soon as the candidate matches one of the first nbPasswordsToCheck entries
	 * in the sorted history, and true otherwise. Example: with a limit of 3 and five stored
	 * entries, only the first three in set order are compared. A limit of 0 or less, or an unknown
	 * email, skips the loop and gives true.
	 */
	protected boolean verifyPasswordNotUsed(final String email, final String password, final int nbPasswordsToCheck) {
		final IdentityDb identityDb = identityRepository.findByEmailIgnoreCase(email);
		if (identityDb != null) {
			final SortedSet<IdentityPasswordDb> passwordDbs = identityPasswordRepository.findByIdentityId(identityDb.getId());
			final Iterator<IdentityPasswordDb> iterator = passwordDbs.iterator();
			int nbChecked = 0;
			while (nbChecked < nbPasswordsToCheck && iterator.hasNext()) {
				final IdentityPasswordDb identityPasswordDb = iterator.next();
				if (hashSaltService.matches(password, identityPasswordDb.getPassword(), identityPasswordDb.getSalt())) {
					return false;
				}
				nbChecked++;
			}
		}
		return true;
	}

	/**
	 * Returns null when the table is empty; savePasswordConfig uses that to decide whether to
	 * create the row.
	 */
	protected PasswordConfigDb readPasswordConfigDb() {
		final Iterable<PasswordConfigDb> passwordConfigDbs = passwordConfigRepository.findAll();
		// Only the first entry is used
		if (passwordConfigDbs != null && passwordConfigDbs.iterator().hasNext()) {
			return passwordConfigDbs.iterator().next();
		}
		return null;
	}

	/**
	 * Never returns null: with no stored row it returns a fresh PasswordConfig with that class's
	 * own defaults and logs a warning. Stored Boolean flags that are null become false, while the
	 * regex and numeric limits are copied as they are, nulls included, which PasswordValidator
	 * reads as no limit.
	 */
	@Override
	public PasswordConfig readPasswordConfig() {
		final PasswordConfigDb passwordConfigDb = readPasswordConfigDb();
		final PasswordConfig passwordConfig = new PasswordConfig();
		if (passwordConfigDb != null) {
			passwordConfig.setRegex(passwordConfigDb.getRegex());
			passwordConfig.setReqLetter(passwordConfigDb.getReqLetter() != null && passwordConfigDb.getReqLetter());
			passwordConfig.setReqLowerUpper(passwordConfigDb.getReqLowerUpper() != null && passwordConfigDb.getReqLowerUpper());
			passwordConfig.setReqDigit(passwordConfigDb.getReqDigit() != null && passwordConfigDb.getReqDigit());
			passwordConfig.setReqSpecial(passwordConfigDb.getReqSpecial() != null && passwordConfigDb.getReqSpecial());
			passwordConfig.setMinLength(passwordConfigDb.getMinLength());
			passwordConfig.setMaxLength(passwordConfigDb.getMaxLength());
			passwordConfig.setNbPasswordToCheck(passwordConfigDb.getNbPasswordToCheck());
		} else {
			logger.warn("Password config table is empty. Using default configuration.");
		}
		return passwordConfig;
	}

	/**
	 * Updates the first stored row in place, or creates one with id 1 when none exists, so
	 * repeated saves keep reusing that row instead of adding new ones.
	 */
	@IdentityTx
	@Override
	public void savePasswordConfig(final PasswordConfig passwordConfig) {
		PasswordConfigDb passwordConfigDb = readPasswordConfigDb();
		if (passwordConfigDb == null) {
			passwordConfigDb = new PasswordConfigDb();
			passwordConfigDb.setId(1L);
		}
		passwordConfigDb.setRegex(passwordConfig.getRegex());
		passwordConfigDb.setReqLetter(passwordConfig.isReqLetter());
		passwordConfigDb.setReqLowerUpper(passwordConfig.isReqLowerUpper());
		passwordConfigDb.setReqDigit(passwordConfig.isReqDigit());
		passwordConfigDb.setReqSpecial(passwordConfig.isReqSpecial());
		passwordConfigDb.setMinLength(passwordConfig.getMinLength());
		passwordConfigDb.setMaxLength(passwordConfig.getMaxLength());
		passwordConfigDb.setNbPasswordToCheck(passwordConfig.getNbPasswordToCheck());
		passwordConfigRepository.save(passwordConfigDb);
	}
	
	/**
	 * Returns null when the password is acceptable, otherwise the first failing message. The reuse
	 * check runs before the policy rules and is skipped when nbPasswordToCheck is null. For
	 * example, with 5 configured, reusing any of the first five history entries returns
	 * passwordAlreadyEntered with "5".
	 */
	@Override
	public String validatePassword(final String email, final String password, final String confirmPassword) {
		// Read password configuration
		final PasswordConfig passwordConfig = readPasswordConfig();
		// Validate the previous password was not used
		if (passwordConfig.getNbPasswordToCheck() != null
				&& !verifyPasswordNotUsed(email, password, passwordConfig.getNbPasswordToCheck())) {
			return messages.get().passwordAlreadyEntered(String.valueOf(passwordConfig.getNbPasswordToCheck()));	
		}
		// Validate the password
		return passwordValidator.validate(password, confirmPassword, passwordConfig);
	}
	
	/**
	 * Stores a new hash and salt pair as an extra history entry. Earlier entries remain for the
	 * reuse check until deletePasswords removes them.
	 */
	@IdentityTx
	@Override
	public void savePassword(final String email, final String plainTextPassword) {
		final HashedPasswordAndSalt hashedPasswordAndSalt = calculateHashedPasswordAndSalt(plainTextPassword);
		savePasswordReal(email, hashedPasswordAndSalt.getHashedPassword(), hashedPasswordAndSalt.getSalt());
	}

	/**
	 * Stores the given values unchanged, so the caller must pass an already hashed password
	 * together with the salt used for it, such as the salt returned by setHashedPassword.
	 */
	@IdentityTx
	@Override
	@Deprecated
	public void savePassword(final String email, final String password, final String salt) {
		savePasswordReal(email, password, salt);
	}
	
	/**
	 * Adds a new entry on each call instead of updating one, stamped with the current time; that
	 * is the updated date findIdentityPassword exposes. An unknown email only logs a warning, so
	 * the caller cannot detect that nothing was saved.
	 */
	protected void savePasswordReal(final String email, final String password, final String salt) {
		final IdentityDb identityDb = identityRepository.findByEmailIgnoreCase(email);
		if (identityDb != null) {
			// Create a new IdentityPasswordDb entry
			final IdentityPasswordDb identityPasswordDb = new IdentityPasswordDb();
			identityPasswordDb.setIdentityId(identityDb.getId());
			identityPasswordDb.setPassword(password);
			identityPasswordDb.setSalt(salt);
			identityPasswordDb.setUpdated(new Date());
			// Save it
			identityPasswordRepository.save(identityPasswordDb);
		} else {
			logger.warn("Identity not found for {}", email);
		}
	}
	
	/**
	 * Removes every stored entry for the identity, which clears both the current password and the
	 * reuse history; an unknown email does nothing.
	 */
	@IdentityTx
	@Override
	public void deletePasswords(final String email) {
		final IdentityDb identityDb = identityRepository.findByEmailIgnoreCase(email);
		if (identityDb != null) {
			// Read the previous IdentityPasswordDb entries
			final SortedSet<IdentityPasswordDb> passwordDbs = identityPasswordRepository.findByIdentityId(identityDb.getId());
			if (passwordDbs != null) {
				identityPasswordRepository.deleteAll(passwordDbs);
			}
		}
	}
	
	/**
	 * Immutable pair returned by calculateHashedPasswordAndSalt, so a hash and the salt it was
	 * made with travel together.
	 */
	protected static class HashedPasswordAndSalt {
		
		private final String hashedPassword;
		
		private final String salt;
		
		public HashedPasswordAndSalt(final String hashedPassword, final String salt) {
			this.hashedPassword = hashedPassword;
			this.salt = salt;
		}

		public String getHashedPassword() {
			return hashedPassword;
		}

		public String getSalt() {
			return salt;
		}

	}
	
}
