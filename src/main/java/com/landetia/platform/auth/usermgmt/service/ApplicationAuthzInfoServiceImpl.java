/*
 * Assembles the authorization picture of one user in one organization for one application. Each
 * public method resolves the application, organization and user by code or username, and a missing
 * one raises a not-found exception carrying a localized message. It then finds the user's
 * membership in that organization and the organization's subscription to the application. From
 * these it builds role and permission strings, adding an organization suffix except for the
 * organization coded "root", and merges organization and user preferences. The class can also list
 * a user's ranked organization codes, optionally narrowed to one application.
 */
package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.resource.ApplicationSubscription;
import com.landetia.platform.auth.resource.ApplicationSubscriptionNotFoundException;
import com.landetia.platform.auth.resource.AuthorizationData;
import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.resource.Organization;
import com.landetia.platform.auth.resource.OrganizationCodeRank;
import com.landetia.platform.auth.resource.OrganizationNotFoundException;
import com.landetia.platform.auth.usermgmt.api.resource.ApplicationNotFoundException;
import com.landetia.platform.auth.usermgmt.api.resource.OrganizationMembershipNotFoundException;
import com.landetia.platform.auth.usermgmt.api.resource.UserNotFoundException;
import com.landetia.platform.auth.usermgmt.api.service.ApplicationAuthzInfoService;
import com.landetia.platform.auth.usermgmt.entity.ApplicationDb;
import com.landetia.platform.auth.usermgmt.entity.OrganizationDb;
import com.landetia.platform.auth.usermgmt.entity.OrganizationMembershipDb;
import com.landetia.platform.auth.usermgmt.entity.PermissionDb;
import com.landetia.platform.auth.usermgmt.entity.RoleDb;
import com.landetia.platform.auth.usermgmt.entity.UserDb;
import com.landetia.platform.auth.usermgmt.mapper.OrganizationMapper;
import com.landetia.platform.auth.usermgmt.repository.ApplicationRepository;
import com.landetia.platform.auth.usermgmt.repository.OrganizationRepository;
import com.landetia.platform.auth.usermgmt.repository.UserRepository;
import com.landetia.platform.auth.util.client.SecurityUtil;
import com.landetia.wx.localization.I18NMessages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@UserTx(readOnly = true)
public class ApplicationAuthzInfoServiceImpl implements ApplicationAuthzInfoService {

	@Autowired
	I18NMessages<GenericMessages> messages;
	@Autowired
	OrganizationRepository organizationRepository;

	@Autowired
	OrganizationMapper organizationMapper;

	@Autowired
	UserRepository userRepository;

	@Autowired
	ApplicationRepository applicationRepository;

	@Autowired
	UserAuthorizationHelper userAuthorizationHelper;


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.landetia.platform.auth.usermgmt.api.service.ApplicationAuthzInfoService
	 * #getAuthorizationInfo(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public AuthorizationData getAuthorizationInfo(String username, String applicationCode, String organizationCode) {
		// The lookups run in the order application, organization, user, so when several are
		// missing the application's exception is the one raised.
		ApplicationDb applicationDb = getApplicationDb(applicationCode);
		OrganizationDb organizationDb = getOrganizationDb(organizationCode);
		UserDb userDb = getUserDb(username);

		return buildAuthorizationData(applicationDb, organizationDb, userDb);
	}

	/* (non-Javadoc)
	 * @see com.landetia.platform.auth.usermgmt.api.service.ApplicationAuthzInfoService#getAuthorizationInfo(java.lang.String, java.util.Collection)
	 */
	@Override
	public List<AuthorizationData> getAuthorizationInfo(String username, Collection<OrganizationCodeRank> organizationCodeRanks) {

		// Builds one entry per rank, in iteration order, and loads the user once for all of them.
		// An unknown organization or application in any rank throws, so the caller gets no partial
		// list.
		List<AuthorizationData> result = new ArrayList<>(organizationCodeRanks.size());

		UserDb userDb = getUserDb(username);

		for (OrganizationCodeRank organizationCodeRank : organizationCodeRanks) {
			OrganizationDb organizationDb = getOrganizationDb(organizationCodeRank.getOrganizationCode());
			ApplicationDb applicationDb = getApplicationDb(organizationCodeRank.getApplicationCode());
			result.add(buildAuthorizationData(applicationDb, organizationDb, userDb));
		}

		return result;
	}


	/**
	 * Both lookups run before either check. When the membership and the subscription are both
	 * absent, the membership exception is the one raised.
	 */
	protected AuthorizationData buildAuthorizationData(ApplicationDb applicationDb, OrganizationDb organizationDb, UserDb userDb) {
		OrganizationMembershipDb organizationMembershipDb = findMatch(userDb, organizationDb.getCode());
		ApplicationSubscription applicationSubscription = userAuthorizationHelper.getApplicationSubscription(applicationDb, organizationDb);

		if (organizationMembershipDb == null) {
			throw new OrganizationMembershipNotFoundException(organizationDb.getCode(), userDb.getUsername(),
					messages.get().resourceNotFound(messages.get().organization(), organizationDb.getCode()));
		}

		if (applicationSubscription == null) {
			throw new ApplicationSubscriptionNotFoundException(organizationDb.getCode(), applicationDb.getCode(),
					messages.get().resourceNotFound(messages.get().applicationSubscription(), applicationDb.getCode()));
		}

		// The subscription is non-null here, so the overload's null-subscription path is never
		// taken from this caller.
		return buildAuthorizationData(organizationDb, userDb, organizationMembershipDb, applicationSubscription);
	}

	/**
	 * Throws instead of returning null, so every caller can use the result without a null check.
	 */
	protected OrganizationDb getOrganizationDb(String organizationCode) {
		OrganizationDb organizationDb = organizationRepository.findByCode(organizationCode);
		if (organizationDb == null) {
			throw new OrganizationNotFoundException(organizationCode,
					messages.get().resourceNotFound(messages.get().organization(), organizationCode));
		}
		return organizationDb;
	}

	protected ApplicationDb getApplicationDb(String applicationCode) {

		ApplicationDb applicationDb = applicationRepository.findByCode(applicationCode);
		if (applicationDb == null) {
			throw new ApplicationNotFoundException(applicationCode,
					messages.get().resourceNotFound(messages.get().application(), applicationCode));
		}

		return applicationDb;
	}

	/**
	 * @param username
	 * @return
	 * @throws UserNotFoundException
	 */
	protected UserDb getUserDb(String username)  {
		// Goes through the overridable findUserDb hook and turns a null result into
		// UserNotFoundException.
		UserDb userDb = findUserDb(username);
		if (userDb == null) {
			throw new UserNotFoundException(username, messages.get().resourceNotFound(messages.get().user(), username));
		}
		return userDb;
	}

	/* (non-Javadoc)
	 * @see com.landetia.platform.auth.usermgmt.api.service.ApplicationAuthzInfoService#getOrganizationCodes(java.lang.String, java.lang.String)
	 */
	@Override
	public List<OrganizationCodeRank> getOrganizationCodes(String username, String applicationCode) {
		// A null, empty or whitespace-only code leaves applicationId null, which is passed on to
		// the helper. A non-blank but unknown code throws before the user is even loaded.
		Long applicationId = null;
		if (StringUtils.isNotBlank(applicationCode)) {
			ApplicationDb applicationDb  = getApplicationDb(applicationCode);
			applicationId = applicationDb.getId();
		}

		UserDb userDb = getUserDb(username);

		Set<OrganizationMembershipDb> organizationMembershipDbs = userDb.getOrganizationMembershipDbs();

		String preferredOrgCode = userAuthorizationHelper.getUserPreferredOrgCode(userDb.getId());

		// Passes the current time, so any date-based filtering in the ranking uses the moment of
		// the call.
		List<OrganizationCodeRank> organizationCodeRanks = userAuthorizationHelper.getOrganizationCodeRanks(
				organizationMembershipDbs, applicationId, preferredOrgCode, new Date());

		return organizationCodeRanks;
	}





	/**
	 * A protected hook that subclasses can override to change how the user is loaded.
	 */
	protected UserDb findUserDb(String username) {
		return userRepository.findWithPermissionsByUsernameIgnoreCase(username);
	}

	/**
	 * Assumes that orgMatch (match to requested organization) is already found
	 * from userDb. Given parameters must match in regards to organization code.
	 * The params will be used to collect the data in rest of the method.
	 *
	 * @param organizationDb
	 * @param userDb
	 * @param organizationMembershipDb
	 * @param applicationSubscription
	 * @return
	 */
	protected AuthorizationData buildAuthorizationData(OrganizationDb organizationDb, UserDb userDb, OrganizationMembershipDb organizationMembershipDb,
			ApplicationSubscription applicationSubscription) {

		// The caller must pass a membership that belongs to organizationDb. Permissions are filled
		// with the self permissions first, then those from roles, and preferences with the
		// organization map first, then the user map.
		AuthorizationData authorizationData = new AuthorizationData();

		authorizationData.setApplicationSubscription(applicationSubscription);

		authorizationData.setOrganization(organizationMapper.mapOrganizationDb(organizationDb));

		// Uses the mapped Organization, not the entity, so the org-preference suffix comes from
		// the mapped code.
		authorizationData.getPermissions().addAll(buildUserSelfPermissions(authorizationData.getOrganization(), userDb.getUsername()));

		// With null roles only the three self permissions are added, with no roles and no role
		// permissions.
		if (organizationMembershipDb.getRoles() != null) {

			// Null for the root organization, which leaves both roles and permissions without an
			// organization specifier.
			String orgSuffix = buildOrgIdentifier(organizationDb);

			authorizationData.getRoles().addAll(buildOrgRoles(orgSuffix, organizationMembershipDb.getRoles()));

			authorizationData.getPermissions().addAll(buildOrgPermissions(orgSuffix, organizationMembershipDb.getRoles()));
		}

		// The null guard matters for callers that pass no subscription. Preferences are then
		// fetched with a null application code.
		String applicationCode = applicationSubscription != null ? applicationSubscription.getApplicationCode() : null;

		authorizationData.getPreferences().putAll(userAuthorizationHelper.getOrgPreferenceMap(organizationDb.getId(), applicationCode));

		// putAll runs after the organization map, so for a key present in both maps the user's
		// value wins.
		authorizationData.getPreferences().putAll(userAuthorizationHelper.getUserPreferenceMap(userDb.getId(), applicationCode));

		return authorizationData;
	}

	/**
	 * Returns the first membership whose organization code equals orgCode exactly, with case
	 * counted. It returns null when there is none or the set itself is null. Each membership is
	 * expected to carry an organization with a code.
	 */
	protected OrganizationMembershipDb findMatch(UserDb userDb, String orgCode) {
		OrganizationMembershipDb organizationMembershipDb = null;
		Set<OrganizationMembershipDb> organizationMembershipDbs = userDb.getOrganizationMembershipDbs();
		if (organizationMembershipDbs != null) {
			for (OrganizationMembershipDb otherOrganizationMembershipDb : organizationMembershipDbs) {
				if (otherOrganizationMembershipDb.getOrganizationDb().getCode().equals(orgCode)) {
					organizationMembershipDb = otherOrganizationMembershipDb;
					break;
				}
			}
		}
		return organizationMembershipDb;
	}

	/**
	 * Create the $$organization.code identifier. The root organization gets no
	 * identifier (null).
	 *
	 * @param organization
	 * @return
	 */
	String buildOrgIdentifier(OrganizationDb organization) {
		// Example: code "Sales" gives "$$Sales", while "root", "ROOT" or "Root" give null, because
		// the comparison ignores case.
		String code = organization != null ? organization.getCode() : null;
		boolean rootOrg = "root".equalsIgnoreCase(code);
		return rootOrg ? null : "$$" + code;
	}

	/**
	 * Create role:&lt;organization code prefix&gt;. If code is blank no
	 * organization specifier is provided
	 *
	 * @param orgIdentifier
	 * @param roleDbs
	 * @return
	 */
	Collection<String> buildOrgRoles(String orgIdentifier, Set<RoleDb> roleDbs) {
		Collection<String> roles = new ArrayList<>();
		// Example: identifier "$$Sales" and role "editor" give "editor:$$Sales". A null or empty
		// identifier gives plain "editor".
		String suffix = StringUtils.isEmpty(orgIdentifier) ? "" : ":" + orgIdentifier;
		for (RoleDb roleDb : roleDbs) {
			roles.add(roleDb.getCode() + suffix);
		}
		return roles;
	}

	/**
	 * Create permission:&lt;organization code prefix&gt;. Only a permission of
	 * the form "domain:action" gets the &lt;organization code prefix&gt;.
	 * Permissions of the root organization (no identifier) and permissions
	 * that end with the wildcard ":*" get no organization specifier.
	 * 
	 * @param orgIdentifier
	 * @param roleDbs
	 * @return
	 */
	Collection<String> buildOrgPermissions(String orgIdentifier, Set<RoleDb> roleDbs) {
		Collection<String> permissions = new ArrayList<>();

		for (RoleDb roleDb : roleDbs) {
			if (roleDb.getPermissions() != null) {
				for (PermissionDb permissionDb : roleDb.getPermissions()) {
					// no org specifier if the identifier is empty, the permission
					// is not "domain:action" only, or it is a wildcard
					if (StringUtils.isEmpty(orgIdentifier) || !hasOnlyDomainAction(permissionDb) || isWildCard(permissionDb)) {
						permissions.add(permissionDb.getCode());
					} else {
						permissions.add(SecurityUtil.buildPermission(permissionDb.getCode(), orgIdentifier));
					}

				}
			}
		}
		return permissions;
	}

	/**
	 * Expects "domain:action" only. Has one ":" 
	 * @param permissionDb
	 * @return
	 */
	boolean hasOnlyDomainAction(PermissionDb permissionDb) {
		// Counts colons: "doc:read" has one and passes, while "doc" (zero) and "doc:read:own"
		// (two) fail.
		return StringUtils.countMatches(permissionDb.getCode(), ":") == 1;
	}


	boolean isWildCard(PermissionDb permissionDb) {
		// "doc:*" has exactly one colon and so passes hasOnlyDomainAction. This check is what
		// keeps it without the organization specifier.
		return permissionDb.getCode().endsWith(":*");
	}


	/**
	 * @param organization
	 * @param username
	 * @return
	 */
	Collection<String> buildUserSelfPermissions(Organization organization, String username) {
		// Always yields three entries. The first two are profile admin and identity read scoped to
		// "U_" plus the username. The third is org-preference read scoped to "$$" plus the
		// organization code, or to "*" when no organization is given.
		Collection<String> userSelfPermissions = new ArrayList<>();
		userSelfPermissions.add(SecurityUtil.buildPermission(GenericPermission.PROFILE, GenericPermission.ADMIN, "U_" + username));
		userSelfPermissions.add(SecurityUtil.buildPermission(GenericPermission.IDENTITY, GenericPermission.READ, "U_" + username));

		String orgSuffix = organization != null ? "$$" + organization.getCode() : "*";
		userSelfPermissions.add(SecurityUtil.buildPermission(GenericPermission.ORG_PREFERENCE, GenericPermission.READ, orgSuffix));

		return userSelfPermissions;
	}

}
