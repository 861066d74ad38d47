/*
 * Stores and reads authentication audits for the service layer, converting between the API object
 * and the AuthenticationAuditDb entity. Conversion in both directions uses Spring's
 * BeanUtils.copyProperties, which copies readable-to-writable properties whose names and types
 * match, and all persistence goes through the repository. Reads always return new API objects.
 */
package com.landetia.platform.auth.security.audit.dao;

import com.landetia.platform.auth.security.audit.api.resource.AuthenticationAudit;
import com.landetia.platform.auth.security.audit.entity.AuthenticationAuditDb;
import com.landetia.platform.auth.security.audit.repository.AuthenticationAuditRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Slice;
import org.springframework.stereotype.Component;

@Component
public class AuthenticationAuditDao {

  private final AuthenticationAuditRepository authenticationAuditRepository;

  @Autowired
  public AuthenticationAuditDao(AuthenticationAuditRepository authenticationAuditRepository) {
    this.authenticationAuditRepository = authenticationAuditRepository;
  }

  /**
   * The returned ID comes from the entity the repository's save hands back, not from the argument,
   * which is left unchanged.
   */
  public Long create(AuthenticationAudit authenticationAudit) {
    AuthenticationAuditDb authenticationAuditDb = new AuthenticationAuditDb();
    BeanUtils.copyProperties(authenticationAudit, authenticationAuditDb);
    AuthenticationAuditDb create = authenticationAuditRepository.save(authenticationAuditDb);
    return create.getId();
  }

  public Collection<AuthenticationAudit> findAll() {
    Iterable<AuthenticationAuditDb> authenticationAuditDbs = authenticationAuditRepository.findAll();
    return collectAuthenticationAudits(authenticationAuditDbs);
  }

  public Collection<AuthenticationAudit> findLatestAudits(int number) {
    // Asks for the first page with a page size equal to number, newest audit time first; Spring
    // Data's PageRequest.of rejects a size below 1 with IllegalArgumentException.
    Pageable pageable = PageRequest.of(0, number);
    Slice<AuthenticationAuditDb> authenticationAuditDbs = authenticationAuditRepository.findAllByOrderByAuditTimeDesc(pageable);
    if(!authenticationAuditDbs.hasContent()){
      // The empty result is an immutable list, whereas the non-empty path returns a mutable
      // ArrayList, so callers must not add to the result.
      return Collections.emptyList();
    }
    return collectAuthenticationAudits(authenticationAuditDbs.getContent());
  }

  /**
   * Keeps the iteration order of the input, so the newest-first order from findLatestAudits
   * survives.
   */
  private Collection<AuthenticationAudit> collectAuthenticationAudits(Iterable<AuthenticationAuditDb> auditDbs) {
    Collection<AuthenticationAudit> authenticationAudits = new ArrayList<>();
    for (AuthenticationAuditDb authenticationAuditDb : auditDbs) {
      AuthenticationAudit authenticationAudit = new AuthenticationAudit();
      BeanUtils.copyProperties(authenticationAuditDb, authenticationAudit);
      authenticationAudits.add(authenticationAudit);
    }
    return authenticationAudits;
  }

  public int deleteOlder(int authAuditStorageDays) {
    // Cutoff is now minus the given days, so 30 gives the moment thirty days ago; a negative value
    // moves the cutoff into the future.
    Date auditRemovalDate = DateUtils.addDays(new Date(), -authAuditStorageDays);
    Collection<AuthenticationAuditDb> authenticationAuditDbs = authenticationAuditRepository.findOlder(auditRemovalDate);
    authenticationAuditRepository.deleteAll(authenticationAuditDbs);
    // The count is the size of the loaded collection, taken after deleteAll.
    return authenticationAuditDbs.size();
  }
}
