/*
 * Tracks the login state of an identity: password expiry, failed-login counting, and locking and
 * unlocking. Each method looks up the identity by email, ignoring case. Where needed, it takes the
 * password's last-update date from PasswordService and reads the thresholds from
 * IdentityConfigService on every call. State changes (ACTIVE to EXPIRED, to LOCKED, LOCKED back to
 * ACTIVE) are saved through IdentityRepository only by the methods carrying their own @IdentityTx,
 * while the class default is read-only. Every method answers with a GenericResponse, which is
 * notFound when the email matches no identity.
 */
package com.landetia.platform.auth.identity.service;

import com.landetia.platform.auth.identity.api.resource.IdentityConfig;
import com.landetia.platform.auth.identity.api.resource.IdentityExpiredResponse;
import com.landetia.platform.auth.identity.api.resource.IdentityPassword;
import com.landetia.platform.auth.identity.api.resource.IdentityState;
import com.landetia.platform.auth.identity.api.service.PasswordService;
import com.landetia.platform.auth.identity.api.service.RealmService;
import com.landetia.platform.auth.identity.entity.IdentityDb;
import com.landetia.platform.auth.identity.repository.IdentityRepository;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.wx.rest.GenericResponse;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Implementation of the {@link RealmService}
 *
 */
@Component
@IdentityTx(readOnly = true)
public class RealmServiceImpl implements RealmService {

	private static final Logger logger = LoggerFactory
			.getLogger(RealmServiceImpl.class);
	
	/**
	 * This is 86,400,000 ms in a day, which fits in an int. Dividing a millisecond difference by
	 * it truncates to whole days.
	 */
	private static final int DAY_IN_MS = 1000 * 60 * 60 * 24;
	
	private final IdentityRepository identityRepository;
	
	private final PasswordService passwordService;
	
	private final IdentityConfigService identityConfigService;
	
	@Autowired
	public RealmServiceImpl(
			final IdentityRepository identityRepository,
			final PasswordService passwordService,
			final IdentityConfigService identityConfigService) {
		this.identityRepository = identityRepository;
		this.passwordService = passwordService;
		this.identityConfigService = identityConfigService;
	}
	
	/**
	 * Also updates state: an ACTIVE identity whose password has zero or fewer days left is saved
	 * as EXPIRED before the password is returned. Identities in any other state, or with no
	 * validity limit configured, are left unchanged. A missing identity or a missing password both
	 * give notFound, the latter with an error log.
	 */
	@IdentityTx
	@Override
	public GenericResponse<IdentityPassword> findIdentity(final String email) {
		final IdentityDb identityDb = identityRepository.findByEmailIgnoreCase(email);
		if (identityDb != null) {
			final IdentityPassword identityPassword = passwordService.findIdentityPassword(identityDb.getId());
			if (identityPassword != null) {
				// If active, compute days before expiration
				if (identityDb.getState() == IdentityState.ACTIVE) {
					final Integer nbDaysBeforeExpiration = computeNbDaysBeforeExpiration(identityPassword);
					// If expired, save the new status
					if (nbDaysBeforeExpiration != null && nbDaysBeforeExpiration <= 0) {
						identityDb.setState(IdentityState.EXPIRED);
						identityRepository.save(identityDb);
					}
				}
				return GenericResponse.ok(identityPassword);
			} else {
				logger.error("Identity password not found for {}", identityDb.getEmail());
			}
		}
		return GenericResponse.notFound();
	}
	
	/**
	 * Each call stamps the failure time and adds one to the counter, treating a null count as 0.
	 * With locking enabled and a maximum of 3, the third failure takes the count from 2 to 3 and
	 * sets LOCKED, whatever the previous state was. The stamped date is what isIdentityLocked
	 * measures the lock from.
	 */
	@IdentityTx
	@Override
	public GenericResponse<Void> failedLogin(final String email) {
		final IdentityDb identityDb = identityRepository.findByEmailIgnoreCase(email);
		if (identityDb != null) {
			// Read identity config
			final IdentityConfig identityConfig = identityConfigService.readIdentityConfig();
			identityDb.setFailedLoginDate(new Date());
			int failedAttempts = 0;
			if (identityDb.getFailedLoginAttempts() != null) {
				failedAttempts = identityDb.getFailedLoginAttempts();
			}
			identityDb.setFailedLoginAttempts(failedAttempts + 1);
			if (identityConfig.isLockOnFailure() && identityDb.getFailedLoginAttempts()
					>= identityConfig.getLockOnFailureMaxAttempts()) {
				// Lock the user
				identityDb.setState(IdentityState.LOCKED);
			}
			identityRepository.save(identityDb);
			return GenericResponse.ok();
		} else {
			logger.debug("Identity not found for {}", email);
			return GenericResponse.notFound();
		}
	}

	/**
	 * Writes only when there were failed attempts: it resets the counter to 0 and turns LOCKED
	 * back into ACTIVE. This is what clears a lock stored by failedLogin.
	 */
	@IdentityTx
	@Override
	public GenericResponse<Void> successLogin(final String email) {
		final IdentityDb identityDb = identityRepository.findByEmailIgnoreCase(email);
		if (identityDb != null) {
			if (identityDb.getFailedLoginAttempts() != null && identityDb.getFailedLoginAttempts() > 0) {
				// Set the identity back to active if it was previously locked
				if (identityDb.getState() == IdentityState.LOCKED) {
					logger.info("Identity was locked for {}. Set it back to active", email);
					identityDb.setState(IdentityState.ACTIVE);
				}
				identityDb.setFailedLoginAttempts(0);
				identityRepository.save(identityDb);
			}
			return GenericResponse.ok();
		} else {
			logger.debug("Identity not found for {}", email);
			return GenericResponse.notFound();
		}
	}

	/**
	 * This check does not clear the stored LOCKED state. The lock time is in seconds counted from
	 * the last failed login, and a negative value makes the lock permanent. Example: with lockTime
	 * 300, a failure 200 s ago gives true and one 400 s ago gives false, though the state stays
	 * LOCKED until successLogin resets it.
	 */
	@Override
	public GenericResponse<Boolean> isIdentityLocked(final String email) {
		final IdentityDb identityDb = identityRepository.findByEmailIgnoreCase(email);
		if (identityDb != null) {
			if (identityDb.getState() == IdentityState.LOCKED) {
				if (identityDb.getFailedLoginDate() != null) {
					// Read identity config
					final IdentityConfig identityConfig = identityConfigService.readIdentityConfig();
					final Integer lockTime = identityConfig.getLockTime();
					// Identity is locked but how long?
					final Date now = new Date();
					final int timeLocked = (int) ((now.getTime() - identityDb.getFailedLoginDate().getTime()) / 1000);
					return GenericResponse.ok(lockTime < 0 || timeLocked <= lockTime);
				} else {
					// No failed login date, the lock does not expire
					return GenericResponse.ok(true);
				}
			} else {
				return GenericResponse.ok(false);
			}
		} else {
			logger.warn("Identity not found for {}", email);
			return GenericResponse.notFound();
		}
	}
	
	/**
	 * The expired flag is the stored state, not a fresh computation, so it only becomes true once
	 * findIdentity has saved EXPIRED. The day count is recomputed on each call and reported as 0
	 * when no validity limit is set.
	 */
	@Override
	public GenericResponse<IdentityExpiredResponse> isIdentityExpired(final String email) {
		final IdentityDb identityDb = identityRepository.findByEmailIgnoreCase(email);
		if (identityDb != null) {
			final IdentityPassword identityPassword = passwordService.findIdentityPassword(identityDb.getId());
			if (identityPassword != null) {
				final Integer nbDaysBeforeExpiration = computeNbDaysBeforeExpiration(identityPassword);
				final IdentityExpiredResponse response = new IdentityExpiredResponse(
						identityDb.getState() == IdentityState.EXPIRED,
						nbDaysBeforeExpiration != null ? nbDaysBeforeExpiration : 0);
				return GenericResponse.ok(response);
			} else {
				logger.error("Identity password not found for {}", identityDb.getEmail());
			}
		}
		logger.warn("Identity not found for {}", email);
		return GenericResponse.notFound();
	}

	/**
	 * Returns null when passwordValidityTime is 0 or less, meaning the password never expires.
	 * Elapsed days are truncated, so with a validity of 90 days a password changed 89.9 days ago
	 * gives 1, and one changed 100.5 days ago gives -10.
	 */
	protected Integer computeNbDaysBeforeExpiration(final IdentityPassword identityPassword) {
		// Read identity config
		final IdentityConfig identityConfig = identityConfigService.readIdentityConfig();
		if (identityPassword != null && identityConfig.getPasswordValidityTime() > 0) {
			// Current date
			final Date now = new Date();
			// Difference in days between this date and the last password change
			final int timePassword = (int) ((now.getTime() - identityPassword.getUpdated().getTime()) / DAY_IN_MS);
			// Remaining days of validity, zero or negative when expired
			return identityConfig.getPasswordValidityTime() - timePassword;
		}
		return null;
	}

}
