package com.landetia.platform.auth.security.ldap.service;

import com.landetia.platform.auth.security.ldap.resource.LdapSecurityToken;
import com.landetia.platform.auth.security.ldap.resource.LdapUser;
import com.landetia.platform.auth.security.realm.UsernamePasswordApplicationToken;
import com.landetia.platform.auth.security.util.SecurityScanner;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.naming.CommunicationException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapContext;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.realm.ldap.JndiLdapContextFactory;
import org.apache.shiro.realm.ldap.JndiLdapRealm;
import org.apache.shiro.realm.ldap.LdapUtils;

/**
 * A provider for the LDAP(s) realm. Provides way to find the user. Does not implement any Shiro realm API.
 * <p>
 * This class provides access either single or to multiple LDAP servers so that only a single LDAP server should be
 * configured for a single LDAP provider. However, in the case of multiple LDAP servers, each is tried in order of
 * configuration, and the request must succeed to one of the LDAPs contacted, otherwise an error is given out.
 * </p>
 */
public class VaiLdapProvider {

	private static final Logger logger = LoggerFactory.getLogger(VaiLdapProvider.class);

	/**
	 * Only ASCII letters and digits pass, so names such as "user-name" or "mail;lang" are dropped.
	 */
	private static final String SEARCH_ATTRIBUTES_VALIDATION_REGEX = "^[0-9a-zA-Z]+$";

	/** A name associated with this provider. */
	final String name;
	/** The LDAP server(s) used by this provider. */
	final List<JndiLdapRealm> jndiLdapRealms;
	/** The LDAP server currently used. */
	JndiLdapRealm jndiLdapRealm;
	/** Search attributes to fetch along the basic attributes. The first of these is used as the username. */
	String[] searchAttributes = {"distinguishedName"};
	/** LDAP base for search. */
	String searchBase;
	/** Search filter, which uses a substitution string <code>%s</code> for the username value. */
	String filterFormat;
	/** A regular expression providing the rule to determine how the username should look. */
	String usernameRegEx;

	/**
	 * Convenience constructor for a single LDAP server, with the name string generated from the URL.
	 * @param ldapContextFactory The single LDAP JNDI context factory
	 */
	public VaiLdapProvider(final JndiLdapContextFactory ldapContextFactory) {
		this(ldapContextFactory.getUrl(), Collections.singletonList(ldapContextFactory));
	}

	/**
	 * The main implementation to store a list of LDAP context factories into this provider.
	 * @param name A name used for this provider if needed, otherwise a list of LDAP URLs is generated. No sanitation
	 *             occurs hence the parameter value should be checked to be acceptable as a producible LDAP URL.
	 * @param ldapContextFactories The list of LDAPs to check against.
	 * @throws IllegalArgumentException if {@code ldapContextFactories} is empty.
	 */
	public VaiLdapProvider(final String name, List<JndiLdapContextFactory> ldapContextFactories) {
		jndiLdapRealms = new ArrayList<>();
		// Rejecting an empty list guarantees that a current realm is set once construction
		// completes.
		if (ldapContextFactories.isEmpty()) {
			throw new IllegalArgumentException("No LDAP context factory configured for LDAP provider " + name);
		}
		final StringBuilder nameBuilder = new StringBuilder();
		for (JndiLdapContextFactory factory : ldapContextFactories) {
			final JndiLdapRealm jndiLdapRealm = new JndiLdapRealm();
			jndiLdapRealm.setContextFactory(factory);
			// Each realm is named after its factory URL, and that name appears in failover log
			// lines.
			jndiLdapRealm.setName(factory.getUrl());
			// These creates a name for this provider from the list of used URLs
			nameBuilder.append('[').append(factory.getUrl()).append(']');
			jndiLdapRealms.add(jndiLdapRealm);
			// Set up the first as the default
			if (getJndiLdapRealm() == null) {
				setJndiLdapRealm(jndiLdapRealm);
			}
		}

		if (StringUtils.isEmpty(name)) this.name = nameBuilder.toString();
		else this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Set the attributes that can be requested from the LDAP search. An automatic filtering is done for attributes
	 * that have not only letters or numbers as this is a safety measure against possible injection attacks.
	 * @param searchAttributes Attributes to be requested. The first is the username, followed by optional attributes.
	 */
	public void setSearchAttributes(final String[] searchAttributes) {
		// Invalid entries are dropped silently and the remaining order is kept. {"user-id",
		// "mail", "givenName"} becomes {"mail", "givenName"}, so mail becomes the username
		// attribute. An all-invalid input leaves an empty array, and then no user is ever found.
		if (searchAttributes != null) {
			final List<String> validatedAttributes = new ArrayList<>(searchAttributes.length);
			for (final String searchAttribute : searchAttributes)
				if (searchAttribute.matches(SEARCH_ATTRIBUTES_VALIDATION_REGEX)) validatedAttributes.add(searchAttribute);
			this.searchAttributes = validatedAttributes.toArray(new String[validatedAttributes.size()]);
		} else {
			this.searchAttributes = null;
		}
	}

	public void setSearchBase(final String searchBase) {
		this.searchBase = searchBase;
	}

	public void setFilterFormat(final String filterFormat) {
		this.filterFormat = filterFormat;
	}

	public void setUsernameRegEx(final String usernameRegEx) {
		this.usernameRegEx = usernameRegEx;
	}

	/**
	 * This is synchronized because failover in findInLdap replaces the current realm while other
	 * requests may be reading it. The switch persists for later requests.
	 */
	synchronized JndiLdapRealm getJndiLdapRealm() {
		return jndiLdapRealm;
	}

	synchronized void setJndiLdapRealm(JndiLdapRealm jndiLdapRealm) {
		logger.info("Use JNDI LDAP realm at {}", jndiLdapRealm.getName());
		this.jndiLdapRealm = jndiLdapRealm;
	}

	/**
	 * Specific configurable LDAP authentication implementation for usage with one or multiple LDAP(s) which works as
	 * follows:
	 * <ol>
	 * <li>If a regular expression to limit the allowed usernames to be searched against the LDAP has been configured,
	 * and the entered username does not match it, then abort with an error.</li>
	 * <li>Set up an LDAP search for the username, using the configured LDAP instance, falling back to the next
	 * up to the last in case of errors (error: failed to contact the target).</li>
	 * <li>If there was an error communicating with the LDAP(s) to search for the user, then abort with error.</li>
	 * <li>
	 * 		If there was positive result to the search, then try to provide it to the realm to validate the
	 * 		authentication using the configured {@link JndiLdapRealm}.
	 * 	</li>
	 * <li>Return the found LDAP user if the realm validated the authentication.</li>
	 * </ol>
	 *
	 * @param authToken The authentication token directly from the API request
	 * @return The fetched LDAP user.
	 * @throws AuthenticationException if there was an error in the authentication attempt, e.g. unable to locate the
	 *      requested username, or the LDAP server does not respond.
	 */
	public LdapUser handleAuthenticationToken(final UsernamePasswordApplicationToken authToken) {
		logger.debug("Handle authentication from user {} using LDAP provider {}", authToken.getUsername(), name);

		final String username = authToken.getUsername();

		// The regex must match the whole username (String.matches). A null or empty regex disables
		// the check.
		if (!StringUtils.isEmpty(usernameRegEx) && !username.matches(usernameRegEx))
			throw new AuthenticationException(
					"User " + username + " does not match the regex " + usernameRegEx + " required to access LDAP service " + name);

		// Find the user

		try {
			final LdapUser ldapUser = findInLdap(username, 0);

			if (ldapUser == null)
				throw new UnknownAccountException("Username " + username + " not found in the LDAP.");

			logger.debug("Found LDAP user {}", ldapUser);

			final LdapSecurityToken securityToken = new LdapSecurityToken(ldapUser, authToken);

			// Lastly, get the realm to check against the given password

			if (getJndiLdapRealm().getAuthenticationInfo(securityToken) == null)
				throw new AuthenticationException("Unable to get authentication information for " + username);

			return ldapUser;

		} catch (NamingException ne) {
			final String msg = "LDAP naming error while attempting to authenticate user: " + ne.getMessage();
			logger.warn(msg, ne);
			throw new AuthenticationException(msg, ne);
		}
	}

	/**
	 * Method to recursively call the LDAP(s) to see if the username or email can be found within the LDAP.
	 * @param usernameOrEmailToSearch Username or email to be searched
	 * @param attempt Current attempt number, starting from zero
	 * @return LDAP user if successfully found, otherwise null
	 * @throws NamingException if there were communication issues with the target LDAP
	 */
	LdapUser findInLdap(String usernameOrEmailToSearch, int attempt) throws NamingException {

		// Without attributes there is nothing to map to a user, so the result counts as not found.
		if (searchAttributes == null || searchAttributes.length == 0) {
			logger.warn("LDAP search attributes not set");
			return null;
		}

		// Since this gets called recursively, the search storage is created anew every call
		final SearchControls subtreeSearch = new SearchControls();
		subtreeSearch.setSearchScope(SearchControls.SUBTREE_SCOPE);
		subtreeSearch.setReturningAttributes(searchAttributes);

		LdapContext systemLdapCtx = null;
		NamingEnumeration<SearchResult> results = null;

		final JndiLdapRealm realm = getJndiLdapRealm();

		try {
			systemLdapCtx = realm.getContextFactory().getSystemLdapContext();

			logger.debug("Searching for {} using search base {} in {}", usernameOrEmailToSearch, searchBase,
					systemLdapCtx.getEnvironment().get(LdapContext.PROVIDER_URL));

			// Every "%s" in the filter format is replaced by the LDAP-escaped input, e.g.
			// "(|(uid=%s)(mail=%s))" gets the value twice.
			results = systemLdapCtx.search(searchBase,
					filterFormat.replace("%s", SecurityScanner.get().encodeForLDAP(usernameOrEmailToSearch)),
					subtreeSearch);

			// Only the first match is used, and any further entries are ignored.
			if (results.hasMore()) {
				logger.debug("Username or email {} found. Getting attributes.", usernameOrEmailToSearch);
				final SearchResult result = results.next();
				final Attributes attrs = result.getAttributes();
				final LdapUser user = new LdapUser();
				// Attribute positions are fixed: 0 is the username, 1 the email, 2 the first name
				// and 3 the last name. An attribute absent from the entry gives null.
				user.setUsername(getAttributeValue(attrs, searchAttributes[0]));
				if (searchAttributes.length > 1) user.setEmail(getAttributeValue(attrs, searchAttributes[1]));
				if (searchAttributes.length > 2) user.setFirstName(getAttributeValue(attrs, searchAttributes[2]));
				if (searchAttributes.length > 3) user.setLastName(getAttributeValue(attrs, searchAttributes[3]));
				return user;
			} else {
				logger.debug("Username or email {} not found", usernameOrEmailToSearch);
			}

		} catch (CommunicationException ce) {
			// attempt indexes jndiLdapRealms. A failure at attempt n switches to server n and
			// searches again with n + 1. When attempt reaches the list size the exception is
			// rethrown, so with two servers at most three searches run.
			if (jndiLdapRealms.size() > attempt) {
				logger.warn("Failed communicating with LDAP {}: {}", realm.getName(), ce.getMessage(), ce);
				setJndiLdapRealm(jndiLdapRealms.get(attempt));
				return findInLdap(usernameOrEmailToSearch, attempt + 1);
			} else throw ce;
		} finally {
			// Both helpers tolerate null, which is the case when the context or search failed
			// before assignment.
			LdapUtils.closeEnumeration(results);
			LdapUtils.closeContext(systemLdapCtx);
		}

		// Reached when the search returned no entries.
		return null;
	}

	/**
	 * Get the attribute value from LDAP.
	 * @param attrs The LDAP attributes fetched from the search and convert to be the format supported by the
	 *              {@link com.landetia.platform.auth.usermgmt.api.resource.User}.
	 * @param attrKey defines which attribute value to fetch
	 * @return value to the given key, or {@code null} if the attribute is not present
	 * @throws NamingException if the attribute value cannot be read
	 */
	String getAttributeValue(final Attributes attrs, final String attrKey) throws NamingException {
		final Attribute attribute = attrs.get(attrKey);
		// Only the first value of a multi-valued attribute is read. Non-string values become their
		// toString form.
		if (attribute != null) return String.valueOf(attribute.get());
		return null;
	}

	@Override
	public String toString() {
		return "VaiLdapProvider{" + "name='" + name + '\'' + ", searchAttributes=" + Arrays.toString(searchAttributes)
				+ ", searchBase='" + searchBase + '\'' + ", filterFormat='" + filterFormat + '\'' + ", usernameRegEx='"
				+ usernameRegEx + '\'' + '}';
	}
}
